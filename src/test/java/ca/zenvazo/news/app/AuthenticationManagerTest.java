package ca.zenvazo.news.app;

import ca.zenvazo.news.activities.WebAuthDialog.AuthenticationListener.AuthenticationAction;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationManagerTest {

    /** Signs in with replies shaped like the Akamai identity service's init, identity and resource access. */
    private static void signIn(AuthenticationManager manager) throws Exception {
        manager.setCredentials(
                new JSONObject("{\"authenticated\":true,\"aisuid\":\"ais-0001\",\"idps\":{\"provider-a\":"
                        + "{\"url\":\"https://auth.example/a\",\"display_name\":\"Provider A\",\"name\":\"provider-a\",\"logos\":{\"full\":\"\"}}}}"),
                new JSONObject("{\"identity\":{\"name_id\":\"viewer\",\"aisuid\":\"ais-0001\","
                        + "\"attributes\":{\"province\":\"ON\",\"ais_comment\":\"\",\"postal_code\":\"M5V 2T6\",\"aisuid\":\"ais-0001\"}}}"),
                new JSONObject("{\"resource\":\"bnngo\",\"message\":\"\",\"authorization\":true}"));
    }

    @Test
    public void listenersHearSignInAndSignOut() throws Exception {
        AuthenticationManager manager = new AuthenticationManager(RuntimeEnvironment.getApplication());
        final List<AuthenticationAction> heard = new ArrayList<>();
        manager.addAuthenticationListener(heard::add);

        signIn(manager);
        assertTrue(manager.isAuthenticated());
        manager.signOut();

        assertFalse(manager.isAuthenticated());
        assertEquals(Arrays.asList(AuthenticationAction.LOGIN, AuthenticationAction.LOGOUT), heard);
    }

    @Test
    public void signInAndSignOutLastAcrossLaunches() throws Exception {
        signIn(new AuthenticationManager(RuntimeEnvironment.getApplication()));

        AuthenticationManager next = new AuthenticationManager(RuntimeEnvironment.getApplication());
        assertTrue(next.isAuthenticated());
        assertEquals("ais-0001", next.getAisUid());
        assertEquals("provider-a", next.getBDUName());
        assertEquals("M5V 2T6", next.getPostalCode());

        next.signOut();
        assertFalse(new AuthenticationManager(RuntimeEnvironment.getApplication()).isAuthenticated());
    }
}
