/*
 * Draws a stock price and volume chart by loading a bundled HTML template into a WebView with
 * JavaScript enabled. setGraphData sorts the series by timestamp and serializes it into two array
 * literals of [millis,value] pairs, stored in mPrices and mVolumes. It then loads the template,
 * and GraphWebViewClient.onPageFinished injects a setData(prices, volumes) call that reads those
 * fields. GraphChromeClient shows JavaScript alerts as native dialogs. In the layout editor, init
 * is skipped.
 */
package ca.zenvazo.news.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.models.stocks.StockTimeSeriesModel;
import ca.zenvazo.news.util.Util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StockGraphWebView extends WebView {

	/**
	 * Kept so that the alert dialog builder in GraphChromeClient has a context.
	 */
	private Context mContext;
	private String mVolumes;
	private String mPrices;

	public StockGraphWebView(Context context) {
		super(context);
		if (!isInEditMode())
			init(context);
	}

	public StockGraphWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			init(context);
	}

	public StockGraphWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			init(context);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init(Context context) {
		mContext = context;		
		setBackgroundColor(getResources().getColor(R.color.stock_graph_bg));
		getSettings().setJavaScriptEnabled(true);
		getSettings().setSupportZoom(false);
		getSettings().setBuiltInZoomControls(false);
		setWebViewClient(new GraphWebViewClient());
		setWebChromeClient(new GraphChromeClient());
	}

	public void setGraphData(List<StockTimeSeriesModel> timeSeries) {
		
		// A null or empty series still loads the template, with both arrays set to "[]".
		if (timeSeries != null && !timeSeries.isEmpty()) {
			
			// Collections.sort reorders the caller's list in place, ascending by timestamp.
			Collections.sort(timeSeries, new DateTimeComparator());
						
			StringBuilder volDataBuilder = new StringBuilder();
			StringBuilder priceDataBuilder = new StringBuilder();

			// ct marks the position in the list. The first item opens the outer bracket, every
			// item but the last is followed by a comma, and the last one closes the bracket. Times
			// 1000 and 2000 give "[[1000,p1],[2000,p2]]", and a single item gives "[[1000,p1]]".
			int ct = 0;
			for (StockTimeSeriesModel objSeries : timeSeries) {
				if (ct == 0) {
					volDataBuilder.append("[");
					priceDataBuilder.append("[");
				}
				
				long milliSec = objSeries.getTimeStampMillis();
				String vol = String.valueOf(Util.getStockFormattedTwoDecimal(objSeries.getVolume()));
				String close = String.valueOf(objSeries.getClose());

				volDataBuilder.append("[").append(milliSec).append(",")
							  .append(vol).append("]");
				
				priceDataBuilder.append("[").append(milliSec).append(",")
							    .append(close).append("]");
				
				if (ct < timeSeries.size() - 1) {
					volDataBuilder.append(",");
					priceDataBuilder.append(",");
				} else if (ct == timeSeries.size() - 1) {
					volDataBuilder.append("]");
					priceDataBuilder.append("]");
				}
				ct++;
			}
			mVolumes = volDataBuilder.toString();
			mPrices = priceDataBuilder.toString();
		} else {
			mVolumes = "[]";
			mPrices = "[]";
		}


		// The data is not passed here; it is read from the fields once the page finishes loading.
		loadUrl("file:///android_asset/HighStocks/HTML/template.html");
	}

	private class GraphWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets this WebView load the URL itself instead of handing it to
			// another app.
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			//prepare call for template.html[called via WebView's loadUrl()] setData() method
			String setDataCall = "setData(" + mPrices + "," + mVolumes + ")";
		
			// The javascript: URL runs setData in the already loaded template page.
			loadUrl("javascript:" + setDataCall); //call javascript code
		}
	}

	
	private class GraphChromeClient extends WebChromeClient {
		
		
		/**
		 * Returning true marks the alert as handled here. The dialog cannot be cancelled, so
		 * result.confirm on OK is the only way the script is released.
		 */
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			AlertDialog dlg = new AlertDialog.Builder(mContext)
					.setTitle("JavaScript Alert !")
					.setMessage(message)
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog, int which) {
									result.confirm();
								}
							}).setCancelable(false).create();

			dlg.show();
			return true;
		}
	}
	
	/**
	 * Boxed Long.compareTo orders ascending without the overflow that subtracting two large
	 * millisecond values could cause.
	 */
	public static class DateTimeComparator implements Comparator<StockTimeSeriesModel> {
		@Override
		public int compare(StockTimeSeriesModel object1, StockTimeSeriesModel object2) {
			Long time1 = object1.getTimeStampMillis();
			Long time2 = object2.getTimeStampMillis();

			return time1.compareTo(time2);
        }
	}
	
}
