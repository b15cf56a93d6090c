/*
 * Builds the purchase-consent sentence with two underlined, tinted links, one for the terms and
 * one for the privacy policy, each calling its own callback when tapped. The link words inside the
 * consent string are swapped for ^1 and ^2 placeholders, and TextUtils.expandTemplate then puts
 * the spanned texts back in those places.
 */
package com.velvivia.consumervpn.presentation.features.registration;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;

import com.google.android.material.textview.MaterialTextView;

import de.gdata.vpn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ConsentTextHelper {
  public static final void setConsentText(
      MaterialTextView materialTextView,
      Resources resources,
      @ColorInt int color,
      Function0<Unit> callbackGts,
      Function0<Unit> callbackPrivacyPolicy) {

    String consentTextString = resources.getString(R.string.purchase_consent);
    SpannableString gtsSpannable = new SpannableString(resources.getString(R.string.gtc_replace_text));
    SpannableString privacyPolicySpannable = new SpannableString(resources.getString(R.string.privacy_policy));
    ClickableSpan gtsClickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View view) {
        // Cancels deferred high-level input events already queued for the view before the callback
        // runs.
        view.cancelPendingInputEvents();
        callbackGts.invoke();
      }

      @Override
      public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Each link is drawn underlined in the given colour, overriding the span's default link
        // styling.
        textPaint.setUnderlineText(true);
        textPaint.setColor(color);
      }
    };

    ClickableSpan privacyPolicyClickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View view) {
        view.cancelPendingInputEvents();

        callbackPrivacyPolicy.invoke();
      }

      @Override
      public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(true);
        textPaint.setColor(color);
      }
    };

    // Each span covers the whole link text, so the full phrase is tappable.
    gtsSpannable.setSpan(gtsClickableSpan, 0, gtsSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    privacyPolicySpannable.setSpan(privacyPolicyClickableSpan, 0, privacyPolicySpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    // The replacement is an exact, case-sensitive match. If the consent string does not contain
    // the link text word for word, no placeholder is made and that link never appears. Example:
    // "Accept GTC and Privacy Policy" becomes "Accept ^1 and ^2".
    consentTextString = StringsKt.replace(consentTextString, gtsSpannable.toString(), "^1", false);
    consentTextString = StringsKt.replace(consentTextString, privacyPolicySpannable.toString(), "^2", false);
    materialTextView.setText(TextUtils.expandTemplate(consentTextString, gtsSpannable, privacyPolicySpannable));
    // Without LinkMovementMethod the TextView ignores taps on ClickableSpans, so the callbacks
    // would never fire.
    materialTextView.setMovementMethod(LinkMovementMethod.getInstance());
  }
}
