/*
 * Shows a non-cancelable confirm-or-cancel dialog for logging out and reports the pressed button
 * to an optional listener. Callers create it with companion.newInstance, register a
 * LogoutDialogListener through setListener, and use the companion's tag. onCreateDialog builds a
 * Material alert that uses this fragment as the handler for both buttons. onClick forwards the
 * button constant to the listener and then dismisses the fragment.
 */
package com.velvivia.consumervpn.presentation.logout;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LogoutDialogFragment extends DialogFragment
    implements DialogInterface.OnClickListener {

    /**
     * Static holder for the tag getter and the newInstance factory.
     */
    public static final Companion companion = new Companion(null);
    private static final String TAG = "de.gdata.vpn:" + companion.getClass().getName();
    /**
     * Optional; while it is null, pressing a button only dismisses the dialog.
     */
    private LogoutDialogListener listener;
    /**
     * Emptied in onDestroyView, so cached views do not outlive the fragment's view.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final String getTAG() {
        return TAG;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog;
        // requireActivity below would throw without an attached activity, which is why this check
        // comes first.
        if (getActivity() == null) {
            dialog = null;
        } else {
            // Both buttons send clicks to this fragment. setCancelable(false) stops back presses
            // and outside taps from closing the alert, so the user has to pick a button.
            dialog = new MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(de.gdata.vpn.R.string.logout_dialog_label_title)
                    .setMessage(de.gdata.vpn.R.string.logout_dialog_label_message)
                    .setPositiveButton(de.gdata.vpn.R.string.generic_button_confirm, this)
                    .setNegativeButton(de.gdata.vpn.R.string.generic_button_cancel, this)
                    .setCancelable(false)
                    .create();
        }
        // Fall back to the default dialog when there is nothing to build the alert with
        if (dialog == null) {
            dialog = super.onCreateDialog(bundle);
        }
        return dialog;
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    public final void setListener(LogoutDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The listener hears the choice before the fragment is dismissed.
        LogoutDialogListener logoutDialogListener = this.listener;
        if (logoutDialogListener != null) {
            // which is the DialogInterface button constant, for example BUTTON_POSITIVE (-1) for
            // confirm.
            logoutDialogListener.onOptionSelected(which);
        }
        dismiss();
        if (dialogInterface != null) {
            onDismiss(dialogInterface);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor used to create the static companion field; it only delegates to the
         * private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTag() {
            return LogoutDialogFragment.getTAG();
        }

        /**
         * Each new fragment gets an empty arguments bundle, so no options are passed to the
         * dialog.
         */
        public final LogoutDialogFragment newInstance() {
            LogoutDialogFragment logoutDialogFragment = new LogoutDialogFragment();
            logoutDialogFragment.setArguments(new Bundle());
            return logoutDialogFragment;
        }
    }
}
