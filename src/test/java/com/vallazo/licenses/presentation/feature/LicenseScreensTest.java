/*
 * Drives the open-source license screens under Robolectric. The list activity's adapter rows are
 * read back as text, a row click must start the web view activity with that library's site, and
 * the web view activity must load the address it is given. The list activity and its ListView are
 * fields, so they are set up again for each test method.
 */
package com.vallazo.licenses.presentation.feature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.vallazo.licenses.presentation.feature.customWebview.CustomWebViewActivity;
import com.vallazo.licenses.presentation.feature.licenseList.LicenseListActivity;
import de.gdata.vpn.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LicenseScreensTest {

  /**
   * JUnit makes a new instance for each test, so every test gets its own activity; setupActivity
   * runs it through create, start and resume so its views exist.
   */
  private final LicenseListActivity list = Robolectric.setupActivity(LicenseListActivity.class);
  private final ListView listView = list.findViewById(R.id.license_list);

  @Test
  public void listShowsTheProvidedLibrariesInOrder() {
    ListAdapter adapter = listView.getAdapter();
    List<String> names = new ArrayList<>();
    for (int i = 0; i < adapter.getCount(); i++) {
      // Each row's text comes from android.R.id.text1 of a freshly built row view, not from the
      // list's children, so rows that are off screen are read too.
      names.add(((TextView) adapter.getView(i, null, listView).findViewById(android.R.id.text1)).getText().toString());
    }
    // Only four positions are pinned by name; positions 0 and 22 come from string resources and 1
    // and 9 are literal names.
    assertEquals(23, names.size());
    assertEquals(list.getString(R.string.licenses_label_open_vpn_name), names.get(0));
    assertEquals("strongSwan", names.get(1));
    assertEquals("OkHttp", names.get(9));
    assertEquals(list.getString(R.string.licenses_label_leakcanary_name), names.get(22));
  }

  @Test
  public void clickingAnEntryOpensItsSiteInTheWebView() {
    // Position 9 is the OkHttp row checked above; the id argument is also passed as 9.
    listView.performItemClick(listView.getAdapter().getView(9, null, listView), 9, 9);

    Intent started = shadowOf(list).getNextStartedActivity();
    assertEquals(CustomWebViewActivity.class.getName(), started.getComponent().getClassName());
    // The address travels as the string extra REQUEST_URL_KEY, the same key the next test hands to
    // the web view activity.
    assertEquals(list.getString(R.string.licenses_label_okhtpp_website), started.getStringExtra("REQUEST_URL_KEY"));
  }

  @Test
  public void webViewLoadsTheRequestedUrl() {
    Intent intent = new Intent().putExtra("REQUEST_URL_KEY", "https://square.github.io/okhttp/");
    CustomWebViewActivity page = Robolectric.buildActivity(CustomWebViewActivity.class, intent).setup().get();

    // The web view is taken as the first child of the content frame, so this relies on the
    // activity setting it directly as its content view.
    WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals("https://square.github.io/okhttp/", shadowOf(webView).getLastLoadedUrl());
  }
}
