/*
 * Lazily created singleton that forwards every analytics event, in list order, to the Google
 * Analytics, Omniture and ComScore providers. It also tracks the page on which the user
 * authenticated. setLastVisitedPage must run before setAuthenticatedOnPage, which copies that page
 * into memory and into shared preferences under "page_authenticated_on".
 * retrievePreviousAuthenticatedOnPage reloads the page later.
 */
package ca.zenvazo.news.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import ca.zenvazo.news.app.AuthenticationManager;
import ca.zenvazo.news.app.SharedPreferencesManager;
import ca.zenvazo.news.enums.EDeviceType;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsManager extends SharedPreferencesManager implements AnalyticsProvider {

    private static AnalyticsManager _instance;

    /**
     * Filled in the constructor; each forwarding method below loops over it in this order.
     */
    List<AnalyticsProvider> analyticsProviders = new ArrayList<>();

    private String lastVisitedPage;
    private String authenticatedOnPage;

    private AnalyticsManager() {
        analyticsProviders.add(new GoogleAnalytics());
        analyticsProviders.add(new Omniture());
        analyticsProviders.add(new ComScore());
    }

    public static AnalyticsManager getInstance() {

        if (_instance == null) {
            _instance = new AnalyticsManager();
        }

        return _instance;
    }

    public void setLastVisitedPage(String pageName) {
        this.lastVisitedPage = pageName;
    }

    public void setAuthenticatedOnPage(SharedPreferences prefs) {
        // Copies whatever page was last set, which is null if setLastVisitedPage never ran.
        this.authenticatedOnPage = lastVisitedPage;
        saveAuthenticatedOnPage(prefs, lastVisitedPage);
    }

    public void retrievePreviousAuthenticatedOnPage(Context context) {
        // Reads through the inherited getSharedPreferences; with no saved value the page becomes
        // null.
        authenticatedOnPage = getSharedPreferences(context).getString("page_authenticated_on", null);
    }

    public void saveAuthenticatedOnPage(SharedPreferences prefs, String page) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("page_authenticated_on", page);
        // commit writes synchronously on the calling thread before returning.
        edit.commit();
    }

    public String getAuthenticatedOnPage() {
        // Hides the stored page while the user is not authenticated, so a page kept from an
        // earlier session is reported only after authentication.
        return AuthenticationManager.getInstance().isAuthenticated() ? authenticatedOnPage : null;
    }

    @Override
    public void StartActivity(Activity activity, EDeviceType deviceType) {
        for (AnalyticsProvider provider : analyticsProviders) {
            provider.StartActivity(activity, deviceType);
        }
    }

    @Override
    public void PageView(AnalyticsParameters parameters, Context context) {
        for (AnalyticsProvider provider : analyticsProviders) {
            provider.PageView(parameters, context);
        }
    }

    @Override
    public void UserSignsOut(AnalyticsParameters parameters) {
        for (AnalyticsProvider provider : analyticsProviders) {
            provider.UserSignsOut(parameters);
        }
    }

    @Override
    public void UserOpensLoginView(AnalyticsParameters parameters) {
        for (AnalyticsProvider provider : analyticsProviders) {
            provider.UserOpensLoginView(parameters);
        }
    }

}
