/*
 * Shows a loading or buffering overlay for the player, with the current video's title and
 * thumbnail. The constructor inflates the layout and caches its child views. setVideoMetadata and
 * setStyle fill those views in, onVideoLoad and onVideoBuffering swap which of the two sub-layouts
 * is visible, and onStateChange fades the whole view in or out.
 */
package ca.zenvazo.lib.vidi.player.loading;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.zenvazo.lib.shared.util.log.LogFactory;
import ca.zenvazo.lib.vidi.player.R;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle;
import ca.zenvazo.lib.vidi.player.utils.ImageDownloader;

public class PlayerLoadingLayerView extends ConstraintLayout implements PlayerLoadingLayer {
    private RelativeLayout layoutBuffering;
    private RelativeLayout layoutLoading;
    private TextView videoTitle;
    private ImageView videoThumb;
    private ProgressBar bufferingProgress;
    private ProgressBar loadingProgress;

    public PlayerLoadingLayerView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflating with this view as root attaches the layout's children directly to it, so the
     * findViewById lookups below search the inflated content. Each lookup returns null if the
     * layout lacks that id, and the setters below null-check the fields they use.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bmlib_player_loading_layer, this);

        layoutBuffering = (RelativeLayout) findViewById(R.id.bml_player_layout_buffering);
        layoutLoading = (RelativeLayout) findViewById(R.id.bml_player_layout_loading);
        videoTitle = (TextView) findViewById(R.id.bml_player_video_title);
        videoThumb = (ImageView) findViewById(R.id.bml_player_current_video_image);
        bufferingProgress = (ProgressBar) findViewById(R.id.bml_player_layout_buffer_progressbar);
        loadingProgress = (ProgressBar) findViewById(R.id.bml_player_layout_loading_progressbar);
    }

    public void setVideoMetadata(VideoMetadata videoMetadata) {
        if(videoMetadata != null) {
            if(videoTitle != null)
                videoTitle.setText(videoMetadata.getTitle());

            // The download is started even when videoThumb is null; ImageDownloader.into logs a
            // warning and returns in that case.
            if(videoMetadata.getImageUri() != null)
                new ImageDownloader().load(videoMetadata.getImageUri().toString()).into(videoThumb);
        }
    }

    /**
     * Both spinners get the same brand colour, so either both are tinted or neither is.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
     * "#ff44", which has only four digits. The catch logs the error and leaves the spinners'
     * existing tint.
     */
    public void setStyle(VideoPlayerStyle style) {
        try {
            if (bufferingProgress != null) {
                bufferingProgress.getIndeterminateDrawable()
                        .setColorFilter(Color.parseColor(style.getBrandColorHex()), PorterDuff.Mode.SRC_ATOP);
            }
            if (loadingProgress != null) {
                loadingProgress.getIndeterminateDrawable()
                        .setColorFilter(Color.parseColor(style.getBrandColorHex()), PorterDuff.Mode.SRC_ATOP);
            }
        }catch (IllegalArgumentException e) {
            LogFactory.newInstance(VideoPlayerStyle.class.getSimpleName()).e("Invalid brand color string");
        }
    }

    @Override
    public void release() {
    }

    @Override
    public void onStateChange(int state) {
        // Only state 1 counts as shown. Any other value fades the view to fully transparent over
        // 750 ms, but its visibility is unchanged, so it still takes up space and still receives
        // touches.
        boolean isShown = state == 1;
        float alpha = isShown ? 1.0f : 0.0f;

        ViewPropertyAnimator                animator;

        animator = animate();
        animator.alpha(alpha).setDuration(750);
    }

    @Override
    public void onVideoLoad() {
        layoutLoading.setVisibility(View.VISIBLE);
        layoutBuffering.setVisibility(View.GONE);
    }

    @Override
    public void onVideoBuffering() {
        layoutLoading.setVisibility(View.GONE);
        layoutBuffering.setVisibility(View.VISIBLE);
    }
}
