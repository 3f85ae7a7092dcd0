package ca.zenvazo.lib.vidi.player.cast;

import com.google.android.gms.cast.framework.CastSession;

/**
 * Informed when a cast session connects or ends.
 */
public interface CastConnectionListener {

    void onCastConnected(CastSession castSession);

    void onCastDisconnected();
}
