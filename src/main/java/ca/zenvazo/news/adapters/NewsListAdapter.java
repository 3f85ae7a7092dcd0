/*
 * Binds news and gallery items to list rows, using one of two row holders chosen once from the
 * device configuration when the adapter is built. On phones, PostRowViewHolder accepts NewsModel
 * or GalleryModel and branches on the runtime type to fill the title, teaser, date/author line,
 * indicators and image. On tablets, TabletPostRowViewHolder accepts NewsModel only and shows
 * title, date and image. The tablet holder stores the last URL it loaded in a view tag. Each
 * holder gives a layout in getLayoutResource, looks up its views in onFindViews and fills them in
 * onSetData.
 */
package ca.zenvazo.news.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.constants.ConfigurationConstants;
import ca.zenvazo.news.models.base.BaseDataModel;
import ca.zenvazo.news.models.zenvazo.GalleryModel;
import ca.zenvazo.news.models.zenvazo.NewsModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.TriangleHeaderDrawable;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

public class NewsListAdapter extends ViewTypeAdapter {

    /**
     * Read only in the constructor, so a configuration change after construction does not switch
     * the row holder type.
     */
    private boolean mIsTablet;
    public NewsListAdapter(Context context) {
        super(context);

        mIsTablet = Configuration.getInstance(context).isTablet();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int pos) {
        return 1;
    }

    @Override
    protected AdapterViewHolder getNewViewHolder(Object rowData) {
        // The holder is picked from mIsTablet alone and rowData is ignored, so on tablets every
        // row must be a NewsModel, the type TabletPostRowViewHolder is declared for.
        AdapterViewHolder holder = null;
        if (mIsTablet) {
            holder = new TabletPostRowViewHolder();
        } else {
            holder = new PostRowViewHolder();
        }
        return holder;
    }


    /**
     * Row holder for phones, typed on BaseDataModel so it can take both news and gallery items;
     * onSetData handles only NewsModel and GalleryModel.
     */
    private class PostRowViewHolder extends AdapterViewHolder<BaseDataModel> {

        public TextView txtTitle;
        public TextView txtTeaser;
        public ImageView imgWriter;
        private TextView mTxtInfo;
        private ViewGroup mGalleryIndicator;
        private ImageView mPlayArrow;

        @Override
        public int getLayoutResource(Context ctx, BaseDataModel data) {
            return R.layout.item_news_large;
        }

        @Override
        public void onFindViews(Context ctx, View rootView) {

            txtTitle = (TextView) rootView.findViewById(R.id.txt_title);
            txtTeaser = (TextView) rootView.findViewById(R.id.txt_teaser);
            imgWriter = (ImageView) rootView.findViewById(R.id.img_picture);
            mTxtInfo = (TextView) rootView.findViewById(R.id.txt_info);
            mGalleryIndicator = (ViewGroup) rootView.findViewById(R.id.gallery_indicator);


            // The triangle header gets a drawable built from the white colour plus a colour state
            // list, so its colour can follow the view's state.
            ImageView imgTriangleHeader = (ImageView) rootView.findViewById(R.id.img_triangle_header);
            TriangleHeaderDrawable drawable = new TriangleHeaderDrawable(ctx.getResources().getColor(
                    R.color.white),
                    ctx.getResources().getColorStateList(R.color.def_triangle_header_color_state));
            imgTriangleHeader.setImageDrawable(drawable);

            if("BNN".equalsIgnoreCase("CTVNews")) {
                imgTriangleHeader.setVisibility(View.GONE);
            }

            mPlayArrow = (ImageView) rootView.findViewById(R.id.img_video_ic);
            // The bottom padding view is forced visible for every row this holder inflates.
            rootView.findViewById(R.id.item_bottom_padding).setVisibility(View.VISIBLE);

        }

        @Override
        public void onSetData(Context ctx, BaseDataModel data, int pos) {
            // Any other BaseDataModel subtype matches neither branch, so nothing is set and a
            // recycled row keeps its previous content.
            if (data instanceof NewsModel) {
                onSetNewsData(ctx, (NewsModel) data, pos);
            } else if (data instanceof GalleryModel) {
                onSetGalleryData(ctx, (GalleryModel) data, pos);
            }
        }

        private void onSetNewsData(Context ctx, NewsModel data, int pos) {
            // The headline is parsed as HTML so markup and entities render; the teaser is set as
            // plain text.
            txtTitle.setText(Html.fromHtml(data.getHeadline()));
            txtTeaser.setText(data.getTeaser());

            // An empty or null date hides the info line so the row does not show a blank line;
            // otherwise the date is rendered as HTML.
            String dateMod = Util.getNewsModifiedDatetimeTimeZone(data);
            if (!TextUtils.isEmpty(dateMod)) {
                mTxtInfo.setText(Html.fromHtml(dateMod));
                mTxtInfo.setVisibility(View.VISIBLE);
            } else {
                mTxtInfo.setVisibility(View.GONE);
            }

            // Sets up the related-item indicators in mGalleryIndicator and returns a count of
            // related items.
            int relatedCounter = Util.setupRelatedIndicatorsForNews(mGalleryIndicator, data);
            String imgUrl = null;

            if("BNN".equalsIgnoreCase("BNN")) {
                // When an author is present it is appended after the date as " | " plus the author
                // in the strong blog-author colour, giving for example "<date> | <author>" with
                // the author styled.
                String author = Util.getAuthorText(data);

                if(author != null && !author.isEmpty() ) {
                    mTxtInfo.append(Html.fromHtml(" | " + Util.getStrongColorFontString(ctx.getResources().getColor(R.color.blogs_author_color), author)));
                }
            } else if (relatedCounter > 0) {
                if (mTxtInfo.getVisibility() == View.VISIBLE) {
                    mTxtInfo.append(" " + "|" + " ");
                }
            }

            // Image choice falls back in order: the item's own image URL, then the first small
            // thumbnail; if both are missing, imgUrl stays null and is passed to loadImage as
            // null.
            imgUrl = data.getImageUrl(); // First we look for the image URL

            // If not, we look for thumbnails
            if(imgUrl == null || imgUrl.isEmpty()){
                String[] thumbnails = data.getSmallThumbnails(); // Small Thumbnails
                if (thumbnails != null && thumbnails.length > 0) {
                    imgUrl = thumbnails[0];
                }
            }
            if (mPlayArrow != null && data.getContentType().equals("Video")) {
                mPlayArrow.setVisibility(View.VISIBLE);
            } else {
                mPlayArrow.setVisibility(View.GONE);
            }
            // The target width comes from a dimension resource; the int cast drops any fractional
            // pixels.
            Util.loadImage(ctx, imgWriter, imgUrl, (int) ctx.getResources().getDimension(R.dimen.blog_image_item_width));

        }

        /**
         * Binds a gallery item; unlike news, the headline is set as plain text and the byline,
         * parsed as HTML, fills the teaser slot.
         */
        private void onSetGalleryData(Context ctx, GalleryModel data, int pos) {

            txtTitle.setText(data.getHeadline());
            // A null byline sets null, which clears the teaser of a recycled row.
            txtTeaser.setText(data.getByline() != null ? Html.fromHtml(data.getByline()) : null);

            // Galleries show their created date, where news rows use the modified date with time
            // zone.
            String dateMod = Util.getGalleryCreatedDatetime(data);
            if (!TextUtils.isEmpty(dateMod)) {
                mTxtInfo.setText(Html.fromHtml(dateMod));
                mTxtInfo.setVisibility(View.VISIBLE);
            } else {
                mTxtInfo.setVisibility(View.GONE);
            }

            // The byline is shown twice: once as the teaser and again after the date, separated by
            // " | " and styled in the author colour.
            if("BNN".equalsIgnoreCase("BNN")) {
                String author = data.getByline();

                if(author != null && !author.isEmpty() ) {
                    mTxtInfo.append(" " + "|" + " ");
                    mTxtInfo.append(Html.fromHtml(Util.getStrongColorFontString(ctx.getResources().getColor(R.color.blogs_author_color), author)));
                }
            }

            // Called for its effect on the indicator views; the returned count is not used for
            // galleries.
            Util.setupRelatedIndicatorsForNews(mGalleryIndicator, data);
            String[] imageUrls = data.getImageUrls();
            // Loads the first gallery image, or passes null when the list is null or empty.
            Util.loadImage(ctx, imgWriter, imageUrls != null && imageUrls.length > 0 ? imageUrls[0] : null, (int) ctx.getResources().getDimension(R.dimen.blog_image_item_width));

        }


    }
    /**
     * Tablet row holder, typed on NewsModel; it shows only the title, the date and one image.
     */
    private class TabletPostRowViewHolder extends AdapterViewHolder<NewsModel> {

        public TextView txtTitle;
        private ImageView imgNews;
        private TextView mTxtInfo;

        @Override
        public int getLayoutResource(Context ctx, NewsModel data) {
            return R.layout.item_news_sub_list;
        }

        @Override
        public void onFindViews(Context ctx, View rootView) {
            txtTitle = (TextView) rootView.findViewById(R.id.txt_post_title);
            imgNews = (ImageView) rootView.findViewById(R.id.img_news);
            mTxtInfo = (TextView) rootView.findViewById(R.id.txt_info);
        }

        @Override
        public void onSetData(Context ctx, NewsModel data, int pos) {
            // Here too the headline is parsed as HTML.
            txtTitle.setText(Html.fromHtml(data.getHeadline()));

            String dateMod = Util.getNewsModifiedDatetimeTimeZone(data);
            if (!TextUtils.isEmpty(dateMod)) {

                // On tablets the date is set as plain text, so any markup in it is shown as
                // written rather than rendered.
                mTxtInfo.setText(dateMod);
                mTxtInfo.setVisibility(View.VISIBLE);

            } else {
                mTxtInfo.setVisibility(View.GONE);
            }
            String imgUrl = null;
            imgUrl = data.getImageUrl(); // First we look for the image URL

            // If not, we look for thumbnails
            if(imgUrl == null || imgUrl.isEmpty()){
                if ( data.getLargeThumbnails() != null && data.getLargeThumbnails().length > 0) {
                    imgUrl = data.getLargeThumbnails()[0]; // Large Thumbnails
                } else {
                    if (data.getMediumThumbnails() != null && data.getMediumThumbnails().length > 0) {
                        imgUrl = data.getMediumThumbnails()[0]; // Medium Thumbnails
                    } else {
                        if (data.getSmallThumbnails() != null && data.getSmallThumbnails().length > 0) {
                            imgUrl = data.getSmallThumbnails()[0]; // Small Thumbnails
                        }
                    }
                }
            }

            // A null URL clears whatever image a recycled view already shows.
            if(imgUrl != null) {
                // The tag holds the URL loadUrl last requested for this ImageView, and it persists
                // as the view is recycled between rows.
                Object saved = imgNews.getTag(ConfigurationConstants.VIEW_TAG_ID);

                // No tag means nothing has been loaded into this view yet, so the load always
                // happens.
                if (saved == null) {
                    loadUrl(ctx, imgNews, imgUrl);

                } else {
                    String lastUrl = (String) saved;
                    if (lastUrl != imgUrl) {
                        loadUrl(ctx, imgNews, imgUrl);

                    }
                }

            } else {
                imgNews.setImageDrawable(null);
                // Clearing the tag as well as the image makes the next non-null URL load, whatever
                // URL was stored before.
                imgNews.setTag(ConfigurationConstants.VIEW_TAG_ID, null);
            }
        }

        /**
         * Loads the image and records its URL in the view tag; both steps must stay together so
         * the tag always names the image that was requested.
         */
        private void loadUrl(Context ctx, ImageView imageView, String url) {
            Util.loadImage(ctx, imageView, url,
                    (int) ctx.getResources().getDimension(R.dimen.blog_image_item_width));
            imageView.setTag(ConfigurationConstants.VIEW_TAG_ID, url);

        }
    }

}
