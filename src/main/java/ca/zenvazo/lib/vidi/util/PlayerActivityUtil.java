package ca.zenvazo.lib.vidi.util;

import android.app.Activity;
import android.content.Context;

import ca.zenvazo.lib.vidi.player.activity.VideoPlayerActivity;

public class PlayerActivityUtil {

    /**
     * The activity that plays a video full screen.
     */
    public static Class<? extends Activity> getPlayerActivity(Context context) {
        return VideoPlayerActivity.class;
    }
}
