package ca.zenvazo.news.app;

import android.content.Context;
import android.content.SharedPreferences;

import ca.zenvazo.news.activities.WebAuthDialog.AuthenticationListener;
import ca.zenvazo.news.activities.WebAuthDialog.AuthenticationListener.AuthenticationAction;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.concurrency.ConcurrencyUserAccount;
import ca.zenvazo.news.concurrency.ConcurrencyUserProfile;
import ca.zenvazo.news.models.authentication.Attribute;
import ca.zenvazo.news.models.authentication.AuthIdentityModel;
import ca.zenvazo.news.models.authentication.AuthInitModel;
import ca.zenvazo.news.models.authentication.AuthResourceModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in state of the TV provider (BDU): the Akamai init, identity and resource access responses,
 * kept in the app's preferences so that it lasts across launches, and the concurrency account and
 * profiles of the signed-in user, kept in memory. Listeners hear of every sign-in and sign-out.
 */
public class AuthenticationManager extends SharedPreferencesManager {

    private static final String KEY_INIT = "AUTH_AKAMAI_INIT";
    private static final String KEY_IDENTITY = "AUTH_AKAMAI_IDENTITY";
    private static final String KEY_RESOURCE_ACCESS = "AUTH_AKAMAI_RESOURCE_ACCESS";

    private static AuthenticationManager sInstance;

    private final Context mContext;
    private final List<AuthenticationListener> mListeners = new ArrayList<>();
    private final List<ConcurrencyUserProfile> mConcurrencyUserProfiles = new ArrayList<>();

    private AuthInitModel mInit;
    private AuthIdentityModel mIdentity;
    private AuthResourceModel mResourceAccess;
    private ConcurrencyUserAccount mConcurrencyUserAccount;

    public static synchronized AuthenticationManager getInstance() {
        if (sInstance == null) {
            sInstance = new AuthenticationManager(ZenvaZoNewsApplication.getInstance());
        }
        return sInstance;
    }

    /**
     * Reads the state that the last sign-in stored, and the page it was made on; state that no longer
     * parses counts as signed out.
     */
    AuthenticationManager(Context context) {
        mContext = context.getApplicationContext();
        SharedPreferences prefs = getSharedPreferences(mContext);
        try {
            read(prefs.getString(KEY_INIT, null), prefs.getString(KEY_IDENTITY, null), prefs.getString(KEY_RESOURCE_ACCESS, null));
        } catch (JSONException e) {
            clear();
        }
        AnalyticsManager.getInstance().retrievePreviousAuthenticatedOnPage(mContext);
    }

    private void read(String init, String identity, String resourceAccess) throws JSONException {
        if (init == null || identity == null || resourceAccess == null) {
            return;
        }
        mInit = new AuthInitModel(new JSONObject(init));
        mIdentity = new AuthIdentityModel(new JSONObject(identity));
        mResourceAccess = new AuthResourceModel(new JSONObject(resourceAccess));
    }

    /**
     * Stores the responses of a completed Akamai pull and tells the listeners of the sign-in.
     */
    public void setCredentials(JSONObject init, JSONObject identity, JSONObject resourceAccess) throws JSONException {
        read(init.toString(), identity.toString(), resourceAccess.toString());
        getEditor(mContext)
                .putString(KEY_INIT, init.toString())
                .putString(KEY_IDENTITY, identity.toString())
                .putString(KEY_RESOURCE_ACCESS, resourceAccess.toString())
                .apply();
        notifyListeners(AuthenticationAction.LOGIN);
    }

    /**
     * Forgets the sign-in and the concurrency account and profiles, and tells the listeners.
     */
    public void signOut() {
        clear();
        clearConcurrencyUserAccount();
        clearConcurrencyUserProfiles();
        notifyListeners(AuthenticationAction.LOGOUT);
    }

    private void clear() {
        mInit = null;
        mIdentity = null;
        mResourceAccess = null;
        getEditor(mContext).remove(KEY_INIT).remove(KEY_IDENTITY).remove(KEY_RESOURCE_ACCESS).apply();
    }

    private void notifyListeners(AuthenticationAction action) {
        // A copy, so that a listener may remove itself while it is told.
        for (AuthenticationListener listener : new ArrayList<>(mListeners)) {
            listener.onAuthenticationUpdated(action);
        }
    }

    public void addAuthenticationListener(AuthenticationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeAuthenticationListener(AuthenticationListener listener) {
        mListeners.remove(listener);
    }

    public boolean isAuthenticated() {
        return mInit != null && mInit.isAuthenticated();
    }

    public String getAisUid() {
        return mInit != null ? mInit.getAisUID() : null;
    }

    public String getBDUName() {
        return mInit != null ? mInit.getBDUName() : null;
    }

    public JSONObject getAuthIdentityJson() {
        return mIdentity != null ? mIdentity.getJson() : null;
    }

    /**
     * The authentication token the video content API takes: the identity response.
     */
    public String getAiToken() {
        return mIdentity != null ? mIdentity.getJson().toString() : null;
    }

    /**
     * The authorization token the video content API takes: the resource access response.
     */
    public String getAzToken() {
        return mResourceAccess != null ? mResourceAccess.getJson().toString() : null;
    }

    public String getPostalCode() {
        if (mIdentity == null || mIdentity.getIdentity() == null) {
            return null;
        }
        Attribute attributes = mIdentity.getIdentity().getAttributes();
        return attributes != null ? attributes.getPostalCode() : null;
    }

    public ConcurrencyUserAccount getConcurrencyUserAccount() {
        return mConcurrencyUserAccount;
    }

    public void setConcurrencyUserAccount(ConcurrencyUserAccount account) {
        mConcurrencyUserAccount = account;
    }

    public void clearConcurrencyUserAccount() {
        mConcurrencyUserAccount = null;
    }

    public void addConcurrencyUserProfiles(List<ConcurrencyUserProfile> profiles) {
        mConcurrencyUserProfiles.addAll(profiles);
    }

    public void clearConcurrencyUserProfiles() {
        mConcurrencyUserProfiles.clear();
    }
}
