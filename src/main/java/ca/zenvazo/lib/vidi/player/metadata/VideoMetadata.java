/*
 * Describes one playable video for the player: its identity, display text, stream, ad, licence and
 * subtitle URIs, resume position and flags. It extends Parcelable so implementations can travel
 * through Parcels and Bundles, as SavedInstanceMetadata does when it writes the metadata it wraps.
 */
package ca.zenvazo.lib.vidi.player.metadata;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

public interface VideoMetadata extends Parcelable {

    String getId();

    boolean isLive();

    boolean isLocked();

    String getBrandName();

    String getGenre();

    String getMediaType();

    Uri getImageUri();

    String getTitle();

    String getShowName();

    int getSeason();

    int getEpisode();

    long getDuration();

    String getEpisodeName();

    String getDescription();

    Uri getUri();

    Uri getAdUri();

    Uri getLicenseUri();

    byte[] getKeySetId();

    Uri getVttUri();

    String getVttLang();

    long getLastPosition();

    boolean isBlackoutAllowed();

    String getRating();

    String getBroadcastDate();

    Bundle getExtras();
}
