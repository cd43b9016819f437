/*
 * JPA entity for one row of ECOMMERCE_PESQUISA_PERGUNTA: question text, display order, type code,
 * minimum and maximum values, active flag and name, with the id drawn from its own database
 * sequence. EcomercePesquisaPerguntaItem and EcomercePesquisaResposta point to this row through
 * the ID_ECPESQ_PER column. The class holds no logic beyond plain accessors.
 */
package br.com.valvodex.model.tp05;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@Entity
@Table(name = "ECOMMERCE_PESQUISA_PERGUNTA")
public class EcomercePesquisaPergunta implements Serializable {

	/**
	 * The same number appears in the item and response classes; serialization only needs it to
	 * stay stable within each class.
	 */
	private static final long serialVersionUID = -3641664222149227548L;

	/**
	 * With allocationSize = 1 the provider asks the sequence for a new value on every insert
	 * instead of reserving a block, so ids follow the sequence one by one.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SQ_ECOMMERCE_PESQUISA_PERGUNTA")
	@SequenceGenerator(name = "SQ_ECOMMERCE_PESQUISA_PERGUNTA", sequenceName = "SQ_ECOMMERCE_PESQUISA_PERGUNTA", allocationSize = 1)
	@Column(name = "ID_ECPESQ_PER")
	private Long id;

	@Column(name = "DS_PERGUN_PER")
	@NotNull
	private String pergunta;

	@Column(name = "VL_ORDEMP_PER")
	@NotNull
	private Integer ordem;

	@Column(name = "CD_TIPPER_PER")
	@NotNull
	private String tipoPergunta;

	/**
	 * Minimum and maximum are stored exactly as given; this class never compares them, so callers
	 * must keep minimum no greater than maximum.
	 */
	@Column(name = "VL_MINIMO_PER")
	@NotNull
	private Integer valorMinimo;

	@Column(name = "VL_MAXIMO_PER")
	@NotNull
	private Integer valorMaximo;

	/**
	 * The active flag is a String column, not a boolean; this class does not restrict which values
	 * it holds.
	 */
	@Column(name = "FL_ATIVOS_PER")
	@NotNull
	private String ativo;

	@Column(name = "NM_PERGUN_PER")
	@NotNull
	private String nomePergunta;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPergunta() {
		return pergunta;
	}

	public void setPergunta(String pergunta) {
		this.pergunta = pergunta;
	}

	public Integer getOrdem() {
		return ordem;
	}

	public void setOrdem(Integer ordem) {
		this.ordem = ordem;
	}

	public String getTipoPergunta() {
		return tipoPergunta;
	}

	public void setTipoPergunta(String tipoPergunta) {
		this.tipoPergunta = tipoPergunta;
	}

	public Integer getValorMinimo() {
		return valorMinimo;
	}

	public void setValorMinimo(Integer valorMinimo) {
		this.valorMinimo = valorMinimo;
	}

	public Integer getValorMaximo() {
		return valorMaximo;
	}

	public void setValorMaximo(Integer valorMaximo) {
		this.valorMaximo = valorMaximo;
	}

	public String getAtivo() {
		return ativo;
	}

	public void setAtivo(String ativo) {
		this.ativo = ativo;
	}

	public String getNomePergunta() {
		return nomePergunta;
	}

	public void setNomePergunta(String nomePergunta) {
		this.nomePergunta = nomePergunta;
	}

}
