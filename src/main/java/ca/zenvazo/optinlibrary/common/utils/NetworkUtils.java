/*
 * Answers connectivity questions from the ConnectivityManager's active network and, for cellular
 * data, from the TelephonyManager. The three connection checks share getActiveNetworkInfo and
 * count a network only when it reports connected. The cellular-data check asks instead whether the
 * data setting is on. It tries the direct call where the API level has it, then a reflective
 * lookup, then the data state.
 */
package ca.zenvazo.optinlibrary.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * State of the device's active network connection and of its cellular data.
 */
public final class NetworkUtils {
    private static final String TAG = LogUtils.makeLogTag(NetworkUtils.class);

    private NetworkUtils() {
    }

    public static boolean haveNetworkConnection(final Context context) {
        final NetworkInfo info = getActiveNetworkInfo(context);
        // getActiveNetworkInfo gives null when there is no default network, and that reads as no
        // connection.
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnectionActive(final Context context) {
        return isActiveConnectionOfType(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isCellularConnectionActive(final Context context) {
        return isActiveConnectionOfType(context, ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * Whether the user has cellular data turned on, even while another network is the active one.
     */
    public static boolean isCellularDataConnectionEnabled(final Context context) {
        final TelephonyManager telephonyManager = DeviceUtils.getTelephonyManager(context);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return telephonyManager.isDataEnabled();
            }
            // Below Android O this hidden ConnectivityManager method is the source; null means it
            // could not be called.
            final Boolean mobileDataEnabled = getMobileDataEnabled(context);
            if (mobileDataEnabled != null) {
                return mobileDataEnabled;
            }
            // Last resort: any data state other than DISCONNECTED, such as CONNECTING or
            // CONNECTED, counts as enabled.
            return telephonyManager.getDataState() != TelephonyManager.DATA_DISCONNECTED;
        } catch (SecurityException e) {
            LogUtils.LOGW(TAG, "isCellularDataConnectionEnabled: " + e.getMessage());
            // A denied permission reads as data off instead of reaching the caller.
            return false;
        }
    }

    private static Boolean getMobileDataEnabled(final Context context) {
        try {
            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            // getDeclaredMethod also finds non-public methods, and setAccessible lets invoke call
            // one; any failure on the way, including a missing method, is caught below and becomes
            // null.
            method.setAccessible(true);
            return (Boolean) method.invoke(cm);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isActiveConnectionOfType(final Context context, final int type) {
        final NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == type;
    }

    private static NetworkInfo getActiveNetworkInfo(final Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}
