/*
 * Each getter returns a fixed resource id, except getBrandColorHex, which returns a colour string
 * that PlayerLoadingLayerView passes to Color.parseColor to tint its spinners.
 */
package ca.zenvazo.lib.vidi.player.style;

import ca.zenvazo.lib.vidi.player.R;

/**
 * Override this class with your app's style for a customized video player.
 */
public class VideoPlayerStyle {
    public int getPlayPauseDrawable() {
        return R.drawable.bml_player_control_play_pause;
    }

    public int getCaptioningDrawable() {
        return R.drawable.bml_player_control_captioning;
    }

    public int getInfoDrawable() {
        return R.drawable.bml_player_control_info;
    }

    public int getRewindDrawable() {
        return R.drawable.bml_player_control_rewind;
    }

    public int getTextColorResId() {
        return android.R.color.white;
    }

    public int getSeekbarBackgroundDrawable() {
        return R.drawable.bml_player_seekbar_bg;
    }

    public int getSeekbarProgressDrawable() {
        return R.drawable.bml_player_seekbar_progressed_bg;
    }

    public int getSeekbarAdMarker(){
        return R.drawable.bml_player_cuepoint;
    }

    /**
     * The value must be a string Color.parseColor accepts, such as #RRGGBB or #AARRGGBB. Otherwise
     * the loading layer logs an error and keeps its default tint.
     */
    public String getBrandColorHex(){
        return "#ff4444";
    }
}
