/*
 * A screen that can load a page address, driven by the presenter.
 */
package com.vallazo.licenses.presentation.feature.customWebview;

public interface CustomWebViewView {

    void loadUrl(String url);
}
