/*
 * Supplies the Cast framework with its options. getCastOptions builds notification settings from
 * the four actions in createButtonActions and wraps them in media options. It points both the
 * notification tap target and the expanded controller at the same player controls activity.
 */
package ca.zenvazo.news.util;

import android.content.Context;

import ca.zenvazo.lib.vidi.player.cast.view.VidiExpandedCastControlsActivity;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.Arrays;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        List<String> buttonActions = createButtonActions();
        // The int array gives positions in the action list to show in the compact notification
        // view: 1 is toggle playback and 3 is stop casting.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setActions(buttonActions, new int[]{1, 3})
                .setTargetActivityClassName(VidiExpandedCastControlsActivity.class.getName())
                .build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(VidiExpandedCastControlsActivity.class.getName())
                .build();
        return new CastOptions.Builder()
                .setReceiverApplicationId("")
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Returning null adds no session providers beyond the default Cast one.
        return null;
    }

    /**
     * Order matters, because the compact view indices in getCastOptions refer to positions in this
     * list.
     */
    private List<String> createButtonActions() {
        return Arrays.asList(
                "com.google.android.gms.cast.framework.action.REWIND",
                "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                "com.google.android.gms.cast.framework.action.FORWARD",
                "com.google.android.gms.cast.framework.action.STOP_CASTING"
        );
    }
}
