/*
 * Inflates or wraps the dialog layout and confirms that it holds a message text view and a title
 * text view before returning a binding. Both inflate overloads end in bind, which looks the views
 * up in a fixed order and throws a NullPointerException naming the first absent ID.
 */
package app.ui.purchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.gdata.vpn.R;

public final class DialogBinding {

    private DialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvGdataSupportMessage, @NonNull TextView tvGdataSupportTitle) {
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that its layout parameters apply to the root, and attaching
        // is left to the next step. The parent must be non-null when attachToParent is true,
        // because addView is then called on it.
        View root = inflater.inflate(R.layout.dialog_my_gdata, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            id = R.id.tv_gdata_support_message;
            TextView tvGdataSupportMessage = TextView.class.cast(rootView.findViewById(id));

            if (tvGdataSupportMessage != null) {
                id = R.id.tv_gdata_support_title;
                TextView tvGdataSupportTitle = TextView.class.cast(rootView.findViewById(id));

                if (tvGdataSupportTitle != null) {
                    // The root itself must be a ConstraintLayout, or this cast throws
                    // ClassCastException even though both text views were found.
                    return new DialogBinding((ConstraintLayout) rootView, tvGdataSupportMessage, tvGdataSupportTitle);
                }
            }


            break missingId;
        }

        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
