/*
 * Exercises three small presentation helpers against the Robolectric application. It checks the
 * consent text with its two clickable links, ListPreferenceUtil's choice of value when the asked
 * value isn't an entry, and the city and country translators, which look names up in resources.
 */
package com.velvivia.consumervpn.presentation;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import androidx.preference.ListPreference;
import app.location.translate.CityTranslator;
import app.location.translate.CountryTranslator;
import com.google.android.material.textview.MaterialTextView;
import com.velvivia.consumervpn.presentation.features.registration.ConsentTextHelper;
import com.velvivia.consumervpn.presentation.settings.ListPreferenceUtil;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextAndPreferenceHelpersTest {

  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void consentTextLinksTermsAndPrivacy() {
    app.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
    MaterialTextView view = new MaterialTextView(app);
    List<String> clicked = new ArrayList<>();
    // The link handlers are Kotlin function values, so each lambda returns kotlin.Unit.INSTANCE;
    // they only record which link fired.
    ConsentTextHelper.setConsentText(view, app.getResources(), 0xff0000ff,
        () -> { clicked.add("terms"); return kotlin.Unit.INSTANCE; },
        () -> { clicked.add("privacy"); return kotlin.Unit.INSTANCE; });

    Spanned text = (Spanned) view.getText();
    assertEquals("I have read and accept the Terms and Conditions and the Privacy Policy.", text.toString());
    // Every clickable span is clicked once, so the expected list pins both that there are exactly
    // two links and the order they come in.
    for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
      span.onClick(view);
    }
    assertEquals(List.of("terms", "privacy"), clicked);
  }

  @Test
  public void listPreferenceFallsBackToFirstEntry() {
    ListPreference preference = new ListPreference(app);
    preference.setEntries(new CharSequence[] {"UDP", "TCP"});
    preference.setEntryValues(new CharSequence[] {"udp", "tcp"});
    // The first call selects an existing value; the second passes "none", which isn't among the
    // entry values, and the preference ends at the first entry value, "udp".
    ListPreferenceUtil.setSelectedValue(preference, "tcp");
    assertEquals("tcp", preference.getValue());
    ListPreferenceUtil.setSelectedValue(preference, "none");
    assertEquals("udp", preference.getValue());
  }

  @Test
  public void locationNamesResolveThroughResources() {
    // A known city name maps to its string resource's text, while an unknown country name comes
    // back unchanged.
    assertEquals(app.getString(de.gdata.vpn.R.string.city_new_york),
        new CityTranslator(app.getResources()).translate("New York"));
    assertEquals("Atlantis", new CountryTranslator(app.getResources()).translate("Atlantis"));
  }
}
