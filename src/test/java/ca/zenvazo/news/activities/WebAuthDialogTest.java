/*
 * Tests the sign-in dialog against the shared AuthenticationManager singleton. Each test shows the
 * dialog on an activity and runs the main looper so the fragment transaction and posted work
 * happen. It then checks three things: the manager's state, the actions the listener heard, and
 * whether the dialog removed itself. In the sign-in paths, the session cookie is stored before the
 * dialog is told the sign-in succeeded. The singleton outlives each test, so an @After sign-out
 * resets it.
 */
package ca.zenvazo.news.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.lib.vidi.player.activity.VideoPlayerActivity;
import ca.zenvazo.news.activities.WebAuthDialog.AuthenticationListener.AuthenticationAction;
import ca.zenvazo.news.app.AuthenticationManager;
import ca.zenvazo.news.managers.FTUManager;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.util.ActivityStarter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import static android.os.Looper.getMainLooper;
import static ca.zenvazo.news.StartRunner.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebAuthDialogTest {

    /**
     * The sign-in page's part, which Robolectric's WebView doesn't run: posts the test user's name and
     * password to the stand-in identity service and keeps its session cookie in the web view's store.
     */
    private static void signInOnThePage() throws Exception {
        // The request body is form-encoded, so the '@' of the user name is sent as %40.
        String url = "https://idp.securetve.com/rest/1.0/urn:bnn:android/signin";
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write("username=viewer%40mail.example&password=viewer-password".getBytes("UTF-8"));
        // A reply other than 200 fails here, before any polling starts.
        assertEquals(200, connection.getResponseCode());
        // getHeaderField returns a single value, so only one Set-Cookie header reaches the cookie
        // store.
        CookieManager.getInstance().setCookie(url, connection.getHeaderField("Set-Cookie"));
    }

    /** The manager outlives a test; later tests start signed out. */
    @After
    public void signOut() {
        AuthenticationManager.getInstance().signOut();
    }

    @Test
    public void signInPullsTheCredentialsAndLogsIntoTheUsersService() throws Exception {
        AuthenticationManager manager = AuthenticationManager.getInstance();
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The first argument picks the dialog's mode: 0 shows the sign-in page here, and 1, in the
        // next test, shows the signed-in view with its sign-out button.
        WebAuthDialog dialog = WebAuthDialog.newInstance(0, "Sign-In Link");
        final List<AuthenticationAction> heard = new ArrayList<>();
        dialog.setAuthenticationListener(heard::add);
        dialog.show(activity.getFragmentManager(), "AUTHENTICATION");
        // Idling runs the pending show transaction, so the dialog is attached before onClose is
        // called.
        shadowOf(getMainLooper()).idle();

        signInOnThePage();
        // What the page's script reports through the bridge once the user has signed in.
        dialog.onClose(true, false);
        // Polls up to 200 rounds of 50 ms, about 10 s, and stops as soon as the concurrency
        // account exists; idling after each sleep runs main-looper callbacks from the login's
        // network work.
        for (int i = 0; i < 200 && manager.getConcurrencyUserAccount() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }

        assertTrue(manager.isAuthenticated());
        assertEquals("ais-0001", manager.getAisUid());
        // Comparing with a one-element list also proves LOGIN was heard exactly once.
        assertEquals(Collections.singletonList(AuthenticationAction.LOGIN), heard);
        assertFalse(dialog.isAdded());
        assertNotNull(manager.getConcurrencyUserAccount().getToken());
    }

    @Test
    public void signedInModeSignsOut() throws Exception {
        AuthenticationManager manager = AuthenticationManager.getInstance();
        // Credentials are set directly with authenticated true and empty identity and resource
        // objects, so the dialog opens already signed in without any network call.
        manager.setCredentials(new JSONObject("{\"authenticated\":true}"), new JSONObject("{}"), new JSONObject("{}"));
        Activity activity = Robolectric.setupActivity(Activity.class);
        WebAuthDialog dialog = WebAuthDialog.newInstance(1, "Sign-In Link");
        final List<AuthenticationAction> heard = new ArrayList<>();
        dialog.setAuthenticationListener(heard::add);
        dialog.show(activity.getFragmentManager(), "AUTHENTICATION");
        shadowOf(getMainLooper()).idle();

        // getDialog is non-null only because the looper was idled after show.
        dialog.getDialog().findViewById(R.id.btn_auth_sign_out).performClick();
        shadowOf(getMainLooper()).idle();

        assertFalse(manager.isAuthenticated());
        assertEquals(Collections.singletonList(AuthenticationAction.LOGOUT), heard);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aLockedVideoPlaysRightAfterSignInAndAsksAgainAfterSignOut() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FTUManager.setFirstRun(app, false);
        Activity main = launch(new Intent(app, SplashActivity.class));
        AxisVideoModel locked = new AxisVideoModel();
        // The stand-in content API answers this video only to requests carrying both tokens.
        locked.setContentId(5005);

        // The @After sign-out left the manager signed out, so playing this video shows the dialog
        // under the AUTHENTICATION tag instead of starting the player; await polls until that
        // fragment exists.
        ActivityStarter.playAxisVideo(main, locked, null, null);
        WebAuthDialog dialog = (WebAuthDialog) await(() -> main.getFragmentManager().findFragmentByTag("AUTHENTICATION"));
        signInOnThePage();
        dialog.onClose(true, false);
        // getNextStartedActivity removes the intent it returns, so this await consumes the player
        // intent.
        Intent player = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertFalse(dialog.isAdded());

        // A second dialog, in signed-in mode under its own tag, is used to sign out; await waits
        // until its Dialog exists before clicking.
        WebAuthDialog signedIn = WebAuthDialog.newInstance(1, "Sign-In Link");
        signedIn.show(main.getFragmentManager(), "SIGNED_IN");
        await(signedIn::getDialog).findViewById(R.id.btn_auth_sign_out).performClick();
        ActivityStarter.playAxisVideo(main, locked, null, null);
        assertNotNull(await(() -> main.getFragmentManager().findFragmentByTag("AUTHENTICATION")));
        // Null means nothing new was started, because the earlier player intent was already
        // consumed above.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Runs the main looper while requests finish, until the value is there (10 seconds at most). */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // Checks once first, so a value that is already there returns at once. Otherwise it runs
        // up to 200 rounds of 50 ms looper time plus 50 ms sleep and returns null after the limit,
        // which fails the caller's next use of the value.
        T found = value.get();
        for (int i = 0; i < 200 && found == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            found = value.get();
        }
        return found;
    }
}
