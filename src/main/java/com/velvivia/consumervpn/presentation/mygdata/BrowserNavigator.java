/*
 * Opens a given URL. LoginPresenter uses it for the account address.
 */
package com.velvivia.consumervpn.presentation.mygdata;

public interface BrowserNavigator {

    void openUrl(String url);
}
