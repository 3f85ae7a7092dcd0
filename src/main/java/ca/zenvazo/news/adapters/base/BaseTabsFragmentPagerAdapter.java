/*
 * Gives each page of a fragment pager a text tab; getTabTitle is the one source of both the page
 * title and the tab view's text, and subclasses supply it along with the data passed at
 * construction.
 */
package ca.zenvazo.news.adapters.base;

import android.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.views.tabstrip.PagerAdapterCustomViewProvider;

/**
 * A fragment pager whose pages have tabs: each tab is a text tab titled by getTabTitle.
 */
public abstract class BaseTabsFragmentPagerAdapter<T> extends BaseFragmentPagerAdapter<T>
        implements PagerAdapterCustomViewProvider {

    private final LayoutInflater mInflater;

    public BaseTabsFragmentPagerAdapter(FragmentManager fm, LayoutInflater inflater, ArrayList<T> data) {
        super(fm);
        mInflater = inflater;
        mData = data;
    }

    protected abstract String getTabTitle(int position);

    @Override
    public CharSequence getPageTitle(int position) {
        return getTabTitle(position);
    }

    @Override
    public View getCustomView(int position) {
        // Inflated with no parent, so the layout's root parameters are ignored and the tab strip's
        // own apply when it adds the view.
        TextView tab = (TextView) mInflater.inflate(R.layout.item_generic_text_tab, null);
        tab.setText(getTabTitle(position));
        return tab;
    }
}
