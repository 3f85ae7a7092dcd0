/*
 * Renders each video as one large news-style row: getNewViewHolder always returns a
 * PostRowViewHolder, which inflates the shared large-news layout. onFindViews runs once per
 * inflated row to look up the views and set what never changes, such as the hidden gallery
 * indicator and the visible play icon. onSetData then runs for each bound video to fill the text,
 * pick the icon and load the thumbnail.
 */
package ca.zenvazo.news.adapters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.app.AuthenticationManager;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.TriangleHeaderDrawable;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

import java.util.ArrayList;

public class VideosListAdapter extends ViewTypeAdapter {

    public VideosListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    protected AdapterViewHolder getNewViewHolder(Object rowData) {
        return new PostRowViewHolder();
    }

    /**
     * Holds the looked-up views of one row, so binding a recycled row does not search the layout
     * again.
     */
    private class PostRowViewHolder extends AdapterViewHolder<AxisVideoModel> {
        public TextView txtTitle;
        public TextView txtTeaser;
        public ImageView imgWriter;
        private TextView mTxtInfo;
        private ViewGroup mGalleryIndicator;
        private ImageView mPlayArrow;

        @Override
        public int getLayoutResource(Context context, AxisVideoModel model) {
            return R.layout.item_news_large;
        }

        @Override
        public void onFindViews(Context context, View parentView) {
            txtTitle = (TextView) parentView.findViewById(R.id.txt_title);
            txtTeaser = (TextView) parentView.findViewById(R.id.txt_teaser);
            imgWriter = (ImageView) parentView.findViewById(R.id.img_picture);
            mTxtInfo = (TextView) parentView.findViewById(R.id.txt_info);
            mGalleryIndicator = (ViewGroup) parentView.findViewById(R.id.gallery_indicator);
            // Video rows never show picture or video counts, so the gallery indicator is hidden
            // once here rather than on every bind.
            mGalleryIndicator.setVisibility(View.GONE);

            ImageView imgTriangleHeader = (ImageView) parentView.findViewById(R.id.img_triangle_header);
            // The drawable takes a fixed white color plus a color state list, so the header
            // triangle can change color with the row's state.
            TriangleHeaderDrawable drawable = new TriangleHeaderDrawable(
                    context.getResources().getColor(R.color.white),
                    context.getResources().getColorStateList(R.color.def_triangle_header_color_state));
            imgTriangleHeader.setImageDrawable(drawable);

            if ("BNN".equalsIgnoreCase("CTVNews")) {
                imgTriangleHeader.setVisibility(View.GONE);
            }

            mPlayArrow = (ImageView) parentView.findViewById(R.id.img_video_ic);
            // The icon slot is always visible for videos; onSetData only swaps which image it
            // shows.
            mPlayArrow.setVisibility(View.VISIBLE);

            // show the bottom padding of the item
            parentView.findViewById(R.id.item_bottom_padding).setVisibility(View.VISIBLE);
        }


        @Override
        public void onSetData(Context context, AxisVideoModel model, int position) {
            txtTitle.setText(model.getDisplayName());

            ArrayList<AxisVideoModel> playlist = model.getPlaylist();

            // A null playlist counts as zero videos, so it falls through to the single-video icons
            // below.
            int numVideos = 0;
            if (playlist != null) {
                numVideos = playlist.size();
            }

            txtTeaser.setVisibility(View.GONE);


            txtTitle.setText(model.getName());

            txtTeaser.setText(model.getDescription());
            txtTeaser.setVisibility(View.VISIBLE);

            // An empty or null broadcast time hides the info line, so a recycled row does not keep
            // another video's time.
            String dt = Util.getVideoBroadcastedDatetime(model);
            if (!TextUtils.isEmpty(dt)) {
                mTxtInfo.setText(dt);
                mTxtInfo.setVisibility(View.VISIBLE);
            } else {
                mTxtInfo.setVisibility(View.GONE);
            }

            // The playlist check comes first, so a playlist of 3 shows the playlist icon even when
            // it needs a login the user lacks. Only a single video (0 or 1 entries) can show the
            // locked or plain play icon.
            if (numVideos > 1) {
                // Context.getDrawable exists only from Lollipop on, so older devices use the
                // deprecated Resources.getDrawable for the same drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mPlayArrow.setImageDrawable(context.getDrawable(R.drawable.ic_playlist));
                } else {
                    //noinspection deprecation
                    mPlayArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_playlist));
                }

            } else if (model.needsAuthentication() && !AuthenticationManager.getInstance().isAuthenticated()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mPlayArrow.setImageDrawable(context.getDrawable(R.drawable.ic_play_button_locked));
                } else {
                    //noinspection deprecation
                    mPlayArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play_button_locked));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mPlayArrow.setImageDrawable(context.getDrawable(R.drawable.ic_play));
                } else {
                    //noinspection deprecation
                    mPlayArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play));
                }
            }

            // The large thumbnail is preferred, and the plain thumbnail is used when the large URL
            // is null or empty. The loader gets the blog item width in pixels as its target size.
            Util.loadImage(context, imgWriter,
                    (model.getLargeThumbnailUrl() == null || model.getLargeThumbnailUrl().equals(""))
                            ? model.getThumbnailUrl()
                            : model.getLargeThumbnailUrl(),
                    (int) context.getResources().getDimension(R.dimen.blog_image_item_width));
        }

    }
}
