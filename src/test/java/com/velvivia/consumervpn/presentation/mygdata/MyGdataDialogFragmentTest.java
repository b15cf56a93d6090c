package com.velvivia.consumervpn.presentation.mygdata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.velvivia.consumervpn.presentation.navigation.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyGdataDialogFragmentTest {

    @Test
    public void inAppAccountSignsInWithTheGivenCredentials() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyGdataDialogFragment fragment = MyGdataDialogFragment.Factory.newInstance(null, true, "user@mail.example", "secret");
        fragment.show(activity.getSupportFragmentManager(), "account");
        activity.getSupportFragmentManager().executePendingTransactions();

        ((AlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velvivia.consumervpn.presentation.features.login.LoginActivity", login.getComponent().getClassName());
        assertEquals("user@mail.example", login.getStringExtra(ActivityNavigator.EXTRA_USERNAME));
        assertEquals("secret", login.getStringExtra(ActivityNavigator.EXTRA_PASSWORD));
    }
}
