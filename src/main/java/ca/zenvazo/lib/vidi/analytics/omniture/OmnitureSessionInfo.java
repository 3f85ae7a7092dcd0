package ca.zenvazo.lib.vidi.analytics.omniture;

/**
 * The viewer's sign-in state, kept across Omniture hits and sent with each video event.
 */
public class OmnitureSessionInfo {

    public static final String ANALYTICS_AUTHENTICATED = "authenticated";
    public static final String ANALYTICS_NOT_AUTHENTICATED = "not authenticated";

    public boolean isLoggedIn;
    public String userId;
    public String pageName;
    public String providerName;
}
