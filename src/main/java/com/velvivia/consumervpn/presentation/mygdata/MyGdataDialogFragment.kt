/*
 * Shows a non-cancelable alert dialog whose positive button either logs in or opens an account
 * URL, using values that `newInstance` packs into the fragment arguments. `onCreate` injects the
 * navigator and builds the presenter, passing this fragment in as its `BrowserNavigator`.
 * `onCreateDialog` then reads the arguments into fields, and `onClick` uses those fields to pick a
 * presenter call.
 */
package com.velvivia.consumervpn.presentation.mygdata

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velvivia.consumervpn.presentation.di.Injector
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator
import de.gdata.vpn.R
import javax.inject.Inject
import app.ui.purchase.DialogBinding

class MyGdataDialogFragment : DialogFragment(), DialogInterface.OnClickListener, BrowserNavigator {

    /**
     * Starts empty and is set in `onCreateDialog`. If the URL argument is missing or was stored as
     * null, it falls back to the `my_gdata_url` string resource.
     */
    private var gdataUrl: String = ""
    private var inAppPurchase = false
    private lateinit var presenter: LoginPresenter
    private var username: String? = null
    private var password: String? = null

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the presenter is built, because reading the lateinit
        // `featureNavigator` earlier would throw.
        val viewComponent = Injector.initViewComponent(activity as AppCompatActivity)
        viewComponent.inject(this)

        presenter = LoginPresenter(this, featureNavigator)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The inflated binding is not kept; the dialog is built from its layout resource
        DialogBinding.inflate(LayoutInflater.from(context))
        gdataUrl = arguments?.getString("KEY_MY_GDATA_URL") ?: this.resources.getString(R.string.my_gdata_url)
        // Absent key yields false, so the dialog shows the account-page label and behaviour.
        inAppPurchase = arguments?.getBoolean("IS_IN_APP_PURCHASE") ?: false
        username = arguments?.getString("USERNAME_KEY")
        password = arguments?.getString("PASSWORD_KEY")

        val positiveButtonText = if (inAppPurchase){
            R.string.button_subscribe_text
        } else {
            R.string.my_gdata_dialog_positive_button
        }

        // Without an attached activity the builder has no context, so the default base dialog is
        // returned instead.
        if (activity != null) {
            return MaterialAlertDialogBuilder(requireActivity())
                    .setView(R.layout.dialog_my_gdata)
                    .setNegativeButton(R.string.generic_button_cancel, this)
                    .setPositiveButton(positiveButtonText, this)
                    .setCancelable(false)
                    .create()
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> dismiss()
            DialogInterface.BUTTON_POSITIVE -> {
                // Local copies let the null checks smart-cast the mutable fields to non-null.
                val user: String? = username
                val pass: String? = password
                // Login needs the flag and both credentials. For example, an in-app purchase with
                // a username but no password still takes the account-URL branch.
                if (inAppPurchase && user != null && pass != null) {
                    presenter.login(user, pass)
                }
                else {
                    presenter.openAccountUrl(gdataUrl)
                }
            }
        }
        // Runs after either button, so dismissal handling follows the positive action too.
        dialog?.let { onDismiss(it) }
    }

    override fun openUrl(myGDATAUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(myGDATAUrl)
        }
        startActivity(intent)
    }

    companion object Factory {
        /**
         * A null `isInAppPurchase` is stored as false. Null credentials are not written, so they
         * read back as null and block the login branch.
         */
        fun newInstance(gdataUrl: String?, isInAppPurchase: Boolean?, username: String?, password: String?): MyGdataDialogFragment {
            return MyGdataDialogFragment().apply {
                val args = Bundle()
                args.putString("KEY_MY_GDATA_URL", gdataUrl)
                args.putBoolean("IS_IN_APP_PURCHASE", isInAppPurchase ?: false)
                username?.let { args.putString("USERNAME_KEY", it) }
                password?.let { args.putString("PASSWORD_KEY", it) }
                arguments = args
            }
        }
    }
}
