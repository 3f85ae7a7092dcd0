package ca.zenvazo.news.fragments.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.interfaces.IDelegateAdLoad;
import ca.zenvazo.news.models.base.BaseDataModel;
import ca.zenvazo.news.models.zenvazo.BlogModel;
import ca.zenvazo.news.models.zenvazo.NewsModel;
import ca.zenvazo.news.views.HtmlTextView;

/**
 * Base of the article pages (news, blogs, hosts): the body is shown in a WebView on tablets, with
 * room kept for the ad beside it, and in two text views on phones, split around the ad. The text
 * follows the font size that the pager's slider stores and broadcasts under "KEY_FONT_SIZE".
 */
public abstract class BaseDetailFragment extends ScreenFragment {

    private static final String KEY_FONT_SIZE = "KEY_FONT_SIZE";

    /** Index in mAdSize of the size asked for first. */
    protected static final int PRIMARY_AD_SIZE = 0;

    /** The sizes of the last ad asked for, the primary one first. */
    protected AdSize[] mAdSize;

    /** Receives the font size broadcasts while the fragment exists. */
    public abstract BroadcastReceiver getOnFontSizeChangeReceiver();

    /** The tablet body's web view, or null on phones. */
    public abstract WebView getWebView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext())
                .registerReceiver(getOnFontSizeChangeReceiver(), new IntentFilter(KEY_FONT_SIZE));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext())
                .unregisterReceiver(getOnFontSizeChangeReceiver());
        super.onDestroy();
    }

    @Override
    protected int onGetPullableChildId() {
        return -1;
    }

    @Override
    protected void loadAdForLayout(ViewGroup layout, String adTag, IDelegateAdLoad delegate, AdSize... sizes) {
        mAdSize = sizes;
        super.loadAdForLayout(layout, adTag, delegate, sizes);
    }

    //region Font size

    /** The stored font size, in sp; the default size until the slider has set one. */
    protected float getFontSize(Context context) {
        int defaultSize = context.getResources().getInteger(R.integer.default_font_size);
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_FONT_SIZE, defaultSize);
    }

    protected boolean newFontSizeAvailable(int currentFontSize) {
        return isActivityAttached() && (int) getFontSize(getActivity().getApplicationContext()) != currentFontSize;
    }

    protected void updateFontSizeInTablet(Context context, WebView webView, boolean refresh) {
        webView.getSettings().setDefaultFontSize((int) getFontSize(context));
        if (refresh) {
            webView.invalidate();
        }
    }

    protected void updateFontSizeInSplittedBodyPhone(Context context, TextView top, TextView bottom, boolean refresh) {
        updateFontSizeInTextView(context, top);
        updateFontSizeInTextView(context, bottom);
        if (refresh) {
            top.requestLayout();
            bottom.requestLayout();
        }
    }

    protected void updateFontSizeInTextView(Context context, TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getFontSize(context));
    }

    //endregion

    //region Body

    /**
     * Shows the body in the web view, keeping a space of the ad's size at its top right, where the
     * ad is laid over it.
     */
    protected void setupTabletUi(String body, int adWidth, int adHeight) {
        WebView webView = getWebView();
        if (webView == null || body == null) {
            return;
        }
        String html = "<html><body><div style=\"float:right;width:" + adWidth + "px;height:" + adHeight
                + "px;margin:0 0 8px 8px\"></div>" + body + "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        setProgressVisibility(ProgressVisibility.NONE, null);
    }

    public static boolean areAdSizeEqual(AdSize first, AdSize second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.getWidth() == second.getWidth() && first.getHeight() == second.getHeight();
    }

    /**
     * Splits a news or blog body into the parts above and below the ad off the main thread, then
     * shows them in the two text views in place of the progress bar.
     */
    public class PhoneBodyLoader extends AsyncTask<BaseDataModel, Void, String[]> {

        private final TextView mTop;
        private final TextView mBottom;

        public PhoneBodyLoader(TextView top, TextView bottom) {
            mTop = top;
            mBottom = bottom;
        }

        @Override
        protected String[] doInBackground(BaseDataModel... models) {
            Context context = mTop.getContext().getApplicationContext();
            BaseDataModel model = models[0];
            if (model instanceof NewsModel) {
                NewsModel news = (NewsModel) model;
                news.setBodyTop(context, news.getBody());
                news.setBodyBottom(context, news.getBody());
                return new String[]{news.getBodyTop(), news.getBodyBottom()};
            } else if (model instanceof BlogModel) {
                BlogModel blog = (BlogModel) model;
                blog.setBodyTop(context, blog.getBody());
                blog.setBodyBottom(context, blog.getBody());
                return new String[]{blog.getBodyTop(), blog.getBodyBottom()};
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] parts) {
            if (parts != null) {
                show(mTop, parts[0]);
                show(mBottom, parts[1]);
            }
            if (isActivityAttached()) {
                setProgressVisibility(ProgressVisibility.NONE, null);
            }
        }

        private void show(TextView view, String html) {
            String text = html != null ? html : "";
            if (view instanceof HtmlTextView) {
                ((HtmlTextView) view).setHtmlText(text);
            } else {
                view.setText(Html.fromHtml(text));
            }
        }
    }

    //endregion
}
