/*
 * Loads the strongSwan trusted certificate store when run; StrongSwanService submits it to a
 * background executor.
 */
package com.cyvano.vpn.module.strongswan.api.service

import org.strongswan.android.logic.TrustedCertificateManager

internal object StrongSwanInitializer : Runnable {
    override fun run() {
        val certificateManager: TrustedCertificateManager = TrustedCertificateManager.getInstance()
        certificateManager.load()
    }
}
