/*
 * Receives a result code together with a message text.
 */
package com.velvivia.consumervpn.presentation.ui.common;

public interface Reporter {

    void report(int returnValue, String message);
}
