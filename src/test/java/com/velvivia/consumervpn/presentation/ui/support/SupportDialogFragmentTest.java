/*
 * Shows the support dialog built from an error code with no title in a bare AppCompatActivity, and
 * checks that the default title and the formatted message appear.
 */
package com.velvivia.consumervpn.presentation.ui.support;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.gdata.vpn.R;

@RunWith(RobolectricTestRunner.class)
public class SupportDialogFragmentTest {

    @Test
    public void errorCodeShowsItsTextUnderTheDefaultTitle() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // With null as the second argument, the title asserted below is the default one.
        SupportDialogFragment fragment = SupportDialogFragment.Companion.newErrorInstance(5733, null);
        fragment.show(activity.getSupportFragmentManager(), "support");
        // show() only commits a transaction; executing it now creates the dialog, so getDialog()
        // is not null.
        activity.getSupportFragmentManager().executePendingTransactions();

        Dialog dialog = fragment.getDialog();
        assertEquals(activity.getString(R.string.gdata_support_dialog_title),
                ((TextView) dialog.findViewById(R.id.tv_gdata_support_title)).getText().toString());
        // The error code is the format argument of the message string.
        assertEquals(activity.getString(R.string.gdata_support_dialog_addon_not_available, 5733),
                ((TextView) dialog.findViewById(R.id.tv_gdata_support_message)).getText().toString());
    }
}
