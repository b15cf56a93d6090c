/*
 * Declares one method that turns a possibly null SKU into a price string.
 */
package app.pricing;

import com.android.billingclient.api.SkuDetails;

public interface PriceFormatter {

  String formatMonthlyPrice(@org.jetbrains.annotations.Nullable SkuDetails monthlySkuDetails);
}
