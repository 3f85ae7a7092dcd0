/*
 * Loads the URL from its arguments into a JavaScript-enabled WebView, hiding a loader overlay once
 * the page finishes. Each link the page navigates to first goes through Util.startLinkClick; news
 * article links matched by a fixed substring are then fetched and opened through
 * ActivityStarter.startNewsDetail, Twitter user links go through the twitter scheme with a web
 * profile fallback, and other links are left to the WebView unless startLinkClick consumed them.
 * Request failures and any activity result finish the hosting activity while attached.
 */
package ca.zenvazo.news.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.NewsModel;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;

public class WebViewFragment extends ScreenFragment {

	private WebView mWebView;
	private String mTitle;
	private String mUrl;
	
	@Override
	protected void onUnPackArguments() {
		// Both default to empty; an empty URL means onViewCreated loads nothing.
		this.mTitle = getStringArg( "STRING_TITLE", "");
		this.mUrl = getStringArg( "URL_KEY","");
	} 

	protected int onGetPullableChildId() {
		return -1;
	}

	@Override
	public String getTitle() {
		return mTitle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsManager.getInstance().StartActivity( getActivity(), mDeviceForm );
	}

	public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_simple_webview, container, false);

		// Visible from creation until onPageFinished hides it.
		final View layoutLoader = findViewByID( v, R.id.layout_item_loader );
        layoutLoader.setVisibility( View.VISIBLE );

		this.mWebView = (WebView) v.findViewById(R.id.web);
		this.mWebView.getSettings().setJavaScriptEnabled(true);
		this.mWebView.getSettings().setDisplayZoomControls(true);
		this.mWebView.getSettings().setUseWideViewPort(true);
        
		this.mWebView.setWebViewClient(new WebViewClient() {
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

			}

			public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself; startLinkClick
                // runs for every URL, before the branches below.
                boolean handled = true;
                boolean consumed = Util.startLinkClick(getActivity(), url, null, false);

				if ( url.contains("www.bnn.ca/News/")) {

					RequestBuilder.buildGetNewsByURLRequest(url, view.getContext(), new IReqSuccess() {

						@Override
						public void onRequestSuccess(ERequest requestType, Object result) {
							// Opens the whole result list at index 0, but only when a first item
							// exists and the fragment is still attached.
							if ( result != null ) {
								ArrayList<NewsModel> items = (ArrayList<NewsModel>)result;
								NewsModel newsForPage =  items.isEmpty() ? null : items.get(0);
								if ( newsForPage != null && isActivityAttached() ){

									Activity context = WebViewFragment.this.getActivity();
									ActivityStarter.startNewsDetail(context, null, (ArrayList<NewsModel>) result, 0, buildAnalyticsModel(), null);

									// Checks the fragment's own URL, not the clicked one, before
									// finishing the host activity.
									if (mUrl.contains("t.co") && isActivityAttached() ) {
										WebViewFragment.this.getActivity().finish();
									}
								}
							}
						}
					}, new IReqFailure() {

						@Override
						public void onRequestFailed(ERequest requestType, ERequestStatus status) {
							// On error close this activity
							if ( isActivityAttached() ) {
								WebViewFragment.this.getActivity().finish();
							}
						}
					}, true, false );

				} else if ( url.startsWith("twitter://user?screen_name=") ){
                        // Takes the text between the first and second '=', so a username
                        // containing '=' is cut there.
                        String username=url.split("=")[1];
                        try{
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + username));
                            startActivity(intent);
                        } catch (Exception e2) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/" + username)));
                        }
				} else if ( !url.startsWith("market://details?id=com.twitter.android") ) {
                    // The Twitter market link and the branches above keep handled true; any other
                    // URL loads in the WebView only if startLinkClick did not consume it.
                    handled = consumed;
                }

                return handled;
			}
			
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				layoutLoader.setVisibility( View.GONE );
			}
		});
		
		return v;
	}
	
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Skips loading when the argument was missing or empty.
		if ( !TextUtils.isEmpty( this.mUrl ) ){
			this.mWebView.loadUrl( this.mUrl);
		}
	}

    @Override
	protected void onRefreshStarted() {
		super.onRefreshStarted();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	public AnalyticsParametersModel buildAnalyticsModel() {		
		// Passed to the news detail screen with site section WebView.
		AnalyticsParametersModel param = new AnalyticsParametersModel( getActivity() );

		param.setSiteSection( "WebView" );

		return param;
	}

    @Override
    public String buildAdTag() {
    	return null;
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Any result from a started activity, whatever its codes, finishes the host activity while
        // attached.
        if ( isActivityAttached() ) {
            getActivity().finish();
        }
	}
}
