/*
 * Tests the tp05 JPA model against persistence unit "tp05". It covers the survey-answer mappings,
 * the date converter on products, the native query for valid tokens, and the rules on tokens,
 * token types and products. The factory is opened once per class. Each test gets its own
 * EntityManager inside a transaction that terminar rolls back, so nothing persisted outlasts a
 * test.
 */
package br.com.valvodex.model.tp05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ModeloTp05Test {

	private static EntityManagerFactory emf;
	private EntityManager em;

	@BeforeClass
	public static void abrir() {
		emf = Persistence.createEntityManagerFactory("tp05");
	}

	@AfterClass
	public static void fechar() {
		emf.close();
	}

	@Before
	public void iniciar() {
		em = emf.createEntityManager();
		em.getTransaction().begin();
	}

	@After
	public void terminar() {
		em.getTransaction().rollback();
		em.close();
	}

	/**
	 * Persists the entity and flushes so the insert runs. It then clears the context so find loads
	 * a new instance from the database rather than returning the same object. With a null id, it
	 * asks PersistenceUnitUtil for the generated identifier, which the detached object still
	 * holds.
	 */
	private <T> T persistirELer(T entidade, Object id) {
		em.persist(entidade);
		em.flush();
		em.clear();
		@SuppressWarnings("unchecked")
		T lida = (T) em.find(entidade.getClass(), id == null ? em.getEntityManagerFactory()
				.getPersistenceUnitUtil().getIdentifier(entidade) : id);
		return lida;
	}

	@Test
	public void respostaDePesquisaPersisteComPerguntaItemEUsuario() {
		EcomercePesquisaPergunta pergunta = new EcomercePesquisaPergunta();
		pergunta.setPergunta("Como avalia o app?");
		pergunta.setOrdem(1);
		pergunta.setTipoPergunta("N");
		pergunta.setValorMinimo(0);
		pergunta.setValorMaximo(10);
		pergunta.setAtivo("S");
		pergunta.setNomePergunta("AVALIACAO");
		EcomercePesquisaPerguntaItem item = new EcomercePesquisaPerguntaItem();
		item.setPesquisaPergunta(pergunta);
		item.setItemPergunta("Ótimo");
		item.setOrdem(1);
		item.setAtivo("S");
		EcomerceUsuario usuario = new EcomerceUsuario();
		// The question, item and user are persisted first, so the answer refers to managed rows
		// when it is flushed.
		em.persist(pergunta);
		em.persist(item);
		em.persist(usuario);
		EcomercePesquisaResposta resposta = new EcomercePesquisaResposta();
		resposta.setUsuario(usuario);
		resposta.setPesquisaPergunta(pergunta);
		resposta.setPesquisaPerguntaItem(item);
		resposta.setResposta("10");
		resposta.setDataResposta(LocalDate.of(2026, 12, 1));
		resposta.setValida("S");

		EcomercePesquisaResposta lida = persistirELer(resposta, null);

		// These values come back through the answer's joins, proving that each relation and the
		// question behind the item were mapped.
		assertEquals(usuario.getId(), lida.getUsuario().getId());
		assertEquals("Como avalia o app?", lida.getPesquisaPergunta().getPergunta());
		assertEquals("Ótimo", lida.getPesquisaPerguntaItem().getItemPergunta());
		assertEquals(pergunta.getId(), lida.getPesquisaPerguntaItem().getPesquisaPergunta().getId());
		assertEquals(LocalDate.of(2026, 12, 1), lida.getDataResposta());
	}

	@Test
	public void produtoLeDeVoltaSuaDataPeloConversor() {
		// The five-argument constructor stamps today's date. LocalDateConverter stores it as a SQL
		// date, and it reads back equal.
		EcomerceProduto produto = new EcomerceProduto(7, "Recarga", BigDecimal.TEN, BigDecimal.ONE, BigDecimal.ONE);
		assertEquals(LocalDate.now(), persistirELer(produto, null).getDataUltimaAtualizacao());

		EcomerceProduto semData = new EcomerceProduto();
		// The no-argument constructor leaves the date null, and the converter keeps it null both
		// ways.
		assertNull(persistirELer(semData, null).getDataUltimaAtualizacao());
	}

	@Test
	public void buscaTokenValidoAchaSoOAtivado() {
		// Both tokens have the same phone and expiry; only the first one is activated.
		EcomerceToken ativado = new EcomerceToken("111111", LocalDateTime.now().plusDays(1), "11999990000", LocalDateTime.now());
		ativado.setDataAtivacao(LocalDateTime.now());
		em.persist(ativado);
		em.persist(new EcomerceToken("222222", LocalDateTime.now().plusDays(1), "11999990000", LocalDateTime.now()));
		em.flush();

		// Positional parameter 1 is the token value, and only the activated token is found.
		List<?> achados = em.createNativeQuery(EcomerceToken.BUSCA_TOKEN_VALIDO, EcomerceToken.class)
				.setParameter(1, "111111").getResultList();
		assertEquals(1, achados.size());
		assertEquals(ativado.getIdToken(), ((EcomerceToken) achados.get(0)).getIdToken());
		assertTrue(em.createNativeQuery(EcomerceToken.BUSCA_TOKEN_VALIDO, EcomerceToken.class)
				.setParameter(1, "222222").getResultList().isEmpty());
	}

	@Test
	public void regrasDoToken() {
		EcomerceToken vencido = new EcomerceToken("1", LocalDateTime.now().minusMinutes(1), null, null);
		EcomerceToken valido = new EcomerceToken("2", LocalDateTime.now().plusMinutes(1), null, null);
		EcomerceToken semValidade = new EcomerceToken("3", null, null, null);
		// isExpirado is true only for a past expiry; a null expiry counts as not expired.
		assertTrue(vencido.isExpirado());
		assertFalse(valido.isExpirado());
		assertFalse(semValidade.isExpirado());

		assertFalse(valido.isAtivado());
		valido.setDataAtivacao(LocalDateTime.now());
		assertTrue(valido.isAtivado());

		// The phone complement keeps digits only, and null becomes an empty string.
		valido.setComplementoFone("(11) 9876-5432");
		assertEquals("1198765432", valido.getComplemento());
		valido.setComplementoFone(null);
		assertEquals("", valido.getComplemento());
	}

	@Test
	public void tipoDeTokenPorId() {
		// Unknown type ids and null both fall back to CADASTRO_SMS.
		assertEquals(EcomerceTipoToken.SENHA_EMAIL, EcomerceTipoToken.getPorTipo(2));
		assertEquals(EcomerceTipoToken.CADASTRO_SMS, EcomerceTipoToken.getPorTipo(99));
		assertEquals(EcomerceTipoToken.CADASTRO_SMS, EcomerceTipoToken.getPorTipo(null));
	}

	@Test
	public void produtoAtualizaUmaVezPorDiaEIgualaPorIdProduto() {
		EcomerceProduto hoje = new EcomerceProduto(7, "A", null, null, null);
		// A product built with an id is stamped today and needs no update; a product with no date
		// does.
		assertFalse(hoje.deveAtualizar());
		assertTrue(new EcomerceProduto().deveAtualizar());

		EcomerceProduto mesmoId = new EcomerceProduto(7, "B", BigDecimal.ONE, null, null);
		// Equality and hash depend only on the product id, so the same id with another name or
		// price is equal, while id 8 is not.
		assertEquals(hoje, mesmoId);
		assertEquals(hoje.hashCode(), mesmoId.hashCode());
		assertNotEquals(hoje, new EcomerceProduto(8, "A", null, null, null));
	}
}
