package br.com.valvodex.model.tp05;

/**
 * Regras organizadas através do identificador.
 */
public enum EcomerceRegraEnum {


    /**
     * Isenção da tarifa na primeira compra.
     */
    REGRA_1_ISENTAR_TARIFA_PRIMEIRA_COMPRA(1),
    /**
     * Utilização do score no pedido.
     */
    REGRA_2_UTILIZAR_SCORE_PEDIDO(2),

    REGRA_3_LIMITAR_ISENCAO_TARIFA_PRIMEIRA_COMPRA_10_REAIS(3),

    REGRA_4_PERMITIR_RECARGA_NFC_PERFIL(4),

    REGRA_5_PERMITIR_RECARGA_CELULAR_OUTROS_APPS(5),

    REGRA_6_PERMITIR_COMPRA_JOGOS_OUTROS_APPS(6)
    ;

    /**
     * Ids are fixed per constant rather than taken from ordinal(), so reordering or inserting
     * constants leaves getIdRegra values unchanged.
     */
    private int idRegra;

    EcomerceRegraEnum(int idRegra) {
        this.idRegra=idRegra;
    }

    public int getIdRegra(){
        return idRegra;
    }



}
