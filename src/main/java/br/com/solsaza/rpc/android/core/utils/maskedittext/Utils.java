/*
 * Strips formatting characters from text, or lays text into a pattern where each '#' takes the
 * next input character.
 */
package br.com.solsaza.rpc.android.core.utils.maskedittext;

import java.util.Set;

public abstract class Utils {

    public static String unmask(String texto, Set<String> classes) {
        for(String exp : classes) {
            texto = texto.replaceAll("[" + exp + "]", "");
        }
        return texto;
    }

    public static String mask(String mask, String texto){
        char[] mascara = mask.toCharArray();
        String val = "";
        int pos = 0;
        for(char c : mascara) {
            if(c == '#'){
                // Running out of input ends the result early, so mask("##-##", "12") returns
                // "12-".
                try{val += texto.charAt(pos++);} catch(Exception x){return val;}
            }else{
                val += c;
            }
        }
        return val;
    }

}
