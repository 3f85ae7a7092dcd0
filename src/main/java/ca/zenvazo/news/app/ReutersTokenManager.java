/*
 * Stores an access token and its expiration timestamp as strings in the app's default shared
 * preferences, and judges whether the stored token is still usable. saveNewToken writes both keys.
 * getToken reads them back into a TokenModel only when both are non-empty. isTokenValid builds on
 * getToken and requires more than five minutes of remaining life before it answers true.
 */
package ca.zenvazo.news.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import ca.zenvazo.news.models.stocks.TokenModel;
import ca.zenvazo.news.util.datetime.DateTime;
import ca.zenvazo.news.util.log.BMNewsLog;

import java.util.TimeZone;

public class ReutersTokenManager extends SharedPreferencesManager{
    /**
     * Safety margin in milliseconds. A token with less than this left already counts as expired,
     * so a token expiring in 4 minutes is reported invalid.
     */
    private static int EXPIRATION_TIME_BUFFER = 5 * 60 * 1000; // 5 mins in milliseconds
    public static TokenModel getToken(Context mContext){
        SharedPreferences sharedPreferences = getSharedPreferences(mContext);
        TokenModel token = null;
        String expTimeStamp = sharedPreferences.getString("TOKEN_EXPIRATION", null);
        String tokenValue = sharedPreferences.getString("TOKEN", null);

        // Both keys must be non-empty, otherwise null is returned, which isTokenValid treats as
        // invalid.
        if (!TextUtils.isEmpty(expTimeStamp) && !TextUtils.isEmpty(tokenValue)){
            token = new TokenModel();
            token.setToken(sharedPreferences.getString("TOKEN", null));
            // The stored string is the one saveNewToken wrote from getExpiration().toString(), so
            // the setter must accept that format.
            token.setExpiration(expTimeStamp);
        }

        return token;
    }

    public static void saveNewToken(Context applicationContext, TokenModel result) {
        // Only Activity instances are refused here; any other context is accepted.
        if (applicationContext instanceof Activity) {
            throw new IllegalArgumentException("Not Application Context");
        }
        SharedPreferences.Editor preferenceEditor = getEditor(applicationContext);
        preferenceEditor.putString("TOKEN", result.getToken());
        preferenceEditor.putString("TOKEN_EXPIRATION", result.getExpiration().toString());
        // commit writes synchronously, so a getToken call right after it on the same thread sees
        // the new values.
        preferenceEditor.commit();
    }

    public static boolean isTokenValid(Context mContext) {
        boolean isValid = false;
        TokenModel token = getToken(mContext);
        if (!(token == null)) {
            DateTime now = DateTime.getCurrentDateTime();
            now.setOutputTimeZone(TimeZone.getTimeZone("GMT+0"));
            DateTime exp = token.getExpiration();
            long diff = exp.getTimeInMillis() - now.getTimeInMillis();
            // The test is strictly greater than the buffer. An expiry 5 min 1 s ahead gives diff
            // 301000 > 300000, so it is valid; exactly 5 minutes, less, or a past expiry (negative
            // diff) is invalid.
            isValid = ((diff > EXPIRATION_TIME_BUFFER) ? true : false);
            BMNewsLog.d("ReutersTokenManager","Exp: "+exp.toString()+" - Now: "+now.toString());
            BMNewsLog.d("ReutersTokenManager","Is Token Valid: " + isValid);
        }
        return isValid;
    }
}
