/*
 * Turns the secure Android ID plus a run of Build properties into a numeric string:
 * getDeviceFingerprint concatenates them and getDeviceHash folds the text into an int, so
 * identical inputs give the same value.
 */
package app.gdata.account;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

public final class DeviceIdGenerator {
    private final ContentResolver contentResolver;

    public DeviceIdGenerator(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    // Sums each fingerprint character offset by '0', shifted by its position modulo 16
    public String getDeviceHash() {
        String id = getDeviceFingerprint();
        int hash = 0;
        for (int i = 0; i < id.length(); i++) {
            // Subtraction and modulo bind tighter than the shift, so each term is (char - 48) <<
            // (i % 16); "A1" gives 17 plus 2, i.e. 19, and characters below '0', such as '-', add
            // negative terms.
            hash += id.charAt(i) - 48 << i % 16;
        }
        return String.valueOf(hash);
    }

    @SuppressLint("HardwareIds")
    private String getDeviceFingerprint() {
        String id = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
        return id +
                Build.BOARD +
                Build.BRAND +
                Build.SUPPORTED_ABIS[0] +
                Build.DEVICE +
                Build.HOST +
                Build.MANUFACTURER +
                Build.MODEL +
                Build.PRODUCT +
                Build.TAGS +
                Build.TYPE +
                Build.USER;
    }
}
