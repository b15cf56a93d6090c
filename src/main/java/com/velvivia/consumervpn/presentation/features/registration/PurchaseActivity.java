/*
 * Hosts the subscription purchase flow in one container, swapping among a plan-selection, purchase
 * and resubscription fragment. A string tag records the current screen together with the chosen
 * SkuDetails and SubscriptionType. That state survives recreation through the saved Bundle, with
 * SkuDetails stored as Gson JSON and the type by enum name. On a first start the resubscription
 * flag and credentials come from the launching Intent. Presenter events arrive through the
 * navigate methods, which update the state and replace the fragment.
 */
package com.velvivia.consumervpn.presentation.features.registration;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.SkuDetails;
import com.google.gson.Gson;
import com.velvivia.consumervpn.domain.model.subscription.SubscriptionType;
import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.features.registration.purchase.PurchaseFragment;
import com.velvivia.consumervpn.presentation.features.registration.purchase2.ResubscriptionFragment;
import com.velvivia.consumervpn.presentation.features.registration.subscriptionplan.SubscriptionSelectionFragment;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;
import com.velvivia.consumervpn.presentation.base.view.BaseActivity;

import app.ui.purchase.PurchaseBinding;

import de.gdata.vpn.R;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class PurchaseActivity extends BaseActivity<PurchasePresenter> implements PurchaseView {

  /**
   * One Gson instance serves both for saving SkuDetails and for handing to fragments that need to
   * serialise it.
   */
  private final Gson gson = new Gson();
  /**
   * Names the fragment to rebuild after recreation. onCreate always sets it before use.
   */
  private String fragmentTag = "";
  private SubscriptionType subscriptionType;
  private SkuDetails skuDetails;
  private boolean isResubscription;
  private String resubscriptionUsername;
  private String resubscriptionPassword;

  /**
   * Bundle keys. The resubscription ones also serve as Intent extra names.
   */
  private static final String FRAGMENT_TAG_KEY = "FRAGMENT_TAG_KEY";
  private static final String SKU_DETAILS_KEY = "SKU_DETAILS_KEY";
  private static final String SUB_TYPE_KEY = "SUB_TYPE_KEY";
  private static final String IS_RESUBSCRIPTION_KEY = "IS_RESUBSCRIPTION_KEY";
  private static final String RESUBSCRIPTION_USERNAME_KEY = "RESUBSCRIPTION_USERNAME_KEY";
  private static final String RESUBSCRIPTION_PASSWORD_KEY = "RESUBSCRIPTION_PASSWORD_KEY";

  @Inject
  public FeatureNavigator featureNavigator;

  @Override
  public void bindPresenter() {
    getPresenter().attachView(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    PurchaseBinding purchaseBinding = PurchaseBinding.inflate(getLayoutInflater());
    setContentView(purchaseBinding.getRoot());

    // Must run before getFeatureNavigator is used, or that getter throws.
    Injector.INSTANCE.initViewComponent(this).inject(this);

    // Without saved state, or without a saved tag, the flow starts at plan selection.
    if (savedInstanceState != null) {
      fragmentTag = savedInstanceState.getString(FRAGMENT_TAG_KEY, SubscriptionSelectionFragment.Factory.getTAG());
    } else {
      fragmentTag = SubscriptionSelectionFragment.Factory.getTAG();
    }

    if (savedInstanceState != null) {
      isResubscription = savedInstanceState.getBoolean(IS_RESUBSCRIPTION_KEY);
      resubscriptionUsername = savedInstanceState.getString(RESUBSCRIPTION_USERNAME_KEY);
      resubscriptionPassword = savedInstanceState.getString(RESUBSCRIPTION_PASSWORD_KEY);

      // A parse failure is only logged. Fields not yet assigned stay null, and showFragment then
      // falls back to plan selection. If the JSON fails, subscriptionType is never read.
      try {
        String skuDetailsAsJson = savedInstanceState.getString(SKU_DETAILS_KEY);
        skuDetails = skuDetailsAsJson != null ? gson.fromJson(skuDetailsAsJson, SkuDetails.class) : null;

        String subTypeName = savedInstanceState.getString(SUB_TYPE_KEY);
        // valueOf throws IllegalArgumentException for a name that no longer matches a constant.
        // The catch below handles it.
        subscriptionType = subTypeName != null ? SubscriptionType.valueOf(subTypeName) : null;
      } catch (Exception e) {
        Timber.e(e, "Unable to load PurchaseActivity instance parameter!");
      }
    } else {
      // On a first launch only the resubscription data comes from the Intent. skuDetails and
      // subscriptionType stay null.
      isResubscription = getIntent().getBooleanExtra(IS_RESUBSCRIPTION_KEY, false);
      resubscriptionUsername = getIntent().getStringExtra(RESUBSCRIPTION_USERNAME_KEY);
      resubscriptionPassword = getIntent().getStringExtra(RESUBSCRIPTION_PASSWORD_KEY);
    }

    showFragment(fragmentTag, skuDetails, subscriptionType);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putString(FRAGMENT_TAG_KEY, fragmentTag);
    outState.putBoolean(IS_RESUBSCRIPTION_KEY, isResubscription);
    outState.putString(RESUBSCRIPTION_USERNAME_KEY, resubscriptionUsername);
    outState.putString(RESUBSCRIPTION_PASSWORD_KEY, resubscriptionPassword);

    // Null fields are left out, so on restore getString returns null and the field stays null.
    if (skuDetails != null) {
      outState.putString(SKU_DETAILS_KEY, gson.toJson(skuDetails));
    }

    if (subscriptionType != null) {
      outState.putString(SUB_TYPE_KEY, subscriptionType.name());
    }

    super.onSaveInstanceState(outState);
  }

  @Override
  public void navigateToPurchaseOptions(SkuDetails skuDetails, SubscriptionType subscriptionType) {
    // Stored so onSaveInstanceState can persist the selection, and the tag is updated so
    // recreation shows this same screen.
    this.skuDetails = skuDetails;
    this.subscriptionType = subscriptionType;

    fragmentTag = PurchaseFragment.Companion.getTAG();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.frame_layout, PurchaseFragment.Companion.newInstance(skuDetails, subscriptionType, gson));
    // replace without addToBackStack, so Back does not return to the earlier fragment inside this
    // activity.
    transaction.commit();
  }

  @Override
  public void navigateToPaymentDetails(SkuDetails skuDetails, SubscriptionType subscriptionType) {
    this.skuDetails = skuDetails;
    this.subscriptionType = subscriptionType;

    fragmentTag = ResubscriptionFragment.Factory.getTAG();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // Unlike the purchase screen, this one also receives the resubscription credentials taken from
    // the Intent or the saved state.
    transaction.replace(R.id.frame_layout, ResubscriptionFragment.Factory.newInstance(skuDetails, subscriptionType, resubscriptionUsername, resubscriptionPassword, gson));
    transaction.commit();
  }

  @Override
  public void navigateToLogin(String username, String password) {
    getFeatureNavigator().navigateToLogin(username, password);
  }

  /**
   * Throws an uninitialised-property exception if injection has not yet set the field.
   */
  public final FeatureNavigator getFeatureNavigator() {
    FeatureNavigator featureNavigator = this.featureNavigator;
    if (featureNavigator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("featureNavigator");
      throw null;
    }
    return featureNavigator;
  }

  /**
   * Rebuilds the screen named by the tag. The purchase and resubscription screens need both
   * skuDetails and subscriptionType, and without either, or for an unknown tag, plan selection is
   * shown instead.
   */
  private void showFragment(String fragmentTag, SkuDetails skuDetails, SubscriptionType subscriptionType) {
    Fragment fragmentToShow = null;
    if (Intrinsics.areEqual(fragmentTag, SubscriptionSelectionFragment.Factory.getTAG())) {
      fragmentToShow = SubscriptionSelectionFragment.Factory.newInstance(isResubscription);
    } else if (Intrinsics.areEqual(fragmentTag, PurchaseFragment.Companion.getTAG())) {
      if (skuDetails == null || subscriptionType == null) {
        fragmentToShow = SubscriptionSelectionFragment.Factory.newInstance(isResubscription);
      } else {
        fragmentToShow = PurchaseFragment.Companion.newInstance(skuDetails, subscriptionType, gson);
      }
    } else if (Intrinsics.areEqual(fragmentTag, ResubscriptionFragment.Factory.getTAG())) {
      if (skuDetails == null || subscriptionType == null) {
        fragmentToShow = SubscriptionSelectionFragment.Factory.newInstance(isResubscription);
      } else {
        fragmentToShow = ResubscriptionFragment.Factory.newInstance(skuDetails, subscriptionType, resubscriptionUsername, resubscriptionPassword, gson);
      }
    } else {
      fragmentToShow = SubscriptionSelectionFragment.Factory.newInstance(isResubscription);
    }

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.frame_layout, fragmentToShow);
    transaction.commit();
  }
}
