/*
 * Holds the application's type, fixed at construction; the application builds one and every screen
 * reads that same instance.
 */
package br.com.solsaza.rpc.android.core.data.vo;

import br.com.solsaza.rpc.android.core.data.enums.TipoAplicacaoEnum;

public class AplicacaoVO {

    private final TipoAplicacaoEnum tipoAplicacaoEnum;

    public AplicacaoVO(TipoAplicacaoEnum tipoAplicacaoEnum) {
        this.tipoAplicacaoEnum = tipoAplicacaoEnum;
    }

    public TipoAplicacaoEnum getTipoAplicacaoEnum() {
        return tipoAplicacaoEnum;
    }
}
