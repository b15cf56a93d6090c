/*
 * Inflates or wraps the settings information layout and verifies that it contains thirty required
 * views: six image views, four constraint layouts and twenty text views, each of a specific class.
 * bind checks them one at a time in a fixed order and records each ID before its lookup, so the
 * first missing view decides the error message. Only the ScrollView root is kept in the binding,
 * and the looked-up views serve as presence and type checks. There is no inflate overload without
 * a parent argument.
 */
package app.ui.purchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import de.gdata.vpn.R;

public final class SettingsBinding {
    /**
     * This is the only stored view. The thirty children found in bind are not kept, so callers
     * reach them through this root.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The constructor is private, so instances come only from bind, after every required view has
     * been found.
     */
    private SettingsBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * A parent, when given, supplies layout parameters for the root during inflation. It must be
     * non-null if attachToParent is true, because addView is then called on it.
     */
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the root is added at most once, by the explicit
        // addView below.
        View root = inflater.inflate(R.layout.activity_settings_information, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        // Any missing-view error comes from bind, after an attached root has already been added to
        // the parent.
        return bind(root);
    }

    /**
     * Also works on a root inflated elsewhere, provided it is a ScrollView that contains all
     * thirty views. findViewById searches the root and every descendant.
     */
    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {

        // Holds the ID of the lookup in progress. It is reassigned just before each findViewById,
        // so after a failed check it names the first missing view and no later one.
        int id;
        // The label has the same spelling as the String declared after the block, which Java
        // allows because labels have their own namespace. The block ends either through the return
        // at the deepest level or through the break at its bottom.
        missingId:
        {
            // Class.cast returns null for null input, so an absent view reaches the null test
            // below. A view with this ID but of another class throws ClassCastException instead of
            // the missing-view error.
            id = R.id.img_setting_auto_reconnect;
            AppCompatImageView imgSettingAutoReconnect = AppCompatImageView.class.cast(rootView.findViewById(id));

            // Each check nests inside the previous one, so a failure skips every remaining lookup
            // and falls through to the break.
            if (imgSettingAutoReconnect != null) {
                // This is the second image lookup. If the auto-reconnect image exists but this one
                // does not, the error names img_setting_connect_at_startup.
                id = R.id.img_setting_connect_at_startup;
                AppCompatImageView imgSettingConnectAtStartup = AppCompatImageView.class.cast(rootView.findViewById(id));

                if (imgSettingConnectAtStartup != null) {
                    // This is third in the order. With the first two present and this one absent,
                    // id holds img_setting_port when the block is left, even if later views are
                    // missing too.
                    id = R.id.img_setting_port;
                    AppCompatImageView imgSettingPort = AppCompatImageView.class.cast(rootView.findViewById(id));

                    if (imgSettingPort != null) {
                        // The same image-view rule applies here: the found view must be an
                        // AppCompatImageView instance, or the cast throws.
                        id = R.id.img_setting_protocol;
                        AppCompatImageView imgSettingProtocol = AppCompatImageView.class.cast(rootView.findViewById(id));

                        if (imgSettingProtocol != null) {
                            id = R.id.img_setting_scramble;
                            AppCompatImageView imgSettingScramble = AppCompatImageView.class.cast(rootView.findViewById(id));

                            if (imgSettingScramble != null) {
                                // This is the last of the six image checks. The four layout checks
                                // run only if all six succeeded.
                                id = R.id.img_setting_vpn_protocol;
                                AppCompatImageView imgSettingVpnProtocol = AppCompatImageView.class.cast(rootView.findViewById(id));

                                if (imgSettingVpnProtocol != null) {
                                    // Layout lookups require ConstraintLayout instances. A view of
                                    // a different layout class with this ID throws
                                    // ClassCastException.
                                    id = R.id.layout_setting_connection;
                                    ConstraintLayout layoutSettingConnection = ConstraintLayout.class.cast(rootView.findViewById(id));

                                    if (layoutSettingConnection != null) {
                                        id = R.id.layout_setting_startup;
                                        ConstraintLayout layoutSettingStartup = ConstraintLayout.class.cast(rootView.findViewById(id));

                                        if (layoutSettingStartup != null) {
                                            // The two sub-settings containers are checked after
                                            // the two top-level setting layouts, and this order
                                            // decides which ID is reported when several are
                                            // absent.
                                            id = R.id.layout_subsettings_connection;
                                            ConstraintLayout layoutSubsettingsConnection = ConstraintLayout.class.cast(rootView.findViewById(id));

                                            if (layoutSubsettingsConnection != null) {
                                                // This is the last layout check. From here on, every
                                                // lookup expects a MaterialTextView.
                                                id = R.id.layout_subsettings_protocol;
                                                ConstraintLayout layoutSubsettingsProtocol = ConstraintLayout.class.cast(rootView.findViewById(id));

                                                if (layoutSubsettingsProtocol != null) {
                                                    // MaterialTextView is a TextView subclass, so a
                                                    // plain TextView with this ID is found by
                                                    // findViewById but makes the cast throw.
                                                    id = R.id.settings_info_sub_protocol_ikev2_description;
                                                    MaterialTextView settingsInfoSubProtocolIkev2Description = MaterialTextView.class.cast(rootView.findViewById(id));

                                                    if (settingsInfoSubProtocolIkev2Description != null) {
                                                        // The IKEv2 description is looked up before its
                                                        // title, so a layout missing both reports the
                                                        // description ID.
                                                        id = R.id.settings_info_sub_protocol_ikev2_title;
                                                        MaterialTextView settingsInfoSubProtocolIkev2Title = MaterialTextView.class.cast(rootView.findViewById(id));

                                                        if (settingsInfoSubProtocolIkev2Title != null) {
                                                            id = R.id.settings_info_sub_protocol_ovpn_description;
                                                            MaterialTextView settingsInfoSubProtocolOvpnDescription = MaterialTextView.class.cast(rootView.findViewById(id));

                                                            if (settingsInfoSubProtocolOvpnDescription != null) {
                                                                id = R.id.settings_info_sub_protocol_ovpn_title;
                                                                MaterialTextView settingsInfoSubProtocolOvpnTitle = MaterialTextView.class.cast(rootView.findViewById(id));

                                                                if (settingsInfoSubProtocolOvpnTitle != null) {
                                                                    // The TCP pair and then the UDP pair follow the two
                                                                    // protocol pairs, each checking the description
                                                                    // first.
                                                                    id = R.id.settings_info_sub_tcp_description;
                                                                    MaterialTextView settingsInfoSubTcpDescription = MaterialTextView.class.cast(rootView.findViewById(id));

                                                                    if (settingsInfoSubTcpDescription != null) {
                                                                        id = R.id.settings_info_sub_tcp_title;
                                                                        MaterialTextView settingsInfoSubTcpTitle = MaterialTextView.class.cast(rootView.findViewById(id));

                                                                        if (settingsInfoSubTcpTitle != null) {
                                                                            id = R.id.settings_info_sub_udp_description;
                                                                            MaterialTextView settingsInfoSubUdpDescription = MaterialTextView.class.cast(rootView.findViewById(id));

                                                                            if (settingsInfoSubUdpDescription != null) {
                                                                                // This is the last of the eight sub-setting text
                                                                                // views and the eighteenth lookup overall.
                                                                                id = R.id.settings_info_sub_udp_title;
                                                                                MaterialTextView settingsInfoSubUdpTitle = MaterialTextView.class.cast(rootView.findViewById(id));

                                                                                if (settingsInfoSubUdpTitle != null) {
                                                                                    // This starts the twelve main text views. For
                                                                                    // example, if only this view is absent, all eighteen
                                                                                    // earlier checks pass and the error reads "Missing
                                                                                    // required view with ID: " followed by this
                                                                                    // resource's full name.
                                                                                    id = R.id.text_view_auto_reconnect_description;
                                                                                    MaterialTextView textViewAutoReconnectDescription = MaterialTextView.class.cast(rootView.findViewById(id));

                                                                                    if (textViewAutoReconnectDescription != null) {
                                                                                        id = R.id.text_view_auto_reconnect_title;
                                                                                        MaterialTextView textViewAutoReconnectTitle = MaterialTextView.class.cast(rootView.findViewById(id));

                                                                                        if (textViewAutoReconnectTitle != null) {
                                                                                            // Here the connect-startup view is checked before
                                                                                            // its description, the reverse of the auto-reconnect
                                                                                            // pair just above.
                                                                                            id = R.id.text_view_connect_startup;
                                                                                            MaterialTextView textViewConnectStartup = MaterialTextView.class.cast(rootView.findViewById(id));

                                                                                            if (textViewConnectStartup != null) {
                                                                                                id = R.id.text_view_connect_startup_description;
                                                                                                MaterialTextView textViewConnectStartupDescription = MaterialTextView.class.cast(rootView.findViewById(id));

                                                                                                if (textViewConnectStartupDescription != null) {
                                                                                                    // Both connection protocol text pairs check the
                                                                                                    // description first and the title second.
                                                                                                    id = R.id.text_view_connection_protocol_description;
                                                                                                    MaterialTextView textViewConnectionProtocolDescription = MaterialTextView.class.cast(rootView.findViewById(id));

                                                                                                    if (textViewConnectionProtocolDescription != null) {
                                                                                                        id = R.id.text_view_connection_protocol_title;
                                                                                                        MaterialTextView textViewConnectionProtocolTitle = MaterialTextView.class.cast(rootView.findViewById(id));

                                                                                                        if (textViewConnectionProtocolTitle != null) {
                                                                                                            id = R.id.text_view_connection_vpn_protocol_description;
                                                                                                            MaterialTextView textViewConnectionVpnProtocolDescription = MaterialTextView.class.cast(rootView.findViewById(id));

                                                                                                            if (textViewConnectionVpnProtocolDescription != null) {
                                                                                                                id = R.id.text_view_connection_vpn_protocol_title;
                                                                                                                MaterialTextView textViewConnectionVpnProtocolTitle = MaterialTextView.class.cast(rootView.findViewById(id));

                                                                                                                if (textViewConnectionVpnProtocolTitle != null) {
                                                                                                                    // The port pair and then the scramble pair complete
                                                                                                                    // the list.
                                                                                                                    id = R.id.text_view_port_description;
                                                                                                                    MaterialTextView textViewPortDescription = MaterialTextView.class.cast(rootView.findViewById(id));

                                                                                                                    if (textViewPortDescription != null) {
                                                                                                                        id = R.id.text_view_port_title;
                                                                                                                        MaterialTextView textViewPortTitle = MaterialTextView.class.cast(rootView.findViewById(id));

                                                                                                                        if (textViewPortTitle != null) {
                                                                                                                            id = R.id.text_view_scramble_description;
                                                                                                                            MaterialTextView textViewScrambleDescription = MaterialTextView.class.cast(rootView.findViewById(id));

                                                                                                                            if (textViewScrambleDescription != null) {
                                                                                                                                // This is the thirtieth and final lookup. Reaching
                                                                                                                                // the return below requires all thirty results to be
                                                                                                                                // non-null.
                                                                                                                                id = R.id.text_view_scramble_title;
                                                                                                                                MaterialTextView textViewScrambleTitle = MaterialTextView.class.cast(rootView.findViewById(id));

                                                                                                                                if (textViewScrambleTitle != null) {
                                                                                                                                    // The root must itself be a ScrollView. Otherwise
                                                                                                                                    // this cast throws ClassCastException even though
                                                                                                                                    // every child was found.
                                                                                                                                    return new SettingsBinding((ScrollView) rootView);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }


            // Reached only when some check returned null, because the success path has already
            // returned.
            break missingId;
        }

        // getResourceName gives the package-qualified name with type "id" and the entry name, so
        // the message identifies the missing view by name.
        String missingId = rootView.getResources().getResourceName(id);

        // The fixed prefix is joined with that name, and no binding is created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
