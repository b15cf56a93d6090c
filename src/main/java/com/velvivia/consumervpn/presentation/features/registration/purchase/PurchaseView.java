/*
 * Two-way contract between the purchase screen and its presenter. The presenter reads form intents
 * from three observables and sends back field and form errors, progress, subscription text, error
 * codes or messages, and login credentials. The stringId arguments are string resource ids.
 */
package com.velvivia.consumervpn.presentation.features.registration.purchase;

import com.velvivia.consumervpn.presentation.features.registration.purchase.intent.FormChangedIntent;

import io.reactivex.Observable;

public interface PurchaseView {
    void showErrorCode(int errorCode);

    void showErrorMessage(String message);

    void showEmailError(Integer stringId);

    void clearEmailError();

    void showConfirmEmailError(Integer stringId);

    void clearConfirmError();

    void showProgress();

    void hideProgress();

    void onLoginSuccess(String username, String password);

    void showSubscriptionDetails(String title, String description);

    Observable<FormChangedIntent> purchaseClicks();

    Observable<FormChangedIntent> confirmEmailChanges();

    Observable<FormChangedIntent> emailChanges();

    void hideFormError();

    void showFormError();

    void showRetry();
}
