/*
 * Turns player, download, authentication and ad callbacks into Omniture link hits through the
 * Adobe measurement library. Posted events go to an OmnitureEventConverter that holds this object
 * as its listener, and the overridden callbacks each build a fresh EventData. Each callback fills
 * the event number and its own variables, then adds the shared video or download fields and the
 * current authentication fields. trackPev2 then loads that data into the shared ADMS_Measurement
 * instance, sends it as a custom link and clears it. Authentication callbacks change the mutable
 * session info, and every later hit reads that state through addAuthInformation.
 */
package ca.zenvazo.lib.vidi.analytics.omniture;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;
import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;

import com.adobe.adms.measurement.ADMS_Measurement;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Analytics component that reports player, download, authentication and ad events to Omniture
 */
public class OmnitureAnalyticsComponent implements AnalyticsComponent, OmnitureEventConverter.Listener {

    private final Log log;

    private final OmnitureConfig omnitureConfig;
    private final OmnitureEventConverter eventConverter;
    private final ADMS_Measurement admsMeasurement;

    /**
     * Not final because the authentication callbacks overwrite its fields; every hit reads it, so
     * a sign-in or sign-out changes what all later video and download hits report.
     */
    private OmnitureSessionInfo sessionInfo;

    public OmnitureAnalyticsComponent(Context context, OmnitureConfig omnitureConfig
            , OmnitureSessionInfo sessionInfo) {

        // These checks only run when Java assertions are enabled; otherwise a null argument fails
        // later, at the first dereference.
        assert context != null;
        assert omnitureConfig != null;
        assert sessionInfo != null;

        this.log = LogFactory.newInstance();

        this.omnitureConfig = omnitureConfig;
        this.sessionInfo = sessionInfo;
        this.eventConverter = new OmnitureEventConverter();
        this.eventConverter.setListener(this);

        // The measurement object is a library-wide shared instance taken from the application
        // context, so each construction reconfigures the same object with this config's values.
        this.admsMeasurement = ADMS_Measurement.sharedInstance(context.getApplicationContext());
        admsMeasurement.configureMeasurement(omnitureConfig.trackingId, omnitureConfig.trackingServer);
        // The tracking ID is used both to configure measurement and as the report suite ID.
        admsMeasurement.setReportSuiteIDs(omnitureConfig.trackingId);
        admsMeasurement.setSSL(omnitureConfig.useSsl);
        admsMeasurement.setDebugLogging(omnitureConfig.enableDebugLogin);
    }

    @Override
    public void onEventPosted(AnalyticsEvent event) {
        // The converter maps the event to one of the callbacks below, with this object registered
        // as its listener in the constructor.
        this.eventConverter.processEvent(event);
    }

    @Override
    public List<String> getSupportedEvents() {
        // Only these event names are routed to this component, so a new name must be added here
        // before the converter can ever see it.
        return Arrays.asList(
                  "video_player_created"
                , "video_player_heartbeat"
                , "video_player_state_paused"
                , "video_player_state_playing"
                , "video_player_rewind"
                , "video_player_start_scrub"
                , "video_player_drm_error"

                , "application_auth_sign_in"
                , "application_auth_sign_out"
                , "application_auth_already_authenticated"
                , "application_auth_attempt"
                , "application_auth_info_check"

                , "ad_start"
                , "ad_complete"
        );
    }

    @Override
    public void notifyElapsedTime(Bundle videoMetadata, int videoElapsedTime) {

        // Every value other than 20 and 60 adds no event number but is still sent with the common
        // video variables; the elapsed-seconds counter only passes 20 or 60.
        EventData eventData = new EventData();

        // The orientation is fixed rather than read from the metadata, so CV44 is always sent as
        // landscape on the 20 second hit.
        final VideoOrientation videoOrientation = VideoOrientation.LANDSCAPE;

        if (videoElapsedTime == 20) {
            eventData.putEvent(OmnitureEventType.EVENT_9);
            eventData.putInPropsAndEvars(OmniturePropsEvars.CV44, videoOrientation.value());

        } else if (videoElapsedTime == 60) {
            eventData.putEvent(OmnitureEventType.EVENT_7);
        }

        eventData.putInPropsAndEvars(OmniturePropsEvars.CV65, omnitureConfig.whereWatching);

        addValuesForAllVideoEvents(videoMetadata, eventData);

        trackPev2(eventData, "CustomLinkForVideoTracking");
    }

    @Override
    public void onPlayEvent(Bundle videoMetadata) {

        // A missing key gives -1, which is never a long play, so only events 5 and 13 are sent.
        // For example, 300 exceeds 250 and the hit carries events 5, 13 and 15.
        long elapsedTimeInMills = videoMetadata.getLong("elapsed_time", -1);
        EventData eventData = new EventData();

        // If the elapsed time is greater than 250 event 15 is also fired
        boolean isLongPlay = elapsedTimeInMills > 250;

        eventData.putEvent(OmnitureEventType.EVENT_5);

        eventData.putEvent(OmnitureEventType.EVENT_13);

        if (isLongPlay) {
            eventData.putEvent(OmnitureEventType.EVENT_15);
        }

        eventData.putInPropsAndEvars(OmniturePropsEvars.CV65, omnitureConfig.whereWatching);

        addValuesForAllVideoEvents(videoMetadata, eventData);
        trackPev2(eventData, "CustomLinkForVideoTracking");

    }

    @Override
    public void onVideoCompletedAt(Bundle videoMetadata, VideoPercentage videoPercentage) {

        EventData eventData = new EventData();
        // The completion percentage supplies its own event number, so this method has no branching
        // of its own.
        eventData.putEvent(videoPercentage.getEventType());

        eventData.putInPropsAndEvars(OmniturePropsEvars.CV65, omnitureConfig.whereWatching);

        addValuesForAllVideoEvents(videoMetadata, eventData);
        trackPev2(eventData, "CustomLinkForVideoTracking");

    }

    @Override
    public void onStepRewind(Bundle videoMetadata, int rewindInSeconds) {

        EventData eventData = new EventData();
        eventData.putEvent(OmnitureEventType.EVENT_19);

        eventData.putInPropsAndEvars(OmniturePropsEvars.CV65, omnitureConfig.whereWatching);

        addValuesForAllVideoEvents(videoMetadata, eventData);
        trackPev2(eventData, "CustomLinkForVideoTracking");
    }

    @Override
    public void onPauseUnpause(Bundle videoMetadata, boolean isPause) {

        EventData eventData = new EventData();

        eventData.putEvent(isPause ? OmnitureEventType.EVENT_16 : OmnitureEventType.EVENT_17);
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV65, omnitureConfig.whereWatching);

        addValuesForAllVideoEvents(videoMetadata, eventData);
        trackPev2(eventData, "CustomLinkForVideoTracking");
    }

    @Override
    public void onVideoStartScrub(Bundle videoMetadata) {

        EventData eventData = new EventData();
        eventData.putEvent(OmnitureEventType.EVENT_25);
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV65, omnitureConfig.whereWatching);

        addValuesForAllVideoEvents(videoMetadata, eventData);
        trackPev2(eventData, "CustomLinkForVideoTracking");
    }

    @Override
    public void onDRMErrorEvent(Bundle videoMetadata) {

        EventData eventData = new EventData();
        eventData.putEvent(OmnitureEventType.EVENT_27);
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV65, omnitureConfig.whereWatching);

        addValuesForAllVideoEvents(videoMetadata, eventData);
        // Unlike the other player hits, a DRM error uses the configured error link name instead of
        // the fixed video tracking link name.
        trackPev2(eventData, omnitureConfig.videoError);
    }

    @Override
    public void onOnDownloadAttempt(Bundle videoMetadata) {

        EventData eventData = new EventData();
        eventData.putEvent(OmnitureEventType.EVENT_48);

        // Download hits use the smaller download variable set, not the full video set, and carry
        // no where-watching value.
        addValueForAllDownloadEvents(videoMetadata, eventData);
        trackPev2(eventData, "DownloadAttempt");
    }

    @Override
    public void onDownloadCompleted(Bundle videoMetadata) {

        EventData eventData = new EventData();
        eventData.putEvent(OmnitureEventType.EVENT_49);

        addValueForAllDownloadEvents(videoMetadata, eventData);
        trackPev2(eventData, "Downloadcomplete");
    }

    @Override
    public void onDownloadError(Bundle videoMetadata, String errorDescription) {

        EventData eventData = new EventData();
        eventData.putEvent(OmnitureEventType.EVENT_50);
        // The error text goes into CV66 as both prop and eVar before the common download fields
        // are added.
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV66, errorDescription);

        addValueForAllDownloadEvents(videoMetadata, eventData);
        trackPev2(eventData, "ErrorMessage");
    }

    @Override
    public void onUserAuthentication(Bundle metadata) {
        // Event 3 marks a sign-in. It records the user from metadata only while the session is
        // logged out; see the branch rules in the helper.
        addValuesForAllAuthenticationEvents(OmnitureEventType.EVENT_3, metadata);
    }

    @Override
    public void onAuthenticationAttempt(Bundle metadata) {
        addValuesForAllAuthenticationEvents(OmnitureEventType.EVENT_32, metadata);
    }

    @Override
    public void onAuthenticationInfoClick(Bundle metadata) {
        addValuesForAllAuthenticationEvents(OmnitureEventType.EVENT_33, metadata);
    }


    @Override
    public void onUserAlreadyAuthenticated(Bundle metadata) {
        addValuesForAllAuthenticationEvents(OmnitureEventType.EVENT_4, metadata);
    }

    @Override
    public void onUserSignOut(Bundle metadata) {
        addValuesForAllAuthenticationEvents(OmnitureEventType.EVENT_24, metadata);
    }

    @Override
    public void onAdStart(Bundle metadata) {
        addValuesForAdvertisement(OmnitureEventType.EVENT_11, metadata);
    }

    @Override
    public void onAdComplete(Bundle metadata) {
        addValuesForAdvertisement(OmnitureEventType.EVENT_12, metadata);
    }

    /**
     * Each hit needs this full sequence: load, send, clear. Without the clear step, variables from
     * one hit would still be set on the measurement object for the next hit.
     */
    private void trackPev2(EventData eventdata, String linkName) {

        EventData.loadEventDataIntoADSMesurement(admsMeasurement, eventdata);

        // "o" sends the hit as a custom link rather than a page view, and the link name is what
        // separates video, download, error and login hits in reports.
        admsMeasurement.trackLink(null,
                "o", // nature of link
                linkName,
                null,
                null);

        admsMeasurement.clearVars();

        // Logging runs after the hit is sent and reads the EventData object, not the measurement
        // object that was just cleared.
        logPev2(eventdata, linkName);
    }

    private void logPev2(EventData eventdata, String linkName) {
        EventData.printEventData(log, eventdata);

        log.d("\ttrackLink linkName: " + linkName + "\n");
    }

    /**
     * Sends an advertisement event with the video information to Omniture
     * @param event the advertisement event to send
     * @param metadata video metadata bundle to send into Omniture
     */

    private void addValuesForAdvertisement(OmnitureEventType event, Bundle metadata) {

        // Ad hits carry only the event number and the common video fields, with no where-watching
        // value.
        EventData eventData = new EventData();
        eventData.putEvent(event);

        addValuesForAllVideoEvents(metadata, eventData);
        trackPev2(eventData, "CustomLinkForVideoTracking");
    }

    /**
     * This function is called to send authentication specific events using omniture i.e(login, logout, info)
     * Each event is having a different number of attributes that need to be sent.
     * @param event Consisted of information to determine which event need to be sent to omniture
     * @param metadata User to set attributes in a data model which is then passed to omniture
     */
    private void addValuesForAllAuthenticationEvents(OmnitureEventType event, Bundle metadata) {

        // Branch order matters. While logged out, every event except 24, 32 and 33 takes this
        // branch and records the user from metadata. The sign-out branch runs whether or not the
        // user is logged in.
        if (!sessionInfo.isLoggedIn && event != OmnitureEventType.EVENT_32 && event!= OmnitureEventType.EVENT_33
                && event != OmnitureEventType.EVENT_24) {
            // Once logged in, later sign-in or already-authenticated events take neither branch,
            // so the first recorded user, page and provider stay until a sign-out.
            sessionInfo.isLoggedIn = true;
            sessionInfo.userId = metadata.getString("user_id");
            sessionInfo.pageName = metadata.getString("authentication_location");
            sessionInfo.providerName = metadata.getString("authentication_bdu");

        } else if ( event == OmnitureEventType.EVENT_24) {
            // The page name is kept on sign-out while the user and provider are dropped, although
            // addAuthInformation sends only the not-authenticated flag while logged out.
            sessionInfo.isLoggedIn = false;
            sessionInfo.userId = null;
            sessionInfo.pageName = metadata.getString("authentication_location");
            sessionInfo.providerName = null;
        }

        // The session is updated before the auth fields are added, so a sign-in hit already
        // reports the new user and a sign-out hit already reports not authenticated.
        EventData eventData = new EventData();
        eventData.putEvent(event);
        addAuthInformation(eventData);

        trackPev2(eventData, "BDULogin");
    }

    /**
     * Send Omniture events relative to downloading a video
     *
     * @param videoMetadata Video metadata bundle to send into Omniture
     */
    private void addValueForAllDownloadEvents(Bundle videoMetadata, EventData eventData) {

        String videoTitle = videoMetadata.getString("title");
        String showName = videoMetadata.getString("show_name");
        // getInt returns 0 for a missing key, and the converter turns zero or negative values into
        // null, so the season and episode slots are skipped instead of sent as 0.
        String seasonNo = convertIntToString(videoMetadata.getInt("season_no"));
        String episodeNo = convertIntToString(videoMetadata.getInt("episode_no"));
        String episodeName = videoMetadata.getString("episode_name");
        String videoGenre = videoMetadata.getString("genre");

        String formattedVideoTitle = videoTitle;

        eventData.putOnlyInEvars(OmniturePropsEvars.CV2, videoTitle);
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV5, omnitureConfig.analyticsVideo);
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV6, omnitureConfig.analyticsVideoPlayer);

        eventData.putOnlyInEvars(OmniturePropsEvars.CV20, videoMetadata.getString("brand_name"));
        eventData.putOnlyInEvars(OmniturePropsEvars.CV21, showName);

        if (seasonNo != null) {
            eventData.putOnlyInEvars(OmniturePropsEvars.CV22, seasonNo);
        }

        if (episodeNo != null) {
            eventData.putOnlyInEvars(OmniturePropsEvars.CV23, episodeNo);
        }

        if (!TextUtils.isEmpty(episodeName)) {
            eventData.putOnlyInEvars(OmniturePropsEvars.CV24, episodeName);
            // The composite title exists only when an episode name is present. For example, show
            // "X", episode "Pilot", season 1 and episode 2 give "X:Pilot:1:2". A missing season
            // prints as "null" in its slot, because %s formats null that way.
            formattedVideoTitle = String.format(Locale.getDefault(), "%s:%s:%s:%s", showName, episodeName, seasonNo, episodeNo);
        }

        if (videoGenre != null) {
            eventData.putOnlyInEvars(OmniturePropsEvars.CV28, videoGenre);
        }

        eventData.putOnlyInEvars(OmniturePropsEvars.CV29, videoMetadata.getString("media_type"));
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV69, omnitureConfig.brandAndPlatform);
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV58, omnitureConfig.appVersion);
        // CV67 carries the composite title when there is one, and the plain title otherwise.
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV67, formattedVideoTitle);

        eventData.setAppState(videoTitle);

        addAuthInformation(eventData);
    }

    /**
     * Omniture helper method to send information about a video
     *
     * @param videoMetadata Video metadata bundle to send into Omniture
     * @param eventData Event data model to add omniture information
     */
    private void addValuesForAllVideoEvents(Bundle videoMetadata, EventData eventData) {

        String videoTitle = videoMetadata.getString("title");
        String seasonNo = convertIntToString(videoMetadata.getInt("season_no"));
        String episodeNo = convertIntToString(videoMetadata.getInt("episode_no"));
        // Duration is divided by 1000 before the positivity check. For example, 95000 gives "95",
        // while 999 or a missing key gives 0, so CV19 is left out.
        String videoDuration = convertDurationToString(videoMetadata.getLong("duration") / 1_000);
        String episodeName = videoMetadata.getString("episode_name");
        String genres = videoMetadata.getString("genre");
        // Here a missing elapsed time gives 0, unlike the -1 default that onPlayEvent uses for its
        // long-play test.
        String elapsedTime = String.valueOf(videoMetadata.getLong("elapsed_time", 0));
        // The key contains a space, so it must match the metadata producer's key exactly. When the
        // key is absent, CV73 is not set.
        String omnitureRevshare = videoMetadata.getString("revshare omniture");

        eventData.putOnlyInEvars(OmniturePropsEvars.CV2, videoTitle);
        eventData.putOnlyInEvars(OmniturePropsEvars.CV6, omnitureConfig.analyticsVideoPlayer);

        eventData.putInPropsAndEvars(OmniturePropsEvars.CV5, omnitureConfig.analyticsVideo);
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV15, omnitureConfig.analyticsVod);
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV16, videoTitle);
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV17, videoMetadata.getString("video_id"));
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV18, omnitureConfig.analyticsVideoPlayerName);
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV20, videoMetadata.getString("brand_name"));
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV21, videoMetadata.getString("show_name"));
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV29, videoMetadata.getString("media_type"));
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV30, omnitureConfig.analyticsChannel);
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV51, elapsedTime);
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV58, omnitureConfig.appVersion);

        if (seasonNo != null) {
            eventData.putInPropsAndEvars(OmniturePropsEvars.CV22, seasonNo);
        }

        if (episodeNo != null) {
            eventData.putInPropsAndEvars(OmniturePropsEvars.CV23, episodeNo);
        }

        if (videoDuration != null) {
            eventData.putInPropsAndEvars(OmniturePropsEvars.CV19, videoDuration);
        }

        if (!TextUtils.isEmpty(episodeName)) {
            eventData.putInPropsAndEvars(OmniturePropsEvars.CV24, episodeName);
        }

        if (genres != null) {
            eventData.putInPropsAndEvars(OmniturePropsEvars.CV28, genres);
        }

        // Player type (online or offline)
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV64, videoMetadata.getBoolean("is_offline_player") ? "offline" : "online");

        // Brand and Platform
        eventData.putInPropsAndEvars(OmniturePropsEvars.CV69, omnitureConfig.brandAndPlatform);

        if (omnitureRevshare != null) {
            eventData.putOnlyInEvars(OmniturePropsEvars.CV73, omnitureRevshare);
        }

        // The app state is set to the raw title, so it stays the same whether or not an episode
        // name is present.
        eventData.setAppState(videoTitle);

        addAuthInformation(eventData);
    }

    /**
     * Add authentication information to Omniture varaibles
     *
     * @param eventData Event data model to add omniture information
     */
    private void addAuthInformation(EventData eventData) {
        // User, page and provider are sent only while logged in; a logged-out hit carries just the
        // not-authenticated flag in CV12.
        if (sessionInfo.isLoggedIn) {
            eventData.putInPropsAndEvars(OmniturePropsEvars.CV11, sessionInfo.userId);
            eventData.putInPropsAndEvars(OmniturePropsEvars.CV12, OmnitureSessionInfo.ANALYTICS_AUTHENTICATED);
            eventData.putInPropsAndEvars(OmniturePropsEvars.CV13, sessionInfo.pageName);
            eventData.putInPropsAndEvars(OmniturePropsEvars.CV14, sessionInfo.providerName);

        } else {
            eventData.putInPropsAndEvars(OmniturePropsEvars.CV12, OmnitureSessionInfo.ANALYTICS_NOT_AUTHENTICATED);
        }
    }

    private String convertIntToString(int integer) {
        // Zero and negatives map to null, which the callers treat as "do not set this variable".
        return integer > 0 ? String.valueOf(integer) : null;
    }

    private String convertDurationToString(long duration) {
        return duration > 0 ? String.valueOf(duration) : null;
    }
}
