package ca.zenvazo.lib.vidi.analytics.omniture;

/**
 * Completion milestones of a video, each reported under its own event.
 */
public enum VideoPercentage {
    COMPLETED_AT_80(OmnitureEventType.EVENT_6),
    COMPLETED_AT_85(OmnitureEventType.EVENT_8);

    private final OmnitureEventType eventType;

    VideoPercentage(OmnitureEventType eventType) {
        this.eventType = eventType;
    }

    public OmnitureEventType getEventType() {
        return eventType;
    }
}
