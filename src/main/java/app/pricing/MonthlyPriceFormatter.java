/*
 * Turns a SKU's price in micros into a twelve-fold total and formats it in the SKU's currency
 * under the default locale. A null SKU gives an empty string.
 */
package app.pricing;

import com.android.billingclient.api.SkuDetails;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.util.Currency;

public final class MonthlyPriceFormatter implements PriceFormatter {

  @Override
  public String formatMonthlyPrice(@org.jetbrains.annotations.Nullable SkuDetails monthlySkuDetails) {
    String formattedPrice = "";
    if (monthlySkuDetails != null) {
      // Micros to cents, scaled to twelve months, then back to whole currency units.
      double formattedMonthlyPrice =
          (double) (monthlySkuDetails.getPriceAmountMicros() / 10000 * 12) / 100;

      Currency currency = Currency.getInstance(monthlySkuDetails.getPriceCurrencyCode());
      NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance();
      currencyFormatter.setCurrency(currency);
      formattedPrice = currencyFormatter.format(formattedMonthlyPrice, new StringBuffer(), new
          FieldPosition(0)).toString();
    }
    return formattedPrice;
  }
}
