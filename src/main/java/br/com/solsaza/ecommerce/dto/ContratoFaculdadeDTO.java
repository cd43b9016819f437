package br.com.solsaza.ecommerce.dto;

/** The server's reply to a survey; the app reads nothing of it but that it came. */
public class ContratoFaculdadeDTO {
}
