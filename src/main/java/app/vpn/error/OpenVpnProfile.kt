/*
 * OpenVPN profile subclass that adds two connection flags and copies them when cloned. Asking it
 * for a start-service Intent throws VpnException instead of returning one.
 */
package app.vpn.error

import android.content.Context
import android.content.Intent
import de.blinkt.openvpn.VpnProfile
import java.io.Serializable

class OpenVpnProfile(name: String) : VpnProfile(name), Serializable {
    // OpenVPN specific profile settings
    var shouldReconnectOnDifferentNetwork = true
    var shouldOverrideMobileMtu = false

    @Throws(CloneNotSupportedException::class)
    override fun clone(): VpnProfile {
        // The base clone is cast back to this type and both flags are written onto it, so the copy
        // keeps the same settings.
        val clonedObject = super.clone()
        val openVpnProfile = clonedObject as OpenVpnProfile

        openVpnProfile.shouldReconnectOnDifferentNetwork = shouldReconnectOnDifferentNetwork
        openVpnProfile.shouldOverrideMobileMtu = shouldOverrideMobileMtu

        return openVpnProfile
    }

    override fun prepareStartService(context: Context?): Intent? {
        throw VpnException("Profile should not create an intent")
    }
}
