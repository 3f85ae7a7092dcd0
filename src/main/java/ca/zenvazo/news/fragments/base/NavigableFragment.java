/*
 * Base screen fragment that reads its navigation model from the MODEL_NAV argument and takes its
 * title from that model.
 */
package ca.zenvazo.news.fragments.base;

import ca.zenvazo.news.models.app.navigation.NavModel;

public abstract class NavigableFragment extends ScreenFragment {
    protected NavModel mAssociatedNavItem;
    @Override
    protected void onUnPackArguments() {
        super.onUnPackArguments();
        mAssociatedNavItem = (NavModel) getParcelableArg("MODEL_NAV");
    }

    @Override
    public String getTitle() {
        // Null when no navigation model was passed in the arguments.
        return mAssociatedNavItem != null
                ? "BNN".equalsIgnoreCase("CP24")
                        ? mAssociatedNavItem.getTitle(getActivity().getApplicationContext()).toUpperCase()
                        : mAssociatedNavItem.getTitle(getActivity().getApplicationContext())
                : null;
    }

}
