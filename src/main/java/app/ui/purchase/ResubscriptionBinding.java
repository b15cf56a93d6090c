/*
 * Inflates the fragment_resubscription layout and turns its views into typed fields for the
 * resubscribe and cancel buttons, the consent checkbox and its text, the progress overlay, the
 * purchase text and the renewal text. Both inflate overloads end in bind, which looks up twelve
 * views in a fixed order. It stops at the first missing one with a NullPointerException naming its
 * resource, and otherwise builds the instance through the private constructor after casting the
 * root to ConstraintLayout.
 */
package app.ui.purchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import de.gdata.vpn.R;

/**
 * Binding for fragment_resubscription. Every view bind looks up is required, including
 * guideline_purchase, which PurchaseFragmentBinding accepts as absent.
 */
public final class ResubscriptionBinding {
  /**
   * The root view passed to bind, stored after its cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the ID btn_resubscribe, so a missing-view error for this button reports that
   * name.
   */
  @NonNull
  public final MaterialButton buttonResubscribe;

  @NonNull
  public final MaterialButton buttonCancelPurchase;

  @NonNull
  public final MaterialCheckBox checkBoxPurchaseConsent;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final MaterialTextView purchaseText;

  @NonNull
  public final MaterialTextView textViewPurchaseConsent;

  @NonNull
  public final MaterialTextView textViewRenewal;

  private ResubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonResubscribe, @NonNull MaterialButton buttonCancelPurchase,
      @NonNull MaterialCardView cardViewPurchase,
      @NonNull MaterialCheckBox checkBoxPurchaseConsent,
      @NonNull Guideline guidelinePurchase, @NonNull ImageView imageLogo,
      @NonNull ConstraintLayout layoutContent, @NonNull FrameLayout progressLayout,
      @NonNull MaterialTextView purchaseText, @NonNull MaterialTextView purchaseTitle,
      @NonNull MaterialTextView textViewPurchaseConsent,
      @NonNull MaterialTextView textViewRenewal) {
    this.rootView = rootView;
    this.buttonResubscribe = buttonResubscribe;
    this.buttonCancelPurchase = buttonCancelPurchase;
    this.checkBoxPurchaseConsent = checkBoxPurchaseConsent;
    this.progressLayout = progressLayout;
    this.purchaseText = purchaseText;
    this.textViewPurchaseConsent = textViewPurchaseConsent;
    this.textViewRenewal = textViewRenewal;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters generated
   * from a parent.
   */
  @NonNull
  public static ResubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to inflate so the layout's own root is returned rather than parent, then attaches
   * it by hand. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ResubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_resubscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws while the root is already a child
    // of parent.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants by ID and requires every view it looks up.
   */
  @NonNull
  public static ResubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being checked, so after a break the error path can name the view that was
    // missing. Each check breaks out of this block on null.
    missingId: {
      // First lookup, so a layout missing the resubscribe button reports that button even if later
      // views are also absent.
      id = R.id.btn_resubscribe;
      MaterialButton buttonResubscribe = rootView.findViewById(id);
      if (buttonResubscribe == null) {
        break missingId;
      }

      id = R.id.button_cancel_purchase;
      MaterialButton buttonCancelPurchase = rootView.findViewById(id);
      if (buttonCancelPurchase == null) {
        break missingId;
      }

      id = R.id.card_view_purchase;
      MaterialCardView cardViewPurchase = rootView.findViewById(id);
      if (cardViewPurchase == null) {
        break missingId;
      }

      id = R.id.checkbox_purchase_consent;
      MaterialCheckBox checkBoxPurchaseConsent = rootView.findViewById(id);
      if (checkBoxPurchaseConsent == null) {
        break missingId;
      }

      id = R.id.guideline_purchase;
      Guideline guidelinePurchase = rootView.findViewById(id);
      if (guidelinePurchase == null) {
        break missingId;
      }

      id = R.id.image_gdata_logo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      FrameLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.purchase_text;
      MaterialTextView purchaseText = rootView.findViewById(id);
      if (purchaseText == null) {
        break missingId;
      }

      id = R.id.purchase_title;
      MaterialTextView purchaseTitle = rootView.findViewById(id);
      if (purchaseTitle == null) {
        break missingId;
      }

      id = R.id.text_view_purchase_consent;
      MaterialTextView textViewPurchaseConsent = rootView.findViewById(id);
      if (textViewPurchaseConsent == null) {
        break missingId;
      }

      id = R.id.text_view_renewal;
      MaterialTextView textViewRenewal = rootView.findViewById(id);
      if (textViewRenewal == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ResubscriptionBinding((ConstraintLayout) rootView, buttonResubscribe,
          buttonCancelPurchase, cardViewPurchase, checkBoxPurchaseConsent, guidelinePurchase,
          imageLogo, layoutContent, progressLayout, purchaseText, purchaseTitle,
          textViewPurchaseConsent, textViewRenewal);
    }
    // Reached only by a break. The last tried ID becomes a name of the form package:id/entry, for
    // example ending in id/purchase_text when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
