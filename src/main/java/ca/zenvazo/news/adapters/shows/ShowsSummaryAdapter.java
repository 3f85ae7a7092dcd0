/*
 * Turns a mixed list of show headers, paired videos and ads into rows, choosing a row type and a
 * matching view holder from each item's class. getItemViewType and getNewViewHolder test the same
 * three classes in the same order, so an item class added to one must be added to the other or
 * rendering throws. The double-cell holder fills a top and a bottom half through the shared
 * setDataInShowVideoItem. It tags each half with its video and routes taps through its own onClick
 * to the adapter's listener.
 */
package ca.zenvazo.news.adapters.shows;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.BaseContentPatternsViewHolder;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.app.AuthenticationManager;
import ca.zenvazo.news.constants.ConfigurationConstants;
import ca.zenvazo.news.models.adapters.AdModel;
import ca.zenvazo.news.models.adapters.TwoAxisVideoModel;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.ShowModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.HtmlTextView;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

import java.util.ArrayList;

public class ShowsSummaryAdapter extends ViewTypeAdapter {

    public ShowsSummaryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // Returns 3 with the current enum, and getItemViewType only returns ordinals 0 to 2, so
        // every type stays below this count, as Android's adapters require.
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {

        Object item = getDataList().get(position);

        // The type number is the enum ordinal, so reordering ViewType changes the numbers handed
        // to the list; for example, a TwoAxisVideoModel gives COLUMN_DOUBLE_CELL, ordinal 1.
        ViewType type;
        if (item instanceof ShowModel) {
            type = ViewType.COLUMN_HEADER;
        } else if (item instanceof TwoAxisVideoModel) {
            type = ViewType.COLUMN_DOUBLE_CELL;
        } else if (item instanceof AdModel) {
            type = ViewType.AD;
        } else {
            // Any other item, including null, since null fails every instanceof test, stops
            // rendering here rather than falling back to a default row.
            throw new IllegalStateException("View Type not supported.");
        }

        return type.ordinal();
    }

    @Override
    protected AdapterViewHolder getNewViewHolder(Object o) {
        if (o instanceof ShowModel) {
            return new PostHeaderColumnViewHolder();
        } else if (o instanceof TwoAxisVideoModel) {
            // The double-cell holder receives the adapter's listener so that its onClick can
            // forward taps.
            return new PostDoubleCellColumnViewHolder(mListener);
        } else if (o instanceof AdModel) {
            return new BaseContentPatternsViewHolder.PostColumnAdViewHolder();
        } else {
            throw new IllegalStateException("Object Type not supported.");
        }
    }

    /**
     * Declaration order fixes each constant's ordinal and therefore the view type numbers.
     */
    private enum ViewType {
        COLUMN_HEADER,
        COLUMN_DOUBLE_CELL,
        AD
    }

    /**
     * Binds a ShowModel to the tablet show layout: a title, an HTML-capable description and a
     * thumbnail.
     */
    private static class PostHeaderColumnViewHolder extends AdapterViewHolder<ShowModel> {
        public LinearLayout lnlPost;
        public TextView txtTitle;
        public ImageView imgShow;
        public HtmlTextView txtDescription;

        @Override
        public int getLayoutResource(Context context, ShowModel showModel) {
            return R.layout.item_tablet_show;
        }

        @Override
        public void onFindViews(Context context, View baseView) {
            lnlPost = (LinearLayout) baseView.findViewById(R.id.lnl_post);
            txtTitle = (TextView) baseView.findViewById(R.id.txt_top_post_title);
            imgShow = (ImageView) baseView.findViewById(R.id.img_personality);
            txtDescription = (HtmlTextView) baseView.findViewById(R.id.txt_description);
        }

        @Override
        public void onSetData(Context context, ShowModel input, int index) {
            // A null model leaves every view as it is.
            if (input != null) {
                Resources resources = context.getResources();

                txtTitle.setText(input.getTitle());

                String desc = input.getDescription();
                // A null or empty description clears the view's text. "".equals(desc) is
                // null-safe, so the order of the two checks does not matter.
                if (!"".equals(desc) && desc != null) {
                    txtDescription.setText(input.getDescription());
                } else {
                    txtDescription.setText("");
                }

                // Without media the image is cleared, so a reused row does not keep another show's
                // thumbnail.
                if (input.getMedia() != null) {
                    // The dimension is read in pixels and truncated to int before it is passed as
                    // the target width.
                    Util.loadImage(context, imgShow, input.getMedia().getThumbnailUrl(), (int) resources.getDimension(R.dimen.item_tablet_pattern_small_image_width));
                } else {
                    imgShow.setImageDrawable(null);
                }
            }
        }
    }
    /**
     * Shows two videos stacked in one row and acts as the click listener for both halves.
     */
    private static class PostDoubleCellColumnViewHolder extends AdapterViewHolder<TwoAxisVideoModel> implements View.OnClickListener {

        /**
         * Each half's views live in their own BasicViewGroup. Both groups are created once here
         * and filled by onFindViews, which must run before onSetData.
         */
        private BasicViewGroup mTop;
        private BasicViewGroup mBottom;
        private OnClickViewTypeListener mListener;

        public PostDoubleCellColumnViewHolder(OnClickViewTypeListener listener) {
            mListener = listener;
            mTop = new BasicViewGroup();
            mBottom = new BasicViewGroup();
        }

        @Override
        public int getLayoutResource(Context context, TwoAxisVideoModel twoAxisVideoModel) {
            return R.layout.item_video_double_post;
        }

        @Override
        public void onFindViews(Context context, View baseView) {
            onFindViewsInBasicViewGroup(R.id.lnlTop, mTop, baseView);
            onFindViewsInBasicViewGroup(R.id.lnlBottom, mBottom, baseView);
        }

        /**
         * Looks up the children inside the given container rather than in baseView, so the same
         * child ids in the top and bottom halves resolve to separate views.
         */
        private static void onFindViewsInBasicViewGroup(int mainViewId, BasicViewGroup viewGroup, View baseView) {
            viewGroup.mMainView = (LinearLayout) baseView.findViewById(mainViewId);
            viewGroup.mImage = (ImageView) viewGroup.mMainView.findViewById(R.id.img_video);
            viewGroup.mTitle = (TextView) viewGroup.mMainView.findViewById(R.id.txt_video_title);
            viewGroup.mDescription = (TextView) viewGroup.mMainView.findViewById(R.id.txt_video_description);
            viewGroup.mPlayIcon = (ImageView) viewGroup.mMainView.findViewById(R.id.img_play_view);
        }

        @Override
        public void onSetData(Context context, TwoAxisVideoModel input, int index) {
            // Passing this as the listener makes both halves report taps to onClick below.
            setDataInShowVideoItem(context, input.mVideoTop, this, mTop);
            setDataInShowVideoItem(context, input.mVideoBottom, this, mBottom);
        }

        @Override
        public void onClick(View v) {
            //passes the event handling to the listener.
            if (v != null && mListener != null) {
                // The tag is the AxisVideoModel stored by setDataInShowVideoItem, so the listener
                // learns which half's video was tapped.
                mListener.onAdapterClick(v, v.getTag(ConfigurationConstants.VIEW_TAG_ID));
            }
        }
    }

    /**
     * Holds the views of one video half; the fields stay null until onFindViewsInBasicViewGroup
     * runs.
     */
    private static class BasicViewGroup {
        public LinearLayout mMainView;
        public TextView mTitle;
        public ImageView mImage;
        public TextView mDescription;
        public ImageView mPlayIcon;
    }

    /**
     * Fills one half from a video, or hides that half when the video is null.
     */
    private static void setDataInShowVideoItem(Context context, AxisVideoModel video, View.OnClickListener onClickListener, BasicViewGroup viewGroup) {
        if (video != null) {
            viewGroup.mMainView.setVisibility(View.VISIBLE);

            String imageUrl = video.getThumbnailUrl();
            // Unlike the other views, mImage is null-checked, and a missing URL clears the image
            // so a reused half shows none.
            if (imageUrl != null && viewGroup.mImage != null) {
                Util.loadImage(context, viewGroup.mImage, imageUrl, (int) context.getResources().getDimension(R.dimen.item_show_videos_image_width));
            } else if (viewGroup.mImage != null) {
                viewGroup.mImage.setImageDrawable(null);
            }

            String title = video.getName();
            if (title != null) {
                viewGroup.mTitle.setText(title);
            } else {
                viewGroup.mTitle.setText("");
            }

            String description = video.getDescription();
            if (description != null) {
                viewGroup.mDescription.setText(description);
            } else {
                viewGroup.mDescription.setText("");
            }

            // Counts the playlist entries; a missing playlist counts as zero.
            int childNodesCount = 0;
            ArrayList<AxisVideoModel> playlist = video.getPlaylist();
            if (playlist != null) {
                childNodesCount = playlist.size();
            }

            // More than one entry shows the playlist icon, for example a size of 2; a size of 0 or
            // 1 falls through to the play icons.
            if (childNodesCount > 1) {
                // Context.getDrawable exists from API 21 (Lollipop) on, so older releases go
                // through Resources.getDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewGroup.mPlayIcon.setImageDrawable(context.getDrawable(R.drawable.ic_playlist));
                } else {
                    viewGroup.mPlayIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_playlist));
                }
            } else {

                // The locked icon is shown only when the video needs authentication and the shared
                // AuthenticationManager reports that the user is not authenticated.
                if (video.needsAuthentication()
                        && !AuthenticationManager.getInstance().isAuthenticated()) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        viewGroup.mPlayIcon.setImageDrawable(context.getDrawable(R.drawable.ic_play_button_locked));
                    } else {
                        viewGroup.mPlayIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play_button_locked));
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        viewGroup.mPlayIcon.setImageDrawable(context.getDrawable(R.drawable.ic_play));
                    } else {
                        viewGroup.mPlayIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play));
                    }
                }
            }

            // The tag carries the video through to onClick.
            viewGroup.mMainView.setTag(ConfigurationConstants.VIEW_TAG_ID, video);
            viewGroup.mMainView.setOnClickListener(onClickListener);
        } else {
            // INVISIBLE rather than GONE keeps the empty half's space in the layout, so the row
            // keeps its shape.
            viewGroup.mMainView.setVisibility(View.INVISIBLE);
        }
    }
}
