/*
 * Sends a periodic signal to the plugin callback while the host activity is running. initialize
 * registers an inner heartbeat listener with the shared HeartbeatProvider at interval 20, each
 * beat calls onResult with a null bundle, and release unregisters it. The callback can be set or
 * replaced at any time, because the listener reads the field on every beat.
 */
package ca.zenvazo.lib.vidi.plugin;

import android.app.Activity;
import android.os.Bundle;

import ca.zenvazo.lib.shared.heartbeat.Heartbeat;
import ca.zenvazo.lib.shared.heartbeat.HeartbeatProvider;
import ca.zenvazo.lib.shared.util.ApplicationUtil;
import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;

public class BlackoutVidiPlugin implements VidiPlugin {
    private Log log = LogFactory.newInstance();

    private Heartbeat.Listener blackoutHeartbeatListener;
    private Activity activity;
    private Callback callback;

    public BlackoutVidiPlugin(Activity activity) {
        this.activity = activity;
        this.blackoutHeartbeatListener = new BlackoutHeartbeatListener();
    }

    @Override
    public void initialize() {
        log.d(new StringBuilder().append(VidiPlugin.class.getSimpleName())
                .append(" : ").append(BlackoutVidiPlugin.class.getSimpleName())
                .append(" initialized")
                .toString());
        // Must be matched by release, which unregisters the same listener instance that the
        // constructor created.
        HeartbeatProvider.getInstance().register(blackoutHeartbeatListener, 20);
    }

    @Override
    public void refresh(Bundle parameters) {

    }

    @Override
    public void release() {
        log.d(new StringBuilder().append(VidiPlugin.class.getSimpleName())
                .append(" : ").append(BlackoutVidiPlugin.class.getSimpleName())
                .append(" released")
                .toString());
        HeartbeatProvider.getInstance().unregister(blackoutHeartbeatListener);
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private class BlackoutHeartbeatListener implements Heartbeat.Listener {
        @Override
        public void onHeartBeat() {
            // Beats that arrive while the activity is not running are dropped, and so are beats
            // that arrive before setCallback has been called.
            if(ApplicationUtil.isActivityRunning(activity)) {
                if(callback != null) {
                    callback.onResult(null, BlackoutVidiPlugin.this);
                }
            }
        }
    }
}
