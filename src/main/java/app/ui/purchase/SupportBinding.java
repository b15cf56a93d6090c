/*
 * Inflates or wraps the support dialog layout, whose root must be a ConstraintLayout, and checks
 * for four text views in this order: message, number title, phone number and title. The first
 * absent one ends bind with a NullPointerException that names its resource. Once all four exist,
 * the binding exposes the message and title views as public fields alongside the root.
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

public final class SupportBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by bind under the message ID and checked for null before construction.
     */
    @NonNull
    public final TextView tvGdataSupportMessage;

    @NonNull
    public final TextView tvGdataSupportTitle;

    private SupportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvGdataSupportMessage, @NonNull TextView tvGdataSupportNumberTitle, @NonNull TextView tvGdataSupportPhoneNumber, @NonNull TextView tvGdataSupportTitle) {
        this.rootView = rootView;
        this.tvGdataSupportMessage = tvGdataSupportMessage;
        this.tvGdataSupportTitle = tvGdataSupportTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, but with the parent's layout parameters. When attachToParent is
        // true, the parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_fragment_support, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static SupportBinding bind(@NonNull View rootView) {

        // Reassigned before every lookup, so on failure it holds the first absent ID. For example,
        // a layout with a message view but no number title reports the number-title ID and never
        // checks the phone number or title.
        int id;
        missingId:
        {
            id = R.id.tv_gdata_support_message;
            TextView tvGdataSupportMessage = TextView.class.cast(rootView.findViewById(id));

            if (tvGdataSupportMessage != null) {
                id = R.id.tv_gdata_support_number_title;
                TextView tvGdataSupportNumberTitle = TextView.class.cast(rootView.findViewById(id));

                if (tvGdataSupportNumberTitle != null) {
                    id = R.id.tv_gdata_support_phone_number;
                    TextView tvGdataSupportPhoneNumber = TextView.class.cast(rootView.findViewById(id));

                    // The order message, number title, phone number, title decides which ID is
                    // reported when several views are absent.
                    if (tvGdataSupportPhoneNumber != null) {
                        id = R.id.tv_gdata_support_title;
                        TextView tvGdataSupportTitle = TextView.class.cast(rootView.findViewById(id));

                        if (tvGdataSupportTitle != null) {
                            // The root cast requires a ConstraintLayout. A root of another class
                            // throws ClassCastException after all four views were found.
                            return new SupportBinding((ConstraintLayout) rootView, tvGdataSupportMessage, tvGdataSupportNumberTitle, tvGdataSupportPhoneNumber, tvGdataSupportTitle);
                        }
                    }
                }
            }


            break missingId;
        }

        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
