/*
 * Navigator that opens a URL by starting CustomWebViewActivity from the held activity, passing the
 * URL as a string extra.
 */
package app.navigation;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.vallazo.licenses.presentation.feature.customWebview.CustomWebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityNavigator implements Navigator {

    private final AppCompatActivity context;

    public ActivityNavigator(AppCompatActivity context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
    }

    @Override
    public void openUrl(String requestUrl) {
        Intrinsics.checkNotNullParameter(requestUrl, "url");

        Intent intent = new Intent(context, CustomWebViewActivity.class);
        // The URL travels under the extra key REQUEST_URL_KEY, so whatever reads the intent has to
        // use that exact key.
        intent.putExtra("REQUEST_URL_KEY", requestUrl);
        context.startActivity(intent);
    }

}
