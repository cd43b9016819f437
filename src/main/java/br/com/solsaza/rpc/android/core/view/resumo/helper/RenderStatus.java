/*
 * Callback through which a status helper hands a color resource and an icon resource to the view
 * that draws them.
 */
package br.com.solsaza.rpc.android.core.view.resumo.helper;

public interface RenderStatus {
    void renderLayout(int color, int drawableIcon);
}
