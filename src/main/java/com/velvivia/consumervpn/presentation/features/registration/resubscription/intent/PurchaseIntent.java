/*
 * Bundles what a purchase needs into one immutable value: the activity to launch from, the
 * account's username and password, and the Play Billing product details to buy. Equality, hashing
 * and the text form cover all four fields in the same order.
 */
package com.velvivia.consumervpn.presentation.features.registration.resubscription.intent;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseIntent {

    private final Activity activity;
    private final String username;
    private final String password;
    private final SkuDetails skuDetails;

    public PurchaseIntent(Activity activity, String username, String password, SkuDetails skuDetails) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.skuDetails = skuDetails;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getPassword() {
        return password;
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PurchaseIntent)) {
            return false;
        }
        PurchaseIntent other = (PurchaseIntent) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals, so whether
        // two activities match depends on Activity's own equals.
        if (!Intrinsics.areEqual(activity, other.activity)) {
            return false;
        }
        if (!Intrinsics.areEqual(username, other.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(password, other.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(skuDetails, other.skuDetails)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four field hashes in declaration order as
        // ((activity*31+username)*31+password)*31+skuDetails, so the position of each field
        // changes the result.
        return ((activity.hashCode() * 31 + username.hashCode()) * 31 + password.hashCode()) * 31
                + skuDetails.hashCode();
    }

    @Override
    public String toString() {
        return "PurchaseIntent(activity=" + activity + ", username=" + username + ", password=" + password
                + ", skuDetails=" + skuDetails + ")";
    }
}
