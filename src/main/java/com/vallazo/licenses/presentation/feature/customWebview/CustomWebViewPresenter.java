/*
 * Hands the page address to a web view when the view attaches.
 */
package com.vallazo.licenses.presentation.feature.customWebview;

public interface CustomWebViewPresenter {

    void attach(CustomWebViewView view, String requestUrl);
}
