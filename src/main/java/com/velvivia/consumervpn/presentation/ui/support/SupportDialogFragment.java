/*
 * Builds a support dialog whose title and message come from fragment arguments. The Companion
 * factories write a title plus either a message or an error code. onCreateDialog inflates the
 * binding and reads the title, then picks the message: code 0 shows the supplied text, and any
 * other code is mapped through GdataSupportDialogError to a matching string, with the code
 * formatted into three of the five branches. The inflated root becomes the content of a Material
 * dialog whose OK button dismisses it. The binding lives from onCreateDialog until onDestroy.
 */
package com.velvivia.consumervpn.presentation.ui.support;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.ui.purchase.SupportBinding;

import com.velvivia.consumervpn.data.gateway.gdataaccount.failure.UpdateManagerServerStatus;
import com.velvivia.consumervpn.presentation.features.login.failure.GdataSupportDialogError;

import de.gdata.vpn.R;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Shows either a message given to newMessageInstance or a text chosen from a support error code.
 * The argument keys written in Companion must match the ones read in onCreateDialog.
 */
public final class SupportDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * The single shared factory instance; the static entry points near the end delegate to it.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Non-null from onCreateDialog until onDestroy. Every use below null-checks it, so a missing
     * binding leaves the texts unset instead of failing.
     */
    private SupportBinding binding;

    /**
     * Emptied through clearViewCache when the fragment's view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference lets the inflated views be collected after the fragment is gone.
        binding = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent, because the root is handed to the dialog builder below rather
        // than attached to a container.
        binding = SupportBinding.inflate(LayoutInflater.from(getContext()));

        Dialog dialog = null;

        String dialogTitle = null;
        // Bundle.getString falls back to the default title when the key is absent or holds null.
        // With no arguments at all, dialogTitle stays null.
        Bundle titleArguments = this.getArguments();
        if (titleArguments != null) {
            final String defaultTitle = this.requireContext().getString(R.string.gdata_support_dialog_title);
            dialogTitle = titleArguments.getString("DIALOG_TITLE", defaultTitle);
        }

        Integer errorCode = null;
        Bundle codeArguments = this.getArguments();
        if (codeArguments != null) {
            // getInt returns 0 for a missing key, so instances made by newMessageInstance arrive
            // here with code 0.
            errorCode = codeArguments.getInt("SUPPORT_ERROR_CODE");
        }

        // Without arguments the code of an invalid login is shown
        int code;
        // errorCode is null only when getArguments() returned null; whenever arguments exist it
        // holds an int, possibly 0.
        if (errorCode == null) {
            code = UpdateManagerServerStatus.ERROR_INVALID_LOGIN.getErrorCode();
        } else {
            code = errorCode;
        }

        SupportBinding messageBinding;
        TextView messageView;
        String message;
        // Code 0 selects the free-text path below. Any other code is mapped by ofCode, and values
        // that match none of the named cases fall to the default text.
        if (code != 0) {
            GdataSupportDialogError error = GdataSupportDialogError.Companion.ofCode(code);
            switch (error) {
                case INVALID_LOGIN:
                    messageBinding = binding;
                    messageView = null;
                    if (messageBinding != null) {
                        messageView = messageBinding.tvGdataSupportMessage;
                    }

                    if (messageView != null) {
                        // For example, if this string holds one %d, code 17 produces that text
                        // with 17 in its place.
                        String format = this.getString(R.string.gdata_support_dialog_message);
                        Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.gdata_support_dialog_message)");
                        // The code is the only format argument, so the code is inserted at the
                        // string's placeholder.
                        Object[] args = new Object[]{code};
                        // Arrays.copyOf makes an equal-length copy, so the single code is passed
                        // as the varargs array.
                        message = String.format(format, Arrays.copyOf(args, args.length));
                        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
                        messageView.setText(message);
                    }
                    break;
                case TOO_MANY_ATTEMPTS_FAILED:
                    messageBinding = binding;
                    messageView = null;
                    if (messageBinding != null) {
                        messageView = messageBinding.tvGdataSupportMessage;
                    }

                    if (messageView != null) {
                        // Same single-argument formatting as the invalid-login case, using the
                        // text for too many failed attempts.
                        String format = this.getString(R.string.gdata_support_dialog_too_many_attempts_failed);
                        Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.gdata\u2026too_many_attempts_failed)");
                        Object[] args = new Object[]{code};
                        message = String.format(format, Arrays.copyOf(args, args.length));
                        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
                        messageView.setText(message);
                    }
                    break;
                case GOOGLE_CONNECTION_FAILURE:
                    messageBinding = binding;
                    messageView = null;
                    if (messageBinding != null) {
                        messageView = messageBinding.tvGdataSupportMessage;
                    }

                    if (messageView != null) {
                        // This text takes no code; getText keeps any styling the string resource
                        // carries.
                        CharSequence text = this.getText(R.string.purchase_google_connection_error);
                        messageView.setText(text);
                    }
                    break;
                case ADDON_NOT_AVAILABLE:
                    messageBinding = binding;
                    messageView = null;
                    if (messageBinding != null) {
                        messageView = messageBinding.tvGdataSupportMessage;
                    }

                    if (messageView != null) {
                        // Formats the code into the add-on text the same way as the other coded
                        // messages.
                        String format = this.getString(R.string.gdata_support_dialog_addon_not_available);
                        Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.gdata\u2026alog_addon_not_available)");
                        Object[] args = new Object[]{code};
                        message = String.format(format, Arrays.copyOf(args, args.length));
                        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
                        messageView.setText(message);
                    }
                    break;
                default:
                    // Fallback for mapped errors without a case of their own; the unknown-error
                    // text is shown without the code.
                    messageBinding = this.binding;
                    messageView = null;
                    if (messageBinding != null) {
                        messageView = messageBinding.tvGdataSupportMessage;
                    }

                    if (messageView != null) {
                        messageView.setText(this.getString(R.string.support_dialog_unknown_error));
                    }
                    break;
            }
        } else {
            // Only reached with code 0. The message comes from DIALOG_MESSAGE alone; if it is
            // missing, setText(null) leaves the view empty.
            Bundle messageArguments = this.getArguments();
            message = null;
            if (messageArguments != null) {
                message = messageArguments.getString("DIALOG_MESSAGE");
            }
            messageBinding = this.binding;
            messageView = null;
            if (messageBinding != null) {
                messageView = messageBinding.tvGdataSupportMessage;
            }

            if (messageView != null) {
                messageView.setText(message);
            }
        }

        // Set after the message. With no arguments dialogTitle is null, so the title view ends up
        // empty.
        SupportBinding titleBinding = this.binding;
        TextView titleView = null;
        if (titleBinding != null) {
            titleView = titleBinding.tvGdataSupportTitle;
        }

        if (titleView != null) {
            titleView.setText(dialogTitle);
        }

        // When getActivity() returns null, no builder is made and dialog stays null, which leads to the
        // fallback below.
        if (this.getActivity() != null) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.requireActivity());
            // If the binding is null, root stays null and the builder gets no custom view.
            ConstraintLayout root = null;
            SupportBinding rootBinding = this.binding;
            if (rootBinding != null) {
                root = rootBinding.getRoot();
            }

            // The positive button reports back to this fragment's onClick, where the OK case is
            // handled.
            dialog = builder.setView(root).setPositiveButton(R.string.btn_ok, this).setCancelable(false).create();
        }

        if (dialog == null) {
            // DialogFragment's plain dialog, used only when no activity was available. It carries
            // none of the content prepared above.
            dialog = super.onCreateDialog(savedInstanceState);
            Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        }

        return dialog;
    }

    /**
     * Factories that store their inputs as arguments under the keys onCreateDialog reads back.
     */
    public static final  class Companion {
        private Companion() {
        }

        /**
         * The public marker constructor lets the outer class create its one Companion while the
         * no-argument constructor stays private.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Title and message are stored under the keys onCreateDialog reads. No error code is set, so it sees
         * code 0.
         */
        public SupportDialogFragment newMessageInstance(String title, String message) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(message, "message");
            SupportDialogFragment fragment = new SupportDialogFragment();
            Bundle args = new Bundle();
            args.putString("DIALOG_TITLE", title);
            args.putString("DIALOG_MESSAGE", message);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * A null title makes onCreateDialog show the default support title.
         */
        public SupportDialogFragment newErrorInstance(int errorCode, String title) {
            SupportDialogFragment fragment = new SupportDialogFragment();
            Bundle args = new Bundle();
            args.putInt("SUPPORT_ERROR_CODE", errorCode);
            args.putString("DIALOG_TITLE", title);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Bit 2 of mask marks the title as omitted, so it is replaced with null before delegating.
         * For example, mask 2 with any title gives newErrorInstance(code, null), while mask 0
         * keeps the given title.
         */
        public static SupportDialogFragment newErrorInstance$default(SupportDialogFragment.Companion companion, int errorCode, String title, int mask, Object marker) {
            if ((mask & 2) != 0) {
                title = null;
            }

            return companion.newErrorInstance(errorCode, title);
        }
    }

    /**
     * Entry points for Kotlin callers, which read Companion as the nested class, not the field.
     */
    public static SupportDialogFragment newMessageInstance(String title, String message) {
        return Companion.newMessageInstance(title, message);
    }

    /**
     * Delegates to the Companion, so a null title also falls back to the default title here.
     */
    public static SupportDialogFragment newErrorInstance(int errorCode, String title) {
        return Companion.newErrorInstance(errorCode, title);
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // dismiss() runs only for the OK button.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.dismiss();
        }

        // onDismiss runs for every click with a non-null interface, whatever the button; on the OK
        // path it follows dismiss().
        if (dialogInterface != null) {
            this.onDismiss(dialogInterface);
        }

    }
}
