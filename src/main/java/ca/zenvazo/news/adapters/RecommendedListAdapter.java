/*
 * Shows recommended items, where each RecommendedModel wraps a news, blog or video model and
 * reports which one through getType(). That type decides both the view type (its ordinal) and
 * which of the three holders is created. Each holder pulls its wrapped model in onSetData and
 * binds only when it is non-null; otherwise the row keeps whatever it showed before. Dates are
 * formatted by setting an output format on the model's DateTime before calling toString. Images
 * come from RecommendedModel.getImageUrl rather than from the wrapped model.
 */
package ca.zenvazo.news.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.constants.BrandConfigurationConstants;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.BlogModel;
import ca.zenvazo.news.models.zenvazo.NewsModel;
import ca.zenvazo.news.models.zenvazo.RecommendedModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;
import ca.zenvazo.news.views.TriangleHeaderDrawable;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

public class RecommendedListAdapter extends ViewTypeAdapter {
    public static String BNN = "BNN Production";
    public RecommendedListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns getType().ordinal(), so this count has to cover every ordinal
        // that method can return.
        return 3;
    }

    @Override
    public int getItemViewType(int pos) {
        // The cast assumes every item is a RecommendedModel; any other object throws
        // ClassCastException.
        RecommendedModel recommended = (RecommendedModel) getDataList().get(pos);
        return recommended.getType().ordinal();
    }

    @Override
    protected AdapterViewHolder getNewViewHolder(Object rowData) {
        AdapterViewHolder holder = null;
        RecommendedModel recommended = (RecommendedModel)rowData;
        // Switching on a null type throws NullPointerException; any type other than the three
        // cases throws IllegalStateException.
        switch (recommended.getType()) {
            case NEWS:
                holder = new NewsViewHolder();
                break;
            case BLOG:
                holder = new BlogViewHolder();
                break;
            case VIDEO:
                holder = new VideoViewHolder();
                break;
            default:
                throw new IllegalStateException("Object Type not supported.");

        }
        return holder;
    }

    /**
     * Holder for blog items: headline, date, author and an image.
     */
    private class BlogViewHolder extends AdapterViewHolder<RecommendedModel> {

        public TextView txtTitle;
        public TextView txtInfo1;
        public TextView txtInfo2;
        public ImageView imgWriter;
        public LinearLayout lnlContainer;

        @Override
        public int getLayoutResource(Context ctx, RecommendedModel data) {
            return R.layout.item_blog_post_padded;
        }

        @Override
        public void onFindViews(Context ctx, View rootView) {
            lnlContainer = (LinearLayout) rootView.findViewById(R.id.cell_container);
            txtTitle = (TextView) rootView.findViewById(R.id.txt_top_post_title);
            txtInfo1 = (TextView) rootView.findViewById(R.id.txt_top_post_info);
            txtInfo2 = (TextView) rootView.findViewById(R.id.txt_top_post_author);
            imgWriter = (ImageView) rootView.findViewById(R.id.img_personality);
        }

        @Override
        public void onSetData(Context ctx, RecommendedModel data, int pos) {
            BlogModel blog = data.getBlog();
            if (blog != null) {
                txtTitle.setText(blog.getHeadline());
                // On phones the date ends with " | " because the author follows it in txtInfo2,
                // giving for example "<date> | <author>"; on tablets there is no separator and no
                // author.
                boolean isTablet = Configuration.getInstance(ctx).isTablet();
                DateTime date;
                if (blog.getCreatedDate() != null) {
                    date = blog.getCreatedDate();
                    // The format is set on the blog's own DateTime instance, so the toString right
                    // after it uses the recommended-blogs format.
                    date.setOutputFormat(BrandConfigurationConstants.DATETIME_RECOMMENDED_BLOGS);
                    if(isTablet) {
                        txtInfo1.setText(date.toString());
                    } else {
                        txtInfo1.setText(date.toString() + " | ");
                    }
                } else {
                    // A missing created date shows the localized no-date string, with the same
                    // phone/tablet separator rule.
                    if (isTablet){
                        txtInfo1.setText(ctx.getString(R.string.str_no_date));
                    } else {
                        txtInfo1.setText(ctx.getString(R.string.str_no_date) + " | ");
                    }
                }
                if (isTablet){
                    // Tablets set empty text instead of leaving the field alone, so a recycled row
                    // does not keep an old author.
                    txtInfo2.setText("");
                } else {
                    txtInfo2.setText(blog.getAuthorName());
                }
                Util.loadImage(ctx, imgWriter, data.getImageUrl(), (int) ctx.getResources().getDimension(R.dimen.blog_image_item_width));
            }
        }
    }

    /**
     * Holder for video items, reusing the large news layout with the video icon shown and the
     * gallery indicator hidden.
     */
    private class VideoViewHolder extends AdapterViewHolder<RecommendedModel> {

        public TextView txtTitle;
        public TextView txtTeaser;
        public TextView mTxtInfo;
        public ImageView imgWriter;
        private ViewGroup mGalleryIndicator;

        @Override
        public int getLayoutResource(Context ctx, RecommendedModel data) {
            return R.layout.item_news_large;
        }

        @Override
        public void onFindViews(Context ctx, View rootView) {

            txtTitle = (TextView) rootView.findViewById(R.id.txt_title);
            txtTeaser = (TextView) rootView.findViewById(R.id.txt_teaser);
            mTxtInfo = (TextView) rootView.findViewById(R.id.txt_info);
            imgWriter = (ImageView) rootView.findViewById(R.id.img_picture);
            mGalleryIndicator = (ViewGroup) rootView.findViewById(R.id.gallery_indicator);
            // Related-item indicators are not used for videos, so the container is hidden when the
            // views are found.
            mGalleryIndicator.setVisibility(View.GONE);
            ImageView imgTriangleHeader = (ImageView) rootView.findViewById(R.id.img_triangle_header);
            TriangleHeaderDrawable drawable = new TriangleHeaderDrawable(ctx.getResources().getColor(
                    R.color.white),
                    ctx.getResources().getColorStateList(R.color.def_triangle_header_color_state));
            imgTriangleHeader.setImageDrawable(drawable);
            // Every row built by this holder is a video, so the play icon is made visible once
            // here.
            rootView.findViewById(R.id.img_video_ic).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.item_bottom_padding).setVisibility(View.VISIBLE);

        }

        @Override
        public void onSetData(Context ctx, RecommendedModel data, int pos) {

            AxisVideoModel video = data.getVideo();

            if (video != null) {
                if("BNN Production" == BNN) {
                    txtTitle.setText(data.getTitle());
                    txtTeaser.setText(video.getDescription());
                } else {
                    txtTitle.setText(video.getName());
                    txtTeaser.setText(video.getDescription());
                }

                // A null broadcast date hides the info line; a date whose time is -1 stays visible
                // as "No Date". For example, getTimeInMillis() == -1 shows "No Date", and any
                // other value shows the date in the recommended-videos format.
                DateTime date = video.getBroadcastDate();
                String dateTime = "No Date";
                if (date != null) {
                    date.setOutputFormat(BrandConfigurationConstants.DATETIME_RECOMMENDED_VIDEOS);
                    if (video.getBroadcastDate().getTimeInMillis() != -1)
                        dateTime = date.toString();
                    mTxtInfo.setText(dateTime);
                    mTxtInfo.setVisibility(View.VISIBLE);
                } else {
                    mTxtInfo.setVisibility(View.GONE);
                }


                // The thumbnail comes from the wrapping RecommendedModel, not from the video
                // model.
                Util.loadImage(ctx, imgWriter, data.getImageUrl(), (int) ctx.getResources().getDimension(R.dimen.blog_image_item_width));
            }
        }
    }

    /**
     * Holder for news items, reusing the large news layout with the gallery indicator hidden until
     * binding.
     */
    private class NewsViewHolder extends AdapterViewHolder<RecommendedModel> {

        public TextView txtTitle;
        public TextView txtTeaser;
        public ImageView imgWriter;
        public TextView mTxtInfo;
        private ViewGroup mGalleryIndicator;

        @Override
        public int getLayoutResource(Context ctx, RecommendedModel data) {
            return R.layout.item_news_large;
        }

        @Override
        public void onFindViews(Context ctx, View rootView) {

            txtTitle = (TextView) rootView.findViewById(R.id.txt_title);
            txtTeaser = (TextView) rootView.findViewById(R.id.txt_teaser);
            imgWriter = (ImageView) rootView.findViewById(R.id.img_picture);
            mTxtInfo = (TextView) rootView.findViewById(R.id.txt_info);
            mGalleryIndicator = (ViewGroup) rootView.findViewById(R.id.gallery_indicator);
            mGalleryIndicator.setVisibility(View.GONE);
            ImageView imgTriangleHeader = (ImageView) rootView.findViewById(R.id.img_triangle_header);
            TriangleHeaderDrawable drawable = new TriangleHeaderDrawable(ctx.getResources().getColor(
                    R.color.white),
                    ctx.getResources().getColorStateList(R.color.def_triangle_header_color_state));
            imgTriangleHeader.setImageDrawable(drawable);
            rootView.findViewById(R.id.item_bottom_padding).setVisibility(View.VISIBLE);

        }

        @Override
        public void onSetData(Context ctx, RecommendedModel data, int pos) {

            NewsModel news = data.getNews();

            if (news != null) {
                // Headline and teaser are set as plain text here, unlike NewsListAdapter, which
                // parses the headline as HTML.
                txtTitle.setText(news.getHeadline());
                txtTeaser.setText(news.getTeaser());

                DateTime date = news.getCreatedDate();

                if (date != null) {
                    date.setOutputFormat(BrandConfigurationConstants.DATETIME_RECOMMENDED_NEWS);
                    // The info line is "<date or No Date> | <author>", with the author wrapped in
                    // the blog-author colour and the whole string parsed as HTML. A time of -1
                    // gives "No Date | <author>".
                    String dateTime = "No Date";
                    if (news.getCreatedDate().getTimeInMillis() != -1)
                        dateTime = date.toString();
                    mTxtInfo.setText(Html.fromHtml(dateTime + " | " + Util.getStrongColorFontString(ctx.getResources().getColor(R.color.blogs_author_color), Util.getAuthorText(news))));
                    mTxtInfo.setVisibility(View.VISIBLE);
                } else {
                    mTxtInfo.setVisibility(View.GONE);
                }

                // Runs only after mGalleryIndicator was hidden in onFindViews, and sets up the
                // indicators for the wrapped news item.
                Util.setupRelatedIndicatorsForNews(mGalleryIndicator, data.getNews());
                Util.loadImage(ctx, imgWriter, data.getImageUrl(), (int) ctx.getResources().getDimension(R.dimen.blog_image_item_width));
            }
        }


    }
}
