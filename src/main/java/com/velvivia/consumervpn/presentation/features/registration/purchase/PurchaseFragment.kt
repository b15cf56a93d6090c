/*
 * Shows a purchase screen for one subscription plan, which arrives in the fragment arguments as
 * serialized SkuDetails plus a SubscriptionType name, and acts as the PurchaseView that the
 * presenter drives. Text watchers on the two email fields push FormChangedIntent values into two
 * BehaviorSubjects, and the consent checkbox's checked changes feed a third stream.
 * emailChanges(), confirmEmailChanges() and purchaseClicks() hand these streams to the presenter,
 * which calls back to toggle progress, field errors, the subscribe button's enabled state and
 * result dialogs. Every view access goes through the nullable binding, so callbacks that arrive
 * after onDestroyView do nothing.
 */
package com.velvivia.consumervpn.presentation.features.registration.purchase

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ui.purchase.PurchaseFragmentBinding
import com.android.billingclient.api.SkuDetails
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.velvivia.consumervpn.domain.model.subscription.SubscriptionType
import com.velvivia.consumervpn.presentation.base.view.BaseFragment
import com.velvivia.consumervpn.presentation.di.Injector
import com.velvivia.consumervpn.presentation.ui.support.SupportDialogFragment
import com.velvivia.consumervpn.presentation.features.registration.ConsentTextHelper
import com.velvivia.consumervpn.presentation.features.registration.purchase.intent.FormChangedIntent
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator
import com.velvivia.consumervpn.presentation.util.SchedulerProvider
import de.gdata.vpn.R
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

/**
 * This fragment handles the purchase screen. It receives the sku details of the plan to be
 * purchased by the user.
 */
internal class PurchaseFragment : BaseFragment<PurchasePresenter>(), PurchaseView {

    companion object {
        val TAG: String = PurchaseFragment::class.java.simpleName

        /**
         * Bundle keys written by newInstance and read back in onCreateView.
         */
        private const val arg_sku_details = "SKU_DETAILS"
        private const val arg_subscription_type = "SUBSCRIPTION_TYPE"

        /**
         * Stores the SkuDetails as JSON made by the given Gson and the type by its enum name. Both
         * are strings, so they fit in the arguments Bundle, which is kept when the fragment is
         * recreated.
         */
        fun newInstance(
            skuDetails: SkuDetails,
            subscriptionType: SubscriptionType,
            gson: Gson
        ): PurchaseFragment = PurchaseFragment().apply {
            arguments = Bundle().apply {
                putString(arg_sku_details, gson.toJson(skuDetails))
                putString(arg_subscription_type, subscriptionType.name)
            }
        }
    }

    /**
     * Filled by the injection in onCreate; reading either field before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var featureNavigator: FeatureNavigator
    @Inject lateinit var schedulerProvider: SchedulerProvider

    /**
     * Set in onCreateView and cleared in onDestroyView; null outside that window.
     */
    private var binding: PurchaseFragmentBinding? = null
    /**
     * Both stay null if the arguments lack them or the JSON cannot be parsed, and then onResume
     * asks the presenter for nothing.
     */
    private var skuDetails: SkuDetails? = null
    private var subscriptionType: SubscriptionType? = null
    /**
     * These are vars because onPause completes and replaces them. The text watchers read the field
     * at each change, so they always push into the current subject, and a BehaviorSubject replays
     * its last intent to a late subscriber.
     */
    private var emailTextChangeSubject: Subject<FormChangedIntent> = BehaviorSubject.create()
    private var confirmEmailTextChangeSubject: Subject<FormChangedIntent> = BehaviorSubject.create()
    /**
     * Holds the subscriptions made in bindConfirmEmailIntents and bindTermsIntents. It is cleared,
     * not disposed, on pause, so it can still take new subscriptions afterwards.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the host to be an AppCompatActivity and throws ClassCastException
        // otherwise. Injection runs here, before any view callback uses the injected fields.
        Injector.initViewComponent((activity as AppCompatActivity)).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PurchaseFragmentBinding.inflate(inflater)

        arguments?.let {
            // valueOf throws for a name that matches no SubscriptionType constant, and this call
            // runs outside the try below.
            it.getString(arg_subscription_type)?.let { subscriptionType =
                SubscriptionType.valueOf(it)
            }

            // A parse failure is only logged, so skuDetails keeps its previous value, which is
            // null on a fresh instance. Parsing uses a new Gson, not the instance passed to
            // newInstance.
            it.getString(arg_sku_details)?.let { skuDetailsJson ->
                try {
                    skuDetails = Gson().fromJson(skuDetailsJson, SkuDetails::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Unable to deserialize skudetails!")
                }
            }
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCancelListener()
        setupRegisterListener()
        addTextWatchers()
        hideProgress()
        setupLinks()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the plan text is requested again each time the screen returns.
        // The request is skipped unless both arguments were read.
        skuDetails?.let { skuDetails ->
            subscriptionType?.let { subscriptionType ->
                presenter.showSubscriptionPlan(skuDetails, subscriptionType)
            }
        }
    }

    override fun bindPresenter() {
        presenter.attachView(this)
    }

    override fun showSubscriptionDetails(priceString: String, renewalTimeString: String) {
        binding?.buttonSubscribe?.text = priceString
        binding?.textViewRenewal?.text = renewalTimeString
    }

    /**
     * Finishes the whole hosting activity, not just this fragment.
     */
    override fun showRetry() {
        activity?.finish()
    }

    override fun showProgress() {
        binding?.progressLayout?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding?.progressLayout?.visibility = View.GONE
    }

    /**
     * With a null stringId the field is switched into the error state without setting new error
     * text.
     */
    override fun showEmailError(stringId: Int?) {
        binding?.textInputEmailPurchase?.isErrorEnabled = true
        stringId?.let {
            binding?.textInputEmailPurchase?.error = getString(it)
        }
    }

    override fun showConfirmEmailError(stringId: Int?) {
        binding?.textInputEmailPurchaseVerification?.isErrorEnabled = true
        stringId?.let {
            binding?.textInputEmailPurchaseVerification?.error = getString(it)
        }
    }

    override fun clearConfirmError() {
        binding?.textInputEmailPurchaseVerification?.isErrorEnabled = false
    }

    override fun clearEmailError() {
        binding?.textInputEmailPurchase?.isErrorEnabled = false
    }

    /**
     * The form error shows only as a disabled subscribe button; hideFormError enables it again.
     */
    override fun showFormError() {
        binding?.buttonSubscribe?.isEnabled = false
    }

    override fun hideFormError() {
        binding?.buttonSubscribe?.isEnabled = true
    }

    override fun onLoginSuccess(username: String, password: String) {
        showSuccessDialog(username, password)
    }

    /**
     * Navigation to login with the new credentials happens only when the user taps OK, and it runs
     * before the dialog is dismissed.
     */
    private fun showSuccessDialog(username: String, password: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.subscription_success_dialog_title))
            .setMessage(getString(R.string.subscription_success_dialog_message))
            .setPositiveButton(getString(R.string.btn_ok)) { dialog, _ ->
                featureNavigator.navigateToLogin(username, password)
                dialog.dismiss()
            }
            .show()
    }

    /**
     * showErrorMessage and showErrorCode show the dialog under the same fragment tag. The first
     * passes free text, the second a numeric code.
     */
    override fun showErrorMessage(errorMessage: String) {
        SupportDialogFragment.newMessageInstance(
            getString(R.string.account_registration_error_dialog_title),
            errorMessage
        )
            .show(requireActivity().supportFragmentManager, "consumer:GDataSupportDialogFragment")
    }

    override fun showErrorCode(errorCode: Int) {
        SupportDialogFragment.newErrorInstance(
            errorCode,
            getString(R.string.account_registration_error_dialog_title)
        )
            .show(requireActivity().supportFragmentManager, "consumer:GDataSupportDialogFragment")
    }

    /**
     * The binding is nulled before super, so later presenter callbacks find no views and do
     * nothing.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * The subjects are completed here, so every stream mapped from them ends, including the one
     * returned by confirmEmailChanges(); fresh ones serve the next resume.
     */
    override fun onPause() {
        // Clearing first disposes the subscriptions behind emailChanges() and purchaseClicks(), so
        // their emitters receive no completion from the steps below.
        compositeDisposable.clear()
        emailTextChangeSubject.onComplete()
        confirmEmailTextChangeSubject.onComplete()
        // The subjects are replaced after completion because a completed subject ignores later
        // onNext calls from the watchers.
        emailTextChangeSubject = BehaviorSubject.create()
        confirmEmailTextChangeSubject = BehaviorSubject.create()
        super.onPause()
    }

    private fun setupRegisterListener() {
        binding?.buttonSubscribe?.setOnClickListener { onRegisterClicked() }
    }

    private fun setupCancelListener() {
        binding?.buttonCancelPurchase?.setOnClickListener { onCancelClicked() }
    }

    /**
     * Sends only the first email field's text, together with whatever skuDetails holds, which may
     * be null. Focus is cleared after the presenter call returns.
     */
    private fun onRegisterClicked() {
        presenter.startPurchase(
            requireActivity(),
            binding?.editTextEmailPurchase?.text?.toString() ?: "null",
            skuDetails
        )
        clearEditFocus()
    }

    private fun onCancelClicked() {
        presenter.onRetry()
    }

    private fun clearEditFocus() {
        binding?.editTextEmailPurchase?.clearFocus()
        binding?.editTextEmailPurchaseVerification?.clearFocus()
    }

    /**
     * Emits changes from the confirmation field, whose watcher feeds confirmEmailTextChangeSubject.
     * Each event is mapped and forwarded to the emitter on the UI scheduler.
     */
    override fun emailChanges(): Observable<FormChangedIntent> =
        Observable.create { emitter -> bindConfirmEmailIntents(emitter) }

    /**
     * Subscribes to whichever subject the field holds at subscribe time. Once onPause swaps the
     * subject, further typing reaches only a new subscription to emailChanges().
     */
    private fun bindConfirmEmailIntents(emitter: ObservableEmitter<FormChangedIntent>) {
        val confirmEmailBindDisposable = confirmEmailTextChangeSubject
            .map { toConfirmEmailIntent(it) }
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { emitConfirmEmailNext(emitter, it) },
                { emitConfirmEmailError(emitter, it) },
                { emitConfirmEmailComplete(emitter) }
            )
        confirmEmailBindDisposable?.addTo(compositeDisposable)
    }

    /**
     * Keeps the confirmation address from the event but rereads the first email field and the
     * checkbox at mapping time.
     */
    private fun toConfirmEmailIntent(intent: FormChangedIntent): FormChangedIntent {
        return FormChangedIntent(
            binding?.editTextEmailPurchase?.text?.toString() ?: "",
            intent.confirmEmailAddress,
            (binding?.checkBoxPurchaseConsent?.isChecked ?: false),
            false
        )
    }

    private fun emitConfirmEmailNext(emitter: ObservableEmitter<FormChangedIntent>, intent: FormChangedIntent) =
        emitter.onNext(intent)

    private fun emitConfirmEmailError(emitter: ObservableEmitter<FormChangedIntent>, throwable: Throwable) =
        emitter.onError(throwable)

    private fun emitConfirmEmailComplete(emitter: ObservableEmitter<FormChangedIntent>) = emitter.onComplete()

    /**
     * Maps the subject current at call time. Unlike emailChanges(), this adds no subscription to
     * compositeDisposable.
     */
    override fun confirmEmailChanges(): Observable<FormChangedIntent> {
        return emailTextChangeSubject.map { toEmailIntent(it) }
    }

    /**
     * Mirrors toConfirmEmailIntent: it keeps the event's first address and rereads the
     * confirmation field and the checkbox.
     */
    private fun toEmailIntent(intent: FormChangedIntent): FormChangedIntent {
        return FormChangedIntent(
            intent.emailAddress,
            binding?.editTextEmailPurchaseVerification?.text?.toString() ?: "",
            (binding?.checkBoxPurchaseConsent?.isChecked ?: false),
            false
        )
    }

    override fun purchaseClicks(): Observable<FormChangedIntent> {
        return Observable.create { emitter -> bindTermsIntents(emitter) }
    }

    private fun bindTermsIntents(emitter: ObservableEmitter<FormChangedIntent>) {
        // If the view is already gone, nothing subscribes, and the returned Observable never emits
        // or ends.
        val view = binding?.checkBoxPurchaseConsent ?: return
        // checkedChanges emits the current state on subscription, and skip(1) drops it, so only
        // user toggles reach the emitter. Because map runs before skip, that initial value is
        // still mapped and then discarded.
        val updateDisposable = view.checkedChanges()
            .map { toTermsIntent(it) }
            // Skip the initial value emitted.
            .skip(1)
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { emitTermsIntent(emitter, it) },
                { emitTermsError(emitter, it) },
                { emitTermsComplete(emitter) })
        updateDisposable.addTo(compositeDisposable)
    }

    /**
     * Ignores consent and reads the checkbox directly, which already reflects the toggle. The last
     * argument is true only here, which marks intents that come from the checkbox rather than from
     * a text field.
     */
    private fun toTermsIntent(consent: Boolean): FormChangedIntent {
        return FormChangedIntent(
            binding?.editTextEmailPurchase?.text?.toString() ?: "",
            binding?.editTextEmailPurchaseVerification?.text?.toString() ?: "",
            (binding?.checkBoxPurchaseConsent?.isChecked ?: false),
            true
        )
    }

    private fun emitTermsIntent(emitter: ObservableEmitter<FormChangedIntent>, intent: FormChangedIntent) =
        emitter.onNext(intent)

    private fun emitTermsError(emitter: ObservableEmitter<FormChangedIntent>, throwable: Throwable) =
        emitter.onError(throwable)

    private fun emitTermsComplete(emitter: ObservableEmitter<FormChangedIntent>) =
        emitter.onComplete()

    /**
     * The watchers are added once per view, in onViewCreated, and stay attached across pauses
     * because only the subjects are replaced.
     */
    private fun addTextWatchers() {
        // The email field feeds emailTextChangeSubject, which confirmEmailChanges() reads. The
        // confirmation field feeds confirmEmailTextChangeSubject, which emailChanges() reads.
        binding?.editTextEmailPurchase?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                // Not in use
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Not in use
            }

            // Each edit of the first field sends its full new text together with the current
            // confirmation text and the consent state.
            override fun afterTextChanged(text: Editable?) {
                emailTextChangeSubject.onNext(
                    FormChangedIntent(
                        text.toString(),
                        binding?.editTextEmailPurchaseVerification?.text?.toString() ?: "",
                        // Pass along the consent field value as well.
                        (binding?.checkBoxPurchaseConsent?.isChecked ?: false),
                        false
                    )
                )
            }
        })

        binding?.editTextEmailPurchaseVerification?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                // Not in use
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Not in use
            }

            // Each edit of the confirmation field sends its full new text together with the
            // current first-field text and the consent state.
            override fun afterTextChanged(text: Editable?) {
                confirmEmailTextChangeSubject.onNext(
                    FormChangedIntent(
                        binding?.editTextEmailPurchase?.text?.toString() ?: "",
                        text.toString(),
                        // Pass along the consent field value as well.
                        (binding?.checkBoxPurchaseConsent?.isChecked ?: false),
                        false
                    )
                )
            }
        })
    }

    /**
     * Does nothing without a binding. Otherwise it passes ConsentTextHelper callbacks that open
     * the terms and privacy URLs stored in string resources.
     */
    private fun setupLinks() {
        binding?.textViewPurchaseConsent?.let { textView ->
            val linkColor = ContextCompat.getColor(requireContext(), R.color.link)

            ConsentTextHelper.setConsentText(
                textView,
                resources,
                linkColor,
                { openUrlFor(R.string.gtc_url) },
                { openUrlFor(R.string.privacy_policy_url) },
            )
        }
    }

    private fun openUrlFor(@StringRes stringRes: Int) {
        openUrl(resources.getString(stringRes))
    }

    /**
     * Starts whichever activity handles ACTION_VIEW for the parsed URL.
     */
    private fun openUrl(url: String) {
        requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
