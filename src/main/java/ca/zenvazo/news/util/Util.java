/*
 * Static helpers that the app's screens call without shared state, covering device and install
 * checks, typed reads from org.json objects with fallback defaults, price and date formatting,
 * image loading, link routing and stock-chart request ranges. JSON readers funnel through one
 * generic lookup that returns null on a missing key, null input or a type mismatch, and each
 * public wrapper then substitutes its own default. Most entry points return early when the Context
 * is null or its Activity is finishing. Formatting helpers build a fresh DecimalFormat or
 * SimpleDateFormat on each call.
 */
package ca.zenvazo.news.util;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcel;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BaseBrandActivity;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.constants.BrandConfigurationConstants;
import ca.zenvazo.news.domain.model.symbol.StockSearchResult;
import ca.zenvazo.news.enums.EDeviceType;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.fragments.drawer.stocks.model.PinnedStockViewModel;
import ca.zenvazo.news.interfaces.config.IAppConfiguration;
import ca.zenvazo.news.models.base.BaseDataModel;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.BlogModel;
import ca.zenvazo.news.models.zenvazo.BnnStockModel;
import ca.zenvazo.news.models.zenvazo.GalleryModel;
import ca.zenvazo.news.models.zenvazo.NewsModel;
import ca.zenvazo.news.models.markets.StockListItemViewModel;
import ca.zenvazo.news.models.stocks.CommodityQuoteViewModel;
import ca.zenvazo.news.models.stocks.SimpleStockModel;
import ca.zenvazo.news.models.stocks.StockSymbolQuoteViewModel;
import ca.zenvazo.news.ticker.model.StockTickerViewModel;
import ca.zenvazo.news.util.datetime.DateTime;
import ca.zenvazo.news.util.datetime.DateTimeFormat;
import ca.zenvazo.news.util.log.BMNewsLog;
import ca.zenvazo.news.views.EquiTriangleDrawable;
import ca.zenvazo.news.views.EquiTriangleDrawable.Direction;
import ca.zenvazo.news.views.InterceptableTouchEventHListView;
import ca.zenvazo.news.views.viewholders.StockHeaderHolder.HeaderRow;

import com.bumptech.glide.Glide;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import de.keyboardsurfer.android.widget.crouton.Style;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so calls can come from any screen in any order; the
 * annotation marks the class for the monitoring agent whose JSON wrappers it uses.
 */
@Instrumented
public class Util
{

	/**
	 * Works out the diagonal from pixel counts and the physical dpi on each axis, then compares it
	 * with the threshold in inches. Example: 1080 by 1920 pixels at 420 dpi gives about 2.57 by
	 * 4.57 inches and a diagonal near 5.2, so a threshold of 7 yields PHONE. A null Context yields
	 * UNKNOWN.
	 */
	public static EDeviceType getDeviceType(Context ctx, int tablet_inch_threshold)
	{
		EDeviceType retVal = EDeviceType.UNKNOWN;
		if (ctx == null)
			return retVal;
		else
		{
			// Compute screen size
			DisplayMetrics dm = new DisplayMetrics();
			WindowManager windowManager=(WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
			windowManager.getDefaultDisplay().getMetrics(dm);
			int width=dm.widthPixels;
			int height=dm.heightPixels;
			float dens=dm.xdpi;
			float densy=dm.ydpi;
			// The x and y dpi are used separately because a display's horizontal and vertical
			// densities can differ.
			float wi=(float)width/dens;
			float hi=(float)height/densy;
			double screenInches = Math.sqrt(wi*wi+hi*hi);

			// The comparison is strict, so a diagonal exactly equal to the threshold counts as a
			// phone.
			return screenInches > tablet_inch_threshold ? EDeviceType.TABLET : EDeviceType.PHONE;

		}

	}

	/**
	 * Reads the default display's width in pixels, which depends on the current orientation;
	 * unlike most helpers here it has no null guard, so the Context must be non-null.
	 */
	public static int getScreenWidth(Context ctx)
	{
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager=(WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * Returns -1 when there is no usable Context and 0 when the package manager cannot find this
	 * app's own package, so callers can tell the two cases apart.
	 */
	public static int getApplicationVersionCode(Context ctx)
	{
		if (ctx == null || (ctx instanceof Activity && ((Activity)ctx).isFinishing()))
			return -1;

		PackageManager pm	= ctx.getPackageManager();
		int retVal			= 0;

		try
		{
			PackageInfo pi	= pm.getPackageInfo(ctx.getPackageName(), 0);
			retVal			= pi.versionCode;

		}
		catch (NameNotFoundException ex)
		{
		}

		return retVal;

	}

	/**
	 * Opens the app store page for the given app name, first with the short store URL and then
	 * with the full one if no activity can handle the short form. An exception from the second
	 * attempt is not caught and reaches the caller.
	 */
	public static void openMarketByAppName(Activity mActivity, String pAppName)
	{
		if (mActivity == null || mActivity.isFinishing())
			return;

		IAppConfiguration cnfg	= Configuration.getInstance(mActivity.getApplicationContext());
		String url				= cnfg.getAppStoreBaseShortUrl() + pAppName;
		String urlFailureCase	= cnfg.getAppStoreBaseFullUrl() + pAppName;

		if (mActivity == null || mActivity.isFinishing())
			return;

		try
		{
			mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		catch (ActivityNotFoundException ex)
		{
			mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlFailureCase)));

		}

	}

	/**
	 * Returns null both for null input and for text that fails to parse, so a null result does not
	 * show which case occurred.
	 */
	public static JSONObject convertToJSONObject(String jsonData)
	{
		JSONObject jsonObj = null;
		try
		{
			if (jsonData != null)
				jsonObj = JSONObjectInstrumentation.init(jsonData);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return jsonObj;
	}

	/**
	 * Returns the nested object under the key, or null when the key is absent or holds anything
	 * other than a JSON object, such as an array or a string.
	 */
	public static JSONObject getJsonObject(JSONObject jObj, String keyToParse)
	{
		JSONObject jsonObj = parseFromJsonObject(jObj, keyToParse, JSONObject.class);
		return jsonObj;
	}

	/**
	 * Shared lookup behind the typed readers; it returns the stored value only when its runtime
	 * class fits the requested type. For example, a string "5" requested as Integer gives null,
	 * and a JSON null value is org.json's NULL sentinel, which matches no requested type here and
	 * so also gives null.
	 */
	@SuppressWarnings("unchecked") // the value from jObj will have to be cast into a T type.
	private static <T> T parseFromJsonObject(JSONObject jObj, String keyToParse, Class<T> retType)
	{
		if(jObj != null && jObj.has(keyToParse))
		{
			try
			{
				Object objFromJSON = jObj.get(keyToParse);
				if (objFromJSON != null && retType.isAssignableFrom(objFromJSON.getClass()))
				{
					return (T)objFromJSON;
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		else if (jObj != null && !jObj.has(keyToParse))
		{
		}

		return null;
	}

	/**
	 * Trims only the stored value: " BNN " becomes "BNN", while the default is returned as given,
	 * and a non-string value under the key counts as missing.
	 */
	public static String parseString(JSONObject jObj, String keyToParse, String defVal)
	{
		String retVal = parseFromJsonObject(jObj, keyToParse, String.class);
		if(retVal == null)
			retVal = defVal;
		else
			retVal = retVal.trim();

		return retVal;
	}

	/**
	 * Returns a modified action bar title, with the correct Roboto font.
	 */
	public static SpannableString getModifiedActionBarTitle(Context ctx, String actionBarText)
	{
		// A null or empty title falls back to the app name string, and the span covers the whole
		// text so every character gets the font.
		String actionBarTitle = TextUtils.isEmpty(actionBarText) ? ctx.getString(R.string.app_name) : actionBarText;
		SpannableString spannableString = new SpannableString(actionBarTitle);
		TypefaceSpan typefaceSpan = new TypefaceSpan(ctx,"Roboto-Medium.ttf");
		spannableString.setSpan(typefaceSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * Yields null for null or empty input and for text the DateTime parser rejects; the parse
	 * error is only printed.
	 */
	public static DateTime readStringToDateTime(String inString)
	{
		DateTime dt = null;
		if (!TextUtils.isEmpty(inString))
		{
			try
			{
				dt = new DateTime(inString);
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
		}

		return dt;
	}

	/**
	 * Any non-zero byte reads as true, matching the 1 or 0 that getByteForBoolean writes for
	 * Parcel storage.
	 */
	public static boolean readByteToBoolean(byte val)
	{
		return (val != 0);
	}

	public static byte getByteForBoolean(boolean val)
	{
		return (byte)(val ? 1 : 0);
	}

	public static JSONArray getJsonArray(JSONObject jObj, String keyToParse)
	{
		JSONArray retValue = parseFromJsonObject(jObj, keyToParse, JSONArray.class);
		return retValue;
	}

	/**
	 * Any exception, including a null array, an index out of range or an element that is not an
	 * object, gives null.
	 */
	public static JSONObject getJsonObjectForIndex(JSONArray jArray, int index)
	{
		JSONObject obj = null;
		try
		{
			obj = jArray.getJSONObject(index);
		}
		catch (Exception e){}
		return obj;
	}

	/**
	 * Accepts only values stored as Integer; org.json keeps a whole number too large for an int as
	 * a Long, and a decimal as a Double, so both give the default.
	 */
	public static int parseInt(JSONObject jObj, String keyToParse, int defVal)
	{
		Integer retVal = parseFromJsonObject(jObj, keyToParse, Integer.class);
		if(retVal == null)
			retVal = defVal;
		return retVal;
	}

	public static double parseDouble(JSONObject jObj, String keyToParse, double defaultDouble)
	{
		// Any JSON number counts: org.json keeps a whole value such as 312 as an Integer.
		Number retVal = parseFromJsonObject(jObj, keyToParse, Number.class);
		if(retVal == null)
			return defaultDouble;
		return retVal.doubleValue();
	}

	public static boolean parseBoolean(JSONObject jObj, String keyToParse, boolean defVal)
	{
		Boolean retVal = parseFromJsonObject(jObj, keyToParse, Boolean.class);
		if(retVal == null)
			retVal = defVal;
		return retVal;
	}


	public static int getEmptyID()
	{
		return -1;
	}

	/**
	 * A null array is written as an empty one, so the reader always gets an array back but cannot
	 * tell null from empty.
	 */
	public static void writeIntArrayToParcel(Parcel out, int[] intArr)
	{
		if(intArr != null)
			out.writeIntArray(intArr);
		else
		{
			int[] arr = {};
			out.writeIntArray(arr);
		}
	}
	/**
	 * Returns -1 when the array is null, the index is out of range or the element cannot be read
	 * as an int.
	 */
	public static int getIntForIndex(JSONArray relatedContentID, int i)
	{
		int id = -1;

		try
		{
			id = relatedContentID.getInt(i);
		}
		catch (Exception e)
		{
		}
		return id;
	}

	/**
	 * Returns an empty string on any failure; org.json's getString also turns non-string elements
	 * into text, so a stored 5 comes back as "5".
	 */
	public static String getStringForIndex(JSONArray jsonArray, int i)
	{
		String value = "";
		try
		{
			value = jsonArray.getString(i);
		}
		catch (Exception e)
		{

		}
		return value;
	}

	/**
	 * Builds one SimpleStockModel per stock-like element in list order, copying the symbol and,
	 * where the type offers one, a display name. Header rows are skipped, while any other element,
	 * including a null one, throws and no partial list is returned.
	 */
	public static List<SimpleStockModel> getStocksFromArrayList(final List pStockArray)
	{
		final List<SimpleStockModel> retVal = new ArrayList<SimpleStockModel>();

		for (int i = 0; i < pStockArray.size(); i++)
		{
			final Object o = pStockArray.get(i);
			final SimpleStockModel ssModel = new SimpleStockModel();
			String symbol				= "";
			String displayName	= "";

			if (o instanceof PinnedStockViewModel)
			{
				final PinnedStockViewModel model = (PinnedStockViewModel) o;
				symbol						= model.getSymbol();
				displayName				= model.getDisplayName();
			}
			else if (o instanceof StockSearchResult)
			{
				final StockSearchResult model = (StockSearchResult) o;
				symbol						= model.getSymbol();
				displayName				= model.getName();
			}
			else if (o instanceof BnnStockModel)
			{
				final BnnStockModel model = (BnnStockModel) o;
				symbol						= model.getSymbol();
				displayName				= model.getName();
			}
			else if (o instanceof String)
			{
				// A bare string is taken as the symbol, and the display name stays empty.
				symbol						= (String)o;
			}
			else if (o instanceof CommodityQuoteViewModel)
			{
				final CommodityQuoteViewModel model = (CommodityQuoteViewModel)o;
				symbol					= model.getSymbol();
				displayName			= model.getDisplayName();
			}
			else if (o instanceof StockSymbolQuoteViewModel)
			{
				final StockSymbolQuoteViewModel model = (StockSymbolQuoteViewModel)o;
				symbol					= model.getSymbol();
				displayName			= model.getDisplayName();
			}
			else if(o instanceof StockListItemViewModel)
			{
				final StockListItemViewModel model = (StockListItemViewModel) o;
				symbol = model.getSymbol();
			}
			else if(o instanceof StockTickerViewModel)
			{
				final StockTickerViewModel model = (StockTickerViewModel)o;
				symbol					= model.getSymbol();
			}
			else if (o instanceof HeaderRow)
			{
				// Doesn't represent a stock, don't care about this model
				continue;
			}
			else
			{
				// Reached for null elements too, since instanceof is false for null.
				throw new UnsupportedOperationException("Cannot generate a SimpleStockModel");
			}

			ssModel.setSymbol(symbol);
			ssModel.setDisplayName(displayName);

			retVal.add(ssModel);

		}

		return retVal;
	}

	/**
	 * Only NORTH picks the green rising triangle; every other direction goes to the red falling
	 * one.
	 */
	public static void createGreenRedTriangle(ImageView imgView, EquiTriangleDrawable.Direction dir, Context ctx)
	{
		createGreenRedTriangle(imgView, (dir == Direction.NORTH), ctx);
	}

	/**
	 * Picks the colour resource and the drawable direction together, so green always points up and
	 * red down. The view is made visible here, so callers that hide it when there is no change
	 * must do so after this call.
	 */
	public static void createGreenRedTriangle(ImageView imgView, boolean isAscendingForGreen, Context ctx)
	{
		if (ctx == null)
			return;

		int color;
		Direction dir;

		if (isAscendingForGreen)
		{
			color = ctx.getResources().getColor(R.color.stock_increase_color);
			dir = Direction.NORTH;
		}
		else
		{
			color = ctx.getResources().getColor(R.color.stock_decrease_color);
			dir = Direction.SOUTH;
		}

		EquiTriangleDrawable td = new EquiTriangleDrawable(color, dir);
		imgView.setImageDrawable(td);
		imgView.setVisibility(View.VISIBLE);

	}

	/**
	 * Formats a price with the symbol of the currency's locale and no currency suffix, and falls
	 * back to plain Double.toString when the currency is not recognised. Example: 12.5 in USD on a
	 * device whose default country is Canada gives "$12.50 US".
	 */
	public static String getStockPriceValueWithLocale(double pPriceRaw, String pCurrencyAcronym)
	{
		String retVal;
		final Locale l = getLocaleFromCurrency(pCurrencyAcronym);

		if (l == null)
		{
			retVal = Double.toString(pPriceRaw);
		}
		else
		{
			// The currency instance gives the locale's digit grouping and fraction digits, while
			// its prefixes and suffixes are replaced just below.
			final DecimalFormat df = (DecimalFormat)NumberFormat.getCurrencyInstance(l);
			final String sign = df.getCurrency().getSymbol(l);

			df.setNegativePrefix(sign);
			df.setNegativeSuffix("");
			df.setPositivePrefix(sign);
			df.setPositiveSuffix("");

			// The country code is appended only when it differs from the device's default country,
			// so the same price reads "$12.50" on a US device.
			if (!Locale.getDefault().getCountry().equals(l.getCountry()))
			{
				df.setNegativeSuffix(" " + l.getCountry());
				df.setPositiveSuffix(" " + l.getCountry());
			}

			retVal = df.format(pPriceRaw);

		}

		return retVal;

	}

	/**
	 * Maps five fixed acronyms to locales; anything else is logged and gives null, which callers
	 * take as a request for unformatted output.
	 */
	public static Locale getLocaleFromCurrency(String pCurrencyAcronym)
	{
		Locale l = null;

		if (pCurrencyAcronym != null)
		{
			if (pCurrencyAcronym.equals("CAD"))
				l = Locale.CANADA;
			else if (pCurrencyAcronym.equals("USD"))
				l = Locale.US;
			else if (pCurrencyAcronym.equals("JPY"))
				l = Locale.JAPAN;
			else if (pCurrencyAcronym.equals("EUR"))
				l = Locale.GERMANY;
			else if (pCurrencyAcronym.equals("UK"))
				l = Locale.UK;
			else
				BMNewsLog.e("Stock", "Unknown Currency: " + pCurrencyAcronym);
		}

		return l;

	}


	/**
	 * The pattern always keeps exactly two decimals without grouping, so 1234.5 becomes "1234.50"
	 * and 3 becomes "3.00"; the English locale keeps the decimal point a dot.
	 */
	public static String getStockFormattedTwoDecimal(double price)
	{
		DecimalFormat df1 = (DecimalFormat)DecimalFormat.getInstance(Locale.ENGLISH);

		df1.applyPattern("0.00");

		DecimalFormatSymbols symbols = df1.getDecimalFormatSymbols();
		symbols.setGroupingSeparator(',');
		df1.setDecimalFormatSymbols(symbols);

		return df1.format(price);
	}

	/**
	 * Removes both literal markers wherever they occur, not only at the start, and turns null into
	 * an empty string.
	 */
	public static String removeD15Prefix(final String pName)
	{
		String retVal = pName;
		if (retVal != null)
		{
			retVal = retVal.replace("D15 |", "").replace("D10 |", "");
		}
		else
		{
			retVal = "";
		}

		return retVal;

	}

	/**
	 * Like convertToJSONObject, null input and unparseable text both give null.
	 */
	public static JSONArray convertToJSONArray(String responseString)
	{
		JSONArray jsonArray = null;
		try
		{
			if(responseString != null)
				jsonArray = JSONArrayInstrumentation.init(responseString);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return jsonArray;
	}

	/**
	 * Returns true when the link was handled here, so callers know not to load it themselves.
	 * Links containing the app's package name open stock detail. Twitter links open in that app or
	 * show a toast, and other links go to the built-in WebView only when overrideWebViewCall is
	 * set and the URL is not a PDF. Any remaining link returns false for the caller to handle. The
	 * URL must be non-null.
	 */
	public static boolean startLinkClick(Activity context, String urlClicked, String webViewTitle, boolean overrideWebViewCall) {
		if (context == null || context.isFinishing())
			return false;

		boolean result = false;
		// Tested first, so a stock link is routed to stock detail whatever the override flag says.
		if(urlClicked.contains("ca.zenvazo.bnngo"))
		{
			// The link is a stock link
			String stockSymbol = ZenvaZoStringUtil.extractTheStockString(context.getApplicationContext(), urlClicked);
			stockSymbol = stockSymbol.replace("data:text","");
			ArrayList<String> symbolList = new ArrayList<String>();
			symbolList.add(stockSymbol);

			ActivityStarter.startStockDetail(context, symbolList, 0);
			result = true;
		}
		else if (!overrideWebViewCall || urlClicked.endsWith(".pdf"))
		{
			// Urls starting with twitter:// are opened in the Twitter app, not in the WebView
			if(urlClicked.startsWith("twitter://")){
				PackageInfo info = null;
				try
				{
					info = context.getPackageManager().getPackageInfo("com.twitter.android", 0);
				}
				catch (NameNotFoundException e)
				{
					e.printStackTrace();
				}

				// The package must be both installed and enabled; otherwise the user sees a toast
				// instead of an activity launch.
				if (info != null && info.applicationInfo.enabled)
				{
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlClicked));
					context.startActivity(intent);
				}
				else
					Toast.makeText(context, context.getString(R.string.str_twitter_not_installed),Toast.LENGTH_SHORT).show();
				// Counts as handled even when only the toast was shown.
				result = true;


			}
		}
		else
		{
			ActivityStarter.startWebView(context, urlClicked, webViewTitle);
			result = true;
		}
		return result;
	}

	/**
	 * Returns null without a usable Context. Otherwise the text passes through each transform, and
	 * each one's output feeds the next: URLs to links first, then dollar-prefixed stocks, hashtags
	 * and finally user mentions.
	 */
	public static  String parseTheTweet(Context context, String tweet_text) {
		String tweetText;
		if (context == null  || (context instanceof Activity && ((Activity)context).isFinishing()) )
			return null;
		String seekUrlsAndCreateHref = ZenvaZoStringUtil.seekUrlsAndCreateHref(tweet_text);
		tweetText = ZenvaZoStringUtil.parseUserMentions(ZenvaZoStringUtil.parseHashTags(ZenvaZoStringUtil.parseDollarStockInTweet(context,seekUrlsAndCreateHref)));
		return tweetText;
	}

	/**
	 * It calls the loadImage method with default image from resource id R.drawable.ic_default_bg
	 *
	 * @param ctx
	 * @param imgWriter
	 * @param url
	 * @param targetWidth
	 */
	public static void loadImage(Context ctx, ImageView imgWriter, String url, int targetWidth)
	{
		loadImage(ctx, imgWriter, url, targetWidth, R.drawable.ic_default_bg);
	}

	/**
	 * Quietly does nothing when the Context, view or URL is null, and shows the given fallback
	 * drawable if the load fails.
	 */
	public static void loadImage(Context ctx, ImageView imgWriter, String url, int targetWidth, int defaultImage)
	{
		if (ctx == null || imgWriter == null || url == null)
			return;

		// Clears the previous picture first so a reused view does not show an old image while the
		// new one loads.
		imgWriter.setImageBitmap(null);
		try
		{
			// The image size is requested through the URL
			Glide.with(ctx)
				.load(changeURLToResize(url, targetWidth, ctx))
				.fitCenter()
				.error(defaultImage)
				.into(imgWriter);
		}
		// error thrown while image was trying to render to a view, hosting fragment or activity no longer exists
		catch (IllegalArgumentException e)
		{
			LogUtils.LOGE("GlideError", "Glide error trying to load an image on a destroyed activity. Should just silently fail");
		}
	}

	/**
	 * Adds resize parameters to images.9c9media URLs. Phones use the screen width, tablets use the given width.
	 * Other URLs are returned unchanged.
	 *
	 * @param url
	 * @param width : width requested on tablets
	 * @return
	 */

	public static String changeURLToResize(String url, int width, Context context){

		String finalString = url;

		// Only URLs containing this host string are changed. A phone always asks for its own
		// screen width, so a 1080-pixel-wide phone appends "?width=1080&maintain_aspect=1", while
		// a tablet uses the width the caller passed.
		if(url.contains("images.9c9media")) {
			int deviceWidth;

			if(!Configuration.getInstance(context).isTablet()) {
				DisplayMetrics dm = new DisplayMetrics();
				WindowManager windowManager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				windowManager.getDefaultDisplay().getMetrics(dm);
				deviceWidth = dm.widthPixels;
				finalString = finalString + "?width="+ deviceWidth + "&maintain_aspect=1";
			}
			else {
				finalString = finalString + "?width="+ width + "&maintain_aspect=1";
			}

			BMNewsLog.d("Image", "Resized ImageUrl: "+finalString);
		}
		return finalString;
	}

	/**
	 * Strips spaces, apostrophes and hyphens and lowercases the rest: "Top Stories - Canada's"
	 * becomes "topstoriescanadas". A null tag stays null.
	 */
	public static String getAdTagModified(String adTagBeforeParsing)
	{
		return (adTagBeforeParsing == null) ? null : adTagBeforeParsing.replace(" ", "").replace("'", "").replace("-", "").toLowerCase();
	}

	public static DateTime readLongToDateTime(long time)
	{
		DateTime dt = new DateTime();
		dt.setTimeInMillis(time);
		return dt;
	}

	public static void writeStringArrayToParcel(Parcel out, String[] stringArr)
	{
		if(stringArr != null)
			out.writeStringArray(stringArr);
		else
			out.writeStringArray(new String[] {});

	}

	/**
	 * Returns null for an unknown currency; otherwise the symbol is joined to the price rounded to
	 * at most four decimals, so 12.5 in CAD gives "$12.5" and 3.14159 gives "$3.1416".
	 */
	public static String formatCurrencyString(final double price, final String currencyAcronym)
	{
		final Locale l = getLocaleFromCurrency(currencyAcronym);
		String ret = null;

		if (l == null)
		{
			ret = null;
		}
		else
		{
			final DecimalFormat df = (DecimalFormat)NumberFormat.getCurrencyInstance(l);
			final String sign = df.getCurrency().getSymbol(l);

			// The rounded text is parsed back into a double and then concatenated, so the result
			// has no grouping and drops trailing zeros.
			ret = sign + Double.parseDouble(getStockPercentFormattedFourDecimal(price));
		}
		return ret;

	}

	/**
	 * At most four fraction digits and no trailing zeros: 1.23456 gives "1.2346" and 2.0 gives
	 * "2".
	 */
	public static String getStockPercentFormattedFourDecimal(double perc)
	{
		DecimalFormat df1 = (DecimalFormat)DecimalFormat.getInstance(Locale.ENGLISH);
		df1.applyPattern("###.####");
		return df1.format(perc);
	}

	/**
	 * Returns a color in Hex format without the alpha
	 */
	public static String getHexColorFromResources(Context context, int resourceName) {
		// The colour comes from a resource id; the first two hex digits of the ARGB string are
		// dropped, so 0xFF336699 becomes "#336699".
		int color = context.getResources().getColor(resourceName);
		String colorString = Integer.toHexString(color);
		colorString = "#" + colorString.substring(2, colorString.length());
		return colorString;
	}

	/**
	 * Picks the created or the modified date, sets its output format (the blog format with hours
	 * when none is given) and renders it. A time of -1 yields "No Date", and a missing date yields
	 * null.
	 */
	private static String getNewsDatetime(NewsModel data, boolean isCreated, DateTimeFormat dtFormat)
	{
		DateTime dt;
		if (isCreated)
			dt = data.getCreatedDate();
		else
			dt = data.getModifiedDate();

		String returnVal;

		if (dt != null)
		{
			if (dtFormat == null)
				dt.setOutputFormat(BrandConfigurationConstants.TIME_FORMAT_USED_IN_BLOGS_WITH_HOURS);
			else
				dt.setOutputFormat(dtFormat);

			if (dt.getTimeInMillis() == -1)
				returnVal = "No Date";
			else
				returnVal = dt.toString();
		}
		else
			returnVal = null;

		return returnVal;
	}

	public static String getPolopolyNewsCreatedDatetime(NewsModel data)
	{
		return getNewsDatetime(data, true, DateTimeFormat.DT18);
	}

	public static String getNewsCreatedDatetime(NewsModel data)
	{
		return getNewsDatetime(data, true, null);
	}

	public static String getNewsModifiedDatetime(NewsModel data)
	{
		return getNewsDatetime(data, false, null);
	}

	/**
	 * Appends a space and the default time zone's short name to the modified date, and passes null
	 * through unchanged.
	 */
	public static String getNewsModifiedDatetimeTimeZone(NewsModel data) {
		String newsData = getNewsModifiedDatetime(data);
		if(newsData == null) {
			return null;
		}
		else {
			newsData = newsData + " " + TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT);
			return newsData;
		}
	}
	public static String getNewsModifiedDatetimeNoYear(NewsModel data)
	{
		return getNewsDatetime(data, false, DateTimeFormat.DT21);
	}

	/**
	 * Same rules as the news variant, with the format fixed to the blog format with hours.
	 */
	public static String getGalleryCreatedDatetime(GalleryModel data)
	{
		DateTime dt = data.getCreatedDate();

		String returnVal;

		if (dt != null)
		{
			dt.setOutputFormat(BrandConfigurationConstants.TIME_FORMAT_USED_IN_BLOGS_WITH_HOURS);

			if (data.getCreatedDate().getTimeInMillis() == -1)
				returnVal = "No Date";
			else
				returnVal = dt.toString();
		}
		else
			returnVal = null;

		return returnVal;
	}

	/**
	 * Sets up the indicator layout
	 * @param galleryIndicatorLayout
	 * @param news
	 * @return returns the total count of images and videos
	 */
	public static int setupRelatedIndicatorsForNews(ViewGroup galleryIndicatorLayout, BaseDataModel news)
	{
		// With no model the layout is hidden and 0 is returned; with a model the layout must be
		// non-null and contain both text and image indicators.
		if (news == null)
		{
			if (galleryIndicatorLayout != null)
				galleryIndicatorLayout.setVisibility(View.GONE);

			return 0;
		}

		TextView txtVidIndicator = (TextView)galleryIndicatorLayout.findViewById(R.id.txt_vid_indicator);
		TextView txtPicIndicator = (TextView)galleryIndicatorLayout.findViewById(R.id.txt_pic_indicator);
		ImageView imgPicIndicator = (ImageView)galleryIndicatorLayout.findViewById(R.id.img_pic_indicator);
		ImageView imgVidIndicator = (ImageView)galleryIndicatorLayout.findViewById(R.id.img_vid_indicator);

		int vidCount = 0;
		int imageCount = 0;

		// News items count their videos plus their gallery URLs. Galleries count only their
		// images, and their image array must be non-null. Any other model type counts zero, which
		// hides the layout.
		if (news instanceof NewsModel)
		{
			NewsModel newsModel = (NewsModel)news;

			if (newsModel != null)
			{
				int axisVideoCount = newsModel.getAxisVideoCount();
				vidCount += axisVideoCount;

				String[] gJson = newsModel.getGalleryURLs();
				imageCount += gJson != null ? gJson.length : 0;
			}

		}
		else if(news instanceof GalleryModel)
		{
			vidCount = 0;
			GalleryModel galleryModel = (GalleryModel)news;
			String[] gJson = galleryModel.getImageUrls();
			imageCount = gJson.length;
		}

		int relatedItems = vidCount+imageCount;

		// Example: 2 videos and 3 images show the layout with "2" and "3" in the two indicators
		// and return 5.
		if(relatedItems > 0){
			galleryIndicatorLayout.setVisibility(View.VISIBLE);
		}
		else
			galleryIndicatorLayout.setVisibility(View.GONE);

		if(vidCount > 0)
		{
			txtVidIndicator.setVisibility(View.VISIBLE);
			txtVidIndicator.setText(String.valueOf(vidCount));
			imgVidIndicator.setVisibility(View.VISIBLE);
		}
		else
		{
			txtVidIndicator.setVisibility(View.GONE);
			imgVidIndicator.setVisibility(View.GONE);
		}

		if(imageCount > 0)
		{
			txtPicIndicator.setVisibility(View.VISIBLE);
			txtPicIndicator.setText(String.valueOf(imageCount));
			imgPicIndicator.setVisibility(View.VISIBLE);
		}
		else
		{
			txtPicIndicator.setVisibility(View.GONE);
			imgPicIndicator.setVisibility(View.GONE);
		}

		return vidCount + imageCount;
	}

	/**
	 * Formats the broadcast time in UTC with one of two patterns, chosen by comparing the
	 * DateTime's input format with D0's format string. A missing date gives null.
	 */
	public static String getVideoBroadcastedDatetime(AxisVideoModel data)
	{
		DateTime dt = data.getBroadcastDate();

		String returnVal;

		if (dt != null)
		{
			SimpleDateFormat sdf;
			if(dt.getInputFormat() == DateTimeFormat.D0.getFormatString())
				sdf = new SimpleDateFormat(DateTimeFormat.DT19.getFormatString());
			else
				sdf = new SimpleDateFormat(DateTimeFormat.DT20.getFormatString());

			// Fixing the zone to UTC keeps the shown time independent of the device's zone.
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

			Date netDate = (new Date(dt.getTimeInMillis()));
			returnVal = sdf.format(netDate);
		}
		else
			returnVal = null;

		return returnVal;
	}
	/** Converts dp to pixels; returns -1 without a context */
	public static float convertDpToPx(Context ctx, float dp) {

		if(ctx == null)
			return -1;


		// Uses the screen's display metrics, so 16 dp on a density of 2.0 gives 32.0 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
	}

	public static void setOnFlingEvents(Context ctx, InterceptableTouchEventHListView listView)
	{
		if(ctx == null || (ctx instanceof Activity && ((Activity)ctx).isFinishing()))
			return;

		// One handler object is registered as the intercept, scroll and touch listener, so all
		// three callbacks share its state.
		OnFlingAtTheEndOfTheList mFlingImpl = new OnFlingAtTheEndOfTheList(ctx, "SecNavBarLocalBroadcaster");
		listView.setOnInterceptTouchEventListener(mFlingImpl);
		listView.setOnScrollListener(mFlingImpl);
		listView.setOnTouchListener(mFlingImpl);

	}
	/**
	 * This function shows a given dialog fragment for the given fragment manager
	 * @param fm The fragment manager that will be used to show the fragment
	 * @param tag Assigns tag to the added fragment
	 * @param dialogFragment The dialog you wish to show.
	 */
	public static boolean showDialogFragment(FragmentManager fm, String tag, DialogFragment dialogFragment)
	{
		// Returns false rather than throwing when showing fails with IllegalStateException, which
		// the fragment framework raises, for example, when a transaction is committed after the
		// host's state is saved.
		FragmentTransaction ft = fm.beginTransaction();

		try
		{
			dialogFragment.show(ft,tag);
		}
		catch(IllegalStateException ise)
		{
			BMNewsLog.e("ActivityStarter", "Error occurred while trying to show fragment: " + ise.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * The default English format groups thousands, so 1234567 becomes "1,234,567".
	 */
	public static String getStockVolumeFormatted(int price)
	{
		DecimalFormat df1 = (DecimalFormat)DecimalFormat.getInstance(Locale.ENGLISH);

		DecimalFormatSymbols symbols = df1.getDecimalFormatSymbols();
		symbols.setGroupingSeparator(',');
		df1.setDecimalFormatSymbols(symbols);

		return df1.format(price);
	}

	/**
	 * This function generates the start timestamp for the stock graph request.
	 * Beginning of marketplace hours = 9:30AM (Eastern)
	 * End of marketplaces hours = 4PM (Eastern)
	 *
	 * 1 day - the midnight of the last weekday; before market opening the previous weekday is used
	 * 5 days - five weekdays before that day
	 * 1 year - One year back (365 days)
	 */
	public static String getStartTimestampForStockGraph(int checkedRadioButtonId)
	{
		//Creates a Calendar object with the current date + time in Eastern time
		Calendar mOpenTime = Calendar.getInstance(TimeZone.getTimeZone("Canada/Eastern"));
		//Sets the time to 9:30 AM
		mOpenTime.set(Calendar.HOUR_OF_DAY, 9);
		mOpenTime.set(Calendar.MINUTE, 30);
		mOpenTime.set(Calendar.SECOND, 0);

		//Creates a calendar object with the current date + time in Eastern time
		Calendar mCloseTime = Calendar.getInstance(TimeZone.getTimeZone("Canada/Eastern"));
		//Sets the time to 4:00 PM
		mCloseTime.set(Calendar.HOUR_OF_DAY, 16);
		mCloseTime.set(Calendar.MINUTE, 0);
		mCloseTime.set(Calendar.SECOND, 0);

		// The request string has second precision and no separators, so a Friday at midnight
		// renders as a 14-digit value such as yyyyMMdd000000. An unrecognised button id leaves the
		// result null.
		SimpleDateFormat reqDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

		String startDate = null;

		switch(checkedRadioButtonId){
		case R.id.rdo_1day: //1 day
			startDate = reqDateFormat.format(getOneDayStartDate(mOpenTime, mCloseTime));
			break;
		case R.id.rdo_5days: //5 days
			startDate = reqDateFormat.format(getFiveDaysStartDate(mOpenTime, mCloseTime));
			break;
		case R.id.rdo_1year://1 year
			startDate = reqDateFormat.format(getOneYearStartDate(mCloseTime));
			break;
		}

		return startDate;
	}

	/**
	 * Starts from today's close time, steps back a day when the current time is before the open,
	 * then keeps stepping back past Saturday and Sunday. The result is set to midnight. Example:
	 * Monday at 8:00 moves to Sunday, then to Friday, giving Friday 00:00:00.
	 */
	private static Date getOneDayStartDate(Calendar mOpenTime, Calendar mCloseTime)
	{
		Calendar mStartTime = Calendar.getInstance();
		mStartTime.setTime(mCloseTime.getTime());

		Date now = new Date();
		if(now.before(mOpenTime.getTime())){
			mStartTime.add(Calendar.DATE, -1);
		}

		//To determine whether the day is weekend
		while (isWeekend(mStartTime)) {
			mStartTime.add(Calendar.DATE, -1);
		}

		//Resets the time
		Calendar newTime = Calendar.getInstance();
		newTime.setTime(mStartTime.getTime());
		newTime.set(Calendar.HOUR_OF_DAY, 0);
		newTime.set(Calendar.MINUTE, 0);
		newTime.set(Calendar.SECOND, 0);

		return newTime.getTime();
	}

	/**
	 * Finds the same last-weekday midnight as the one-day range, then steps back five more
	 * weekdays. Example: from Wednesday midnight it visits Tuesday, Monday, skips Sunday and
	 * Saturday to Friday, then Thursday and Wednesday, ending on the previous Wednesday.
	 */
	private static Date getFiveDaysStartDate(Calendar mOpenTime, Calendar mCloseTime)
	{
		Calendar mStartTime = Calendar.getInstance();
		mStartTime.setTime(mCloseTime.getTime());

		Date now = new Date();
		if(now.before(mOpenTime.getTime())){
			mStartTime.add(Calendar.DATE, -1);
		}

		//To determine whether the day is weekend
		while (isWeekend(mStartTime)) {
			mStartTime.add(Calendar.DATE, -1);
		}

		//Resets the time
		Calendar newTime = Calendar.getInstance();
		newTime.setTime(mStartTime.getTime());
		newTime.set(Calendar.HOUR_OF_DAY, 0);
		newTime.set(Calendar.MINUTE, 0);
		newTime.set(Calendar.SECOND, 0);


		// The weekend loop runs after each single-day step, so each counted day is a weekday.
		for (int i = 0; i < 5; i++) {
			newTime.add(Calendar.DATE, -1);
			//Weekend checking to see which day to start from
			while (isWeekend(newTime)) {
				newTime.add(Calendar.DATE, -1);
			}
		}

		return newTime.getTime();
	}

	/**
	 * Goes back exactly 365 calendar days from today at midnight, without any weekend adjustment,
	 * so the start can fall on a Saturday or Sunday.
	 */
	private static Date getOneYearStartDate(Calendar mCloseTime)
	{
		Calendar newTime = Calendar.getInstance();
		newTime.setTime(mCloseTime.getTime());

		newTime.add(Calendar.DATE, -365);

		//Resets the time
		newTime.set(Calendar.HOUR_OF_DAY, 0);
		newTime.set(Calendar.MINUTE, 0);
		newTime.set(Calendar.SECOND, 0);

		return newTime.getTime();
	}

	private static boolean isWeekend(Calendar dateCalendar) {
		return (dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) || (dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
	}

	/**
	 * This function is used to get a today's date.
	 * The fields are set from the DateTime.getCurrentDateTime() then are changed to 59 minutes, 59 second and 23rd hour
	 */

	public static String getEndOfToday()
	{
		// Uses the current date with the time set to 23:59:59, the last whole second of the day,
		// rendered in the graph-request format as the end of the chart range.
		DateTime dt = DateTime.getCurrentDateTime();
		dt.setHour(23);
		dt.setMinute(59);
		dt.setSecond(59);
		dt.setOutputFormat(DateTimeFormat.GRAPH_REQUEST);
		return dt.toString();
	}

	/**
	 * Pairs with getStartTimestampForStockGraph for the same button id, but throws on an unknown
	 * id where that method returns null.
	 */
	public static String getIntervalByGraphButtonId(int checkedRadioButtonId){
		String intervalType;

		switch(checkedRadioButtonId){
		case R.id.rdo_1day: //1 day
			intervalType = "30MINUTES";
			break;
		case R.id.rdo_5days: //5 days
			intervalType = "HOUR";
			break;
		case R.id.rdo_1year://1 year
			intervalType = "MONTHLY";
			break;
		default:
			throw new UnsupportedOperationException("An unsupported radio button was checked");
		}

		return intervalType;
	}

	public static boolean isNetworkAvailable(Context ctx)
	{
		if (ctx == null)
		{
			return false;
		}

		ConnectivityManager connectivityManager = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// True only when an active network exists and reports itself connected, so a network that
		// is still connecting counts as unavailable.
		boolean isAnyNetworkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnected();
		return isAnyNetworkAvailable;
	}

	public static boolean isGoogleMapInstalled(Context ctx)
	{
		if (ctx == null)
			return false;

		return isAppInstalled(ctx,"com.google.android.apps.maps");
	}
	
	/**
	 * Only the presence of the package matters; a failed lookup means not installed, and a null
	 * Context gives false.
	 */
	public static boolean isAppInstalled(Context ctx, String packageName)
	{
		if (ctx == null)
			return false;

		PackageManager pm = ctx.getApplicationContext().getPackageManager();
		try
		{
			PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		}
		catch (NameNotFoundException e)
		{
			return false;
		}
	}

	/**
	 * The clicked object must be a BlogModel, or the cast throws. The share button shares the
	 * headline and URL, or shows an error toast when either is missing. Any other view opens blog
	 * detail at the item's position in the list.
	 */
	public static void onAdapterClickInBlogLisTablet(final BaseBrandActivity activity, final ArrayList<BlogModel> blogUnits, View view, final Object object, AnalyticsParametersModel model, String adTagSection) {
		if(activity == null || activity.isFinishing())
			return;

		final BlogModel blogUnit = (BlogModel) object;
		Context ctx = activity.getApplicationContext();

		if (view.getId() == R.id.btn_share)
		{
			String title =  blogUnit.getHeadline();
			String url = blogUnit.getURL();
			if(url != null && title !=null ){
				ActivityStarter.startSharingUrl(activity, title, url, blogUnit.getTeaser());
			}
			else
			{
				Toast.makeText(view.getContext(), ctx.getString(R.string.str_sharing_error), Toast.LENGTH_SHORT).show();
			}

		}
		else
		{
			// indexOf uses equals and finds the first match; an object not in the list gives -1.
			int blogPosition = blogUnits.indexOf(object);
			ActivityStarter.startBlogDetail(activity, null, blogUnits, blogPosition, model, adTagSection);
		}


	}

	public static void createDummyViewAsHeader(Context ctx, HListView mListView, int listWidth, int roundedListBgColor) {
		if(ctx == null || (ctx instanceof Activity && ((Activity)ctx).isFinishing()))
			return;

		View topPaddingView = new View(ctx);
		// listWidth and roundedListBgColor are resource ids, a dimension and a colour, and are
		// resolved here to pixels and a colour value.
		topPaddingView.setLayoutParams(new AbsHListView.LayoutParams( ctx.getResources().getDimensionPixelSize(listWidth), AbsHListView.LayoutParams.MATCH_PARENT ));
		topPaddingView.setBackgroundColor( ctx.getResources().getColor(roundedListBgColor));
		mListView.addHeaderView(topPaddingView);
	}

	/**
	 * The colour id is written as a decimal number in the colour attribute, so colorId 5 and "Up"
	 * give <strong><font color="5">Up</font></strong>.
	 */
	public static String getStrongColorFontString(int colorId, String content) {
		return "<strong><font color="+ "\"" + colorId + "\">" + content + "</font></strong>";
	}
	public static String getAuthorText(NewsModel nmodel) {
		String author = "";
		if (nmodel == null)
			return author;
		String byLineString = nmodel.getByline();
		String creditString = nmodel.getCreditline();
		// Joins the byline and credit with a comma when both are present, for example "Jane Roe,
		// Staff". Either one alone is returned as it is, and an empty string comes back when both
		// are empty. Both getters must return non-null strings.
		if (byLineString.isEmpty() == false && creditString.isEmpty())
			author = byLineString;
		else if (byLineString.isEmpty() && creditString.isEmpty() == false)
			author = creditString;
		else if (byLineString.isEmpty() == false && creditString.isEmpty() == false)
			author =  byLineString + ", " + creditString;
		return author;
	}

	/****
	 * This functions generates the validated error message based on the request status
	 *
	 * @param STATUS - The request status enumeration
	 * @param pullToRefreshable - Boolean value (True or False) recieved for the layout it applies this error message too.
	 * @return
	 */
	public static String getNetworkErrorMessage(ERequestStatus STATUS, boolean pullToRefreshable, BaseBrandActivity baseActivity) {

		//Default error
		String defaultError = baseActivity.getString(R.string.str_default_error);
		String errorMsg = defaultError;

		// Statuses not matched by a case keep the default message set above.
		switch(STATUS){

		// Bad Network handling
		case NO_NETWORK:
			String noNetworkShort = baseActivity.getString(R.string.str_network_error_short);
			// Network and timeout failures also show a short alert banner on the activity as a
			// side effect, while the no-data case returns only a message.
			baseActivity.makeSuppressableErrorCrouton(noNetworkShort, Style.ALERT);

			String noNetworkPullRefresh =baseActivity.getString(R.string.str_network_error_retry);
			String noNetworkLater = baseActivity.getString(R.string.str_network_error_later);

			errorMsg = pullToRefreshable? noNetworkPullRefresh : noNetworkLater;
			break;

		case TIMEDOUT:
			String badNetworkShort = baseActivity.getString(R.string.str_timeout_error_short);
			baseActivity.makeSuppressableErrorCrouton(badNetworkShort, Style.ALERT);

			String badNetworkPullToRefresh =baseActivity.getString(R.string.str_timeout_error_retry);
			String badNetworkLater =baseActivity.getString(R.string.str_timeout_error_later);

			errorMsg = pullToRefreshable? badNetworkPullToRefresh : badNetworkLater;
			break;

		//No Data handling
		case RESPONSE_NULL:
			String  noDataMsgLater = baseActivity.getResources().getString(R.string.str_no_data_error_later);
			String  noDataMsgRetry = baseActivity.getResources().getString(R.string.str_no_data_error_retry);

			errorMsg = pullToRefreshable ? noDataMsgRetry : noDataMsgLater;
			break;

			//Others
		case PARSE_FAILURE:
		case UNSUPPORTED_ENCODING_ERROR:
		case CLIENT_PROTOCOL_ERROR:
		case IO_ERROR:
		case XML_PULL_PARSER_ERROR:
		case CATCH_ALL_ERROR:
		case NONE:
			errorMsg = defaultError;
			break;

		}
		return errorMsg;
	}

}
