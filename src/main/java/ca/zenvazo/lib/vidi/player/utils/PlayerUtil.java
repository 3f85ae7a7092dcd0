/*
 * Static helpers that read device and app configuration for the player: Play Services
 * availability, which ExoPlayerDataSource to use, and whether casting and root detection are
 * enabled. The last two read flags from ApplicationUtil.getMetadata and fall back to true when no
 * flag is set.
 */
package ca.zenvazo.lib.vidi.player.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import ca.zenvazo.lib.shared.util.ApplicationUtil;
import ca.zenvazo.lib.shared.util.ReflectionUtil;

import com.google.android.gms.common.GoogleApiAvailability;

public class PlayerUtil {
    public static boolean isPlayServicesConnected(Context context) {
        int     connected;

        connected = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Zero is ConnectionResult.SUCCESS; any other result, such as a required update, counts as
        // not connected.
        return connected == 0;
    }


    /**
     * Tries to build the offline subclass by reflection through its Context constructor. The
     * result is used only when isDownloaded is true and the object extends ExoPlayerDataSource.
     * Any exception, such as the class being absent, is swallowed and the plain source is
     * returned.
     */
    public static ExoPlayerDataSource getDataSource(Context context, boolean isDownloaded) {
        ExoPlayerDataSource dataSource;
        String              className;

        dataSource = new ExoPlayerDataSource(context);
        className = "ca.zenvazo.lib.vidi.player.offline.OfflineExoPlayerDataSource";
        try {
            Object object;

            object = ReflectionUtil.createInstance(className, new Class[] {
                    Context.class
            }, new Object[] {
                    context
            });
            if (object != null) {
                if (object instanceof ExoPlayerDataSource) {
                    if (isDownloaded) {
                        dataSource = (ExoPlayerDataSource) object;
                    }
                }
            }
        } catch (Exception e) {
            /* Do Nothing */
        }
        return dataSource;
    }

    public static boolean isChromecastEnabled(Context context){
        boolean enabled = true;
        Bundle metadata = ApplicationUtil.getMetadata(context);

        // Checks run in priority order: televisions never cast, then the app-level flag decides,
        // then the launching Activity's is_cast_enabled extra. A non-Activity context without the
        // flag yields true.
        if (ApplicationUtil.isTelevision(context)) {
            enabled = false;
        } else if (metadata != null && metadata.containsKey("ca.zenvazo.lib.CAST_ENABLED")) {
            enabled = metadata.getBoolean("ca.zenvazo.lib.CAST_ENABLED");
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;

            if (activity.getIntent() != null) {
                enabled = activity.getIntent().getBooleanExtra("is_cast_enabled", true);
            }

        }
        return enabled;
    }

    public static boolean isRootDetectionEnabled(Context context){
        boolean rooted = false;
        Bundle metadata = ApplicationUtil.getMetadata(context);

        if(metadata != null && metadata.containsKey("ca.zenvazo.lib.common.security.ROOT_DETECTION_ENABLED")){
            rooted = metadata.getBoolean("ca.zenvazo.lib.common.security.ROOT_DETECTION_ENABLED");
        }else {
            rooted = true;
        }

        return rooted;
    }
}
