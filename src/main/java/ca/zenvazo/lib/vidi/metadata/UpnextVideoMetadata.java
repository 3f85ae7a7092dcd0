/*
 * Adapts one content record to the player's VideoMetadata interface so that an up-next item can be
 * passed around and shown like any other video. Getters read fields of the wrapped record. Where
 * the record has no value, such as stream URIs, duration or extras, they return null, zero, false
 * or an empty array. The record is the only state: it goes into a Parcel as a single serialized
 * object, and CREATOR reads it back into a new instance.
 */
package ca.zenvazo.lib.vidi.metadata;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.lib.shared.axis.capi.contents.CapiContent;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;

public class UpnextVideoMetadata implements VideoMetadata {

    /**
     * Every getter reads this record, and it is the only thing written to the Parcel and read back
     * from it.
     */
    private final CapiContent capiContent;

    @Override
    public String getId() {
        return String.valueOf(capiContent.id);
    }

    @Override
    public boolean isLive() {
        // An item is live only when its type is exactly "stream". A null type gives false because
        // the literal is the receiver of equals.
        return "stream".equals(capiContent.type);
    }

    @Override
    public boolean isLocked() {
        // An item is locked only when authentication info exists and says it is required, so
        // missing info counts as unlocked.
        return capiContent.authentication != null && capiContent.authentication.is_required;
    }

    @Override
    public String getBrandName() {
        return null;
    }

    @Override
    public String getGenre() {
        return null;
    }

    @Override
    public String getMediaType() {
        return null;
    }

    @Override
    public Uri getImageUri() {
        // Uses the first image's URL. A null or empty image list yields null instead of throwing.
        return capiContent.images != null && capiContent.images.size() > 0 ? Uri.parse(capiContent.images.get(0).url) : null;
    }

    @Override
    public String getTitle() {
        return capiContent.name;
    }

    @Override
    public String getShowName() {
        return capiContent.media != null ? capiContent.media.name : null;
    }

    @Override
    public int getSeason() {
        // A missing season maps to 0, so callers see 0 both for no season and for a season
        // numbered 0.
        return capiContent.season == null ? 0 : capiContent.season.number;
    }

    @Override
    public int getEpisode() {
        return capiContent.episode;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public String getEpisodeName() {
        // Returns the same value as getTitle, because the record carries a single name.
        return capiContent.name;
    }

    @Override
    public String getDescription() {
        return capiContent.description;
    }

    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    public Uri getAdUri() {
        return null;
    }

    @Override
    public Uri getLicenseUri() {
        return null;
    }

    @Override
    public byte[] getKeySetId() {
        // Returns an empty array, not null, so callers can read its length without a null check.
        return new byte[0];
    }

    @Override
    public Uri getVttUri() {
        return null;
    }

    @Override
    public String getVttLang() {
        return null;
    }

    @Override
    public long getLastPosition() {
        return 0;
    }

    @Override
    public boolean isBlackoutAllowed() {
        return false;
    }

    @Override
    public String getRating() {
        return capiContent.agvotRating;
    }

    @Override
    public String getBroadcastDate() {
        return capiContent.broadcastDate;
    }

    @Override
    public Bundle getExtras() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable needs the record to be Serializable. The private Parcel constructor
        // reads the record back from this same single slot, so the write and read must stay
        // paired.
        dest.writeSerializable(this.capiContent);
    }

    public UpnextVideoMetadata(CapiContent capiContent) {
        this.capiContent = capiContent;
    }

    private UpnextVideoMetadata(Parcel in) {
        this.capiContent = (CapiContent) in.readSerializable();
    }

    public static final Parcelable.Creator<UpnextVideoMetadata> CREATOR = new Parcelable.Creator<UpnextVideoMetadata>() {

        @Override
        public UpnextVideoMetadata createFromParcel(Parcel source) {
            return new UpnextVideoMetadata(source);
        }

        @Override
        public UpnextVideoMetadata[] newArray(int size) {
            return new UpnextVideoMetadata[size];
        }
    };
}
