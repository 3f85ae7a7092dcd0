package ca.zenvazo.news.fragments.drawer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.fragments.base.ScreenFragment;

/**
 * A {@link ScreenFragment} that loads the given URL into a WebView.
 * 
 * <p/>
 * <b>Note:</b> This Fragment has custom progress handling.
 * 
 */
public class RightPaneWebViewFragment extends ScreenFragment {
 
	// *********************************************************************
	// Fields
	// *********************************************************************

	/**
	 * URL of the web page to load
	 */
	private String url;
	/**
	 * Title of the page
	 */
	private String pageTitle;

	/**
	 * The web view
	 */
	private WebView mWebView;

	// *********************************************************************
	// Methods
	// *********************************************************************

	/**
	 * Initialize fragment and set its URL.
	 * 
	 * @param url
	 *            URL to load into the webview
	 * @param pageTitle
	 *            title of the page
	 * @return New fragment, containing the URL as an argument
	 */
	public static RightPaneWebViewFragment newInstance(String url, String pageTitle) {
		RightPaneWebViewFragment f = new RightPaneWebViewFragment();
		Bundle args = new Bundle();
		// The keys written here must match the ones read in onCreate.
		args.putString("KEY_WEBVIEW_URL", url);
		args.putString("KEY_PAGE_TITLE", pageTitle);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Assumes the fragment was built through newInstance, since getArguments() is dereferenced
		// directly. A missing key yields an empty URL or title.
		Bundle args = getArguments();
		url = args.getString("KEY_WEBVIEW_URL", "");
		pageTitle = args.getString("KEY_PAGE_TITLE", "");
	}

	@Override
	protected View onAttachLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_simple_webview,
				container, false);

		mWebView = (WebView) view.findViewById(R.id.web);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (isActivityAttached()) {
					setProgressVisibility(ProgressVisibility.PROGRESS_BAR, null);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Page callbacks can arrive after the fragment leaves its activity, so progress is
				// only cleared while it is still attached.
				if (isActivityAttached()) {
					setProgressVisibility(ProgressVisibility.NONE, null);
				}
			}
		});
		sendPageView(buildAnalyticsModel(), getActivity());
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The progress bar is shown before loadUrl so it appears at once, not only when
		// onPageStarted fires.
		setProgressVisibility(ProgressVisibility.PROGRESS_BAR, null);
		mWebView.loadUrl(url);
	}

	@Override
	protected void onRefreshStarted() {
		super.onRefreshStarted();
		// Pull-to-refresh reloads the URL from the arguments, not the page the user may have
		// navigated to.
		mWebView.loadUrl(url);
	}

	@Override
	protected int onGetPullableChildId() {
		return -1;
	}

	@Override
	public String buildAdTag() {
		return null;
	}

	@Override
	public String getTitle() {
		return pageTitle;
	}
	
	public AnalyticsParametersModel buildAnalyticsModel() {
		return null;
	}
}
