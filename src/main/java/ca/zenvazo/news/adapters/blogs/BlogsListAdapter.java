/*
 * Shows blog posts as rows of a single type, each built by PostRowViewHolder. The holder picks a
 * tablet or padded phone layout, fills the title, a date line and the author, and loads the writer
 * image, recording the loaded URL in a view tag that is compared before loading again on a later
 * bind.
 */
package ca.zenvazo.news.adapters.blogs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.constants.BrandConfigurationConstants;
import ca.zenvazo.news.constants.ConfigurationConstants;
import ca.zenvazo.news.models.zenvazo.BlogModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

public class BlogsListAdapter extends ViewTypeAdapter {

    public BlogsListAdapter(Context context) {
        super(context);
    }

    /**
     * One row kind serves every item, so the position never affects which holder is built.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int id) {
        return 1;
    }

    @Override
    protected AdapterViewHolder getNewViewHolder(Object object) {
        return new PostRowViewHolder();
    }

    /**
     * Holds one post row; onFindViews caches the row's views, which onSetData then fills on each
     * bind.
     */
    private static class PostRowViewHolder extends AdapterViewHolder<BlogModel> {
        public LinearLayout lnlContainer;
        public TextView txtTitle;
        public TextView txtInfo1;
        public TextView txtInfo2;
        public ImageView imgWriter;

        @Override
        public int getLayoutResource(Context context, BlogModel data) {
            // Tablet rows use the sublist layout and phone rows the padded post layout; both must
            // provide every id looked up in onFindViews.
            return Configuration.getInstance(context).isTablet() ? R.layout.item_sublist_blog : R.layout.item_blog_post_padded;
        }

        @Override
        public void onFindViews(Context context, View root) {
            lnlContainer = (LinearLayout) root.findViewById(R.id.cell_container);
            txtTitle = (TextView) root.findViewById(R.id.txt_top_post_title);
            txtInfo1 = (TextView) root.findViewById(R.id.txt_top_post_info);
            txtInfo2 = (TextView) root.findViewById(R.id.txt_top_post_author);
            imgWriter = (ImageView) root.findViewById(R.id.img_personality);
        }

        @Override
        public void onSetData(Context context, BlogModel data, int position) {
            txtTitle.setText(data.getHeadline());

            boolean isTablet = Configuration.getInstance(context).isTablet();

            // On phones a " | " separator follows the date because the author name is shown next
            // to it in the second info field; tablets show the date alone. A missing date shows
            // the no-date string under the same separator rule.
            if (data.getCreatedDate() != null) {
                // The output format is set on the model's own DateTime object before toString, so
                // that object keeps the blog format afterwards.
                DateTime dateTime = data.getCreatedDate();
                dateTime.setOutputFormat(BrandConfigurationConstants.TIME_FORMAT_USED_IN_BLOGS);
                if (isTablet)
                    txtInfo1.setText(dateTime.toString());
                else
                    txtInfo1.setText(dateTime.toString() + " | ");
            } else {
                if (isTablet)
                    txtInfo1.setText(context.getString(R.string.str_no_date));
                else
                    txtInfo1.setText(context.getString(R.string.str_no_date) + " | ");
            }

            // Tablets set empty text rather than skipping the call, which clears any author name
            // left in a recycled row.
            if (isTablet)
                txtInfo2.setText("");
            else
                txtInfo2.setText(data.getAuthorName());

            String url = data.getImageURL();
            // When the URL is null, the image view and its tag are cleared.
            if (url != null) {
                // The tag holds the URL last loaded into this image view; no tag means nothing has
                // been loaded into it yet, and a differing tag means the view was last bound to
                // another post.
                Object tag = imgWriter.getTag(ConfigurationConstants.VIEW_TAG_ID);

                if (tag == null)
                    PostRowViewHolder.loadUrl(context, imgWriter, url);
                else {
                    String tagUrl = (String) tag;
                    if (tagUrl != url) {
                        PostRowViewHolder.loadUrl(context, imgWriter, url);
                    }
                }
            } else {
                imgWriter.setImageDrawable(null);
                imgWriter.setTag(ConfigurationConstants.VIEW_TAG_ID, null);
            }
        }

        /**
         * Loads the image at the blog image item width, read from dimension resources and
         * truncated to int, then tags the view with the URL so later binds can compare against it.
         */
        private static void loadUrl(Context context, ImageView imageView, String url) {
            Util.loadImage(context, imageView, url, (int) context.getResources().getDimension(R.dimen.blog_image_item_width));

            imageView.setTag(ConfigurationConstants.VIEW_TAG_ID, url);
        }
    }
}
