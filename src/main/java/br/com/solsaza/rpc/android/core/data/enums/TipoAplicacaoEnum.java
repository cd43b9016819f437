/*
 * Gives each application type its numeric id; RPC_ANDROID has id 1.
 */
package br.com.solsaza.rpc.android.core.data.enums;

public enum TipoAplicacaoEnum {

    RPC_ANDROID(1);

    private final Integer idAplicacao;

    TipoAplicacaoEnum(Integer idAplicacao) {
        this.idAplicacao = idAplicacao;
    }

    public Integer getIdAplicacao() {
        return idAplicacao;
    }
}
