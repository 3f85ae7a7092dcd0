/*
 * Inspects the query string of a video's stream URI for authentication parameters. isAuthenticated
 * checks only which parameter names are present, while the getAuthParam overloads return a
 * parameter's decoded value. A null metadata object, URI or parameter name gives false or null
 * instead of throwing.
 */
package ca.zenvazo.lib.vidi.player.utils;

import android.net.Uri;
import android.text.TextUtils;

import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;

import java.util.HashSet;
import java.util.Set;

public class AuthValidator {
    public static boolean isAuthenticated(VideoMetadata videoMetadata) {
        boolean isAuthenticated = false;
        if(videoMetadata != null){
            Set<String>              paramNames;

            paramNames = getQueryParams(videoMetadata.getUri());
            // The URI must contain either both "ai" and "az" or "jwt". Values are not checked, so
            // "?jwt=" with an empty value still counts as authenticated.
            isAuthenticated = (paramNames.contains("ai") && paramNames.contains("az")) ||
                    paramNames.contains("jwt");
        }
        return isAuthenticated;
    }

    public static String getJwtToken(VideoMetadata videoMetadata) {
        return getAuthParam(videoMetadata, "jwt");
    }

    public static String getAuthParam(VideoMetadata videoMetadata, String param) {
        String                authParam = null;

        if (videoMetadata != null) {
            authParam = getAuthParam(videoMetadata.getUri(), param);
        }
        return authParam;
    }

    public static String getAuthParam(Uri streamUrl, String param) {
        String authParam = null;
        if(streamUrl != null && !TextUtils.isEmpty(param)){
            authParam = streamUrl.getQueryParameter(param);
        }
        return authParam;
    }

    private static Set<String> getQueryParams(Uri uri) {
        Set<String> params = new HashSet<>();
        if(uri != null){
            params.addAll(uri.getQueryParameterNames());
        }
        return params;
    }
}
