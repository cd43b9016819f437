/*
 * Maps each named setting of the e-commerce code to a dotted text key, held in the parametro field
 * of each constant. The keys are grouped by area: credit-order timeouts and credentials, token and
 * SMS texts, payment gateway keys, e-mail layout keys, security limits, registration checks and
 * payment message texts. The private constructor only copies its argument into parametro. So the
 * key is reached through that field, because name() returns the constant's own spelling, such as
 * "CIELO_CHAVE", rather than "cielo.chave".
 */
package br.com.solsaza.ecommerce.constantes;

/**
 * Enumerado :  Constantes relacionadas aos parametros
 *
 */
public enum ParametrosBancoConst {

    // SPTRANS

    SPTRANS_PEDIDO_CREDITO_REQUEST_TIMEOUT("sptrans.pedidocredito.requesttimeout"),
    /**
     * The timeout, user and password keys share the prefix "sptrans.pedidocredito", but the token
     * and text entries after them use their own "token." and "texto." prefixes.
     */
    SPTRANS_PEDIDO_CREDITO_CONNECTION_TIMEOUT("sptrans.pedidocredito.connectiontimeout"),
    SPTRANS_PEDIDO_CREDITO_USUARIO("sptrans.pedidocredito.usuario"),
    SPTRANS_PEDIDO_CREDITO_SENHA("sptrans.pedidocredito.senha"),
    /**
     * Payment tokens and user tokens have separate duration keys, "token.pagamento.duracao" and
     * "token.usuario.duracao", so changing one leaves the other unchanged.
     */
    DURACAO_TOKEN_PAGAMENTO("token.pagamento.duracao"),
    ENVIA_TOKEN_SMS_PEDIDO_CREDITO("token.pedido.credito"),
    DURACAO_TOKEN_USUARIO("token.usuario.duracao"),
    ENVIA_TOKEN_SMS_RECUPERAR_SENHA("token.recuperar.senha"),
    TEXTO_RECUPERAR_SENHA_APP("texto.recuperar.senha.app"),
    TEXTO_SMS_ATIVACAO_CADASTRO("texto.sms.ativacao.cadastro"),
    TEXTO_SMS_RECUPERAR_SENHA("texto.sms.recuperar.senha"),
    TEXTO_SMS_CONFIRMAR_PEDIDO("texto.sms.confirmar.pedido"),

    /**
     * Each gateway here has a chave and numero pair made of two separate constants, so adding a
     * gateway means adding both halves.
     */
    CIELO_CHAVE("cielo.chave"),
    CIELO_NUMERO("cielo.numero"),
    BRASPAG_CHAVE("braspag.chave"),
    BRASPAG_NUMERO("braspag.numero"),
    BRASPAG_PROVIDER("braspag.provider"),
    /**
     * Declaration order has no effect on the key text; this URL key is independent of the pair
     * declared above it.
     */
    CIELO_URL("cielo.url"),
    PUSH_VIBRATE("push.service.enable.vibrate"),
    PUSH_SOUND("push.service.enable.sound"),

    // Personalização e-mail
    ECOMERCE_MAIL_FROM("ecomerce.mail.from"),
    ECOMERCE_LAYOUT_EMAIL_CONFIRMACAO_TAXA("ecomerce.layout.mail.confirmacao.taxa"),
    ECOMERCE_LAYOUT_EMAIL_CONFIRMACAO("ecomerce.layout.mail.confirmacao"),
    ECOMERCE_LAYOUT_EMAIL_CANCELAMENTO("ecomerce.layout.mail.cancelamento"),
    ECOMERCE_LAYOUT_EMAIL_TAXA_CONVENIENCIA("ecomerce.layout.mail.taxaConveniencia"),
    ECOMERCE_LAYOUT_EMAIL_BU_PEDIDO_REALIZADO("ecomerce.layout.mail.pedido.realizado"),
    ECOMERCE_LAYOUT_EMAIL_BU_PEDIDO_REALIZADO_TRANSFERENCIA("ecomerce.layout.mail.pedido.realizado.transf"),
    ECOMERCE_LAYOUT_EMAIL_BU_PEDIDO_REALIZADO_BOLETO("ecomerce.layout.mail.pedido.realizado.boleto"),
    ECOMERCE_LAYOUT_EMAIL_BU_PEDIDO_REALIZADO_CARTAO("ecomerce.layout.mail.pedido.realizado.cartao"),
    ECOMERCE_LAYOUT_EMAIL_BU_PEDIDO_PAGO("ecomerce.layout.mail.pedido.pago"),
    ECOMERCE_LAYOUT_EMAIL_RECIBO("ecomerce.layout.mail.recibo"),

    // Segurança
    SEGURANCA_QUANTIDADE_PEDIDOS_CARTAO("seguranca.quantidadePedidosCartao"),
    SEGURANCA_INTERVALO_PEDIDOS_CARTAO("seguranca.intervaloPedidosCartao"),
    /**
     * The key text does not follow the constant name. SEGURANCA_INTERVALO_MINUTO_PEDIDO carries
     * "seguranca.intervalomMinimoPedido", so a search by the constant's words will not find the
     * key.
     */
    SEGURANCA_INTERVALO_MINUTO_PEDIDO("seguranca.intervalomMinimoPedido"),

    // Parâmetros ZA
    ECOMERCE_ZA_EMAIL_LAYOUT_PEDIDO_REALIZADO("ecomerce.za.email.layout.ped_realizado"),
    ECOMERCE_ZA_EMAIL_LAYOUT_PEDIDO_REALIZADO_TRANSF("ecomerce.za.email.layout.ped_realizado.trans"),
    ECOMERCE_ZA_EMAIL_LAYOUT_PEDIDO_REALIZADO_BOLETO("ecomerce.za.email.layout.ped_realizado.boleto"),
    ECOMERCE_ZA_EMAIL_LAYOUT_PEDIDO_DISPONIVEL("ecomerce.za.email.layout.pedidoDisponivel"),
    ECOMERCE_ZA_EMAIL_LAYOUT_ATIVACAO("ecomerce.za.email.layout.ativacao"),
    ECOMERCE_ZA_EMAIL_LAYOUT_ERRO("ecomerce.za.email.layout.erro"),
    /**
     * The key is "lojavirtual.endereco", without any "id" segment, while the integration key below
     * adds ".cittapag" to the same prefix.
     */
    LOJAVIRTUAL_ID_ENDERECO("lojavirtual.endereco"),

    // Parâmetros para integração Cittapag
    LOJAVIRTUAL_CITTAPAG_ID_ENDERECO("lojavirtual.cittapag.endereco"),

    ECOMERCE_EMAIL_USUARIO_ALTERA_SENHA("ecomerce.layout.mail.altera.senha"),
    ECOMERCE_EMAIL_USUARIO_ALTERA_SENHA_APP("ecomerce.layout.mail.altera.senha.app"),

    /**
     * The VALIDAR_* constants and the hour and date constants after them are separate keys.
     * Nothing in this enum ties a switch to its limits.
     */
    VALIDAR_DATA_NASCIMENTO_CADASTRO("validar.datanascimento.cadastro"),
    VALIDAR_CADASTRO_APPLE("validar.cadastro.apple"),
    VALIDAR_HORARIO_CADASTRO("validar.horario.cadastro"),
    HORARIO_INICIO_CADASTRO("hora.inicio.cadastro"),
    HORARIO_FIM_CADASTRO("hora.fim.cadastro"),
    DATA_INICIO_VALIDACAO_ATIVACAO_CADASTRO("data.inicio.validacao.ativacao.cadastro"),

    // Integração Telefonia
    ECOMERCE_TELEFONIA_EMAIL_LAYOUT_PEDIDO_REALIZADO("ecomerce.telefonia.layout.mail.pedido.realizado"),
    ECOMERCE_TELEFONIA_EMAIL_LAYOUT_PEDIDO_PAGO("ecomerce.telefonia.layout.mail.pedido.pago"),
    ECOMERCE_TELEFONIA_EMAIL_LAYOUT_PEDIDO_COMFIRMADO("ecomerce.telefonia.layout.mail.pedido.confirmado"),
    ECOMERCE_TELEFONIA_EMAIL_LAYOUT_PEDIDO_CANCELADO("ecomerce.telefonia.layout.mail.pedido.cancelado"),

    // Integração gift card
    ECOMERCE_GIFTCARD_EMAIL_LAYOUT_PEDIDO_REALIZADO("ecomerce.giftcard.layout.mail.pedido.realizado"),
    /**
     * The key is shortened to ".bol", while the matching constant name ends in BOLETO.
     */
    ECOMERCE_GIFTCARD_EMAIL_LAYOUT_PEDIDO_REALIZADO_BOLETO("ecomerce.giftcard.layout.mail.pedido.realizado.bol"),
    ECOMERCE_GIFTCARD_EMAIL_LAYOUT_PEDIDO_PAGO("ecomerce.giftcard.layout.mail.pedido.pago"),
    ECOMERCE_GIFTCARD_EMAIL_LAYOUT_PEDIDO_COMFIRMADO("ecomerce.giftcard.layout.mail.pedido.confirmado"),
    ECOMERCE_GIFTCARD_EMAIL_LAYOUT_PEDIDO_CANCELADO("ecomerce.giftcard.layout.mail.pedido.cancelado"),

    // Integração faculdades
    ECOMERCE_FACULDADE_EMAIL_LAYOUT_DOCTOS("ecomerce.faculdade.layout.mail.pedido.doctos"),
    /**
     * The key is "ecomerce.email.confirmacao.usuario". The V2 constant further down appends ".v2"
     * to this same text.
     */
    RECIBO_CONFIRMACAO_DE_EMAIL("ecomerce.email.confirmacao.usuario"),
    DEBITO_POR_TERMINAL("debito.por.terminal"),
    CREDITO_POR_TERMINAL("credito.por.terminal"),


    // constantes rpc_pagamento
    RPC_PAGAMENTO_CHAVE("rpc_pagamento.chave"),
    RPC_PAGAMENTO_NUMERO("rpc_pagamento.numero"),

    RPC_PAGAMENTO_CYBERSOURCE_CHAVE("rpc_pagamento.cybersource_chave"),
    RPC_PAGAMENTO_CYBERSOURCE_NUMERO("rpc_pagamento.cybersource_numero"),

    RPC_PAGAMENTO_ADYEN_CHAVE("rpc_pagamento.adyen.chave"),
    RPC_PAGAMENTO_ADYEN_NUMERO("rpc_pagamento.adyen.numero"),
    RPC_PAGAMENTO_ADYEN_MENOS_RESTRICOES_CHAVE("rpc_pagamento.adyen.menosrestricao.chave"),
    RPC_PAGAMENTO_ADYEN_MENOS_RESTRICOES_NUMERO("rpc_pagamento.adyen.menosrestricao.numero"),

    ECOMERCE_PAGAMENTO_CARTAO_PROVEDOR("ecomerce.pgto.cartao.provedor"),

    TAXA_POR_TERMINAL("taxa.por.terminal"),

    TEMPO_BLOQUEIO_ENVIO_TOKEN_MIN("tempo.bloqueio.envio.token.min"),
    ECOMERCE_LAYOUT_MAIL_PRODUTO_BU("ecomerce.layout.mail.produto.bu"),
    ECOMERCE_LAYOUT_MAIL_PRODUTO_VEM("ecomerce.layout.mail.produto.vem"),
    ECOMERCE_LAYOUT_MAIL_PRODUTO_BEM_LEGAL("ecomerce.layout.mail.produto.bem_legal"),

    ECOMERCE_DIAS_VENCIMENTO_BOLETO("dias.vencimento.boleto.ecommerce"),
    /**
     * Each V2 key is its earlier key plus ".v2". For example, ECOMERCE_LAYOUT_EMAIL_CONFIRMACAO_V2
     * gives "ecomerce.layout.mail.confirmacao.v2", next to "ecomerce.layout.mail.confirmacao".
     * Both constants coexist, each naming its own key.
     */
    ECOMERCE_LAYOUT_EMAIL_CONFIRMACAO_V2("ecomerce.layout.mail.confirmacao.v2"),
    ECOMERCE_LAYOUT_EMAIL_CANCELAMENTO_V2("ecomerce.layout.mail.cancelamento.v2"),
    ECOMERCE_LAYOUT_ALTERA_SENHA_V2("ecomerce.layout.mail.altera.senha.v2"),
    ECOMERCE_LAYOUT_CONFIRMACAO_USUARIO_V2("ecomerce.email.confirmacao.usuario.v2"),

    // Integração para o terminal
    ECOMMERCE_CITTAPAG_TERMINAL("ecommerce.cittapag.terminal"),

    ECOMERCE_LAYOUT_EMAIL_CANCELAMENTO_APP("ecomerce.layout.mail.cancelamento.app"),
    ECOMERCE_LAYOUT_EMAIL_CANCELAMENTO_JUR_APP("ecomerce.layout.mail.cancelamento.juridico.app"),

    ECOMERCE_LAYOUT_EMAIL_CANCELAMENTO_PRIVACIDADE("ecomerce.layout.mail.cancelamento.privacidade"),

    /**
     * Each payment kind has three message keys ending in popup, info1 and info2. The boleto and
     * cartao groups below repeat the same suffixes.
     */
    ECOMERCE_MENSAGEM_PADRAO_PEDIDO_PIX_POPUP("ecomerce.mensagem.padrao.pedido.pix.popup"),
    ECOMERCE_MENSAGEM_PADRAO_PEDIDO_PIX_INFO1("ecomerce.mensagem.padrao.pedido.pix.info1"),
    ECOMERCE_MENSAGEM_PADRAO_PEDIDO_PIX_INFO2("ecomerce.mensagem.padrao.pedido.pix.info2"),

    ECOMERCE_MENSAGEM_PADRAO_PEDIDO_BOLETO_POPUP("ecomerce.mensagem.padrao.pedido.boleto.popup"),
    ECOMERCE_MENSAGEM_PADRAO_PEDIDO_BOLETO_INFO1("ecomerce.mensagem.padrao.pedido.boleto.info1"),
    ECOMERCE_MENSAGEM_PADRAO_PEDIDO_BOLETO_INFO2("ecomerce.mensagem.padrao.pedido.boleto.info2"),

    ECOMERCE_MENSAGEM_PADRAO_PEDIDO_CARTAO_POPUP("ecomerce.mensagem.padrao.pedido.cartao.popup"),
    ECOMERCE_MENSAGEM_PADRAO_PEDIDO_CARTAO_INFO1("ecomerce.mensagem.padrao.pedido.cartao.info1"),
    ECOMERCE_MENSAGEM_PADRAO_PEDIDO_CARTAO_INFO2("ecomerce.mensagem.padrao.pedido.cartao.info2"),


    ECOMERCE_SHIPAY_URL_CALLBACK("ecomerce.shipay.url.callback"),
    ECOMERCE_SHIPAY_WALLET("ecomerce.shipay.wallet"),
    ECOMERCE_SHIPAY_TOKEN("ecomerce.shipay.token"),

    /**
     * The token and its date-time are separate keys, so reading or writing one does not touch the
     * other.
     */
    ECOMERCE_SHIPAY_TOKEN_DATAHORA("ecomerce.shipay.token.datahora"),

    ECOMERCE_AVUS_URL_PAGAMENTO("ecomerce.avus.url.pagamento"),
    ECOMERCE_AVUS_CONTRATO("ecomerce.avus.contrato"),
    ECOMERCE_AVUS_TOKEN("ecomerce.avus.token"),


    /**
     * Same token and date-time split as the group above: ECOMERCE_AVUS_TOKEN and this constant
     * name two distinct keys.
     */
    ECOMERCE_AVUS_TOKEN_DATAHORA("ecomerce.avus.token.datahora"),

    ECOMERCE_SAQUE_FGTS_URL_PAGAMENTO("ecomerce.saquefgts.url.pagamento"),

    /**
     * Insert new constants at the end, just before the semicolon. Adding one earlier shifts
     * ordinal() for every later constant.
     */
    ECOMERCE_CLUBE_RPC_ATIVO("ativa.clube"),

    ECOMERCE_UNIMAIS_CUPOM_10("cupom.unimais.10"),

    /**
     * The semicolon ends the constant list. Java requires the field and the constructor to come
     * after it.
     */
    ECOMERCE_PONTO_CERTO_NEWS_ATIVO("ativa.ponto.certo.news");

    /**
     * Holds the key text passed to the constructor, and nothing in this enum writes it afterwards.
     * valueOf matches constant names, not these keys, so valueOf("ativa.clube") throws
     * IllegalArgumentException.
     */
    public String parametro;

    /**
     * Java runs this once per constant while the enum class is initialized. So parametro is set
     * before any constant can be reached.
     */
    private ParametrosBancoConst(String parametro) { this.parametro = parametro; }


}
