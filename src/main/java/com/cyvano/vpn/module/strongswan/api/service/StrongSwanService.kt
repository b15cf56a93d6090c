package com.cyvano.vpn.module.strongswan.api.service

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import java.io.File
import java.security.Security
import java.util.concurrent.Executors
import org.strongswan.android.logic.CharonVpnService
import q.e.a.b.c
import q.e.a.b.d

internal class StrongSwanService : CharonVpnService(), d {
    companion object {
        fun setShowNotification(service: StrongSwanService, showNotification: Boolean) {
            service.mShowNotification = showNotification
        }
    }

    /**
     * Runs when the service object is constructed, before onCreate.
     */
    init {
        c.b = this
        Security.addProvider(
            q.e.a.b.a()
        )
        // Below API 18 the native libraries are loaded one by one
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Older platforms do not load an app library's dependencies on their own, so each one
            // is loaded explicitly ahead of androidbridge.
            System.loadLibrary("strongswan")
            System.loadLibrary("tpmtss")
            System.loadLibrary("tncif")
            System.loadLibrary("tnccs")
            System.loadLibrary("imcv")
            System.loadLibrary("charon")
            System.loadLibrary("ipsec")
        }
        // Loaded on every platform version, after any libraries above.
        System.loadLibrary("androidbridge")
        // Runs StrongSwanInitializer on another thread, so the constructor does not wait for it.
        Executors.newSingleThreadExecutor()
            .submit(StrongSwanInitializer)
    }

    /**
     * The revoked broadcast is sent before super.onRevoke.
     */
    override fun onRevoke() {
        val intent = Intent("com.cyvano.vpn.module.strongswan.api.service.BROADCAST_VPN_WRAPPER")
        intent.putExtra("com.cyvano.vpn.module.strongswan.api.service.VPN_REVOKED", true)
        f.o.a.a.b(this).d(intent)

        super.onRevoke()
    }

    override fun a(): Context = this

    override fun onCreate() {
        // The log file and the app dir both sit under filesDir.
        mLogFile = filesDir.absolutePath + File.separator + "charon.log"
        mAppDir = filesDir.absolutePath
        mHandler = Handler()
        mDataSource = q.e.a.a.b(this)
        mDataSource.m()
        mConnectionHandler = Thread(this)

        // BIND_AUTO_CREATE creates the state service if it is not already running.
        bindService(
            Intent(this, VPNModuleStrongSwanVpnStateService::class.java),
            mServiceConnection, Context.BIND_AUTO_CREATE
        )
    }

    /**
     * mService must be a VPNModuleStrongSwanVpnStateService, or the cast throws.
     */
    override fun addNotification() {
        j.d.c.a.a.h("StrongSwanService($this) addNotification service: ${mService}, Thread: ${Thread.currentThread()}")
        val notification = (mService as VPNModuleStrongSwanVpnStateService).getConnectionNotification()
        j.d.c.a.a.h("StrongSwanService($this) addNotification Notification: ${notification}, Thread: ${Thread.currentThread()}")
        // Going foreground is posted to mHandler, the handler created in onCreate. Nothing is
        // posted while mHandler is null.
        mHandler?.post(StrongSwanNotificationTask(notification, this))
    }

    override fun stateChanged() {}
}
