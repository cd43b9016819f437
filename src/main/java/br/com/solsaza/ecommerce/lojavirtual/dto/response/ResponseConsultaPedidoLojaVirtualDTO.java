/*
 * Public fields for a JSON reply: transaction status, error description, status id.
 */
package br.com.solsaza.ecommerce.lojavirtual.dto.response;

public class ResponseConsultaPedidoLojaVirtualDTO {

    public Integer statusTransacao;
    public String descricaoErro;
    public Integer idStatus;
}
