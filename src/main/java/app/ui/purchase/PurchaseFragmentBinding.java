/*
 * Inflates the fragment_purchase layout and turns its views into a binding, so callers reach the
 * purchase form's buttons, consent checkbox, email fields, progress overlay and text views through
 * typed fields instead of repeated lookups. Both inflate overloads end in bind, which searches the
 * given root for each view by ID and builds the instance through the private constructor. bind
 * stops at the first required view it cannot find and throws a NullPointerException naming that
 * view's resource. The two guidelines may be absent. The root must be a ConstraintLayout, because
 * bind casts it to one.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.gdata.vpn.R;

/**
 * Holds references into one inflated view tree and no other state; each field is final and points
 * at the view found at bind time, so a new tree needs a new instance.
 */
public final class PurchaseFragmentBinding {
  /**
   * Root passed to bind, already cast to ConstraintLayout there; getRoot hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCancelPurchase;

  @NonNull
  public final MaterialButton buttonSubscribe;

  @NonNull
  public final MaterialCheckBox checkBoxPurchaseConsent;

  @NonNull
  public final TextInputEditText editTextEmailPurchase;

  @NonNull
  public final TextInputEditText editTextEmailPurchaseVerification;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final TextInputLayout textInputEmailPurchase;

  @NonNull
  public final TextInputLayout textInputEmailPurchaseVerification;

  @NonNull
  public final MaterialTextView textViewPurchaseConsent;

  @NonNull
  public final MaterialTextView textViewRenewal;

  private PurchaseFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCancelPurchase, @NonNull MaterialButton buttonSubscribe,
      @NonNull MaterialCardView cardViewPurchase,
      @NonNull MaterialCheckBox checkBoxPurchaseConsent,
      @NonNull TextInputEditText editTextEmailPurchase,
      @NonNull TextInputEditText editTextEmailPurchaseVerification,
      @Nullable Guideline guidelineLandscapePurchaseMiddleIn,
      @Nullable Guideline guidelinePurchase, @NonNull ImageView imageLogo,
      @NonNull ConstraintLayout layoutContent, @NonNull FrameLayout progressLayout,
      @NonNull MaterialTextView purchaseDescription, @NonNull MaterialTextView purchaseTitle,
      @NonNull TextInputLayout textInputEmailPurchase,
      @NonNull TextInputLayout textInputEmailPurchaseVerification,
      @NonNull MaterialTextView textViewPurchaseConsent,
      @NonNull MaterialTextView textViewRenewal) {
    this.rootView = rootView;
    this.buttonCancelPurchase = buttonCancelPurchase;
    this.buttonSubscribe = buttonSubscribe;
    this.checkBoxPurchaseConsent = checkBoxPurchaseConsent;
    this.editTextEmailPurchase = editTextEmailPurchase;
    this.editTextEmailPurchaseVerification = editTextEmailPurchaseVerification;
    this.progressLayout = progressLayout;
    this.textInputEmailPurchase = textInputEmailPurchase;
    this.textInputEmailPurchaseVerification = textInputEmailPurchaseVerification;
    this.textViewPurchaseConsent = textViewPurchaseConsent;
    this.textViewRenewal = textViewRenewal;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not generated
   * from any parent container.
   */
  @NonNull
  public static PurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to get matching layout parameters. It passes false so that
   * inflate returns the layout's own root rather than parent, then attaches by hand with addView.
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static PurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing the exception is thrown
    // while the root is already added to parent.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants by ID and returns a binding, or throws if a required
   * view is absent.
   */
  @NonNull
  public static PurchaseFragmentBinding bind(@NonNull View rootView) {
    // Set to each required ID just before its lookup, so after a break it still names the view
    // that was missing.
    int id;
    // Each failed check breaks out of this labeled block to the shared error path below, and only
    // a full pass reaches the return. Lookups run in a fixed order, so when several views are
    // absent only the first in this order is reported. For example, a missing subscribe button
    // hides a missing checkbox.
    missingId: {
      id = R.id.button_cancel_purchase;
      MaterialButton buttonCancelPurchase = rootView.findViewById(id);
      if (buttonCancelPurchase == null) {
        break missingId;
      }

      id = R.id.button_subscribe;
      MaterialButton buttonSubscribe = rootView.findViewById(id);
      if (buttonSubscribe == null) {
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

      id = R.id.edit_text_email_purchase;
      TextInputEditText editTextEmailPurchase = rootView.findViewById(id);
      if (editTextEmailPurchase == null) {
        break missingId;
      }

      id = R.id.edit_text_email_purchase_verification;
      TextInputEditText editTextEmailPurchaseVerification = rootView.findViewById(id);
      if (editTextEmailPurchaseVerification == null) {
        break missingId;
      }

      // The guidelines are optional and may be null.
      Guideline guidelineLandscapePurchaseMiddleIn = rootView.findViewById(R.id.guideline_landscape_purchase_middle_in);
      // Neither guideline lookup updates id. That does no harm, because no break follows them
      // before the next required lookup reassigns id.
      Guideline guidelinePurchase = rootView.findViewById(R.id.guideline_purchase);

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

      id = R.id.purchase_description;
      MaterialTextView purchaseDescription = rootView.findViewById(id);
      if (purchaseDescription == null) {
        break missingId;
      }

      id = R.id.purchase_title;
      MaterialTextView purchaseTitle = rootView.findViewById(id);
      if (purchaseTitle == null) {
        break missingId;
      }

      id = R.id.text_input_email_purchase;
      TextInputLayout textInputEmailPurchase = rootView.findViewById(id);
      if (textInputEmailPurchase == null) {
        break missingId;
      }

      id = R.id.text_input_email_purchase_verification;
      TextInputLayout textInputEmailPurchaseVerification = rootView.findViewById(id);
      if (textInputEmailPurchaseVerification == null) {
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
      // ClassCastException here, even though every lookup succeeded.
      return new PurchaseFragmentBinding((ConstraintLayout) rootView, buttonCancelPurchase, buttonSubscribe,
          cardViewPurchase, checkBoxPurchaseConsent, editTextEmailPurchase,
          editTextEmailPurchaseVerification, guidelineLandscapePurchaseMiddleIn,
          guidelinePurchase, imageLogo, layoutContent, progressLayout, purchaseDescription,
          purchaseTitle, textInputEmailPurchase, textInputEmailPurchaseVerification,
          textViewPurchaseConsent, textViewRenewal);
    }
    // Reached only by a break. getResourceName turns the last tried ID into a full name of the
    // form package:id/entry, for example ending in id/text_view_renewal when that view is the one
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
