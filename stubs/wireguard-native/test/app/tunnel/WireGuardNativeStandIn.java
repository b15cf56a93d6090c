package app.tunnel;

import android.content.Context;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.util.SharedLibraryLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the native part of WireGuard's GoBackend (libwg-go, built for Android only): the
 * library is not loaded, wgTurnOn keeps the settings it is handed and the tunnel stays up until
 * wgTurnOff. The tunnel file descriptor a device's VpnService would give is a plain file here.
 */
public final class WireGuardNativeStandIn {
    public static String settings;
    static boolean up;

    private WireGuardNativeStandIn() {
    }

    @Implements(value = GoBackend.class, isInAndroidSdk = false)
    public static class Native {
        @Implementation protected static int wgTurnOn(String ifName, int tunFd, String userspaceSettings) {
            settings = userspaceSettings;
            up = true;
            return 1;
        }

        @Implementation protected static void wgTurnOff(int handle) {
            up = false;
        }

        @Implementation protected static int wgGetSocketV4(int handle) {
            return -1;
        }

        @Implementation protected static int wgGetSocketV6(int handle) {
            return -1;
        }

        @Implementation protected static String wgGetConfig(int handle) {
            return settings;
        }

        @Implementation protected static String wgVersion() {
            return "stand-in";
        }
    }

    @Implements(value = SharedLibraryLoader.class, isInAndroidSdk = false)
    public static class Loader {
        @Implementation public static void loadSharedLibrary(Context context, String libName) {
        }
    }

    @Implements(VpnService.Builder.class)
    public static class Tun {
        @Implementation protected ParcelFileDescriptor establish() throws IOException {
            File tun = File.createTempFile("tun", null);
            ParcelFileDescriptor file = ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
            return new ParcelFileDescriptor(file) {
                @Override public int detachFd() {
                    return 3;
                }

                @Override public void close() throws IOException {
                    file.close();
                }
            };
        }
    }
}
