package br.com.valvodex.model.tp05.dto;

/**
 * Asks to change an order's PIX key (cpfFavorecido, digits only) and/or value (centavos).
 */
public class RequestAlteraPedidoEcommerceDTO {

	public Long codigoTerminal;
	public Integer idAplicacao;
	public Long idPedido;
	public String cpfFavorecido;
	public Integer valor;
}
