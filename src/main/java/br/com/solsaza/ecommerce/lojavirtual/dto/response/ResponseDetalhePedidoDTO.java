/*
 * Public fields for a JSON reply: transaction status and error description.
 */
package br.com.solsaza.ecommerce.lojavirtual.dto.response;

public class ResponseDetalhePedidoDTO {

    public Integer statusTransacao;
    public String descricaoErro;
}
