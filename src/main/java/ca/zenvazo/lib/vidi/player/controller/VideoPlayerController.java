/*
 * Lets callers read the playback position, pause playback and register listeners for control-layer
 * events.
 */
package ca.zenvazo.lib.vidi.player.controller;

import ca.zenvazo.lib.vidi.player.control.PlayerControlLayer;

public interface VideoPlayerController {

    int getVideoPosition();

    void pauseVideo();

    void addPlayerControlListener(PlayerControlLayer.OnEventListener listener);

    void removePlayerControlListener(PlayerControlLayer.OnEventListener listener);

}
