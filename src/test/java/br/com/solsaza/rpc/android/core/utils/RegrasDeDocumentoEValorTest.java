/*
 * Pins down the document and money rules the change screen relies on: CPF and CNPJ check digits,
 * the masks that format and strip those keys, and the currency mask for amounts in centavos.
 */
package br.com.solsaza.rpc.android.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.solsaza.rpc.android.core.utils.cpf.ValidarCpfHelper;

import org.junit.Test;

public class RegrasDeDocumentoEValorTest {

    @Test
    public void digitosVerificadoresDoCpf() {
        assertTrue(ValidarCpfHelper.execute("529.982.247-25"));
        // Changing either check digit must fail, and so must dropping one digit.
        assertFalse(ValidarCpfHelper.execute("529.982.247-24"));
        assertFalse(ValidarCpfHelper.execute("529.982.247-15"));
        assertFalse(ValidarCpfHelper.execute("529.982.247-2"));
    }

    @Test
    public void digitosVerificadoresDoCnpj() {
        assertTrue(ValidarCNPJ.isCNPJ("11222333000181"));
        assertFalse(ValidarCNPJ.isCNPJ("11222333000180"));
        assertFalse(ValidarCNPJ.isCNPJ("11222333000191"));
        // A CNPJ with correct digits is still rejected when masked, so callers must unmask before
        // validating.
        assertFalse(ValidarCNPJ.isCNPJ("11.222.333/0001-81"));
    }

    @Test
    public void mascarasDeChaveEDeValor() {
        assertEquals("529.982.247-25", CpfCnpjMasks.mask("52998224725"));
        assertEquals("11.222.333/0001-81", CpfCnpjMasks.mask("11222333000181"));
        // A partial CPF is masked only as far as its digits go.
        assertEquals("529.98", CpfCnpjMasks.mask("52998"));
        assertEquals("11222333000181", CpfCnpjMasks.unmask("11.222.333/0001-81"));

        // Amounts are in centavos: 1500 becomes "R$ 15,00". The true flag adds the "R$ " prefix,
        // and unmaskNumber keeps only the digits.
        assertEquals("R$ 15,00", RecargaUtils.maskValores(1500, true));
        assertEquals("1.234.567,89", RecargaUtils.maskValores(123456789, false));
        assertEquals("123456789", RecargaUtils.unmaskNumber("R$ 1.234.567,89"));
    }
}
