package ca.zenvazo.lib.vidi.analytics.omniture;

import android.os.Bundle;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;

/**
 * Turns generic analytics events into Listener callbacks. It keeps state between calls (the
 * previous event name and the 80%/85% milestone flags), and only "video_player_created" resets it.
 */
class OmnitureEventConverter {

    private Listener listener;
    private final OmnitureElapsedSecondsCounter elapsedSecondsCounter = new OmnitureElapsedSecondsCounter();
    /**
     * Holds the name of the previous event of any kind, not only play states. "Playing" counts as
     * an unpause only when the event just before it was "paused"; any event in between, such as a
     * heartbeat, replaces it.
     */
    private String lastPlayState = "video_player_state_idle";
    /**
     * Each milestone fires at most once until setupValues clears both flags.
     */
    private boolean is80Notified = false;
    private boolean is85Notified = false;

    void setListener(Listener listener) {
        this.listener = listener;
        this.elapsedSecondsCounter.setListener(listener);
    }

    void processEvent(AnalyticsEvent event) {
        String eventName = event.getName();
        Bundle bundle = event.getBundle();

        // Switch on event name
        switch (eventName) {

            // On Video Player Created
            case "video_player_created":
                // Clears milestones and the elapsed-seconds counter so a new video can report 80%
                // and 85% again.
                setupValues();
                break;

            // On Video Player Heart Beat
            case "video_player_heartbeat":
                elapsedSecondsCounter.onElapsedTimeInterval(bundle);
                break;

            // On Video Player State Pause
            case "video_player_state_paused":
                // Fire On Pause Unpause Listener
                listener.onPauseUnpause(bundle, true);
                break;

            // On Video Player State Playing
            case "video_player_state_playing":

                // If its the first play, fire On Play Event Listener
                if (bundle.getBoolean("is_first_play")) {
                    listener.onPlayEvent(bundle);
                } else if (lastPlayState.equals("video_player_state_paused")) {
                    // If its not the first play and the player was paused, fire On Pause Unpause Listener
                    listener.onPauseUnpause(bundle, false);
                }
                break;

            // On Video Player Rewind
            case "video_player_rewind":
                // Fire On Step Rewind Listener
                int rewindInSeconds = bundle.getInt("rewind in seconds", -1);
                if (isAStepRewind(rewindInSeconds)) {
                    listener.onStepRewind(bundle, rewindInSeconds);
                }

                break;

            // On Video Player Start Scrub
            case "video_player_start_scrub":
                listener.onVideoStartScrub(bundle);
                break;

            // On Video Player DRM Error
            case "video_player_drm_error":
                listener.onDRMErrorEvent(bundle);
                break;

            // On Download Attempt
            case "download_attemp":
                listener.onOnDownloadAttempt(bundle);
                break;

            // On Download Completed
            case "download_complete":
                listener.onDownloadCompleted(bundle);
                break;

            // On Download Error
            case "download_error":
                String error = event.getBundle().getString("heartbeat_number");
                listener.onDownloadError(bundle, error);
                break;

            // On App User Auth Attempt
            case "application_auth_attempt":
                listener.onAuthenticationAttempt(bundle);
                break;

            // On App User Already Authenticated
            case "application_auth_already_authenticated":
                listener.onUserAlreadyAuthenticated(bundle);
                break;

            // On App User Authentication Info Click
            case "application_auth_info_check":
                listener.onAuthenticationInfoClick(bundle);
                break;

            // On App User Authentication
            case "application_auth_sign_in":
                listener.onUserAuthentication(bundle);
                break;

            // On App User Sign Out
            case "application_auth_sign_out":
                listener.onUserSignOut(bundle);
                break;

            // On Ad Start
            case "ad_start":
                listener.onAdStart(bundle);
                break;

            // On Ad Complete
            case "ad_complete":
                listener.onAdComplete(bundle);
                break;
            default:
                break;
        }

        // Store Last Play State
        lastPlayState = eventName;

        // Calculate Video Percentage
        if (!is80Notified || !is85Notified) {
            // This runs for every event, including ones the switch ignores, while either milestone
            // is still pending.
            calculateElapsedTimePercentage(bundle);
        }
    }

    /**
     * Only strictly positive values count; 0 and the -1 default are ignored.
     */
    private boolean isAStepRewind(int rewindInSeconds) {
        return rewindInSeconds > 0;
    }

    /**
     * Completion ratio of elapsed time to duration, so both must use the same unit. A missing
     * elapsed_time reads as -1 and a missing duration as 0, and either one skips the check.
     */
    private void calculateElapsedTimePercentage(Bundle bundle) {
        long videoDuration = bundle.getLong("duration");
        long videoElapsedTime = bundle.getLong("elapsed_time", -1);
        if (videoElapsedTime <= 0 || videoDuration <= 0) {
            return;
        }

        // Multiplying by 1.0 forces floating-point division. Integer division of two longs would
        // give 0 below full completion. Example: 1700 / 2000 = 0.85.
        double percentageCompleted = (videoElapsedTime * 1.0) / videoDuration;

        if (!is80Notified && percentageCompleted >= 0.80) {
            is80Notified = true;
            listener.onVideoCompletedAt(bundle, VideoPercentage.COMPLETED_AT_80);
        }
        // This is not an else-if. A jump past 85% reports both milestones in one call, 80 first.
        if (!is85Notified && percentageCompleted >= 0.85) {
            is85Notified = true;
            listener.onVideoCompletedAt(bundle, VideoPercentage.COMPLETED_AT_85);
        }
    }

    private void setupValues()
    {
        is80Notified = false;
        is85Notified = false;
        elapsedSecondsCounter.reset();
    }

    /**
     * Also receives the elapsed-seconds callbacks, because setListener passes the same object to
     * the counter.
     */
    interface Listener extends OmnitureElapsedSecondsCounter.Listener {
        void onPlayEvent(Bundle avMetadata);

        void onPauseUnpause(Bundle avMetadata, boolean isPaused);

        void onStepRewind(Bundle avMetadata, int rewindInSeconds);

        void onVideoStartScrub(Bundle avMetadata);

        void onVideoCompletedAt(Bundle avMetadata, VideoPercentage videoPercentage);

        void onDRMErrorEvent(Bundle avMetadata);

        void onDownloadError(Bundle avMetadata, String error);

        void onDownloadCompleted(Bundle avMetadata);

        void onOnDownloadAttempt(Bundle avMetadata);

        void onAuthenticationAttempt(Bundle avMetadata);

        void onUserAlreadyAuthenticated(Bundle avMetadata);

        void onAuthenticationInfoClick(Bundle avMetadata);

        void onUserSignOut(Bundle avMetadata);

        void onUserAuthentication(Bundle avMetadata);

        void onAdStart(Bundle avMetadata);

        void onAdComplete(Bundle avMetadata);
    }

}
