package ca.zenvazo.lib.vidi.player.cast;

import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;

/**
 * Plays media on the connected cast receiver and reports its playback states to one CastListener.
 */
public interface CastController {

    void load(VideoMetadata videoMetadata, float startPosition);

    void play();

    void pause();

    void statusRequest();

    void release();

    void setCastListener(CastListener castListener);

    void removeCastListener();
}
