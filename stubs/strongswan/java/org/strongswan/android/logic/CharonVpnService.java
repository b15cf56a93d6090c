// Stand-in for strongSwan's CharonVpnService (the VpnService that runs the native charon daemon,
// which is not available here): holds the fields the app's subclass sets, binds to the state
// service and follows its state; its daemon thread does nothing.
package org.strongswan.android.logic;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;

import org.strongswan.android.data.VpnProfileDataSource;

public class CharonVpnService extends VpnService implements Runnable, VpnStateService.VpnStateListener {
    protected boolean mShowNotification;
    protected String mLogFile;
    protected String mAppDir;
    protected Handler mHandler;
    protected VpnProfileDataSource mDataSource;
    protected Thread mConnectionHandler;
    protected volatile VpnStateService mService;
    protected final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = ((VpnStateService.LocalBinder) service).getService();
            mService.registerListener(CharonVpnService.this);
            addNotification();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    protected void addNotification() {
    }

    @Override
    public void stateChanged() {
    }

    @Override
    public void run() {
    }
}
