/*
 * Fixed set of token kinds, each with a numeric id and a name; getPorTipo turns a stored number
 * back into a constant.
 */
package br.com.valvodex.model.tp05;

public enum EcomerceTipoToken {
	
	CADASTRO_EMAIL(0, "CADASTRO_EMAIL"),
	CADASTRO_SMS(1, "CADASTRO_SMS"),
	SENHA_EMAIL(2, "SENHA_EMAIL"),
	SENHA_SMS(3, "SENHA_SMS"),
	VALIDACAO_DADOS(4, "VALIDACAO_DADOS");
	
	private Integer idTipoToken;
	private String descricaoTipoToken;
	
	EcomerceTipoToken(int id, String nome) {
		this.idTipoToken=id;
		this.descricaoTipoToken=nome;
	}

	public int getIdTipoToken() {
		return idTipoToken;
	}

	public String getDescricaoTipoToken() {
		return descricaoTipoToken;
	}

	/**
	 * Enum constants are single shared instances, so these setters change the id or name for every
	 * user in the JVM, and getPorTipo then matches on the new id.
	 */
	public void setIdTipoToken(int idTipoToken) {
		this.idTipoToken = idTipoToken;
	}

	public void setDescricaoTipoToken(String descricaoTipoToken) {
		this.descricaoTipoToken = descricaoTipoToken;
	}
	
	public static EcomerceTipoToken getPorTipo(Integer tipo) {
		for(EcomerceTipoToken e: values()) {
			if(e.idTipoToken.equals(tipo))
				return e;
		}
		// Fallback when no id matches, including a null argument: getPorTipo(2) gives SENHA_EMAIL,
		// while getPorTipo(7) or getPorTipo(null) gives CADASTRO_SMS.
		return EcomerceTipoToken.CADASTRO_SMS;
	}
	

}
