package ca.zenvazo.optinlibrary;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import ca.zenvazo.optinlibrary.config.OptInConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * The optin library's example (README): against the stand-in server's optin services, gets the
 * decision state, posts a new one and reads it back, printing each. Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class OptInExample {

    @Test
    public void example() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // An expiry of 0 days makes every load ask the service, so the second load reads the posted state back.
        OptInConfig config = new OptInConfig("http://optin.example/bisp/subId",
                "https://optin.example/v1/decisionState", "optin-stub-token", 0, 10000, null);

        System.out.println("Decision state: " + getDecisionState(application, config));
        AtomicReference<Boolean> posted = new AtomicReference<>();
        // The post waits for replies delivered on the main thread, so it runs on its own thread.
        new Thread(() -> posted.set(
                OptIn.getInstance().postDecisionStateToRemote(application, OptIn.DecisionState.OPTED_IN))).start();
        await(posted);
        System.out.println("Posted " + OptIn.DecisionState.OPTED_IN + ": " + posted.get());
        System.out.println("Decision state read back: " + getDecisionState(application, config));
    }

    private static OptIn.DecisionState getDecisionState(Application application, OptInConfig config)
            throws InterruptedException {
        AtomicReference<OptIn.DecisionState> state = new AtomicReference<>();
        OptIn.getInstance().getDecisionState(application, config, state::set);
        return await(state);
    }

    /** Runs the main looper until the value arrives, up to 30 seconds. */
    private static <T> T await(AtomicReference<T> value) throws InterruptedException {
        for (long deadline = System.currentTimeMillis() + 30000; value.get() == null && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }
}
