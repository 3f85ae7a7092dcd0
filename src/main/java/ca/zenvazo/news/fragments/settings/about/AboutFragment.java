/*
 * Builds the settings About screen: a tab bar above a ViewPager whose pages come from
 * AboutPagerAdapter. onAttachLayout gives the pager its adapter, links the pager to the tab bar,
 * and sends a page-view event built by buildAnalyticsModel. onViewCreated clears the progress
 * indicator because this screen loads nothing itself.
 */
package ca.zenvazo.news.fragments.settings.about;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.pager.AboutPagerAdapter;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.views.tabstrip.SimpleTabBar;

public class AboutFragment extends NavigableFragment
{
    @Override
    protected View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_simple_tabbar_pager, container, false);

        ViewPager pager = (ViewPager) findViewByID(view, R.id.pager);

        AboutPagerAdapter adapter = new AboutPagerAdapter(getFragmentManager(), inflater);
        pager.setAdapter(adapter);
        // Pages up to three positions away from the current one are kept, not torn down and
        // recreated, while the user swipes between tabs.
        pager.setOffscreenPageLimit(3);

        SimpleTabBar tabBar = (SimpleTabBar) findViewByID(view, R.id.tabs);
        tabBar.setShouldExpand(true);
        tabBar.setDividerWidth(1);
        tabBar.setDividerColor(getResources().getColor(R.color.tabs_divider_color));
        tabBar.setIndicatorColor(getResources().getColor(R.color.tabs_indicator_color));
        tabBar.setViewPager(pager,false);

        // SEND ANALYTICS
        sendPageView(buildAnalyticsModel(), getActivity());

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setProgressVisibility(ProgressVisibility.NONE, null);
    }

    @Override
    protected int onGetPullableChildId()
    {
        return -1;
    }

    public AnalyticsParametersModel buildAnalyticsModel()
    {
        // Stays null when no activity is attached, so callers such as the sendPageView call in
        // onAttachLayout can receive null. Otherwise the model carries the Settings / About
        // section pair.
        AnalyticsParametersModel apm = null;

        if (isActivityAttached())
        {
            apm = new AnalyticsParametersModel(getActivity().getApplicationContext());
            apm.setSiteSection("Settings");
            apm.setSubSection("About");
        }

        return apm;
    }

    @Override
    public String buildAdTag()
    {
        // This screen has no ad tag and, below, no ticker view.
        return null;
    }

    @Override
    public boolean onShouldShowTickerView()
    {
        return false;
    }
}
