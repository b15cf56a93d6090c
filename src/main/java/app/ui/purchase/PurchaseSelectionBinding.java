/*
 * Inflates the fragment_purchase_selection layout and turns its views into a binding. It exposes
 * the cancel button, the monthly and yearly selection buttons, the progress overlay and the
 * monthly, yearly and yearly-old cost text views as typed fields. inflate passes the new root to
 * bind, which checks the layout's cards, feature rows, guidelines, icons, containers and text
 * views one by one, then builds the instance through the private constructor. A missing required
 * view stops binding with a NullPointerException that names it. The three middle guidelines and
 * the logo may be absent and reach the constructor as null, while the top and bottom guidelines
 * are required.
 */
package app.ui.purchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.gdata.vpn.R;

/**
 * Holds references into one inflated view tree; the fields are final and set once in the
 * constructor, so binding another tree needs a new instance.
 */
public final class PurchaseSelectionBinding {
  /**
   * The view given to bind, stored after the cast to ConstraintLayout done there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCancelPurchase;

  /**
   * Selection buttons for the two plans. Both are required views, so neither is null once bind has
   * returned.
   */
  @NonNull
  public final MaterialButton buttonSelectMonthlySubscription;

  @NonNull
  public final MaterialButton buttonSelectYearlySubscription;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * Cost text views. Like the buttons they are required, so bind throws instead of returning a
   * binding with any of them null.
   */
  @NonNull
  public final MaterialTextView textViewMonthlyCost;

  @NonNull
  public final MaterialTextView textViewYearlyCost;

  @NonNull
  public final MaterialTextView textViewYearlyOldCost;

  private PurchaseSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCancelPurchase,
      @NonNull MaterialButton buttonSelectMonthlySubscription,
      @NonNull MaterialButton buttonSelectYearlySubscription,
      @NonNull MaterialCardView cardViewFeatureDescription,
      @NonNull MaterialCardView cardViewMonthlySubscription,
      @NonNull MaterialCardView cardViewYearlySubscription,
      @NonNull ConstraintLayout contentLayoutConnect,
      @NonNull ConstraintLayout contentLayoutFastConnection,
      @NonNull ConstraintLayout contentLayoutNoLog,
      @NonNull ConstraintLayout contentLayoutOneClick,
      @NonNull ConstraintLayout contentLayoutSecureWifi,
      @Nullable Guideline guidelineLandscapePurchaseSelectionMiddle,
      @Nullable Guideline guidelineLandscapePurchaseSelectionMiddleIn,
      @NonNull Guideline guidelinePurchaseSelectionBottom,
      @Nullable Guideline guidelinePurchaseSelectionMiddle,
      @NonNull Guideline guidelinePurchaseSelectionTop,
      @NonNull AppCompatImageView iconVpnConnect,
      @NonNull AppCompatImageView iconVpnFastConnection,
      @NonNull AppCompatImageView iconVpnNoLog, @NonNull AppCompatImageView iconVpnOneClick,
      @NonNull AppCompatImageView iconVpnSecureWifi, @Nullable AppCompatImageView imageLogo,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutMonthly,
      @NonNull ConstraintLayout layoutMonthlyCost,
      @NonNull ConstraintLayout layoutYearlyContent,
      @NonNull ConstraintLayout layoutYearlyPrice, @NonNull FrameLayout progressLayout,
      @NonNull MaterialTextView textViewFeatureFastConnection,
      @NonNull MaterialTextView textViewFeatureLocation,
      @NonNull MaterialTextView textViewFeatureNoLog,
      @NonNull MaterialTextView textViewFeatureOneClick,
      @NonNull MaterialTextView textViewFeatureSecureWifi,
      @NonNull MaterialTextView textViewFeatureTitle,
      @NonNull MaterialTextView textViewMonthlyAppendix,
      @NonNull MaterialTextView textViewMonthlyCost,
      @NonNull MaterialTextView textViewYearlyAppendix,
      @NonNull MaterialTextView textViewYearlyCost,
      @NonNull MaterialTextView textViewYearlyOldCost) {
    this.rootView = rootView;
    this.buttonCancelPurchase = buttonCancelPurchase;
    this.buttonSelectMonthlySubscription = buttonSelectMonthlySubscription;
    this.buttonSelectYearlySubscription = buttonSelectYearlySubscription;
    this.progressLayout = progressLayout;
    this.textViewMonthlyCost = textViewMonthlyCost;
    this.textViewYearlyCost = textViewYearlyCost;
    this.textViewYearlyOldCost = textViewYearlyOldCost;
  }

  /**
   * Returns the root view of the bound tree, typed as ConstraintLayout because bind cast it before
   * construction.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent only for its layout parameters. It passes false so that inflate
   * returns the layout's own root, then attaches by hand. When attachToParent is true, parent must
   * be non-null, because addView is called on it.
   */
  @NonNull
  public static PurchaseSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_purchase_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing view throws while the root already sits in
    // parent.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for every view by ID, requiring all but the three middle
   * guidelines and the logo.
   */
  @NonNull
  public static PurchaseSelectionBinding bind(@NonNull View rootView) {
    // Tracks the required ID currently being looked up, so the error path after a break can name
    // the view that was not found.
    int id;
    // A failed check breaks to the shared error path after this block, and only a full pass
    // returns. Because lookups run in a fixed order, only the first absent view is reported. For
    // example, a layout missing both the yearly button and the monthly cost text reports only the
    // yearly button.
    missingId: {
      id = R.id.button_cancel_purchase;
      MaterialButton buttonCancelPurchase = rootView.findViewById(id);
      if (buttonCancelPurchase == null) {
        break missingId;
      }

      id = R.id.button_select_monthly_subscription;
      MaterialButton buttonSelectMonthlySubscription = rootView.findViewById(id);
      if (buttonSelectMonthlySubscription == null) {
        break missingId;
      }

      id = R.id.button_select_yearly_subscription;
      MaterialButton buttonSelectYearlySubscription = rootView.findViewById(id);
      if (buttonSelectYearlySubscription == null) {
        break missingId;
      }

      // The cards, feature rows and icons below are checked like the buttons, so a layout variant
      // that drops any of them fails bind.
      id = R.id.card_view_feature_description;
      MaterialCardView cardViewFeatureDescription = rootView.findViewById(id);
      if (cardViewFeatureDescription == null) {
        break missingId;
      }

      id = R.id.card_view_monthly_subscription;
      MaterialCardView cardViewMonthlySubscription = rootView.findViewById(id);
      if (cardViewMonthlySubscription == null) {
        break missingId;
      }

      id = R.id.card_view_yearly_subscription;
      MaterialCardView cardViewYearlySubscription = rootView.findViewById(id);
      if (cardViewYearlySubscription == null) {
        break missingId;
      }

      id = R.id.content_layout_connect;
      ConstraintLayout contentLayoutConnect = rootView.findViewById(id);
      if (contentLayoutConnect == null) {
        break missingId;
      }

      id = R.id.content_layout_fast_connection;
      ConstraintLayout contentLayoutFastConnection = rootView.findViewById(id);
      if (contentLayoutFastConnection == null) {
        break missingId;
      }

      id = R.id.content_layout_no_log;
      ConstraintLayout contentLayoutNoLog = rootView.findViewById(id);
      if (contentLayoutNoLog == null) {
        break missingId;
      }

      id = R.id.content_layout_one_click;
      ConstraintLayout contentLayoutOneClick = rootView.findViewById(id);
      if (contentLayoutOneClick == null) {
        break missingId;
      }

      id = R.id.content_layout_secure_wifi;
      ConstraintLayout contentLayoutSecureWifi = rootView.findViewById(id);
      if (contentLayoutSecureWifi == null) {
        break missingId;
      }

      // The middle guidelines are optional and may be null.
      Guideline guidelineLandscapePurchaseSelectionMiddle = rootView.findViewById(R.id.guideline_landscape_purchase_selection_middle);
      // The optional lookups leave id at the previous required ID, content_layout_secure_wifi
      // here. That does no harm, since the next required lookup reassigns id before any break can
      // occur.
      Guideline guidelineLandscapePurchaseSelectionMiddleIn = rootView.findViewById(R.id.guideline_landscape_purchase_selection_middle_in);

      // Unlike the middle guidelines, the bottom and top guidelines are required, so a layout
      // variant lacking either one fails bind.
      id = R.id.guideline_purchase_selection_bottom;
      Guideline guidelinePurchaseSelectionBottom = rootView.findViewById(id);
      if (guidelinePurchaseSelectionBottom == null) {
        break missingId;
      }

      // The third optional guideline falls between the two required ones in lookup order and, like
      // the other two, can reach the constructor as null.
      Guideline guidelinePurchaseSelectionMiddle = rootView.findViewById(R.id.guideline_purchase_selection_middle);

      id = R.id.guideline_purchase_selection_top;
      Guideline guidelinePurchaseSelectionTop = rootView.findViewById(id);
      if (guidelinePurchaseSelectionTop == null) {
        break missingId;
      }

      // Icons for the five feature rows, each required.
      id = R.id.icon_vpn_connect;
      // findViewById is generic, so assigning its result casts to the variable's type. A view with
      // this ID that is not an AppCompatImageView throws ClassCastException instead of taking the
      // missing-ID path.
      AppCompatImageView iconVpnConnect = rootView.findViewById(id);
      if (iconVpnConnect == null) {
        break missingId;
      }

      id = R.id.icon_vpn_fast_connection;
      AppCompatImageView iconVpnFastConnection = rootView.findViewById(id);
      if (iconVpnFastConnection == null) {
        break missingId;
      }

      id = R.id.icon_vpn_no_log;
      AppCompatImageView iconVpnNoLog = rootView.findViewById(id);
      if (iconVpnNoLog == null) {
        break missingId;
      }

      id = R.id.icon_vpn_one_click;
      AppCompatImageView iconVpnOneClick = rootView.findViewById(id);
      if (iconVpnOneClick == null) {
        break missingId;
      }

      id = R.id.icon_vpn_secure_wifi;
      AppCompatImageView iconVpnSecureWifi = rootView.findViewById(id);
      if (iconVpnSecureWifi == null) {
        break missingId;
      }

      // The logo is optional and may be null.
      AppCompatImageView imageLogo = rootView.findViewById(R.id.image_gdata_logo);

      // Container layouts for the content and for the monthly and yearly plan areas; all five are
      // required.
      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_monthly;
      ConstraintLayout layoutMonthly = rootView.findViewById(id);
      if (layoutMonthly == null) {
        break missingId;
      }

      id = R.id.layout_monthly_cost;
      ConstraintLayout layoutMonthlyCost = rootView.findViewById(id);
      if (layoutMonthlyCost == null) {
        break missingId;
      }

      id = R.id.layout_yearly_content;
      ConstraintLayout layoutYearlyContent = rootView.findViewById(id);
      if (layoutYearlyContent == null) {
        break missingId;
      }

      id = R.id.layout_yearly_price;
      ConstraintLayout layoutYearlyPrice = rootView.findViewById(id);
      if (layoutYearlyPrice == null) {
        break missingId;
      }

      // The progress overlay is required here just as in the other purchase bindings.
      id = R.id.progress_layout;
      FrameLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      // Feature text views. A null here reports the text view's own ID, not its matching icon or
      // row, since each check sets id to its own lookup.
      id = R.id.text_view_feature_fast_connection;
      MaterialTextView textViewFeatureFastConnection = rootView.findViewById(id);
      if (textViewFeatureFastConnection == null) {
        break missingId;
      }

      id = R.id.text_view_feature_location;
      MaterialTextView textViewFeatureLocation = rootView.findViewById(id);
      if (textViewFeatureLocation == null) {
        break missingId;
      }

      id = R.id.text_view_feature_no_log;
      MaterialTextView textViewFeatureNoLog = rootView.findViewById(id);
      if (textViewFeatureNoLog == null) {
        break missingId;
      }

      id = R.id.text_view_feature_one_click;
      MaterialTextView textViewFeatureOneClick = rootView.findViewById(id);
      if (textViewFeatureOneClick == null) {
        break missingId;
      }

      id = R.id.text_view_feature_secure_wifi;
      MaterialTextView textViewFeatureSecureWifi = rootView.findViewById(id);
      if (textViewFeatureSecureWifi == null) {
        break missingId;
      }

      id = R.id.text_view_feature_title;
      MaterialTextView textViewFeatureTitle = rootView.findViewById(id);
      if (textViewFeatureTitle == null) {
        break missingId;
      }

      id = R.id.text_view_monthly_appendix;
      MaterialTextView textViewMonthlyAppendix = rootView.findViewById(id);
      if (textViewMonthlyAppendix == null) {
        break missingId;
      }

      // The monthly cost text is checked after its appendix text and before the yearly texts,
      // which fixes which one is reported when several are missing.
      id = R.id.text_view_monthly_cost;
      MaterialTextView textViewMonthlyCost = rootView.findViewById(id);
      if (textViewMonthlyCost == null) {
        break missingId;
      }

      id = R.id.text_view_yearly_appendix;
      MaterialTextView textViewYearlyAppendix = rootView.findViewById(id);
      if (textViewYearlyAppendix == null) {
        break missingId;
      }

      id = R.id.text_view_yearly_cost;
      MaterialTextView textViewYearlyCost = rootView.findViewById(id);
      if (textViewYearlyCost == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means every required view was found.
      id = R.id.text_view_yearly_old_cost;
      MaterialTextView textViewYearlyOldCost = rootView.findViewById(id);
      if (textViewYearlyOldCost == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException here, after all lookups have succeeded.
      return new PurchaseSelectionBinding((ConstraintLayout) rootView, buttonCancelPurchase,
          buttonSelectMonthlySubscription, buttonSelectYearlySubscription,
          cardViewFeatureDescription, cardViewMonthlySubscription, cardViewYearlySubscription,
          contentLayoutConnect, contentLayoutFastConnection, contentLayoutNoLog,
          contentLayoutOneClick, contentLayoutSecureWifi, guidelineLandscapePurchaseSelectionMiddle,
          guidelineLandscapePurchaseSelectionMiddleIn, guidelinePurchaseSelectionBottom,
          guidelinePurchaseSelectionMiddle, guidelinePurchaseSelectionTop, iconVpnConnect,
          iconVpnFastConnection, iconVpnNoLog, iconVpnOneClick, iconVpnSecureWifi, imageLogo,
          layoutContent, layoutMonthly, layoutMonthlyCost, layoutYearlyContent, layoutYearlyPrice,
          progressLayout, textViewFeatureFastConnection, textViewFeatureLocation,
          textViewFeatureNoLog, textViewFeatureOneClick, textViewFeatureSecureWifi,
          textViewFeatureTitle, textViewMonthlyAppendix, textViewMonthlyCost, textViewYearlyAppendix,
          textViewYearlyCost, textViewYearlyOldCost);
    }
    // Reached only by a break. getResourceName turns the last tried ID into a name of the form
    // package:id/entry, for example ending in id/text_view_yearly_old_cost when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
