/*
 * Checks that every ParametrosBancoConst constant has a non-blank key and that no two constants
 * share one.
 */
package br.com.solsaza.ecommerce.constantes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ParametrosBancoConstTest {

    @Test
    public void cadaConstanteTemUmaChavePropria() {
        Map<String, ParametrosBancoConst> porChave = new HashMap<>();
        for (ParametrosBancoConst parametro : ParametrosBancoConst.values()) {
            assertFalse(parametro.name(), parametro.parametro.trim().isEmpty());
            // Map.put returns the constant that already held this key, or null when the key is
            // new. A non-null result names the earlier duplicate in the failure message.
            ParametrosBancoConst outro = porChave.put(parametro.parametro, parametro);
            assertEquals(parametro.parametro + " is also the key of " + outro, null, outro);
        }
    }
}
