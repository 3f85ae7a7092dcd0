/*
 * Picks a user-facing message for a stream error. Specific numeric codes map to keys in the
 * English message table of the app configuration, any other code uses the server's message, and a
 * generic text is the fallback.
 */
package ca.zenvazo.lib.vidi.util;

import android.text.TextUtils;

import ca.zenvazo.lib.vidi.config.bean.AppConfiguration;

import java.util.HashMap;

public class VideoStreamMessaging {
    private AppConfiguration configuration;

    public VideoStreamMessaging(AppConfiguration configuration) {
        this.configuration = configuration;
    }
    public String getMessage(double errorCode, String messgae) {
        String responseMessage = "Something went wrong!";
        // Without a configuration, a message table or an "en" entry, the generic text is returned
        // even when a server message is given.
        if (configuration != null && configuration.getAllLanguageMessageHash() != null) {
            if (configuration.getAllLanguageMessageHash().containsKey("en")) {
                HashMap<String, String> enLanguageMap = configuration.getAllLanguageMessageHash().get("en");
                // Codes are compared exactly as doubles, so a value parsed from "403.73" matches
                // here; a matched key that is missing from the map returns null, not the generic
                // text.
                if (errorCode == 403.73) {
                    responseMessage = enLanguageMap.get("ERM-41");
                } else if (errorCode == 403.71) {
                    responseMessage = enLanguageMap.get("ERM-32");

                } else if (errorCode == 403.74) {
                    responseMessage = enLanguageMap.get("ERM-58");

                } else if (errorCode == 403.75) {
                    responseMessage = enLanguageMap.get("ERM-42");

                } else if (errorCode == 403.76) {
                    responseMessage = enLanguageMap.get("ERM-57");

                } else if (errorCode == 500.53) {
                    responseMessage = enLanguageMap.get("ERM-49");

                } else if (errorCode == 500.54) {
                    responseMessage = enLanguageMap.get("ERM-nn");

                } else {
                    // A non-empty server message replaces the generic text only for codes that
                    // match none of the branches above.
                    if (!TextUtils.isEmpty(messgae)) {
                        responseMessage = messgae;
                    }
                }
            }
        }

        return responseMessage;
    }

}
