/*
 * JPA entity for ECOMERCE_TOKEN: a message token with a complement, external token and
 * registration, validity and activation timestamps. Dates are stored as java.util.Date with
 * TIMESTAMP mapping and exposed as LocalDateTime, converting through the JVM default zone both
 * ways. isExpirado reads the validity date and isAtivado the activation date. Two SQL strings
 * meant for native queries, each taking one positional parameter, sit beside the mapping.
 */
package br.com.valvodex.model.tp05;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ECOMERCE_TOKEN")
public class EcomerceToken implements Serializable {

	/**
	 * Native query, bound with the token text: returns rows with that ds_token_msg that have an
	 * activation date, without looking at dt_validade.
	 */
	public static final String BUSCA_TOKEN_VALIDO = "select * from ecomerce_token et\n"
			+ " where et.ds_token_msg = ? and et.dt_ativacao is not null";

	private static final long serialVersionUID = -2321218317545392459L;

	/**
	 * The generator name SQ_ID_TOKEN is local to the mapping; the values come from the database
	 * sequence SQ_ECOMERCE_TOKEN, one per insert.
	 */
	@Id
	@Column(name = "id_token")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SQ_ID_TOKEN")
	@SequenceGenerator(name = "SQ_ID_TOKEN", sequenceName = "SQ_ECOMERCE_TOKEN", allocationSize = 1)
	private Long idToken;

	public Long getIdToken() {
		return idToken;
	}

	@Column(name = "ds_token_msg")
	private String token;

	@Column(name = "ds_complemento")
	private String complemento;

	@Column(name = "dt_ativacao")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataAtivacao;

	@Column(name = "dt_validade")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataValidade;

	@Column(name = "TOKEN_EXTERNO")
	private String tokenExterno;

	@Column(name = "dt_cadastro")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataCadastro;

	/**
	 * Construtor Vazio esboçado para o JPA Provider.
	 */
	EcomerceToken() {
	}

	/**
	 * Null validity or registration dates stay null; activation and external token are not set
	 * here, so a new token starts out not activated.
	 */
	public EcomerceToken(String tokenMsg, LocalDateTime dataValidade, String complemento,
			LocalDateTime dataCadastro) {
		this.token = tokenMsg;
		// The local value is read in the JVM default zone: with a zone of UTC-3, 10:00 local is
		// stored as the instant 13:00Z.
		this.dataValidade = dataValidade == null ? null
				: Date.from(dataValidade.atZone(ZoneId.systemDefault()).toInstant());
		this.complemento = complemento;
		this.dataCadastro = dataCadastro != null ? Date.from(dataCadastro.atZone(ZoneId.systemDefault()).toInstant())
				: null;
	}

	public void setIdToken(Long idToken) {
		this.idToken = idToken;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public LocalDateTime getDataValidade() {
		if (this.dataValidade != null) {
			return LocalDateTime.ofInstant(this.dataValidade.toInstant(), ZoneId.systemDefault());
		} else {
			return null;
		}
	}

	public Date getDataValidadeAsDate() {
		return this.dataValidade;
	}

	/**
	 * Unlike the constructor, this setter needs a non-null argument; null throws
	 * NullPointerException at atZone.
	 */
	public void setDataValidade(LocalDateTime dataValidade) {
		this.dataValidade = Date.from(dataValidade.atZone(ZoneId.systemDefault()).toInstant());
	}

	public String getComplemento() {
		return complemento;
	}

	/**
	 * Keeps only digits, so "(12) 3456-7890" becomes "1234567890"; null becomes an empty string.
	 * The constructor stores complemento without this stripping.
	 */
	public void setComplementoFone(String complementoFone) {
		this.complemento = (complementoFone != null) ? complementoFone.replaceAll("\\D", "") : "";
	}

	public LocalDateTime getDataAtivacao() {
		if (this.dataAtivacao != null) {
			return LocalDateTime.ofInstant(this.dataAtivacao.toInstant(), ZoneId.systemDefault());
		} else {
			return null;
		}
	}

	public void setDataAtivacao(LocalDateTime dataAtivacao) {
		this.dataAtivacao = Date.from(dataAtivacao.atZone(ZoneId.systemDefault()).toInstant());
	}

	public String getTokenExterno() {
		return tokenExterno;
	}

	public void setTokenExterno(String tokenExterno) {
		this.tokenExterno = tokenExterno;
	}

	/**
	 * Uses activation, validity, id, complemento and token but not dataCadastro or tokenExterno;
	 * changing any of the five after the object is in a hash-based collection changes its hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((dataAtivacao == null) ? 0 : dataAtivacao.hashCode());
		result = prime * result + ((dataValidade == null) ? 0 : dataValidade.hashCode());
		result = prime * result + ((idToken == null) ? 0 : idToken.hashCode());
		result = prime * result + ((complemento == null) ? 0 : complemento.hashCode());
		result = prime * result + ((token == null) ? 0 : token.hashCode());
		return result;
	}

	/**
	 * Compares the same five fields as hashCode field by field, treating two nulls as equal, so
	 * the two stay consistent.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		EcomerceToken other = (EcomerceToken) obj;
		if (dataAtivacao == null) {
			if (other.dataAtivacao != null)
				return false;
		} else if (!dataAtivacao.equals(other.dataAtivacao))
			return false;
		if (dataValidade == null) {
			if (other.dataValidade != null)
				return false;
		} else if (!dataValidade.equals(other.dataValidade))
			return false;
		if (idToken == null) {
			if (other.idToken != null)
				return false;
		} else if (!idToken.equals(other.idToken))
			return false;
		if (complemento == null) {
			if (other.complemento != null)
				return false;
		} else if (!complemento.equals(other.complemento))
			return false;
		if (token == null) {
			if (other.token != null)
				return false;
		} else if (!token.equals(other.token))
			return false;
		return true;
	}

	/**
	 * No validity date means the token never expires. Otherwise it is expired only strictly after
	 * that moment: with validity 10:00, now 10:00 is still valid and 10:00:01 is expired.
	 */
	public boolean isExpirado() {
		if (this.getDataValidade() != null) {
			return LocalDateTime.now().isAfter(this.getDataValidade());
		} else {
			return false;
		}

	}

	/**
	 * Activation is only the presence of the date; expiry is not considered here.
	 */
	public boolean isAtivado() {
		return getDataAtivacao() != null;
	}

	/**
	 * Native update, bound with a token id: sets fl_ativo to 'S' on every ecommerce_token_cartao
	 * row whose hash matches a payment row of ecomerce_pedido_pagto carrying that token.
	 */
	public static final String ATIVA_CARTAO_BY_USUARIO = "update ecommerce_token_cartao ect set ect.fl_ativo='S' where \n"
			+ " exists( \n" + " select * from ecomerce_pedido_pagto lep \n"
			+ " where lep.id_token=? and lep.id_hash_cartao=ect.id_ecommerce_hash_cartao)";

	/**
	 * Returns the stored Date object itself, so changing it from outside changes this entity's
	 * registration date.
	 */
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public LocalDateTime getDataCadastroAsLocalDateTime() {
		if (this.dataCadastro != null) {
			return LocalDateTime.ofInstant(this.dataCadastro.toInstant(), ZoneId.systemDefault());
		} else {
			return null;
		}
	}


	/**
	 * Needs a non-null argument; null throws NullPointerException, unlike the null-tolerant
	 * constructor.
	 */
	public void setDataCadastro(LocalDateTime dataCadastro) {
		this.dataCadastro = Date.from(dataCadastro.atZone(ZoneId.systemDefault()).toInstant());
	}

}
