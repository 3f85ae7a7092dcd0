package ca.zenvazo.optinlibrary.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * The device's telephony state, and an id that stays the same for this install.
 */
public final class DeviceUtils extends AbsPreferenceHelper {
    private static final String TAG = LogUtils.makeLogTag(DeviceUtils.class);

    private static final String UNIQUE_DEVICE_ID = "UNIQUE_DEVICE_ID";

    private DeviceUtils() {
    }

    /**
     * The line's number (mdn), or null when it is unknown or the phone-state permission is missing.
     */
    public static String getPhoneNumber(final Context context) {
        try {
            final String number = getTelephonyManager(context).getLine1Number();
            return (number == null || number.isEmpty()) ? null : number;
        } catch (SecurityException e) {
            LogUtils.LOGW(TAG, "getPhoneNumber: " + e.getMessage());
            return null;
        }
    }

    public static boolean isSimCardReady(final Context context) {
        return getTelephonyManager(context).getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * A random UUID made on the first call and kept in the library's preferences.
     */
    public static synchronized String getUniqueDeviceId(final Context context) {
        String id = getPreference(context, UNIQUE_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            setPreference(context, UNIQUE_DEVICE_ID, id);
        }
        return id;
    }

    static TelephonyManager getTelephonyManager(final Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
