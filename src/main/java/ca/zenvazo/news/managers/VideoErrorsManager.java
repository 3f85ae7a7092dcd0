package ca.zenvazo.news.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import ca.zenvazo.news.app.SharedPreferencesManager;
import ca.zenvazo.news.network.RequestBuilder;

public class VideoErrorsManager extends SharedPreferencesManager {

    private static final String TAG = VideoErrorsManager.class.getSimpleName();
    private static VideoErrorsManager instance;

    private VideoErrorsManager() {
    }

    /**
     * Lazily created. The instance holds no state and only groups the methods.
     */
    public static VideoErrorsManager getInstance() {
        if (instance == null) {
            instance = new VideoErrorsManager();
        }
        return instance;
    }

    /**
     * Request the video error messages
     */
    public void downloadErrorMsgs(Context ctx){
        // The application context is passed so the request does not hold on to an Activity.
        RequestBuilder.buildVideoErrorMessagesRequest(ctx.getApplicationContext(), null, null);
    }

    /**
     * Store the data retrieved from the video error messages request as a String in SharedPreferences
     * @param data The video error messages data
     */
    public void setData(Context ctx, String data){
        // Null is only logged and is still stored, and putString with null removes the key.
        if (data == null){
            Log.e(TAG, "Data returned from video error messages request is null.");
        }

        SharedPreferences.Editor editor = getEditor(ctx);
        editor.putString("VIDEO_ERROR_MESSAGES", data);
        editor.commit();
    }
}
