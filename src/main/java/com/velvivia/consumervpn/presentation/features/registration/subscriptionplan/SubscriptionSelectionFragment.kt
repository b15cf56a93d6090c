/*
 * Lets the user pick a monthly or yearly plan and reports each pick to the presenter as the
 * resubscription flag read from the arguments. The presenter answers through launchResubscription
 * or launchPurchase, and each forwards to a different navigation method on the host, which must
 * implement PurchaseView. The monthly and yearly streams are built with Observable.create. Each
 * subscription opens an inner button-click subscription that is held in disposables rather than
 * tied to the returned Observable. onPause clears disposables, so those emitters get no further
 * clicks until the streams are subscribed again.
 */
package com.velvivia.consumervpn.presentation.features.registration.subscriptionplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.SkuDetails
import com.jakewharton.rxbinding3.view.clicks
import com.velvivia.consumervpn.domain.model.subscription.SubscriptionType
import com.velvivia.consumervpn.presentation.di.Injector
import com.velvivia.consumervpn.presentation.features.registration.PurchaseView
import com.velvivia.consumervpn.presentation.ui.support.SupportDialogFragment
import com.velvivia.consumervpn.presentation.base.view.BaseFragment
import com.velvivia.consumervpn.presentation.util.SchedulerProvider
import app.ui.purchase.PurchaseSelectionBinding
import de.gdata.vpn.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SubscriptionSelectionFragment() : BaseFragment<SubscriptionPlanPresenter>(), SubscriptionPlanView {

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    lateinit var binding : PurchaseSelectionBinding

    /**
     * Read from the arguments in onCreateView and sent as the value of every plan click.
     */
    private var resubscription : Boolean = false

    companion object Factory {
        val TAG: String = SubscriptionSelectionFragment::class.java.simpleName

        const val IS_RESUBSCRIPTION_KEY = "IS_RESUBSCRIPTION_KEY"

        fun newInstance(resubscription : Boolean): SubscriptionSelectionFragment {
            val fragment = SubscriptionSelectionFragment()
            val args = Bundle()
            args.putBoolean(IS_RESUBSCRIPTION_KEY, resubscription)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds the inner button-click subscriptions. clear() is used rather than dispose(), so the
     * container can be refilled after a pause.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.initViewComponent(activity as AppCompatActivity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PurchaseSelectionBinding.inflate(inflater, container, false)
        // getBoolean already returns false for a missing key; the elvis only applies when there
        // are no arguments at all.
        resubscription = arguments?.getBoolean(IS_RESUBSCRIPTION_KEY) ?: false
        return binding.root
    }

    override fun onPause() {
        // This ends every inner click subscription, so plan clicks stop reaching the presenter
        // while the fragment is paused.
        disposables.clear()
        super.onPause()
    }

    override fun bindPresenter() {
        presenter.bindView(this)
    }

    override fun navigateBack() {
        (activity as PurchaseView).navigateToLogin(null, null)
    }

    override fun hideProgress() {
        binding.progressLayout.visibility = View.GONE
    }

    override fun showPrices(monthlyPrice: String?, yearlyPrice: String?, previousYearlyPrice: String?) {
        // A null price leaves the previous text in that view unchanged.
        monthlyPrice?.let {
            binding.textViewMonthlyCost.text = it
        }
        yearlyPrice?.let {
            binding.textViewYearlyCost.text = it
        }
        previousYearlyPrice?.let {
            binding.textViewYearlyOldCost.text = it
        }
    }

    override fun observeMonthlyClicks(): Observable<Boolean> {
        // Each subscriber gets its own inner click subscription, which lives until the next
        // onPause even if the subscriber disposes earlier.
        return Observable.create<Boolean> { it -> subscribeMonthlyClicks(it)
        }
    }

    override fun observeCancelClicks(): Observable<Unit> {
        // Cancel clicks are passed through directly, with no throttling and no thread switch.
        return binding.buttonCancelPurchase.clicks()
    }


    override fun observeYearlyClicks(): Observable<Boolean> {
        return Observable.create<Boolean> { it -> subscribeYearlyClicks(it)
        }
    }

    /**
     * Resubscription goes to the payment-details screen, while a new purchase goes to the
     * purchase-options screen.
     */
    override fun launchResubscription(skuDetails: SkuDetails, subscriptionType: SubscriptionType) {
        (activity as PurchaseView).navigateToPaymentDetails(skuDetails, subscriptionType)
    }

    override fun launchPurchase(skuDetails: SkuDetails, subscriptionType: SubscriptionType) {
        (activity as PurchaseView).navigateToPurchaseOptions(skuDetails, subscriptionType)
    }


    override fun showError(errorCode: Int) {
        // The error code from the presenter is shown unchanged.
        SupportDialogFragment
            .newErrorInstance(
                errorCode,
                getString(R.string.account_registration_error_dialog_title)
            )
            .show(requireActivity().supportFragmentManager, "consumer:GDataSupportDialogFragment")
    }

    // Forwards throttled monthly button clicks, tagged with the resubscription flag, to the emitter
    private fun subscribeMonthlyClicks(emitter: ObservableEmitter<Boolean>) {
        binding.buttonSelectMonthlySubscription.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    // The emitted value is the resubscription flag, not the click, so every click
                    // carries the same value.
                    emitter.onNext(resubscription)
                },
                {
                    Timber.e(it)
                    // Errors are logged and then passed on, ending the monthly stream.
                    emitter.onError(it)
                },
                {
                    emitter.onComplete()
                }
            )
            .addTo(disposables)
    }

    // Forwards throttled yearly button clicks, tagged with the resubscription flag, to the emitter
    private fun subscribeYearlyClicks(emitter: ObservableEmitter<Boolean>) {
        // This works the same way as the monthly path, including the 500 ms throttle and the
        // UI-thread delivery.
        binding.buttonSelectYearlySubscription.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    emitter.onNext(resubscription)
                },
                {
                    Timber.e(it)
                    emitter.onError(it)
                },
                {
                    emitter.onComplete()
                }
            )
            .addTo(disposables)
    }


}
