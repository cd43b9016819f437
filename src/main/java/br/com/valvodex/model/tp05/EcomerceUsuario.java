/*
 * A JPA entity for a row of ECOMERCE_USUARIO that holds only its key. The persistence provider
 * fills the id from the sequence SQ_ECOMERCE_USUARIO when the entity is persisted, so a new
 * instance has a null id until then.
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

/**
 * The user who answers a survey, as EcomercePesquisaResposta joins it.
 */
@Entity
@Table(name = "ECOMERCE_USUARIO")
public class EcomerceUsuario implements Serializable {

	private static final long serialVersionUID = 4818212316353452870L;

	/**
	 * allocationSize = 1 makes the provider take one sequence value per insert instead of
	 * reserving a block.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SQ_ECOMERCE_USUARIO")
	@SequenceGenerator(name = "SQ_ECOMERCE_USUARIO", sequenceName = "SQ_ECOMERCE_USUARIO", allocationSize = 1)
	@Column(name = "ID_ECOMERCE_USUARIO")
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
