/*
 * Tracks the device's active network as a ConnectionType and reports changes to a Listener when
 * one is given. The constructor registers for connectivity broadcasts and reads the current state
 * at once. onReceive refreshes the stored type on each broadcast, and release unregisters the
 * monitor. A network that is still connecting keeps the last known type and produces no
 * notification.
 */
package ca.zenvazo.lib.shared.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;

public class ConnectionMonitor extends BroadcastReceiver {
    private final Log log;
    private Context context;
    private Listener listener;
    private ConnectivityManager connectivityManager;
    /**
     * Null when no network is connected or its type maps to no constant.
     */
    private ConnectionType connectionType;

    public ConnectionMonitor(Context context) {
        this(context, null);
    }

    public ConnectionMonitor(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        log = LogFactory.newInstance();
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Reads the state now so getConnectionType has a value before any broadcast arrives.
        setConnectionType();
    }

    /**
     * A connected network is mapped through ConnectionType.valueOf. A connecting network leaves
     * the previous value untouched, and any other state clears it.
     */
    private void setConnectionType() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            log.d("No network connection available.");
            connectionType = null;
        } else if (networkInfo.isConnectedOrConnecting() && !networkInfo.isConnected()) {
            log.d("Waiting for the network connection to settle...");
        } else if (networkInfo.isConnected()) {
            connectionType = ConnectionType.valueOf(networkInfo.getType());
            log.d("Network connection " + connectionType + " available.");
        } else {
            connectionType = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Registering for this action delivers the last sticky broadcast right away. That
        // broadcast, and every broadcast when there is no listener, only refreshes the stored type
        // and makes no callback.
        if (listener != null && !isInitialStickyBroadcast()) {
            log.d("Network change broadcast received.");
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                connectionType = null;
                log.d("No network connection available, notifying network connection listener.");
                // Listeners receive null for a lost connection.
                listener.onNetworkChange(null);
            } else if (networkInfo.isConnectedOrConnecting() && !networkInfo.isConnected()) {
                log.d("Waiting for the network connection to settle...");
            } else {
                setConnectionType();
                log.d("Notifying network connection listener.");
                listener.onNetworkChange(connectionType);
            }
        } else {
            setConnectionType();
        }
    }

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    /**
     * Unregisters only on the first call, since context is cleared afterwards.
     */
    public void release() {
        if (context != null) {
            context.unregisterReceiver(this);
            context = null;
        }

        connectivityManager = null;
    }

    public interface Listener {
        @SuppressWarnings("unused")
        void onNetworkChange(ConnectionType connectionType);
    }

    @SuppressWarnings("WeakerAccess,unused")
    public enum ConnectionType {
        WIFI(1),
        MOBILE(0),
        ETHERNET(9);

        private final int type;

        ConnectionType(int type) {
            this.type = type;
        }

        /**
         * Finds the constant by linear search, so any network type other than 1, 0 or 9 yields
         * null.
         */
        static ConnectionType valueOf(int type) {
            for (ConnectionType connectionType : values()) {
                if (connectionType.type == type) {
                    return connectionType;
                }
            }

            return null;
        }
    }
}
