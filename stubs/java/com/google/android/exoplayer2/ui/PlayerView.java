// Stand-in for ExoPlayer 2.8's PlayerView (not served): draws no video; holds the player, an overlay and a subtitle view.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private final View subtitleView;
    private final FrameLayout overlayFrameLayout;
    private Player player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        subtitleView = new View(context);
        overlayFrameLayout = new FrameLayout(context);
        addView(subtitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayFrameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUseController(boolean useController) {
        // The stand-in has no playback controls of its own.
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public FrameLayout getOverlayFrameLayout() {
        return overlayFrameLayout;
    }

    public View getSubtitleView() {
        return subtitleView;
    }
}
