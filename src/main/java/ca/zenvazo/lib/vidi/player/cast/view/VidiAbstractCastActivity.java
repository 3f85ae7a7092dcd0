package ca.zenvazo.lib.vidi.player.cast.view;

import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import ca.zenvazo.lib.vidi.player.R;
import ca.zenvazo.lib.vidi.player.cast.CastConnectionListener;
import ca.zenvazo.lib.vidi.player.cast.CastListener;
import ca.zenvazo.lib.vidi.player.cast.CastManager;
import ca.zenvazo.lib.vidi.player.cast.CastVersion;

import com.google.android.gms.cast.framework.CastSession;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Base activity which places the content view next to a cast mini controller
 * and connects to the {@link CastManager}.
 *
 * Note: A subclass needs to implement {@link VidiAbstractCastActivity#getCastVersion()}
 * and {@link VidiAbstractCastActivity#getCastNamespace()}.
 */
@Instrumented
public abstract class VidiAbstractCastActivity extends AppCompatActivity implements TraceFieldInterface {

    private CastManager castManager;
    private CastConnectionListener castConnectionListener;
    private CastListener castListener;

    private View miniController;

    @Override
    public void setContentView(View view) {
        // Both overloads set the wrapper layout first so the caller's view goes into its container
        // next to the mini controller. The findViewById calls below only work after this.
        super.setContentView(R.layout.bmlib_player_cast_abstract_activity);

        FrameLayout container = (FrameLayout) findViewById(R.id.container);
        container.addView(view);

        // This runs after the wrapper layout is set, so fragment_mini_controller can be found.
        configureCast();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.bmlib_player_cast_abstract_activity);

        FrameLayout container = (FrameLayout) findViewById(R.id.container);
        // With a null root, the inflated view's layout_ attributes are not applied; the container
        // gives it default layout parameters.
        container.addView(getLayoutInflater().inflate(layoutResID, null));

        configureCast();
    }

    /**
     * This runs during setContentView, so a subclass must be able to return getCastVersion() and
     * getCastNamespace() that early.
     */
    private void configureCast() {
        miniController = findViewById(R.id.fragment_mini_controller);
        castConnectionListener = new CustomConnectionListener();
        castListener = new SimpleCastListener();

        castManager = CastManager.getInstance(this);

        // getInstance may return null. Every use of castManager is null-checked, so the activity
        // still works without cast.
        if (castManager != null) {
            castManager.setCastVersion(getCastVersion(), getCastNamespace());
            castManager.addCastListener(castListener);
            castManager.addCastConnectionListener(castConnectionListener);
            castManager.connect();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_cast_expanded, menu);

        // The menu is inflated whether or not cast is available; only the route button setup
        // depends on the manager.
        if (castManager != null) {
            castManager.setupMediaRouteButton(menu);
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        // Both listeners are removed before disconnect(), so this activity is detached from the
        // shared manager before it is torn down.
        if (castManager != null) {
            // release resources
            castManager.removeCastConnectionListener(castConnectionListener);
            castManager.removeCastListener(castListener);
            castManager.disconnect();
        }

        super.onDestroy();
    }

    /**
     * Returns the cast version passed to the {@link CastManager}.
     *
     * @return the cast version
     */
    public abstract CastVersion getCastVersion();

    /**
     * Returns the cast namespace passed to the {@link CastManager}.
     * @return the cast namespace
     */
    public abstract String getCastNamespace();

    /**
     * Reports start and stop to New Relic's ApplicationStateMonitor for foreground and background
     * tracking.
     */
    protected void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }


    /**
     * Cast connection listener that refreshes the cast manager when a Cast device is
     * connected and hides the mini controller when it is disconnected.
     */
    private class CustomConnectionListener implements CastConnectionListener {
        @Override
        public void onCastConnected(CastSession castSession) {
            // The listeners call castManager without a null check. They are only registered when
            // the manager is non-null.
            castManager.refresh();
        }

        @Override
        public void onCastDisconnected() {
            miniController.setVisibility(View.GONE);
        }
    }

    /**
     * Cast listener to display or hide the mini controller based on the player state
     * and to show player errors.
     */
    private class SimpleCastListener implements CastListener {
        /**
         * Rule: the mini controller is shown while buffering, playing or paused, and hidden when
         * idle, finished or disconnected.
         */
        @Override
        public void onPlayerIdle() {
            miniController.setVisibility(View.GONE);
        }

        @Override
        public void onPlayerBuffering() {
            miniController.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPlayerPlay() {
            miniController.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPlayerPause() {
            miniController.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPlayerFinish() {
            miniController.setVisibility(View.GONE);
        }

        @Override
        public void onPlayerError(String message) {
            // Errors are only shown as a short toast; the mini controller's visibility does not
            // change.
            Toast.makeText(VidiAbstractCastActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            // Holds the trace that New Relic instrumentation sets through TraceFieldInterface.
            _nr_trace = trace;
        } catch (Exception e) {
        }
    }
    public Trace _nr_trace;
}
