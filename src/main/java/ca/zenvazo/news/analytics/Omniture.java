/*
 * Sends Adobe measurement data for analytics events through one static shared ADMS_Measurement.
 * StartActivity configures that instance with a report suite chosen by device type and a tracking
 * server, so it must run before the event methods. Each event first calls getContextData, which
 * clears the measurement variables, sets an eVar and prop pair for each non-null parameter, and
 * returns a table holding the page name and a comma-joined hierarchy. The event method then adds
 * its own event markers and tracks.
 */
package ca.zenvazo.news.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import ca.zenvazo.news.app.AuthenticationManager;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.EDeviceType;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;

import com.adobe.adms.measurement.ADMS_Measurement;

import java.util.Hashtable;

/**
 * Utility class to encapsulate anything related to Omniture
 */
public class Omniture implements AnalyticsProvider {

    protected static ADMS_Measurement measure = ADMS_Measurement.sharedInstance();

    public Omniture() {

    }

    public static Hashtable<String, Object> getContextData(AnalyticsParameters parameters) {
        // The shared measure object keeps variables between events, so clearing them stops values
        // from the previous page, such as a deeper sub-section, leaking into this one.
        measure.clearVars();
        Hashtable<String, Object> contextData = new Hashtable<String, Object>();

        if (parameters.getPageName() != null) {
            contextData.put("v2", parameters.getPageName());
        }
        // content title
        addPropAndVar(contextData, 3, parameters.getContentTitle());

        // content type
        if (TextUtils.isEmpty(parameters.getContentType())) {
            // use "webview" as default value if no content type is passed in
            addPropAndVar(contextData, 5, "webview");
        } else {
            // Reached only for a non-empty content type; null and "" both fall to the default
            // above.
            addPropAndVar(contextData, 5, parameters.getContentType());
        }

        // site section
        addPropAndVar(contextData, 6, parameters.getSiteSection());

        // sub section
        addPropAndVar(contextData, 7, parameters.getSubSection());

        // sub section 2
        addPropAndVar(contextData, 8, parameters.getSubSection2());

        // sub section 3
        addPropAndVar(contextData, 9, parameters.getSubSection3());

        // sub section 4
        addPropAndVar(contextData, 10, parameters.getSubSection4());

        // authentication status (e.g., not authenticated)
        addPropAndVar(contextData, 12, parameters.getAuthenticationStatus());

        addPropAndVar(contextData, 55, parameters.getLoginOrigin());
        addPropAndVar(contextData, 58, parameters.getAppVersion());
        addPropAndVar(contextData, 69, "BNN Android");

        // Indices 11, 13 and 14 are set only for an authenticated user; otherwise they stay
        // cleared by clearVars.
        if (AuthenticationManager.getInstance().isAuthenticated()) {
            addPropAndVar(contextData, 11, parameters.getAuthenticationUserId());
            addPropAndVar(contextData, 13, parameters.getPageAuthenticatedOn());
            addPropAndVar(contextData, 14, parameters.getBDUName());
        }

        String hierarchy = createHier(parameters);
        if (hierarchy != null) {
            contextData.put("hier1", hierarchy);
        }

        return contextData;
    }

    private static String createHier(AnalyticsParameters parametersModel) {
        // The page name is the fallback only when there is no site section. Otherwise levels are
        // joined with commas, stopping at the first null; for example, site section "news" and
        // sub-section "canada" give "news,canada".
        String hierarchyString = parametersModel.getPageName();

        if (parametersModel.getSiteSection() != null) {
            hierarchyString = parametersModel.getSiteSection();
            if (parametersModel.getSubSection() != null) {
                hierarchyString += "," + parametersModel.getSubSection();
                if (parametersModel.getSubSection2() != null) {
                    hierarchyString += "," + parametersModel.getSubSection2();
                    if (parametersModel.getSubSection3() != null) {
                        hierarchyString += "," + parametersModel.getSubSection3();
                        if (parametersModel.getSubSection4() != null) {
                            hierarchyString += "," + parametersModel.getSubSection4();
                        }
                    }
                }
            }
        }

        return hierarchyString;
    }

    private static void addPropAndVar(Hashtable<String, Object> contextData, int key, String value) {
        // Null values are skipped, leaving that index cleared; the value goes onto the shared
        // measure object as both the eVar and the prop of the same index.
        if (value != null) {
            // the site section also sets the channel
            if (key == 6) {
                measure.setChannel(value);
            }
            measure.setEvar(key, value);
            measure.setProp(key, value);
        }
    }

    //region AnalyticsProvider

    @Override
    public void StartActivity(Activity activity, EDeviceType deviceType) {
        // This local measure shadows the static field and is obtained with the activity.
        ADMS_Measurement measure = ADMS_Measurement.sharedInstance(activity);
        measure.startActivity(activity);
        IBrandConfiguration config = Configuration.getInstance(activity.getApplicationContext());
        boolean isTablet = config.isTablet();
        String rsid = (isTablet ? "REPORT_SUITE_IDS" : "REPORT_SUITE_IDS");
        measure.configureMeasurement(rsid, "tracking.example");
        measure.setDebugLogging(true);
    }

    @Override
    public void UserOpensLoginView(AnalyticsParameters parametersModel) {
        Hashtable<String, Object> contextData = getContextData(parametersModel);
        // The login view is reported through trackEvents with event32 rather than as a page state.
        contextData.put("pev2", "BDUlogin");
        ADMS_Measurement.sharedInstance().trackEvents("event32", contextData);
    }

    @Override
    public void UserSignsOut(AnalyticsParameters parametersModel) {
        Hashtable<String, Object> contextData = getContextData(parametersModel);
        contextData.put("pev2", "BDUlogout");
        contextData.put("events", "event24");
        // Sign-out and page views are sent as app states named by the page name, with the event
        // listed under the "events" key.
        ADMS_Measurement.sharedInstance().trackAppState(parametersModel.getPageName(), contextData);
    }

    @Override
    public void PageView(AnalyticsParameters parametersModel, Context context) {
        Hashtable<String, Object> contextData = getContextData(parametersModel);
        contextData.put("events", "event2");
        ADMS_Measurement.sharedInstance().trackAppState(parametersModel.getPageName(), contextData);
    }

    //endregion
}
