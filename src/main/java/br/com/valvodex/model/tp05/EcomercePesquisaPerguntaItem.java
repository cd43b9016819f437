/*
 * JPA entity for ECOMMERCE_PESQUISA_PERG_ITEM, one selectable item of a question, with its own
 * text, order and active flag. Each item belongs to exactly one EcomercePesquisaPergunta.
 * EcomercePesquisaResposta refers to an item by ID_ECPESQ_PPI.
 */
package br.com.valvodex.model.tp05;

import java.io.Serializable;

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
@Table(name = "ECOMMERCE_PESQUISA_PERG_ITEM")
public class EcomercePesquisaPerguntaItem implements Serializable {

	private static final long serialVersionUID = -3641664222149227548L;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SQ_ECOMMERCE_PESQ_PERG_ITEM")
	@SequenceGenerator(name = "SQ_ECOMMERCE_PESQ_PERG_ITEM", sequenceName = "SQ_ECOMMERCE_PESQ_PERG_ITEM", allocationSize = 1)
	@Column(name = "ID_ECPESQ_PPI")
	private Long id;

	/**
	 * Many items share one question; the relation is owned here, and the question class keeps no
	 * collection back to its items. JPA loads a ManyToOne eagerly by default, so reading an item
	 * also loads its question.
	 */
	@ManyToOne
	@JoinColumn(name = "ID_ECPESQ_PER", referencedColumnName = "ID_ECPESQ_PER")
	@NotNull
	private EcomercePesquisaPergunta pesquisaPergunta;

	@Column(name = "DS_PERGIT_PPI")
	@NotNull
	private String itemPergunta;

	/**
	 * The order is stored per item and is not checked against other items; sorting the items of
	 * one question is left to the queries.
	 */
	@Column(name = "VL_ORDEMP_PPI")
	@NotNull
	private Integer ordem;

	/**
	 * Same String-flag style as the question's active column; the item flag is stored apart and is
	 * not tied to it.
	 */
	@Column(name = "FL_ATIVOS_PPI")
	@NotNull
	private String ativo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public EcomercePesquisaPergunta getPesquisaPergunta() {
		return pesquisaPergunta;
	}

	public void setPesquisaPergunta(EcomercePesquisaPergunta pesquisaPergunta) {
		this.pesquisaPergunta = pesquisaPergunta;
	}

	public String getItemPergunta() {
		return itemPergunta;
	}

	public void setItemPergunta(String itemPergunta) {
		this.itemPergunta = itemPergunta;
	}

	public Integer getOrdem() {
		return ordem;
	}

	public void setOrdem(Integer ordem) {
		this.ordem = ordem;
	}

	public String getAtivo() {
		return ativo;
	}

	public void setAtivo(String ativo) {
		this.ativo = ativo;
	}

}
