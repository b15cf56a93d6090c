/*
 * Passes the requested address unchanged to the view's loadUrl and keeps no state.
 */
package com.vallazo.licenses.presentation.feature.customWebview;

public final class CustomWebViewPresenterImpl implements CustomWebViewPresenter {

    @Override
    public void attach(CustomWebViewView view, String requestUrl) {
        view.loadUrl(requestUrl);
    }
}
