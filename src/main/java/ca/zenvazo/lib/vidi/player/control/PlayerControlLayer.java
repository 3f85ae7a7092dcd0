/*
 * Contract for a control overlay on a video player: it gets the player, play, pause and position
 * updates and caption, up-next and cast state, and reports user actions to OnEventListeners
 * registered through add and remove.
 */
package ca.zenvazo.lib.vidi.player.control;

import android.os.Bundle;

import ca.zenvazo.lib.vidi.player.VideoPlayerLayer;

import com.google.android.exoplayer2.Player;

public interface PlayerControlLayer extends VideoPlayerLayer {

    void setPlayer(Player player);

    int getTotalSegments();

    int getSegmentNumber();


    void onVideoPlay();

    void onVideoPause();

    void onVideoPositionChange(int percentComplete);


    void onCaptionStateChange(int stateAvailible);

    void onUpnextStateChange(int stateAvailible, Bundle data);

    void onCastStateChange(int stateAvailible);


    void addOnEventListener(OnEventListener listener);

    void removeOnEventListener(OnEventListener listener);


    // Interfaces ////////////////////////////////////////////////////////

    interface OnEventListener {

        void onLayerClick();

        void onPositionChange(int percentComplete);

        void onScrubStart();
        void onScrubStop();

        void onPlayClick();
        void onRewindClick();

        void onCaptionStateChange();
        void onUpnextClick();
    }
}
