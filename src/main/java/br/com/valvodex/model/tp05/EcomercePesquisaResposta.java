/*
 * JPA entity for ECOMMERCE_PESQUISA_RESPOSTA, recording one answer: which user answered, which
 * question, which item, the answer text, its date and a validity flag. The three links are
 * many-to-one joins to EcomerceUsuario, EcomercePesquisaPergunta and EcomercePesquisaPerguntaItem.
 * All fields except id and the date must be non-null under Bean Validation.
 */
package br.com.valvodex.model.tp05;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@Entity
@Table(name = "ECOMMERCE_PESQUISA_RESPOSTA")
public class EcomercePesquisaResposta implements Serializable {

	private static final long serialVersionUID = -3641664222149227548L;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SQ_ECOMMERCE_PESQUISA_RESPOSTA")
	@SequenceGenerator(name = "SQ_ECOMMERCE_PESQUISA_RESPOSTA", sequenceName = "SQ_ECOMMERCE_PESQUISA_RESPOSTA", allocationSize = 1)
	@Column(name = "ID_ECRESP_RES")
	private Long id;

	/**
	 * Joins on ID_ECOMERCE_USUARIO, so many answers can belong to one user.
	 */
	@ManyToOne
	@JoinColumn(name = "ID_ECOMERCE_USUARIO", referencedColumnName = "ID_ECOMERCE_USUARIO")
	@NotNull
	private EcomerceUsuario usuario;

	/**
	 * The question is stored directly even though the item also carries one; both foreign keys are
	 * written to the row.
	 */
	@ManyToOne
	@JoinColumn(name = "ID_ECPESQ_PER", referencedColumnName = "ID_ECPESQ_PER")
	@NotNull
	private EcomercePesquisaPergunta pesquisaPergunta;

	/**
	 * Nothing here checks that this item belongs to the question stored above; keeping the two
	 * consistent is up to the code that builds the answer.
	 */
	@ManyToOne
	@JoinColumn(name = "ID_ECPESQ_PPI", referencedColumnName = "ID_ECPESQ_PPI")
	@NotNull
	private EcomercePesquisaPerguntaItem pesquisaPerguntaItem;

	@Column(name = "DS_RESPOS_RES")
	@NotNull
	private String resposta;

	@Column(name = "DT_RESPOS_RES")
	private LocalDate dataResposta;

	/**
	 * Validity is a String flag whose accepted values are not fixed in this class.
	 */
	@Column(name = "FL_VAIDAS_RES")
	@NotNull
	private String valida;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public EcomerceUsuario getUsuario() {
		return usuario;
	}

	public void setUsuario(EcomerceUsuario usuario) {
		this.usuario = usuario;
	}

	public EcomercePesquisaPergunta getPesquisaPergunta() {
		return pesquisaPergunta;
	}

	public void setPesquisaPergunta(EcomercePesquisaPergunta pesquisaPergunta) {
		this.pesquisaPergunta = pesquisaPergunta;
	}

	public EcomercePesquisaPerguntaItem getPesquisaPerguntaItem() {
		return pesquisaPerguntaItem;
	}

	public void setPesquisaPerguntaItem(EcomercePesquisaPerguntaItem pesquisaPerguntaItem) {
		this.pesquisaPerguntaItem = pesquisaPerguntaItem;
	}

	public String getResposta() {
		return resposta;
	}

	public void setResposta(String resposta) {
		this.resposta = resposta;
	}

	public LocalDate getDataResposta() {
		return dataResposta;
	}

	public void setDataResposta(LocalDate dataResposta) {
		this.dataResposta = dataResposta;
	}

	public String getValida() {
		return valida;
	}

	public void setValida(String valida) {
		this.valida = valida;
	}

}
