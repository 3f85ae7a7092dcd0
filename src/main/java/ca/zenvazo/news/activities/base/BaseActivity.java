package ca.zenvazo.news.activities.base;

import android.app.Activity;
import android.view.View;

/**
 * Base of the app's activities.
 */
public abstract class BaseActivity extends Activity {

    /**
     * findViewById with the result typed as the caller's view class.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewByID(int id) {
        return (T) findViewById(id);
    }
}
