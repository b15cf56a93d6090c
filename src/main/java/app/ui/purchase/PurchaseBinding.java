/*
 * Inflates or wraps the purchase layout, whose root must itself be a FrameLayout. No child views
 * are looked up, so bind only checks for null and casts.
 */
package app.ui.purchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.gdata.vpn.R;

public final class PurchaseBinding {
    private final FrameLayout rootView;

    private PurchaseBinding(FrameLayout rootView, FrameLayout frameLayout) {
        this.rootView = rootView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_purchase, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static PurchaseBinding bind(@NonNull View rootView) {

        if (rootView == null) {
            // A null root fails here with the message "rootView" instead of failing at the cast.
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException. The same frame is passed as both
        // constructor arguments.
        FrameLayout frameLayout = (FrameLayout) rootView;
        return new PurchaseBinding(frameLayout, frameLayout);
    }
}
