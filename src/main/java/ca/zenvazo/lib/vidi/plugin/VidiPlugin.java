package ca.zenvazo.lib.vidi.plugin;

import android.os.Bundle;

/**
 * A feature that runs beside the player from initialize() to release() and reports its results
 * through its Callback.
 */
public interface VidiPlugin {

    void initialize();

    void refresh(Bundle parameters);

    void release();

    void setCallback(Callback callback);

    interface Callback {

        void onResult(Bundle result, VidiPlugin plugin);
    }
}
