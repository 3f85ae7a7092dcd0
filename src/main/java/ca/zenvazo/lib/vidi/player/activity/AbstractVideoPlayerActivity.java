/*
 * Base activity for player screens that tells the tracing agent's ApplicationStateMonitor when the
 * activity starts and stops. Each report is made after the framework's own lifecycle step. The
 * class also holds the Trace object that instrumented tracing code assigns through _nr_setTrace.
 */
package ca.zenvazo.lib.vidi.player.activity;

import android.support.v4.app.FragmentActivity;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public abstract class AbstractVideoPlayerActivity extends FragmentActivity implements TraceFieldInterface {
    public Trace _nr_trace;
    
    public void _nr_setTrace(Trace trace) {
        try {
            this._nr_trace = trace;
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
