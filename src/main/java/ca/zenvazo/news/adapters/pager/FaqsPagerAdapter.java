package ca.zenvazo.news.adapters.pager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;

import ca.zenvazo.news.adapters.base.BaseTabsFragmentPagerAdapter;
import ca.zenvazo.news.fragments.settings.faq.FaqDetailFragment;
import ca.zenvazo.news.models.settings.FaqModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Tabs come from the keys of a LinkedHashMap, whose insertion order fixes the tab order.
 */
public class FaqsPagerAdapter extends BaseTabsFragmentPagerAdapter {

    private LinkedHashMap<String, ArrayList<FaqModel>> mDataMap;

    public FaqsPagerAdapter(FragmentManager fm, LayoutInflater inflater) {
        // Null is passed as the base data. The tabs are read from mDataMap instead.
        super(fm, inflater, null);
    }

    /**
     * Retrieves the title based on the position
     *
     * @param position Position of the tab in which to retrieve text
     * @return Tab title
     */
    @Override
    protected String getTabTitle(int position) {
        // The keys are copied to a new array on each call, and position indexes them in insertion
        // order.
        return mDataMap.keySet().toArray()[position].toString();
    }

    /**
     * Retrieves the number of item
     *
     * @return Total count of items in collection
     */
    @Override
    public int getCount() {
        // Returns zero while no map is set, so the pager requests no titles or items before
        // setDataMap.
        return mDataMap == null ? 0 : mDataMap.size();
    }

    /**
     * Retrieves a fragment at the specified position
     *
     * @param position Index of the desired fragment
     * @return Fragment at position
     */
    @Override
    public Fragment getItem(int position) {
        // Create the FAQ detail fragment
        Fragment fr = new FaqDetailFragment();

        // Set the FAQ list to the fragment
        ArrayList<FaqModel> faqs = mDataMap.get(mDataMap.keySet().toArray()[position]);
        fr.setArguments(new Bundle());
        fr.getArguments().putParcelableArrayList("LIST_MODEL_FAQ", faqs);

        return fr;
    }

    /**
     * Sets the data map to show the FAQs
     *
     * @param dataMap Data map used to show FAQs
     */
    public void setDataMap(LinkedHashMap<String, ArrayList<FaqModel>> dataMap) {
        // Only the reference is stored, so later changes to the map show up in later lookups.
        mDataMap = dataMap;
    }
}
