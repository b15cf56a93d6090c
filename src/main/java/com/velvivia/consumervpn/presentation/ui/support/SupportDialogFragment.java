package com.velvivia.consumervpn.presentation.ui.support;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.purchase.SupportBinding;

import com.velvivia.consumervpn.data.gateway.gdataaccount.failure.UpdateManagerServerStatus;
import com.velvivia.consumervpn.presentation.features.login.failure.GdataSupportDialogError;

import de.gdata.vpn.R;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import n.z.d.g_2;
import n.z.d.l_2;

/**
 * Shows either a message given to newMessageInstance or a text chosen from a support error code.
 * The argument keys written in Companion must match the ones read in Z2.
 */
public final class SupportDialogFragment extends androidx.fragment.app.c implements DialogInterface.OnClickListener {

    public static final Companion Companion = new Companion(null);

    private SupportBinding binding;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void B1(Bundle savedInstanceState) {
        super.B1(savedInstanceState);
    }

    @Override
    public void G1() {
        super.G1();
        // binding is dropped here, so every later read of it is null-checked.
        binding = null;
    }

    @Override
    public void I1() {
        super.I1();
        clearViewCache();
    }

    @Override
    public Dialog Z2(Bundle savedInstanceState) {
        binding = SupportBinding.inflate(LayoutInflater.from(L0()));

        Dialog dialog = null;

        String dialogTitle = null;
        // Without an arguments bundle the title stays null. If DIALOG_TITLE is missing or stored
        // as null, the default title is used, as happens with newErrorInstance and a null title.
        Bundle bundle = this.J0();
        if (bundle != null) {
            final String defaultTitle = this.z2().getString(R.string.gdata_support_dialog_title);
            dialogTitle = bundle.getString("DIALOG_TITLE", defaultTitle);
        }

        Integer errorCode = null;
        Bundle bundle2 = this.J0();
        if (bundle2 != null) {
            // getInt yields 0 when the key is absent. A bundle from newMessageInstance therefore
            // gives code 0 and takes the DIALOG_MESSAGE branch; only a missing bundle gives null.
            errorCode = bundle2.getInt("SUPPORT_ERROR_CODE");
        }

        // Without arguments the code of an invalid login is shown
        int code;
        if (errorCode == null) {
            code = UpdateManagerServerStatus.ERROR_INVALID_LOGIN.getErrorCode();
        } else {
            code = errorCode;
        }

        SupportBinding messageBinding;
        TextView messageView;
        String message;
        // A non-zero code selects the text through ofCode; zero means a plain message was
        // supplied.
        if (code != 0) {
            GdataSupportDialogError error = GdataSupportDialogError.Companion.ofCode(code);
            switch (error) {
                case INVALID_LOGIN:
                    messageBinding = binding;
                    messageView = null;
                    if (messageBinding != null) {
                        messageView = messageBinding.message;
                    }

                    if (messageView != null) {
                        String format = this.e1(R.string.gdata_support_dialog_message);
                        l_2.d(format, "getString(R.string.gdata_support_dialog_message)");
                        // The code is the only format argument, so code 7 is inserted at the
                        // string's placeholder.
                        Object[] args = new Object[]{code};
                        message = String.format(format, Arrays.copyOf(args, args.length));
                        l_2.d(message, "format(format, *args)");
                        messageView.setText(message);
                    }
                    break;
                case TOO_MANY_ATTEMPTS_FAILED:
                    messageBinding = binding;
                    messageView = null;
                    if (messageBinding != null) {
                        messageView = messageBinding.message;
                    }

                    if (messageView != null) {
                        String format = this.e1(R.string.gdata_support_dialog_too_many_attempts_failed);
                        l_2.d(format, "getString(R.string.gdata\u2026too_many_attempts_failed)");
                        Object[] args = new Object[]{code};
                        message = String.format(format, Arrays.copyOf(args, args.length));
                        l_2.d(message, "format(format, *args)");
                        messageView.setText(message);
                    }
                    break;
                case GOOGLE_CONNECTION_FAILURE:
                    messageBinding = binding;
                    messageView = null;
                    if (messageBinding != null) {
                        messageView = messageBinding.message;
                    }

                    if (messageView != null) {
                        // This text takes no code.
                        CharSequence text = this.h1(R.string.purchase_google_connection_error);
                        messageView.setText(text);
                    }
                    break;
                case ADDON_NOT_AVAILABLE:
                    messageBinding = binding;
                    messageView = null;
                    if (messageBinding != null) {
                        messageView = messageBinding.message;
                    }

                    if (messageView != null) {
                        String format = this.e1(R.string.gdata_support_dialog_addon_not_available);
                        l_2.d(format, "getString(R.string.gdata\u2026alog_addon_not_available)");
                        Object[] args = new Object[]{code};
                        message = String.format(format, Arrays.copyOf(args, args.length));
                        l_2.d(message, "format(format, *args)");
                        messageView.setText(message);
                    }
                    break;
                default:
                    messageBinding = this.binding;
                    messageView = null;
                    if (messageBinding != null) {
                        messageView = messageBinding.message;
                    }

                    if (messageView != null) {
                        // The unknown-error text is shown without the code.
                        messageView.setText((CharSequence) this.e1(R.string.support_dialog_unknown_error));
                    }
                    break;
            }
        } else {
            Bundle bundle3 = this.J0();
            // A missing DIALOG_MESSAGE leaves the text null.
            message = null;
            if (bundle3 != null) {
                message = bundle3.getString("DIALOG_MESSAGE");
            }
            messageBinding = this.binding;
            messageView = null;
            if (messageBinding != null) {
                messageView = messageBinding.message;
            }

            if (messageView != null) {
                messageView.setText(message);
            }
        }

        SupportBinding titleBinding = this.binding;
        TextView titleView = null;
        if (titleBinding != null) {
            titleView = titleBinding.title;
        }

        if (titleView != null) {
            titleView.setText(dialogTitle);
        }

        // When E0() returns null, no builder is made and dialog stays null, which leads to the
        // fallback below.
        if (this.E0() != null) {
            j.e.a.b.r.b builder = new j.e.a.b.r.b(this.A2());
            ConstraintLayout root = null;
            SupportBinding rootBinding = this.binding;
            if (rootBinding != null) {
                root = rootBinding.getRoot();
            }

            // This fragment handles the OK button through onClick.
            dialog = builder.u(root).K(R.string.btn_ok, (DialogInterface.OnClickListener) this).A(false).a();
        }

        // When the builder was skipped, the dialog comes from the superclass instead.
        if (dialog == null) {
            dialog = super.Z2(savedInstanceState);
            l_2.d(dialog, "super.onCreateDialog(savedInstanceState)");
        }

        return dialog;
    }

    public static final  class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

        /**
         * Title and message are stored under the keys Z2 reads. No error code is set, so Z2 sees
         * code 0.
         */
        public SupportDialogFragment newMessageInstance(String title, String message) {
            l_2.e(title, "title");
            l_2.e(message, "message");
            SupportDialogFragment fragment = new SupportDialogFragment();
            Bundle args = new Bundle();
            args.putString("DIALOG_TITLE", title);
            args.putString("DIALOG_MESSAGE", message);
            fragment.G2(args);
            return fragment;
        }

        /**
         * A null title makes Z2 show the default support title.
         */
        public SupportDialogFragment newErrorInstance(int errorCode, String title) {
            SupportDialogFragment fragment = new SupportDialogFragment();
            Bundle args = new Bundle();
            args.putInt("SUPPORT_ERROR_CODE", errorCode);
            args.putString("DIALOG_TITLE", title);
            fragment.G2(args);
            return fragment;
        }

        /**
         * Bit 2 of mask means the title was omitted. For example, mask 2 replaces any title with
         * null, so the default title is used.
         */
        public static SupportDialogFragment newErrorInstance$default(SupportDialogFragment.Companion companion, int errorCode, String title, int mask, Object marker) {
            if ((mask & 2) != 0) {
                title = null;
            }

            return companion.newErrorInstance(errorCode, title);
        }
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE, so V2() runs only for the OK button.
        if (i == -1) {
            this.V2();
        }

        // onDismiss runs for any button whenever the interface is non-null.
        if (dialogInterface != null) {
            this.onDismiss(dialogInterface);
        }

    }
}
