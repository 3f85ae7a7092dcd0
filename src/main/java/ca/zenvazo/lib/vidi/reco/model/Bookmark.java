/*
 * Holds a bookmark whose fields are filled one at a time through setters. With no getters, the
 * fields can leave the object only through reflection, such as JSON serialization.
 */
package ca.zenvazo.lib.vidi.reco.model;

/**
 * A viewer's place in a video, the JSON body of a reco bookmark request.
 */
public class Bookmark {

    private String contentId;
    private String mediaId;
    private String mediaType;
    private String contentPackageId;
    /**
     * As an int, duration defaults to 0 when never set, while unset String fields stay null.
     */
    private int duration;
    private String episode;
    private String season;
    /**
     * An unset offset is also 0, so it cannot be told apart from one explicitly set to 0.
     */
    private int offset;
    private String title;
    private String destination;

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setContentPackageId(String contentPackageId) {
        this.contentPackageId = contentPackageId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }
}
