/*
 * Static factory that constructs the tracking component, which starts the SDK as a side effect.
 */
package ca.zenvazo.lib.vidi.analytics.moat;

import android.app.Application;

public class MoatComponentProvider {

    public static MoatAnalyticsComponent getMoatAnalyticsComponent(final Application application, final String _moatPartnerCode) {
        return new MoatAnalyticsComponent(application, _moatPartnerCode);
    }
}
