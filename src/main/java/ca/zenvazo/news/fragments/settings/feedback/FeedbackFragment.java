/*
 * Shows a feedback survey page in a WebView inside the NavigableFragment shell. onAttachLayout
 * inflates the layout, enables JavaScript, installs a client that hides the progress indicator
 * when a page finishes, and records a page view. onViewCreated then starts the load, so the client
 * is already in place before any page begins. The remaining overrides return null, 0 and false for
 * the ad tag, pullable child id and ticker hooks.
 */
package ca.zenvazo.news.fragments.settings.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.fragments.base.NavigableFragment;

public class FeedbackFragment extends NavigableFragment
{
 
    private WebView mWeb;
 
    @Override
    protected View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view;
        
        view = inflater.inflate(R.layout.fragment_simple_webview, container, false);
        
        mWeb = (WebView) view.findViewById(R.id.web);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.setWebViewClient(new WebViewClient()
        {
            public void onPageFinished(WebView view, String url)
            {
                // A page can finish loading after the fragment has detached, so the progress
                // update is skipped then.
                if (isActivityAttached())
                {
                    setProgressVisibility(ProgressVisibility.NONE, null);
                }
            }
        });
        // buildAnalyticsModel returns null when no activity is attached, so sendPageView can
        // receive null here.
        sendPageView(buildAnalyticsModel(), getActivity());
        
        return view;
    }
 
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Always call the superclass first
        super.onViewCreated(view, savedInstanceState);
        mWeb.loadUrl("https://feedback.example/SE/?SID=YOUR_SURVEY_ID");
    }
 
    @Override
    public String buildAdTag()
    {
        return null;
    }
 
    @Override
    protected int onGetPullableChildId()
    {
        return 0;
    }
 
    @Override
    public boolean onShouldShowTickerView()
    {
        return false;
    }
 
    public AnalyticsParametersModel buildAnalyticsModel()
    {
        // Stays null unless an activity is attached, and callers get that null.
        AnalyticsParametersModel returnValue = null;
        
        if (isActivityAttached())
        {
            returnValue = new AnalyticsParametersModel(getActivity().getApplicationContext());
            returnValue.setSiteSection("Settings");
            returnValue.setSubSection("Feedback");
        }
        
        return returnValue;
    }
}
