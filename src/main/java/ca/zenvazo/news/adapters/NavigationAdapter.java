package ca.zenvazo.news.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.enums.ENavigationItem;
import ca.zenvazo.news.models.app.navigation.NavModel;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

import java.util.ArrayList;

/**
 * Navigation list with two row types: separators and regular navigation items.
 */
public class NavigationAdapter extends ViewTypeAdapter {

    // ================== Constructors ==================

    public NavigationAdapter(Context context, ArrayList<NavModel> navItems) {
        super(context, navItems);
    }

    // ================== Enums ==================

    private enum ViewType {
        TYPE_NAVIGATION,
        TYPE_SEPARATOR;
    }

    // ================== Super Methods ==================

    @Override
    public int getViewTypeCount() {
        // Must equal the number of ViewType values. getItemViewType returns ordinals, so every
        // type stays within [0, count) as the list view requires.
        return ViewType.values().length;
    }

    /**
     * A row is a separator only when its nav info is SEPARATOR; a null nav info counts as a
     * navigation item. This rule must match getNewViewHolder, or a recycled row can receive the
     * wrong holder.
     */
    @Override
    public int getItemViewType(int position) {

        // Get the navigation model assigned to the specified position
        NavModel navModel = (NavModel) getItem(position);

        // Determine which type this nav model should be displayed with
        return navModel.getNavInfo() != null && navModel.getNavInfo() == ENavigationItem.SEPARATOR ? ViewType.TYPE_SEPARATOR.ordinal() : ViewType.TYPE_NAVIGATION
                .ordinal();
    }

    /**
     * Same separator test as getItemViewType; keep the two in step.
     */
    @Override
    protected AdapterViewHolder getNewViewHolder(Object rowData) {

        // Get the navigation model assigned to the specified position
        NavModel navModel = (NavModel) rowData;

        // Determine which type this nav model should be displayed with
        return navModel.getNavInfo() != null && navModel.getNavInfo() == ENavigationItem.SEPARATOR ? new NavSeparatorHolder() : new NavItemViewHolder();
    }

    // ================== Sub Classes ==================

    /**
     * View holder for standard nav item view
     */
    private class NavItemViewHolder extends AdapterViewHolder<NavModel> {

        // ================== Members ==================

        public TextView txtTitle;

        /**
         * Wrapper around the icon; visibility is toggled on the wrapper, not on the image itself.
         */
        public View layoutImgIcon;

        public ImageView imgIcon;

        public ImageView imgChevron;

        // ================== View Holder Methods ==================

        @Override
        public int getLayoutResource(Context ctx, NavModel data) {
            // Layout is the same for every navigation item, whatever its data.
            return R.layout.item_nav;
        }

        @Override
        public void onFindViews(Context ctx, View rootView) {
            // Find all views from root
            txtTitle = (TextView) rootView.findViewById(R.id.txt_title);
            layoutImgIcon = rootView.findViewById(R.id.layout_img_icon);
            imgIcon = (ImageView) rootView.findViewById(R.id.img_icon);

            imgChevron = (ImageView) rootView.findViewById(R.id.img_chevron);
        }

        @Override
        public void onSetData(Context ctx, NavModel data, int position) {

            // Set the title. We need to get this on the fly as the title may
            // change based on the state
            txtTitle.setText(data.getTitle(NavigationAdapter.this.mContext));

            // Get the icon for this navigation item, don't hide it, just leave
            // space as rows need to align
            int iconRes = data.getIconRes();

            // Resource ids of zero or below are treated as no icon.
            if (iconRes > 0) {

                layoutImgIcon.setVisibility(View.VISIBLE);
                imgIcon.setImageResource(iconRes);

            } else {
                layoutImgIcon.setVisibility(View.INVISIBLE);
            }

            // If it has children, it is an expandable group, hence display
            // chevron
            if (data.shouldHaveChildren() || data.hasChildren()) {
                // Chevron shows when children are expected or already present. INVISIBLE rather
                // than GONE keeps row widths equal.
                imgChevron.setVisibility(View.VISIBLE);
            } else {
                imgChevron.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * View holder for separator rows
     */
    private class NavSeparatorHolder extends AdapterViewHolder<NavModel> {

        // ================== View Holder Methods ==================

        @Override
        public int getLayoutResource(Context ctx, NavModel data) {
            return R.layout.item_list_separator_nav;
        }

        @Override
        public void onFindViews(Context ctx, View rootView) {
        }

        @Override
        public void onSetData(Context ctx, NavModel data, int position) {
        }
    }

}
