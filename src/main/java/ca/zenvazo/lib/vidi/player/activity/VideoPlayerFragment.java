package ca.zenvazo.lib.vidi.player.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import ca.zenvazo.lib.vidi.player.controller.VideoPlayerController;

/**
 * Fragment that plays one video. It tells its Callback each time it is attached to an activity,
 * and takes blackout and up-next changes from the plugins that run beside it.
 */
public abstract class VideoPlayerFragment extends Fragment {

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * This overload runs on every API level, so the callback fires once per attach.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (callback != null) {
            callback.onAttach();
        }
    }

    /**
     * @param isAllowed false starts a blackout, showing the image at imageUrl; true ends it
     */
    public abstract void handleBlackout(boolean isAllowed, String imageUrl);

    /**
     * @param bundle holds the next video's metadata under VideoMetadata's simple class name
     */
    public abstract void handleUpNextContent(Bundle bundle);

    /**
     * Null while the fragment has no player.
     */
    public abstract VideoPlayerController getController();

    public interface Callback {

        void onAttach();
    }
}
