/*
 * Runs the strongSwan Charon VPN service and provides itself as the library's context.
 * Construction registers a key store provider, loads the native libraries and starts certificate
 * loading in the background. onCreate then sets the log path, handler, profile data source and
 * connection thread, and binds VPNModuleStrongSwanVpnStateService. addNotification takes the
 * notification from mService and posts a StrongSwanNotificationTask to the handler. Revocation is
 * sent as a local broadcast before the parent handles it.
 */
package com.cyvano.vpn.module.strongswan.api.service

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import java.io.File
import java.security.Security
import java.util.concurrent.Executors
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import j.d.logging.Logger
import org.strongswan.android.data.VpnProfileDataSource
import org.strongswan.android.logic.CharonVpnService
import org.strongswan.android.logic.ContextHolder
import org.strongswan.android.logic.ContextProvider
import org.strongswan.android.security.LocalCertificateKeyStoreProvider

internal class StrongSwanService : CharonVpnService(), ContextProvider {
    companion object {
        fun setShowNotification(service: StrongSwanService, showNotification: Boolean) {
            service.mShowNotification = showNotification
        }
    }

    init {
        // ContextHolder gets this service as its context during construction, before onCreate
        // runs.
        ContextHolder.context = this
        Security.addProvider(
            LocalCertificateKeyStoreProvider()
        )
        // Below API 18 the native libraries are loaded one by one
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            System.loadLibrary("strongswan")
            System.loadLibrary("tpmtss")
            System.loadLibrary("tncif")
            System.loadLibrary("tnccs")
            System.loadLibrary("imcv")
            System.loadLibrary("charon")
            System.loadLibrary("ipsec")
        }
        // androidbridge is loaded on every API level, after the separate loads on older ones.
        System.loadLibrary("androidbridge")
        // Runs StrongSwanInitializer on another thread, so the constructor does not wait for it.
        // The executor is shut down once the initializer has run, so its thread ends.
        Executors.newSingleThreadExecutor()
            .apply { submit(StrongSwanInitializer) }
            .shutdown()
    }

    override fun onRevoke() {
        val intent = Intent("com.cyvano.vpn.module.strongswan.api.service.BROADCAST_VPN_WRAPPER")
        intent.putExtra("com.cyvano.vpn.module.strongswan.api.service.VPN_REVOKED", true)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

        super.onRevoke()
    }

    override fun getContext(): Context = this

    override fun onCreate() {
        mLogFile = filesDir.absolutePath + File.separator + "charon.log"
        mAppDir = filesDir.absolutePath
        // Handler() binds to the calling thread's Looper; onCreate runs on the main thread, so
        // posted tasks run there.
        mHandler = Handler()
        mDataSource = VpnProfileDataSource(this)
        mDataSource.open()
        mConnectionHandler = Thread(this)

        bindService(
            Intent(this, VPNModuleStrongSwanVpnStateService::class.java),
            mServiceConnection, Context.BIND_AUTO_CREATE
        )
    }

    override fun addNotification() {
        Logger.info("StrongSwanService($this) addNotification service: ${mService}, Thread: ${Thread.currentThread()}")
        // The unchecked cast throws if mService is null or of another type.
        val notification = (mService as VPNModuleStrongSwanVpnStateService).getConnectionNotification()
        Logger.info("StrongSwanService($this) addNotification Notification: ${notification}, Thread: ${Thread.currentThread()}")
        mHandler?.post(StrongSwanNotificationTask(notification, this))
    }

    /**
     * Empty override: a state change triggers nothing here.
     */
    override fun stateChanged() {}
}
