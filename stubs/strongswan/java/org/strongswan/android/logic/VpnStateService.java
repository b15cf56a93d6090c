// Stand-in for strongSwan's VpnStateService (no native charon daemon): takes the profile bundle
// the app hands to connect(), goes through CONNECTING to CONNECTED as the daemon would report,
// goes through DISCONNECTING to DISABLED when asked to stop, and tells its listeners each time.
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStateService extends Service {
    public enum State {
        DISABLED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING
    }

    public interface VpnStateListener {
        void stateChanged();
    }

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final CopyOnWriteArrayList<VpnStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile State state = State.DISABLED;
    private Bundle profileArgs;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void registerListener(VpnStateListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregisterListener(VpnStateListener listener) {
        listeners.remove(listener);
    }

    public State getState() {
        return state;
    }

    /** The profile arguments of the last connect. */
    public Bundle getProfileArgs() {
        return profileArgs;
    }

    public void connect(Bundle profileInfo, boolean fromScratch) {
        profileArgs = profileInfo;
        setState(State.CONNECTING);
        setState(State.CONNECTED);
    }

    public void disconnect() {
        setState(State.DISCONNECTING);
        setState(State.DISABLED);
    }

    protected void setState(State newState) {
        state = newState;
        for (VpnStateListener listener : listeners) {
            listener.stateChanged();
        }
    }
}
