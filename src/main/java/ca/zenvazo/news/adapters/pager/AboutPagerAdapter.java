/*
 * Supplies three fixed tabs for the about screen, about, terms and policy, with titles read from
 * string resources through the inflater's context. Each page records whether it needs the simple
 * fragment or the long-text fragment, and getItem builds that fragment with the tab position as
 * its argument.
 */
package ca.zenvazo.news.adapters.pager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.BaseTabsFragmentPagerAdapter;
import ca.zenvazo.news.fragments.settings.about.AboutLongTextDetailFragment;
import ca.zenvazo.news.fragments.settings.about.AboutSimpleDetailFragment;

import java.util.ArrayList;

public class AboutPagerAdapter extends BaseTabsFragmentPagerAdapter<AboutPagerAdapter.AboutPage> {

    /**
     * Pairs a tab title with the kind of fragment to create; its constructor is private, so pages
     * are made only within this adapter.
     */
    public class AboutPage {

        private AboutPage(String title, AboutPageType pageType) {
            mTitle = title;
            mPageType = pageType;
        }

        public String mTitle;
        public AboutPageType mPageType;
    }

    private enum AboutPageType {
        SIMPLE,
        LONG_TEXT
    }

    public AboutPagerAdapter(FragmentManager fm, LayoutInflater inflater) {
        super(fm, inflater, new ArrayList<AboutPage>());

        // Create data
        Context context = inflater.getContext();
        mData.add(new AboutPage(context.getResources().getString(R.string.title_about), AboutPageType.SIMPLE));
        mData.add(new AboutPage(context.getResources().getString(R.string.title_terms), AboutPageType.LONG_TEXT));
        // The order of these calls fixes the positions: 0 is about, 1 is terms and 2 is policy,
        // and the detail fragments receive these numbers.
        mData.add(new AboutPage(context.getResources().getString(R.string.title_policy), AboutPageType.LONG_TEXT));
    }

    @Override
    protected String getTabTitle(int position) {
        return mData.get(position).mTitle;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fr;
        AboutPageType aboutPageType = mData.get(position).mPageType;
        switch (aboutPageType) {
            case SIMPLE:
            // default shares the SIMPLE branch, so any page type without its own case gets the
            // simple fragment.
            default:
                fr = new AboutSimpleDetailFragment();
                break;
            case LONG_TEXT:
                fr = new AboutLongTextDetailFragment();
                break;
        }

        Bundle bundle = new Bundle();
        // The position, not the page type, is stored under INT_ABOUT_TYPE, so the fragments
        // receive 0, 1 or 2.
        bundle.putInt("INT_ABOUT_TYPE", position);
        fr.setArguments(bundle);
        return fr;
    }
}
