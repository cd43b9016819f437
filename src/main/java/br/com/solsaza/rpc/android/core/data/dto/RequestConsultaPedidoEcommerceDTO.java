/*
 * Request body fields: application id and terminal code, sent as JSON.
 */
package br.com.solsaza.rpc.android.core.data.dto;

public class RequestConsultaPedidoEcommerceDTO {

    public Integer idAplicacao;
    public Long codigoTerminal;
}
