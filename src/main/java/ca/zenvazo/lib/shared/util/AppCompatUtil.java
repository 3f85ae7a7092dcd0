package ca.zenvazo.lib.shared.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.util.ArraySet;

import java.util.HashSet;
import java.util.Set;

/**
 * AppCompatUtil provides compliant helper methods for different Android versions.
 */
public class AppCompatUtil {

    /**
     * Create a new set that will be backed differently depending on Android version
     * @param <T> Any Generic type variable
     * @return Newly created set
     */
    public static <T> Set<T> createSet() {
        // android.util.ArraySet exists only from API 23, so older versions use HashSet.
        Set<T> set;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            set = new ArraySet<>();
        } else {
            set = new HashSet<>();
        }
        return set;
    }

    /**
     * Compat check on run-time permissions
     *
     * @param context     Context
     * @param permissions Permission names
     * @return True if all permissions are granted
     */
    @SuppressWarnings("WeakerAccess")
    public static boolean checkPermission(Context context, String... permissions) {
        // A null or empty permission list counts as granted.
        boolean permissionsGranted = true;

        // Before API level 23, permissions will be granted at app install
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && permissions != null && permissions.length != 0) {
            for (String permission : permissions) {
                // Checks against this process's own pid and uid, and stops at the first denied
                // permission.
                if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = false;
                    break;
                }
            }
        }

        return permissionsGranted;
    }
}
