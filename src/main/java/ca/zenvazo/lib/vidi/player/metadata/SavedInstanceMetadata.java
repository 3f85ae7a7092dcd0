/*
 * Overrides only the resume position of a wrapped VideoMetadata, using the long stored under
 * "play_location" in a saved-instance Bundle. The class is itself Parcelable. writeToParcel writes
 * the wrapped metadata first and the bundle second, and the private Parcel constructor reads them
 * back in that same order, so the two methods must change together.
 */
package ca.zenvazo.lib.vidi.player.metadata;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wrap original VideoMetadata to provide overide the last playback position
 * with a saved instance.
 * All other interface are forwarded to the original VideoMetadata instance.
 */
public class SavedInstanceMetadata implements VideoMetadata {
    private VideoMetadata metadata;
    private Bundle bundle;


    /**
     * Copying the bundle keeps later puts or removes on the caller's Bundle from changing the
     * saved position. metadata must be non-null, because every getter dereferences it.
     */
    public SavedInstanceMetadata(VideoMetadata metadata, Bundle bundle) {
        this.metadata = metadata;
        this.bundle = new Bundle(bundle);
    }


    /**
     * Fields are read in the order writeToParcel wrote them. The wrapped object is recreated
     * through the class loader of the VideoMetadata interface.
     */
    private SavedInstanceMetadata(Parcel in) {
        metadata = in.readParcelable(VideoMetadata.class.getClassLoader());
        bundle = in.readBundle(getClass().getClassLoader());
    }


    @Override
    public String getId() {
        return metadata.getId();
    }


    @Override
    public boolean isLive() {
        return metadata.isLive();
    }


    @Override
    public boolean isLocked() {
        return metadata.isLocked();
    }


    @Override
    public String getBrandName() {
        return metadata.getBrandName();
    }


    @Override
    public String getGenre() {
        return metadata.getGenre();
    }


    @Override
    public String getMediaType() {
        return metadata.getMediaType();
    }


    @Override
    public Uri getImageUri() {
        return metadata.getImageUri();
    }


    @Override
    public String getTitle() {
        return metadata.getTitle();
    }


    @Override
    public String getShowName() {
        return metadata.getShowName();
    }


    @Override
    public int getSeason() {
        return metadata.getSeason();
    }


    @Override
    public int getEpisode() {
        return metadata.getEpisode();
    }


    @Override
    public long getDuration() {
        return metadata.getDuration();
    }


    @Override
    public String getEpisodeName() {
        return metadata.getEpisodeName();
    }


    @Override
    public String getDescription() {
        return metadata.getDescription();
    }


    @Override
    public Uri getUri() {
        return metadata.getUri();
    }


    @Override
    public Uri getAdUri() {
        return metadata.getAdUri();
    }


    @Override
    public Uri getLicenseUri() {
        return metadata.getLicenseUri();
    }


    @Override
    public byte[] getKeySetId() {
        return metadata.getKeySetId();
    }


    @Override
    public Uri getVttUri() {
        return metadata.getVttUri();
    }


    @Override
    public String getVttLang() {
        return metadata.getVttLang();
    }

    /**
     * Falls back to the wrapped position unless the bundle holds "play_location". For example, a
     * wrapped value of 0 and a bundle with play_location=42000 yield 42000. If that key holds a
     * non-long value, getLong returns 0 rather than the wrapped value.
     */
    @Override
    public long getLastPosition() {
        long       lastPosition = metadata.getLastPosition();

        if (bundle != null && bundle.containsKey("play_location")) {
            lastPosition = bundle.getLong("play_location");
        }
        return lastPosition;
    }


    @Override
    public boolean isBlackoutAllowed() {
        return metadata.isBlackoutAllowed();
    }


    @Override
    public String getRating() {
        return metadata.getRating();
    }


    @Override
    public String getBroadcastDate() {
        return metadata.getBroadcastDate();
    }

    @Override
    public Bundle getExtras() {
        return metadata.getExtras();
    }


    /**
     * Parcelable requires this field; the platform uses it to rebuild instances written by
     * writeToParcel.
     */
    public static final Parcelable.Creator<SavedInstanceMetadata> CREATOR = new Parcelable.Creator<SavedInstanceMetadata>() {
        @Override
        public SavedInstanceMetadata createFromParcel(Parcel source) {
            return new SavedInstanceMetadata(source);
        }

        @Override
        public SavedInstanceMetadata[] newArray(int size) {
            return new SavedInstanceMetadata[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(metadata, flags);
        dest.writeBundle(bundle);
    }
}
