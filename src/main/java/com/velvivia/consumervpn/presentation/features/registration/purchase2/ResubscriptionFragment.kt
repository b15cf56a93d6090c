/*
 * Shows the price and renewal terms of one chosen subscription, lets the user resubscribe, and
 * then passes the account credentials on to the login screen. newInstance packs the SKU details
 * (as Gson JSON), the subscription type (by enum name) and the credentials into arguments, which
 * onCreateView reads back. onResume asks the presenter to format the details, and they come back
 * through showPurchaseDetails. The presenter also consumes two streams: resubscribe clicks mapped
 * to PurchaseIntent objects, and consent checkbox changes, which it answers through setAutoRenew.
 * Injection in onCreate must happen before any presenter call.
 */
package com.velvivia.consumervpn.presentation.features.registration.purchase2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.android.billingclient.api.SkuDetails
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.velvivia.consumervpn.domain.model.subscription.SubscriptionType
import com.velvivia.consumervpn.presentation.di.Injector
import com.velvivia.consumervpn.presentation.features.login.failure.GdataSupportDialogError
import com.velvivia.consumervpn.presentation.features.registration.PurchaseActivity
import com.velvivia.consumervpn.presentation.features.registration.ConsentTextHelper
import com.velvivia.consumervpn.presentation.features.registration.resubscription.intent.PurchaseError
import com.velvivia.consumervpn.presentation.features.registration.resubscription.intent.PurchaseIntent
import com.velvivia.consumervpn.presentation.ui.support.SupportDialogFragment
import com.velvivia.consumervpn.presentation.base.view.BaseFragment
import app.ui.purchase.ResubscriptionBinding
import de.gdata.vpn.R
import io.reactivex.Observable

class ResubscriptionFragment : BaseFragment<PurchasePresenter>(), PurchaseView {

    private lateinit var binding: ResubscriptionBinding
    private var username: String? = null
    private var password: String? = null
    /**
     * Deserialized from the JSON argument in onCreateView; it stays null before then or when the
     * argument is missing.
     */
    private var skuDetails: SkuDetails? = null
    private var subscriptionType: SubscriptionType? = null
    private val gson = Gson()

    companion object Factory {
        val TAG: String = ResubscriptionFragment::class.java.simpleName

        private const val SKU_DETAILS_KEY = "SKU_DETAILS_KEY"
        private const val SUBSCRIPTION_TYPE_KEY = "SUBSCRIPTION_TYPE_KEY"
        private const val RESUB_USERNAME_KEY = "RESUB_USERNAME_KEY"
        private const val RESUB_PASSWORD_KEY = "RESUB_PASSWORD_KEY"

        fun newInstance(
            skuDetails: SkuDetails,
            subscriptionType: SubscriptionType,
            username: String?,
            password: String?,
            gson: Gson
        ): Fragment {
            return ResubscriptionFragment().apply {
                val args = Bundle()
                // SkuDetails cannot go into a Bundle directly, so it is stored as JSON text;
                // onCreateView parses it back with the fragment's own Gson instance.
                args.putString(SKU_DETAILS_KEY, gson.toJson(skuDetails))
                // Stored by enum name; SubscriptionType.valueOf in onCreateView throws
                // IllegalArgumentException for a name it does not know.
                args.putString(SUBSCRIPTION_TYPE_KEY, subscriptionType.name)
                args.putString(RESUB_USERNAME_KEY, username)
                args.putString(RESUB_PASSWORD_KEY, password)
                arguments = args
            }
        }
    }

    private fun setupCancelListener() {
        binding.buttonCancelPurchase.setOnClickListener {
            presenter.onCancel()
        }
    }

    /**
     * The parameter is a string resource id holding the URL, not the URL text; the resolved
     * address is opened by whichever activity handles ACTION_VIEW.
     */
    private fun openUrl(url: Int) {
        val urlString = resources.getString(url)
        val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
        requireActivity().startActivity(urlIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the host to be an AppCompatActivity, and the presenter must be
        // injected before onViewCreated and onResume use it.
        Injector.initViewComponent(activity as AppCompatActivity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ResubscriptionBinding.inflate(inflater)
        // Missing credentials become empty strings, so once the view exists these fields are never
        // null.
        username = arguments?.getString(RESUB_USERNAME_KEY) ?: ""
        password = arguments?.getString(RESUB_PASSWORD_KEY) ?: ""
        subscriptionType = arguments?.getString(SUBSCRIPTION_TYPE_KEY)?.let { SubscriptionType.valueOf(it) }
        skuDetails = arguments?.getString(SKU_DETAILS_KEY)?.let {
            gson.fromJson(it, SkuDetails::class.java)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupConsentText()
        setupCancelListener()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the displayed details are refreshed each time; nothing is
        // requested unless both the SKU and the type were parsed.
        skuDetails?.let { sku ->
            subscriptionType?.let {
                presenter.showPurchaseDetails(sku, it)
            }
        }
    }

    override fun bindPresenter() {
        presenter.bindView(this)
    }

    override fun dismiss() {
        // This finishes the whole host activity, not just this fragment.
        this.activity?.finish()
    }

    override fun showProgress() {
        binding.progressLayout.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressLayout.visibility = View.GONE
    }

    override fun showPurchaseDetails(priceText: String, renewalPeriodInfo: String, purchasePeriodText: String) {
        binding.buttonResubscribe.text = priceText
        binding.textViewRenewal.text = renewalPeriodInfo
        binding.purchaseText.text = purchasePeriodText
    }

    /**
     * The cast requires the host to be a PurchaseActivity; any other host throws
     * ClassCastException.
     */
    override fun sendCredentials(username: String, password: String) {
        (activity as PurchaseActivity).navigateToLogin(username, password)
    }

    private fun setupConsentText() {
        ConsentTextHelper.setConsentText(
            binding.textViewPurchaseConsent,
            resources,
            ContextCompat.getColor(requireContext(), R.color.link),
            {
                openUrl(R.string.gtc_url)
            },
            {
                openUrl(R.string.privacy_policy_url)
            }
        )
    }

    private fun createResubscriptionAction(): PurchaseIntent {
        // Because onCreateView replaces null credentials with "", only a missing SKU argument
        // normally reaches this throw. Because it is thrown inside the click map, it ends the
        // resubscription stream with that error.
        if (username == null || password == null || skuDetails == null) {
            throw PurchaseError("Username, Password and SkuDetails must not be null!")
        }
        return PurchaseIntent(
            requireActivity(),
            username!!,
            password!!,
            skuDetails!!
        )
    }

    /**
     * Each click builds a new PurchaseIntent that carries the current activity and credentials.
     */
    override fun observeResubscriptionIntents(): Observable<PurchaseIntent> =
        binding.buttonResubscribe.clicks()
            .map {
                createResubscriptionAction()
            }

    // Skips the initial checked state emitted on subscription
    override fun observeAutoRenew() =
        binding.checkBoxPurchaseConsent.checkedChanges()
            .skip(1)

    override fun setAutoRenew(enabled: Boolean) {
        // The resubscribe button is only clickable while the presenter reports auto-renew as
        // enabled.
        binding.buttonResubscribe.isEnabled = enabled
    }

    override fun showError() {
        // The same GOOGLE_CONNECTION_FAILURE code is shown whatever failure the presenter reports.
        SupportDialogFragment
            .newErrorInstance(
                GdataSupportDialogError.GOOGLE_CONNECTION_FAILURE.errorCode,
                getString(R.string.account_registration_error_dialog_title)
            )
            .show(requireActivity().supportFragmentManager, "consumer:GDataSupportDialogFragment")
    }

    override fun showPurchaseSuccess() {
        // Local copies let the null check smart-cast them, and the dialog callback captures these
        // values as they were when the dialog opened.
        val username = username
        val password = password
        if (username != null && password != null) {
            // No dialog is shown if either credential is null.
            MaterialAlertDialogBuilder(requireContext()).run {
                setTitle(getString(R.string.subscription_success_dialog_title))
                setMessage(getString(R.string.subscription_success_dialog_message))
                setPositiveButton(
                    getString(R.string.btn_ok),
                    { dialog, _ ->
                        presenter.submitCredentials(username, password)
                        // The dialog has only a positive button; OK hands the captured credentials
                        // to the presenter and then closes it.
                        dialog.dismiss()
                    }
                )
                show()
            }
        }
    }
}
