/*
 * Lays out chooser rows of up to three cells each: personality rows from ThreePersonalityModel and
 * sector rows from ThreeSectorModel. The view type is the ordinal of a two-constant enum, and
 * getNewViewHolder picks the matching holder with the same type checks. Each holder finds three
 * cell groups in its layout and binds each cell through an overloaded helper: a null model hides
 * the cell, otherwise the model is stored in the cell's view tag, and a shared click listener
 * later hands that tag to the adapter's OnClickViewTypeListener.
 */
package ca.zenvazo.news.adapters.pager;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.constants.ConfigurationConstants;
import ca.zenvazo.news.models.adapters.ThreePersonalityModel;
import ca.zenvazo.news.models.adapters.ThreeSectorModel;
import ca.zenvazo.news.models.zenvazo.CategoryModel;
import ca.zenvazo.news.models.zenvazo.PersonalityModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

public class GenericChooserAdapter extends ViewTypeAdapter {

    public enum GenericChooserAdapterViewType {
        COLUMN_PERSONALITY,
        COLUMN_SECTOR
    }

    public GenericChooserAdapter(Context context) {
        super(context);
    }

    /**
     * Two types, whose ordinals 0 and 1 are the values getItemViewType returns.
     */
    @Override
    public int getViewTypeCount() {
        return GenericChooserAdapterViewType.values().length;
    }

    @Override
    public int getItemViewType(int location) {
        int itemViewType;
        Object object = getDataList().get(location);

        if (object instanceof ThreePersonalityModel) {
            itemViewType = GenericChooserAdapterViewType.COLUMN_PERSONALITY.ordinal();
        } else if (object instanceof ThreeSectorModel) {
            itemViewType = GenericChooserAdapterViewType.COLUMN_SECTOR.ordinal();
        } else {
            // Only the two three-item models are accepted; any other object in the data list
            // throws as soon as its view type is requested.
            throw new IllegalStateException("View Type not supported.");
        }

        return itemViewType;
    }

    @Override
    protected AdapterViewHolder getNewViewHolder(Object object) {
        AdapterViewHolder holderView;

        if (object instanceof ThreePersonalityModel) {
            holderView = new GenrePersonalityViewHolder(getOnClickViewTypeListener());
        } else if (object instanceof ThreeSectorModel) {
            holderView = new GenreSectorViewHolder(getOnClickViewTypeListener());
        } else {
            throw new IllegalStateException("View Type not supported.");
        }

        return holderView;
    }

    /**
     * Groups one cell's root, image and name views so the bind helpers can treat the three cells
     * of a row alike.
     */
    private static class GenreViewGroup {
        View mRootView;
        ImageView mImageView;
        TextView mTextView;
    }

    /**
     * Binds a category cell. The name view is looked up again under genre_name, the same id
     * onFindInGenreViewGroup uses for mTextView, and is made invisible while an image URL is
     * present and visible otherwise, so the title shows only when there is no picture; INVISIBLE
     * rather than GONE keeps the cell's size. With an empty or null URL the drawable is cleared so
     * a recycled cell drops its old picture.
     */
    private static void onSetDataInGenreViewGroup(Context context, GenreViewGroup view, CategoryModel model, View.OnClickListener listener) {
        if (model != null) {

            View alternate = view.mRootView.findViewById(R.id.genre_name);
            view.mRootView.setOnClickListener(listener);
            // The model is stored under the shared tag id; GenreOnClickItemListener reads it back
            // and skips the callback when the tag is missing.
            view.mRootView.setTag(ConfigurationConstants.VIEW_TAG_ID, model);

            Resources resources = context.getResources();
            view.mTextView.setText(model.getTitle());
            if (!TextUtils.isEmpty(model.getImageUrl())) {
                alternate.setVisibility(View.INVISIBLE);
                Util.loadImage(context, view.mImageView, model.getImageUrl(), (int) resources.getDimension(R.dimen.blog_image_item_width));
            } else {
                alternate.setVisibility(View.VISIBLE);
                view.mImageView.setImageDrawable(null);
            }
            // Visibility is set on every bind because a null model hides the cell, and a recycled
            // cell may have been hidden by an earlier row whose slot was null.
            view.mRootView.setVisibility(View.VISIBLE);

        } else
            view.mRootView.setVisibility(View.INVISIBLE);
    }

    /**
     * Binds a personality cell, chosen by overload resolution when the row getters return
     * PersonalityModel. Unlike the category version, the image is always requested, with the
     * default author drawable as the last argument to the loader, and the name view's visibility
     * is not changed here.
     */
    private static void onSetDataInGenreViewGroup(Context context, GenreViewGroup view, PersonalityModel model, View.OnClickListener listener) {
        if (model != null) {

            view.mRootView.setOnClickListener(listener);
            view.mRootView.setTag(ConfigurationConstants.VIEW_TAG_ID, model);

            Resources resources = context.getResources();
            view.mTextView.setText(model.getTitle());

            model.getBlogRollImageURL();
            Util.loadImage(context, view.mImageView, model.getImageURL(), (int) resources.getDimension(R.dimen.blog_image_item_width), R.drawable.ic_default_author);
            view.mRootView.setVisibility(View.VISIBLE);
        } else
            view.mRootView.setVisibility(View.INVISIBLE);
    }

    /**
     * Finds the cell container by id, then the image and name views inside it; the id must exist
     * in the inflated layout, since the nested lookups run on the container found.
     */
    private static GenreViewGroup onFindInGenreViewGroup(View root, int id) {
        GenreViewGroup group = new GenreViewGroup();

        group.mRootView = root.findViewById(id);
        group.mImageView = (ImageView) group.mRootView.findViewById(R.id.genre_image);
        group.mTextView = (TextView) group.mRootView.findViewById(R.id.genre_name);

        return group;
    }

    /**
     * Row holder for three personalities; one GenreOnClickItemListener wraps the adapter listener
     * and serves all three cells, which are told apart by the model in each cell's tag.
     */
    private static class GenrePersonalityViewHolder extends AdapterViewHolder<ThreePersonalityModel> {
        public GenreViewGroup mFirstItem;
        public GenreViewGroup mSecondItem;
        public GenreViewGroup mThirdItem;

        private GenreOnClickItemListener mListener;

        public GenrePersonalityViewHolder(ViewTypeAdapter.OnClickViewTypeListener listener) {
            mListener = new GenreOnClickItemListener(listener);
        }

        @Override
        public int getLayoutResource(Context context, ThreePersonalityModel data) {
            return R.layout.item_three_authors;
        }

        @Override
        public void onFindViews(Context context, View root) {
            mFirstItem = GenericChooserAdapter.onFindInGenreViewGroup(root, R.id.item_first_author);
            mSecondItem = GenericChooserAdapter.onFindInGenreViewGroup(root, R.id.item_second_author);
            mThirdItem = GenericChooserAdapter.onFindInGenreViewGroup(root, R.id.item_third_author);
        }

        @Override
        public void onSetData(Context context, ThreePersonalityModel data, int position) {
            GenericChooserAdapter.onSetDataInGenreViewGroup(context, mFirstItem, data.getFirstItem(), mListener);
            GenericChooserAdapter.onSetDataInGenreViewGroup(context, mSecondItem, data.getSecondItem(), mListener);
            GenericChooserAdapter.onSetDataInGenreViewGroup(context, mThirdItem, data.getThirdItem(), mListener);
        }
    }

    private static class GenreSectorViewHolder extends AdapterViewHolder<ThreeSectorModel> {
        public GenreViewGroup mFirstItem;
        public GenreViewGroup mSecondItem;
        public GenreViewGroup mThirdItem;

        private GenreOnClickItemListener mListener;

        public GenreSectorViewHolder(ViewTypeAdapter.OnClickViewTypeListener listener) {
            mListener = new GenreOnClickItemListener(listener);
        }

        @Override
        public int getLayoutResource(Context context, ThreeSectorModel data) {
            return R.layout.item_three_sectors;
        }

        @Override
        public void onFindViews(Context context, View root) {
            // The sector layout is searched with the author cell ids, so both layouts must declare
            // item_first_author, item_second_author and item_third_author.
            mFirstItem = GenericChooserAdapter.onFindInGenreViewGroup(root, R.id.item_first_author);
            mSecondItem = GenericChooserAdapter.onFindInGenreViewGroup(root, R.id.item_second_author);
            mThirdItem = GenericChooserAdapter.onFindInGenreViewGroup(root, R.id.item_third_author);
        }

        @Override
        public void onSetData(Context context, ThreeSectorModel data, int position) {
            GenericChooserAdapter.onSetDataInGenreViewGroup(context, mFirstItem, data.getFirstItem(), mListener);
            GenericChooserAdapter.onSetDataInGenreViewGroup(context, mSecondItem, data.getSecondItem(), mListener);
            GenericChooserAdapter.onSetDataInGenreViewGroup(context, mThirdItem, data.getThirdItem(), mListener);
        }
    }

    /**
     * Turns a plain click into the adapter callback, passing the clicked view and the model from
     * its tag; a null adapter listener or a missing tag makes the click do nothing.
     */
    public static class GenreOnClickItemListener implements View.OnClickListener {
        protected ViewTypeAdapter.OnClickViewTypeListener mListener;

        public GenreOnClickItemListener(ViewTypeAdapter.OnClickViewTypeListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View view) {
            Object tag = view.getTag(ConfigurationConstants.VIEW_TAG_ID);
            if (mListener != null && tag != null)
                mListener.onAdapterClick(view, view.getTag(ConfigurationConstants.VIEW_TAG_ID));
        }
    }
}
