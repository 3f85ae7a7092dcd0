/*
 * Drives AuthenticationManager through setCredentials and signOut. It checks the notifications
 * listeners hear and that sign-in and sign-out persist into new instances built on the same
 * application. It also checks that a signed-in state lets a locked video reach the player. The
 * first two tests use their own instances. The last one uses the shared getInstance and signs out
 * before asserting, so later tests start signed out.
 */
package ca.zenvazo.news.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import ca.zenvazo.lib.vidi.player.activity.VideoPlayerActivity;
import ca.zenvazo.news.activities.WebAuthDialog.AuthenticationListener.AuthenticationAction;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.util.ActivityStarter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationManagerTest {

    /** Signs in with replies shaped like the Akamai identity service's init, identity and resource access. */
    private static void signIn(AuthenticationManager manager) throws Exception {
        // The three objects are, in order: the init reply (authenticated flag, aisuid, providers
        // keyed by name), the identity (name_id and attributes including postal_code) and the
        // resource access (authorization flag).
        manager.setCredentials(
                new JSONObject("{\"authenticated\":true,\"aisuid\":\"ais-0001\",\"idps\":{\"provider-a\":"
                        + "{\"url\":\"https://auth.example/a\",\"display_name\":\"Provider A\",\"name\":\"provider-a\",\"logos\":{\"full\":\"\"}}}}"),
                new JSONObject("{\"identity\":{\"name_id\":\"viewer\",\"aisuid\":\"ais-0001\","
                        + "\"attributes\":{\"province\":\"ON\",\"ais_comment\":\"\",\"postal_code\":\"M5V 2T6\",\"aisuid\":\"ais-0001\"}}}"),
                new JSONObject("{\"resource\":\"bnngo\",\"message\":\"\",\"authorization\":true}"));
    }

    @Test
    public void listenersHearSignInAndSignOut() throws Exception {
        // A separate instance keeps this test's listener off the shared manager.
        AuthenticationManager manager = new AuthenticationManager(RuntimeEnvironment.getApplication());
        final List<AuthenticationAction> heard = new ArrayList<>();
        manager.addAuthenticationListener(heard::add);

        signIn(manager);
        assertTrue(manager.isAuthenticated());
        manager.signOut();

        assertFalse(manager.isAuthenticated());
        // Order matters: setCredentials gives LOGIN, then signOut gives LOGOUT.
        assertEquals(Arrays.asList(AuthenticationAction.LOGIN, AuthenticationAction.LOGOUT), heard);
    }

    @Test
    public void signInAndSignOutLastAcrossLaunches() throws Exception {
        signIn(new AuthenticationManager(RuntimeEnvironment.getApplication()));

        // A new instance on the same application reads back what the first one stored, as after a
        // relaunch.
        AuthenticationManager next = new AuthenticationManager(RuntimeEnvironment.getApplication());
        assertTrue(next.isAuthenticated());
        assertEquals("ais-0001", next.getAisUid());
        // "provider-a" is both the provider's key and its name field in the init reply.
        assertEquals("provider-a", next.getBDUName());
        assertEquals("M5V 2T6", next.getPostalCode());

        next.signOut();
        // Sign-out is stored as well, so a third instance starts signed out.
        assertFalse(new AuthenticationManager(RuntimeEnvironment.getApplication()).isAuthenticated());
    }

    @Test
    public void signedInTokensReachThePlayerSoLockedVideosPlay() throws Exception {
        // Frames come with the clock, as on a screen, so the loading animation doesn't spin at one instant.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.setupActivity(Activity.class);
        AxisVideoModel locked = new AxisVideoModel();
        // The stand-in content API answers this video only to requests carrying both tokens.
        locked.setContentId(5005);
        signIn(AuthenticationManager.getInstance());

        ActivityStarter.playAxisVideo(activity, locked, null, null);
        Intent player = null;
        // Up to 200 rounds, each advancing the looper clock 50 ms and sleeping 50 ms so background
        // requests can finish; each round takes at most one started intent.
        for (int i = 0; i < 200 && player == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            player = shadowOf(activity).getNextStartedActivity();
        }
        // Signing out before the assertion resets the shared manager even if the assertion fails.
        AuthenticationManager.getInstance().signOut();

        // If the player never started within the limit, player is null and this line throws,
        // failing the test.
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
    }
}
