/*
 * Stores two player settings as booleans in a preference store named "bml_player_preferences":
 * whether cellular playback is allowed and whether captions are on. Each setter shares its key
 * with the matching getter, so changing a key string in only one of the two makes the stored value
 * unreadable.
 */
package ca.zenvazo.lib.vidi.player;

import android.content.Context;

import ca.zenvazo.lib.shared.persistence.Preferences;

public class VideoPlayerPreferences {

    private final Preferences preferences;

    public VideoPlayerPreferences(Context context) {
        preferences = new Preferences(context, "bml_player_preferences");
    }

    public void setCellularAllowed(boolean cellularAllowed) {
        preferences.putBoolean("is_cellular_allowed", cellularAllowed);
    }

    public boolean isCellularAllowed() {
        return preferences.getBoolean("is_cellular_allowed");
    }

    public void setCaptioningEnabled(boolean enabled) {
        preferences.putBoolean("is_captioning_enabled", enabled);
    }

    public boolean isCaptioningEnabled() {
        return preferences.getBoolean("is_captioning_enabled");
    }
}
