/*
 * Callback through which the logout dialog reports which button was pressed.
 */
package com.velvivia.consumervpn.presentation.logout;

public interface LogoutDialogListener {
    void onOptionSelected(int which);
}
