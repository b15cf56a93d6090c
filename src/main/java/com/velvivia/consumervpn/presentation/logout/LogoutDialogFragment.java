package com.velvivia.consumervpn.presentation.logout;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import n.z.d.g_2;

/**
 * Logout confirmation dialog. Both buttons pass the click to the listener, then the dialog
 * dismisses itself.
 */
public final class LogoutDialogFragment extends androidx.fragment.app.c
    implements DialogInterface.OnClickListener {

    public static final Companion companion = new Companion(null);
    /**
     * Built from the Companion's class name, so it ends in "LogoutDialogFragment$Companion".
     * getTAG and Companion.getTag both return this value.
     */
    private static final String TAG = "de.gdata.vpn:" + companion.getClass().getName();
    private LogoutDialogListener listener;
    /**
     * Emptied in I1, so cached views do not outlive the fragment's view.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final String getTAG() {
        return TAG;
    }

    @Override
    public void I1() {
        super.I1();
        clearViewCache();
    }

    @Override
    public Dialog Z2(Bundle bundle) {
        Dialog dialog;
        if (E0() == null) {
            dialog = null;
        } else {
            // Both buttons use this fragment as their listener, so onClick gets the button value
            // that tells them apart.
            dialog = new j.e.a.b.r.b(A2())
                    .O(de.gdata.vpn.R.string.logout_dialog_label_title)
                    .D(de.gdata.vpn.R.string.logout_dialog_label_message)
                    .K(de.gdata.vpn.R.string.generic_button_confirm, this)
                    .G(de.gdata.vpn.R.string.generic_button_cancel, this)
                    .A(false)
                    .a();
        }
        // Fall back to the default dialog when there is nothing to build the alert with
        if (dialog == null) {
            dialog = super.Z2(bundle);
        }
        return dialog;
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * May stay unset. A click then only dismisses the dialog.
     */
    public final void setListener(LogoutDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        LogoutDialogListener logoutDialogListener = this.listener;
        if (logoutDialogListener != null) {
            // i is the DialogInterface button constant, for example BUTTON_POSITIVE (-1) for
            // confirm.
            logoutDialogListener.onOptionSelected(i);
        }
        // The listener is told before the dialog is dismissed.
        V2();
        if (dialogInterface != null) {
            onDismiss(dialogInterface);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The argument is ignored. It exists only so the static field can pass null.
         */
        public Companion(g_2 g2) {
            this();
        }

        public final String getTag() {
            return LogoutDialogFragment.getTAG();
        }

        public final LogoutDialogFragment newInstance() {
            LogoutDialogFragment logoutDialogFragment = new LogoutDialogFragment();
            // Arguments are an empty Bundle.
            logoutDialogFragment.G2(new Bundle());
            return logoutDialogFragment;
        }
    }
}
