/*
 * Settings FAQ screen: a tab bar over a ViewPager fed by FaqsPagerAdapter and filled from the FAQ
 * API. onAttachLayout creates the adapter without data and hides the tab bar, and onViewCreated
 * starts the request. The success callback hides progress, shows the tabs and hands the category
 * map to the adapter. onDestroyView cancels the request, so its lifetime is tied to the view.
 */
package ca.zenvazo.news.fragments.settings.faq;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.pager.FaqsPagerAdapter;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.settings.FaqModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.views.tabstrip.SimpleTabBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FaqFragment extends NavigableFragment
{
    /**
     * Created in onAttachLayout and filled later by the request callback. The callback relies on
     * this field and mTabBar already being set, which holds because the request starts only in
     * onViewCreated.
     */
    private FaqsPagerAdapter mAdapter;
    private Request mFaqRequest;
    private SimpleTabBar mTabBar;

    @Override
    protected View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_simple_tabbar_pager, container, false);

        // GET THE TAB BAR
        mTabBar = (SimpleTabBar) findViewByID(view, R.id.tabs);

        // GET AND INITIALIZE AND SET THE ADAPTER FOR THE PAGER
        ViewPager pager = (ViewPager) findViewByID(view, R.id.pager);
        mAdapter = new FaqsPagerAdapter(getFragmentManager(), inflater);
        pager.setAdapter(mAdapter);

        // GET ANOTHER REFERENCE TO TABBAR
        mTabBar = (SimpleTabBar) findViewByID(view, R.id.tabs);
        mTabBar.setShouldExpand(true);
        mTabBar.setDividerWidth(1);
        mTabBar.setDividerColor(getResources().getColor(R.color.tabs_divider_color));
        mTabBar.setIndicatorColor(getResources().getColor(R.color.tabs_indicator_color));
        // Hidden until data arrives so no empty tab strip is shown; the success callback makes it
        // visible.
        mTabBar.setVisibility(View.GONE);
        mTabBar.setViewPager(pager,false);

        // SEND ANALYTICS
        sendPageView(buildAnalyticsModel(), getActivity());

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        makeFaqRequest();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // CANCEL REQUEST
        if(mFaqRequest != null)
        {
            mFaqRequest.cancel();
            // Cleared after cancelling so the field holds no request once the view is gone.
            mFaqRequest = null;
        }
    }

    @Override
    protected int onGetPullableChildId()
    {
        return -1;
    }

    public AnalyticsParametersModel buildAnalyticsModel()
    {
        AnalyticsParametersModel apm = null;

        if (isActivityAttached())
        {
            // Null when no activity is attached; otherwise tagged Settings / FAQ for the page view
            // sent in onAttachLayout.
            apm = new AnalyticsParametersModel(getActivity().getApplicationContext());
            apm.setSiteSection("Settings");
            apm.setSubSection("FAQ");
        }

        return apm;
    }

    @Override
    public String buildAdTag()
    {
        return null;
    }

    private void makeFaqRequest()
    {
        if(isActivityAttached())
        {
            // Cancels any earlier request first, so the field holds at most one live FAQ request.
            if(mFaqRequest != null) mFaqRequest.cancel();
            mFaqRequest = RequestBuilder.buildGetSettingsFaqRequest(
                    getActivity().getApplicationContext(),
                    new IReqSuccess<LinkedHashMap<String, ArrayList<FaqModel>>>()
                    {
                        @Override
                        public void onRequestSuccess(ERequest ID, LinkedHashMap<String, ArrayList<FaqModel>> data)
                        {
                            // Checked again because the response can arrive after the fragment has
                            // detached; the views and adapter are touched only while it is
                            // attached.
                            if(isActivityAttached())
                            {
                                // HIDE PROGRESS
                                setProgressVisibility(ProgressVisibility.NONE, null);

                                // SHOW TABBAR
                                mTabBar.setVisibility(View.VISIBLE);

                                // SET DATA MAP AND NOTIFY ON DATA CHANGE TO ADAPTER
                                mAdapter.setDataMap(data);
                                // LinkedHashMap keeps the order its entries were inserted in, and
                                // notifyDataSetChanged makes the pager refresh its pages from the
                                // new map.
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    },
                    this,
                    true,
                    false);
        }
    }

    @Override
    public boolean onShouldShowTickerView()
    {
        return false;
    }
}
