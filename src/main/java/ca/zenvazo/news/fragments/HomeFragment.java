/*
 * Builds the home screen from six collapsible cards: three quote cards for markets, commodities
 * and the Canadian dollar, and three content cards for top stories, blogs and videos. The injected
 * presenter fills the quote cards by calling back showMarkets, showCommodities and
 * showCurrencyExchange. One home request fills the content cards through onBnnDataReady. A refresh
 * starts all four loads and counts each arrival in eventCount, and the progress indicator stops
 * once four have arrived. Taps on rows read the model stored in the row's tag, and load-failure
 * events from the event bus are logged only while the fragment is started.
 */
package ca.zenvazo.news.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ca.zenvazo.apprating.library.AppRatingManager;
import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BaseActivity;
import ca.zenvazo.news.activities.base.BrandDrawerActivity;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.constants.ConfigurationConstants;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.events.LoadFailedEvent;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.fragments.home.HomeFragmentContract;
import ca.zenvazo.news.interfaces.INavSwitchListener;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.BlogModel;
import ca.zenvazo.news.models.zenvazo.NewsModel;
import ca.zenvazo.news.models.zenvazo.home.HomeModel;
import ca.zenvazo.news.models.zenvazo.home.HomeScreenModel;
import ca.zenvazo.news.models.stocks.CommodityQuoteViewModel;
import ca.zenvazo.news.models.stocks.CurrencyExchangeQuoteViewModel;
import ca.zenvazo.news.models.stocks.StockSymbolQuoteViewModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;
import ca.zenvazo.news.util.datetime.DateTimeFormat;
import ca.zenvazo.news.util.log.BMNewsLog;
import ca.zenvazo.news.views.ExpandablePanel;
import ca.zenvazo.news.views.TypefaceTextView;

import com.google.android.gms.ads.AdSize;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the click listener for the stock lookup button and the content rows, and as the
 * view side of the home presenter contract.
 */
public class HomeFragment extends NavigableFragment implements View.OnClickListener, HomeFragmentContract.View
{
	private static final String TAG                  = HomeFragment.class.getSimpleName();

	/**
	 * Set only when the host activity implements INavSwitchListener; while it is null, the "more"
	 * buttons at the bottom of the content cards do nothing.
	 */
	private INavSwitchListener  mNavSwitchListener;
	private ViewGroup           mAdLayout;
	private ExpandablePanel     mLayoutMarket;
	private ExpandablePanel     mLayoutCommodities;
	private ExpandablePanel     mLayoutCanadianDollar;
	private ExpandablePanel     mLayoutTopStories;
	private ExpandablePanel     mLayoutBlogs;
	private ExpandablePanel     mLayoutVideos;

	private HomeScreenModel     mModel;
	/**
	 * Number of refresh sources that have delivered data since the last onRefreshStarted, which
	 * resets it to zero.
	 */
	private int                 eventCount;

	/**
	 * The home request now in flight, kept so that a newer request or onDestroyView can cancel it.
	 */
	private Request             mBnnHomeRequest;

	/**
	 * Filled by AndroidInjection in onAttach; it is first used when a refresh calls
	 * makeQuoteListRequest.
	 */
	@Inject
	HomeFragmentContract.Presenter presenter;

//region Fragment Life Cycle
	@Override
	public void onAttach(Activity activity)
	{
		// Injection runs before super.onAttach, so the presenter is set before any base class step
		// that may follow attachment.
		AndroidInjection.inject(this);
		super.onAttach(activity);

		if(activity instanceof INavSwitchListener)
		{
			// The cast is guarded by instanceof, so a host without the interface leaves the
			// listener null instead of throwing.
			mNavSwitchListener = (INavSwitchListener) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Starts with an empty screen model; onBnnDataReady stores the home response in it and
		// onClick reads it back when a row is tapped.
		mModel = new HomeScreenModel();

		// Analytics
		AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
		sendPageView(buildAnalyticsModel(), getActivity().getApplicationContext());
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Registering in onStart and unregistering in onStop means LoadFailedEvent is delivered to
		// onEventReceived only while the fragment is started.
		eventBus.register(this);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		eventBus.unregister(this);
	}

	@Override
	protected void onUnPackArguments()
	{
		super.onUnPackArguments();
	}

	@Override
	public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = initializeUi(inflater, container);
		return rootView;
	}

	@Override
	protected int onGetPullableChildId()
	{
		// Returns the id of the home root layout as the child the base class treats as pullable.
		return R.id.layout_home_root;
	}

	private View initializeUi(LayoutInflater inflater, ViewGroup container)
	{
		View rootView = inflater.inflate(R.layout.fragment_home, container, false);

		mLayoutMarket = (ExpandablePanel) findViewByID(rootView, R.id.clp_market);
		// The first three card titles are fixed English strings, while the last three come from
		// string resources.
		initializeCardItems(mLayoutMarket, "MARKETS");

		mLayoutCommodities = (ExpandablePanel) findViewByID(rootView, R.id.clp_commodities);
		initializeCardItems(mLayoutCommodities, "COMMODITIES");

		mLayoutCanadianDollar = (ExpandablePanel) findViewByID(rootView, R.id.clp_canadian_dollar);
		initializeCardItems(mLayoutCanadianDollar, "CANADIAN DOLLAR BUYS");

		mLayoutTopStories = (ExpandablePanel) findViewByID(rootView, R.id.clp_top_stories);
		initializeCardItems(mLayoutTopStories, getString(R.string.str_top_stories));

		mLayoutBlogs = (ExpandablePanel) findViewByID(rootView, R.id.clp_blogs);
		initializeCardItems(mLayoutBlogs, getString(R.string.str_top_blogs));

		mLayoutVideos = (ExpandablePanel) findViewByID(rootView, R.id.clp_videos);
		initializeCardItems(mLayoutVideos, getString(R.string.str_top_videos));

		// Container for the banner ad that onViewCreated loads.
		mAdLayout = (ViewGroup) findViewByID(rootView, R.id.layout_ad_container);

		View btnStockLookup = findViewByID(rootView, R.id.btn_stock_lookup);
		// onClick tells this button apart from the content rows by its view id.
		btnStockLookup.setOnClickListener(this);

		return rootView;
	}

	private void initializeCardItems(ExpandablePanel panel, String title)
	{
		TextView txtTitle = (TextView) findViewByID(panel, R.id.txt_title);
		txtTitle.setText(title);

		View handle = panel.getHandleView();
		// A zero duration snaps the arrow into place without animation: 0 degrees when collapsed
		// and -180 when expanded, the same targets the listener animates to.
		startImgToggleRotationAnimation(handle, 0, panel.getCurrState() == ExpandablePanel.STATE.COLLAPSED ? 0f : -180f);

		panel.setOnExpandListener(new ExpandablePanel.OnExpandListener()
		{
			@Override
			public void onBeforeExpand(View handle, View content)
			{

			}

			@Override
			public void onExpand(View handle, View content)
			{
				// Turns the arrow to -180 degrees over 200 ms as the panel opens.
				startImgToggleRotationAnimation(handle, 200, -180f);
			}

			@Override
			public void onBeforeCollapse(View handle, View content)
			{

			}

			@Override
			public void onCollapse(View handle, View content)
			{
				// Turns the arrow back to 0 degrees over 200 ms as the panel closes.
				startImgToggleRotationAnimation(handle, 200, 0f);
			}
		});
	}

	private void startImgToggleRotationAnimation(View handle, int dur, float degrees)
	{
		ImageView imgToggle = (ImageView) handle.findViewById(R.id.img_toggle);
		// With a single value, ObjectAnimator animates from the view's current rotation to the
		// target, so a toggle that interrupts another starts from wherever the arrow is.
		ObjectAnimator rotation = ObjectAnimator.ofFloat(imgToggle, "rotation", degrees);
		rotation.setDuration(dur);
		rotation.start();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Data is fetched whenever the view is created, including when it is rebuilt from saved
		// state, since the freshly inflated panels start out empty.
		startRefreshProcess();

		// Load Ad
		loadAdForLayout(mAdLayout, buildAdTag(), null, new AdSize[]{ AdManager.BANNER });
	}
//endregion

//region Helpers
	public void showLoading(boolean visible)
	{
		// Maps the flag onto the base class progress modes: the progress bar when true, nothing
		// when false.
		setProgressVisibility(visible ? ProgressVisibility.PROGRESS_BAR : ProgressVisibility.NONE, null);
	}

	@Override
	protected void onRefreshStarted()
	{
		// Resets the counter before issuing the four loads (three quote lists and one home
		// request) that incrementEventCount counts toward stopping the refresh.
		eventCount = 0;

		showLoading(true);
		makeQuoteListRequest();
		makeBnnHomeRequest(true);
	}

	@Override
	protected void onRefreshStopped()
	{
		showLoading(false);
	}

	private void makeQuoteListRequest()
	{
		// Skips the presenter calls when the fragment is not attached, since the callbacks would
		// touch views that may not exist.
		if(isAdded())
		{
			presenter.loadIndices();
			presenter.loadCommodities();
			presenter.loadCurrencyExchange();
		}
	}

	private void incrementEventCount()
	{
		++eventCount;

		// three quote lists plus the home request
		if(eventCount >= 4)
		{
			// Uses >= rather than ==, so every arrival from the fourth on calls
			// stopRefreshProcess. For example, markets, commodities and currency bring the count
			// to 3, and the home response makes it 4 and stops the refresh.
			stopRefreshProcess();
		}
	}

	private void makeBnnHomeRequest(boolean refresh)
	{
		if(isActivityAttached())
		{
			// Cancels any earlier home request, so only one response fills the content cards and
			// counts once toward the four.
			if(mBnnHomeRequest != null)
			{
				mBnnHomeRequest.cancel();
			}

			// The fragment passes itself as the failure callback, and the refresh flag is
			// forwarded from the caller.
			mBnnHomeRequest = RequestBuilder.buildGetHomeRequest(getActivity().getApplicationContext(), new IReqSuccess<HomeModel>()
			{
				@Override
				public void onRequestSuccess(ERequest ID, HomeModel data)
				{
					// Checks isAdded before counting and rendering, so a response that arrives
					// after the fragment is removed changes nothing.
					if(isAdded())
					{
						incrementEventCount();
						onBnnDataReady(data);
					}
				}
			}, this, true, refresh, "");
		}
	}
//endregion

//region Event Callbacks
	@Override
	public void onRequestFailed(ERequest ID, ERequestStatus STATUS)
	{
		if(isAdded())
		{
			// Failures show a short error but do not increment eventCount.
			showError(null, getString(R.string.str_no_data_error_short));
		}
	}

	@Override
	public void setProgressVisibility(ScreenFragment.ProgressVisibility progressVisibility, String msg, ERequest ID)
	{
		// Only REQ_HOME_SNAPSHOT is handled. It shows the message in all three content cards, and
		// setProgressMessage clears their rows first. Other request ids are ignored.
		switch(ID)
		{
			case REQ_HOME_SNAPSHOT:
				setProgressMessage(mLayoutTopStories, msg);
				setProgressMessage(mLayoutBlogs, msg);
				setProgressMessage(mLayoutVideos, msg);
				break;

			default:

				break;
		}
	}

	private void onBnnDataReady (HomeModel model)
	{
		if(isActivityAttached())
		{
			// Recreates the screen model if it is missing, so the response is stored even if
			// onCreate's model is gone.
			if(mModel == null)
			{
				mModel = new HomeScreenModel();
			}

			mModel.setHomeModel(model);

			// The order is clear the old rows, hide the spinners, then add new rows. If an add
			// method finds no data, it calls setProgressMessage, which clears the card again and
			// shows the no-data message.
			removeOldChildren(mLayoutTopStories);
			removeOldChildren(mLayoutBlogs);
			removeOldChildren(mLayoutVideos);

			hideProgressBar(mLayoutTopStories);
			hideProgressBar(mLayoutBlogs);
			hideProgressBar(mLayoutVideos);

			addTopStories(mModel);
			addBlogs(mModel);
			addVideos(mModel);
		}
	}

	@Override
	public void showMarkets(List<StockSymbolQuoteViewModel> marketQuotes)
	{
		if(isAdded())
		{
			// Counts the arrival before rendering, so the refresh can stop even if this list is
			// the last of the four.
			incrementEventCount();

			// Clears the previous rows, so a refresh replaces quotes instead of appending
			// duplicates.
			removeOldChildren(mLayoutMarket);
			hideProgressBar(mLayoutMarket);
			addMarkets(marketQuotes);
		}
	}

	@Override
	public void showCommodities(List<CommodityQuoteViewModel> commodityQuotes)
	{
		if(isAdded())
		{
			incrementEventCount();

			removeOldChildren(mLayoutCommodities);
			hideProgressBar(mLayoutCommodities);
			addCommodities(commodityQuotes);
		}
	}

	@Override
	public void showCurrencyExchange(List<CurrencyExchangeQuoteViewModel> currencyExchangeQuotes)
	{
		if(isAdded())
		{
			incrementEventCount();

			removeOldChildren(mLayoutCanadianDollar);
			hideProgressBar(mLayoutCanadianDollar);
			addCanadianDollar(currencyExchangeQuotes);
		}
	}

	private void addMarkets(List<StockSymbolQuoteViewModel> marketQuotes)
	{
		for(StockSymbolQuoteViewModel viewModel : marketQuotes)
		{
			addMarketInfoLine(mLayoutMarket, viewModel);
		}
		// Asks the card to redraw after all rows are added.
		mLayoutMarket.invalidate();
	}

	private void addCommodities(List<CommodityQuoteViewModel> commodityQuotes)
	{
		for (CommodityQuoteViewModel quote : commodityQuotes)
		{
			addCommodityLine(mLayoutCommodities, quote);
		}
		mLayoutCommodities.invalidate();
	}

	private void addCanadianDollar(List<CurrencyExchangeQuoteViewModel> currencyExchangeQuotes)
	{
		for (CurrencyExchangeQuoteViewModel quote : currencyExchangeQuotes)
		{
			addCurrencyExchangeLine(mLayoutCanadianDollar, quote);
		}
		mLayoutCanadianDollar.invalidate();
	}

	private void addMarketInfoLine(View layoutParent, StockSymbolQuoteViewModel quote)
	{
		ViewGroup layoutChildren = (ViewGroup) findViewByID(layoutParent, R.id.layout_card_children);

		// Inflating with a null parent means layout parameters on the row's root are not applied
		// until addView gives it the container's defaults.
		View line = LayoutInflater.from(layoutChildren.getContext()).inflate(R.layout.item_stockinfo_line2, null);
		line.setTag(ConfigurationConstants.VIEW_TAG_ID, quote);
		TypefaceTextView txtTitle = (TypefaceTextView) findViewByID(line, R.id.txt_title);
		txtTitle.setTextColor(getResources().getColor(R.color.black));
		txtTitle.setTypeFaceName("Roboto-Bold.ttf");
		txtTitle.setTextColor(layoutChildren.getResources().getColor(R.color.theme_blue));
		TextView txtInfo1 = (TextView) findViewByID(line, R.id.txt_info1);
		TextView txtInfo2 = (TextView) findViewByID(line, R.id.txt_info2);
		TextView txtInfo3 = (TextView) findViewByID(line, R.id.txt_info3);
		ImageView imgIndicator1 = (ImageView) findViewByID(line, R.id.img_indicator1);

		txtTitle.setText(quote.getDisplayName());
		// Market rows hide the first info field and show the net change and trade price in the
		// other two.
		txtInfo1.setVisibility(View.GONE);

		txtInfo2.setText(quote.getNetChange());
		txtInfo3.setText(quote.getTradePrice());
		// The triangle beside the row follows the quote's change direction.
		Util.createGreenRedTriangle(imgIndicator1, quote.getChangeDirection(), getActivity());

		line.setBackgroundResource(R.drawable.def_white_button_state);
		line.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The tag check guards the cast. The tapped quote opens the stock detail screen as
				// a one-item list at index 0.
				if(view.getTag(ConfigurationConstants.VIEW_TAG_ID) instanceof StockSymbolQuoteViewModel)
				{
					StockSymbolQuoteViewModel model = (StockSymbolQuoteViewModel) view.getTag(ConfigurationConstants.VIEW_TAG_ID);
					ArrayList<StockSymbolQuoteViewModel> quotes = new ArrayList<>();
					quotes.add(model);
					ActivityStarter.startStockDetail(getActivity(), quotes, 0);
				}
			}
		});
		layoutChildren.addView(line);
	}

	private void addCommodityLine(View layoutParent, CommodityQuoteViewModel quote)
	{
		ViewGroup layoutChildren = (ViewGroup) findViewByID(layoutParent, R.id.layout_card_children);
		final Context context = layoutChildren.getContext();
		View line = LayoutInflater.from(context).inflate(R.layout.item_stockinfo_line1, null);

		TextView txtTitle = (TextView) findViewByID(line, R.id.txt_title);
		TextView txtInfo1 = (TextView) findViewByID(line, R.id.txt_info1);
		TextView txtInfo2 = (TextView) findViewByID(line, R.id.txt_info2);
		ImageView imgIndicator = (ImageView) findViewByID(line, R.id.img_indicator);

		txtTitle.setText(quote.getDisplayName());
		Util.createGreenRedTriangle(imgIndicator, quote.getChangeDirection(), context);

		// Commodity rows show the trade price and the percent change.
		txtInfo1.setText(quote.getTradePrice());
		txtInfo2.setText(quote.getPercentChange());
		((TypefaceTextView)txtTitle).setTypeFaceName("Roboto-Bold.ttf");
		txtTitle.setTextColor(context.getResources().getColor(R.color.theme_blue));
		// The quote is stored in the row's tag so the click listener reads it from the tapped
		// view.
		line.setTag(ConfigurationConstants.VIEW_TAG_ID, quote);
		line.setBackgroundResource(R.drawable.def_white_button_state);
		line.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if(view.getTag(ConfigurationConstants.VIEW_TAG_ID) instanceof CommodityQuoteViewModel)
				{
					CommodityQuoteViewModel model = (CommodityQuoteViewModel) view.getTag(ConfigurationConstants.VIEW_TAG_ID);
					ArrayList<CommodityQuoteViewModel> quotes = new ArrayList<>();
					quotes.add(model);
					ActivityStarter.startStockDetail(getActivity(), quotes, 0);
				}
			}
		});
		layoutChildren.addView(line);
	}

	private void addCurrencyExchangeLine(View layoutParent, CurrencyExchangeQuoteViewModel quote)
	{
		ViewGroup layoutChildren = (ViewGroup) findViewByID(layoutParent, R.id.layout_card_children);
		final Context context = layoutChildren.getContext();
		View line = LayoutInflater.from(context).inflate(R.layout.item_stockinfo_line1, null);

		TextView txtTitle = (TextView) findViewByID(line, R.id.txt_title);
		TextView txtInfo1 = (TextView) findViewByID(line, R.id.txt_info1);
		TextView txtInfo2 = (TextView) findViewByID(line, R.id.txt_info2);
		ImageView imgIndicator = (ImageView) findViewByID(line, R.id.img_indicator);

		txtTitle.setText(quote.getDisplayName());
		Util.createGreenRedTriangle(imgIndicator, quote.getChangeDirection(), context);

		// Currency rows show the price and net change. They get no tag or click listener, so
		// tapping them does nothing.
		txtInfo1.setText(quote.getPrice());
		txtInfo2.setText(quote.getNetChange());
		layoutChildren.addView(line);
	}

	private void addTopStories(HomeScreenModel model)
	{
		// Walks the model, the home model and the section map with null checks. A null at any
		// step, or an empty list, leads to the no-data message in the else branch.
		HomeModel homeModel = (model != null) ? model.getHomeModel() : null;
		HashMap<String, ArrayList<NewsModel>> sectionsArticles = (homeModel != null) ? homeModel.getSectionsArticles() : null;
		// The section key comes from a string resource. onClick uses the same key to pass the full
		// top stories list to the related news screen.
		ArrayList<NewsModel> models = (sectionsArticles != null)
				? sectionsArticles.get(getActivity().getApplicationContext().getResources().getString(R.string.home_screen_top_stories_section)) : null;
		if(model != null && homeModel != null && models != null && models.size() != 0)
		{
			int count = models.size();
			ViewGroup vNewsContainer = (ViewGroup) findViewByID(mLayoutTopStories, R.id.layout_card_children);
			LayoutInflater inflater = LayoutInflater.from(vNewsContainer.getContext());

			for(int i = 0; i < count; i++)
			{
				NewsModel news = models.get(i);
				LinearLayout relatedNewsView = (LinearLayout) inflater.inflate(R.layout.item_news_post, null);

				//set tag and listener for related news when clicked
				if(relatedNewsView != null)
				{
					relatedNewsView.setTag(ConfigurationConstants.VIEW_TAG_ID, news);
					// onClick picks its branch from the row's own view id, which comes from the
					// inflated layout, and reads the NewsModel back from this tag.
					relatedNewsView.setOnClickListener(this);
				}

				TextView txtTitle = (TextView) findViewByID(relatedNewsView, R.id.txt_post_title);
				TextView txtInfo = (TextView) findViewByID(relatedNewsView, R.id.txt_info);
				TextView txtAuthor = (TextView) findViewByID(relatedNewsView, R.id.txt_author);
				ImageView imgWriter = (ImageView) findViewByID(relatedNewsView, R.id.img_personality);

				txtTitle.setText(news.getHeadline());
				LinearLayout layoutInfo = (LinearLayout) findViewByID(relatedNewsView, R.id.layout_info);
				if(layoutInfo != null)
				{
					layoutInfo.setVisibility(View.VISIBLE);
				}

				//set modified date
				if(news.getModifiedDate() != null)
				{
					DateTime time = news.getModifiedDate();
					// Sets the DT19 output format on the article's own DateTime object before
					// formatting it.
					time.setOutputFormat(DateTimeFormat.DT19);
					txtInfo.setText(time.toString());
				}
				else
				{
					txtInfo.setText(getActivity().getApplicationContext().getString(R.string.str_no_date));
				}
				//set author text
				String byline = Util.getAuthorText(news);
				if(byline != null && !byline.isEmpty())
				{
					// The " | " prefix separates the author from the date shown before it, and an
					// empty or null byline hides the author view entirely.
					txtAuthor.setText(" | " + byline);
				}
				else
				{
					txtAuthor.setVisibility(View.GONE);
				}

				// The image is requested at the width of the blog_image_item_width dimension, cast
				// to whole pixels.
				Util.loadImage(imgWriter.getContext(), imgWriter, news.getImageUrl(), (int) getResources().getDimension(R.dimen.blog_image_item_width));
				vNewsContainer.addView(relatedNewsView);
			}

			// The "more" button is added after the last story row, so it sits at the bottom of the
			// card.
			addMoreButton(vNewsContainer, R.string.str_more_news);
		}
		else
		{
			setProgressMessage(mLayoutTopStories, getString(R.string.str_no_data_msg));
		}
	}

	private void addBlogs(HomeScreenModel model)
	{
		HomeModel homeModel = (model != null) ? model.getHomeModel() : null;
		ArrayList<BlogModel> models = (homeModel != null) ? homeModel.getBlogList() : null;
		if(model != null && homeModel != null && models != null && models.size() != 0)
		{
			int count = models.size();
			ViewGroup vBlogsContainer = (ViewGroup) findViewByID(mLayoutBlogs, R.id.layout_card_children);

			for(int i = 0; i < count; i++)
			{
				BlogModel blog = models.get(i);
				// Null blog entries are skipped, so the card can have fewer rows than the list has
				// entries.
				if(blog != null)
				{
					LinearLayout relatedBlogView = (LinearLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.item_blog_post, null);
					//set tag and listener for related blogs when clicked
					if(relatedBlogView != null)
					{
						relatedBlogView.setTag(ConfigurationConstants.VIEW_TAG_ID, blog);
						relatedBlogView.setOnClickListener(this);
					}
					TextView txtTitle = (TextView) findViewByID(relatedBlogView, R.id.txt_top_post_title);
					TextView txtInfo1 = (TextView) findViewByID(relatedBlogView, R.id.txt_top_post_info);
					TextView txtInfo2 = (TextView) findViewByID(relatedBlogView, R.id.txt_top_post_author);
					ImageView imgWriter = (ImageView) findViewByID(relatedBlogView, R.id.img_personality);

					//set title
					txtTitle.setText(blog.getHeadline());

					//set created date
					DateTime time = blog.getCreatedDate();
					if(time != null)
					{
						time.setOutputFormat(DateTimeFormat.DT19);
						// Blogs show their creation date in DT19 format, or the no-date string
						// when it is missing.
						txtInfo1.setText(time.toString());
					}
					else
					{
						txtInfo1.setText(getActivity().getApplicationContext().getString(R.string.str_no_date));
					}

					//set author text
					String authorName = blog.getAuthorName();
					if(authorName != null && !authorName.isEmpty())
					{
						txtInfo2.setText(" | " + authorName);
					}
					else
					{
						txtInfo2.setVisibility(View.GONE);
					}

					Util.loadImage(getActivity().getApplicationContext(), imgWriter, blog.getImageURL(), (int) getActivity().getResources().getDimension(R.dimen.blog_image_item_width));
					vBlogsContainer.addView(relatedBlogView);
				}
			}

			// Added only when at least one blog entry was in the list, even if every entry was
			// null.
			addMoreButton(vBlogsContainer, R.string.str_more_blogs);
		}
		else
		{
			setProgressMessage(mLayoutBlogs, getString(R.string.str_no_data_msg));
		}
	}

	private void addVideos(HomeScreenModel model)
	{
		HomeModel homeModel = (model != null) ? model.getHomeModel() : null;
		ArrayList<AxisVideoModel> models = (homeModel != null) ? homeModel.getVideoList() : null;

		if(model != null && homeModel != null && models != null && models.size() != 0)
		{
			int count = models.size();
			ViewGroup vVideosContainer = (ViewGroup) findViewByID(mLayoutVideos, R.id.layout_card_children);
			for(int i = 0; i < count; i++)
			{
				AxisVideoModel video = models.get(i);
				LinearLayout relatedVideoView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_video_post, null);

				//set tag and listener for related videos when clicked
				if(relatedVideoView != null)
				{
					relatedVideoView.setTag(ConfigurationConstants.VIEW_TAG_ID, video);
					relatedVideoView.setOnClickListener(this);
				}

				TextView txtTitle = (TextView) findViewByID(relatedVideoView, R.id.txt_post_title);
				TextView txtInfo = (TextView) findViewByID(relatedVideoView, R.id.txt_info);
				TextView txtAuthor = (TextView) findViewByID(relatedVideoView, R.id.txt_author);
				ImageView imgWriter = (ImageView) findViewByID(relatedVideoView, R.id.img_personality);
				ImageView imgPlay = (ImageView) findViewByID(relatedVideoView, R.id.img_play_view);
				// The play icon is visible only on video rows.
				imgPlay.setVisibility(View.VISIBLE);

				txtTitle.setText(video.getName());
				LinearLayout layoutInfo = (LinearLayout) findViewByID(relatedVideoView, R.id.layout_info);
				if(layoutInfo != null)
				{
					layoutInfo.setVisibility(View.VISIBLE);
				}

				//set broadcastDate
				if(video.getBroadcastDate() != null)
				{
					DateTime time = video.getBroadcastDate();
					time.setOutputFormat(DateTimeFormat.DT19);
					txtInfo.setText(time.toString());
				}
				else
				{
					txtInfo.setText(getActivity().getApplicationContext().getString(R.string.str_no_date));
				}

				// Video rows never show an author.
				txtAuthor.setVisibility(View.GONE);

				Util.loadImage(imgWriter.getContext(), imgWriter, video.getThumbnailUrl(), (int) getResources().getDimension(R.dimen.blog_image_item_width));
				vVideosContainer.addView(relatedVideoView);
			}
			addMoreButton(vVideosContainer, R.string.str_more_videos);
		}
		else
		{
			setProgressMessage(mLayoutVideos, getString(R.string.str_no_data_msg));
		}
	}

	/**
	 * Builds the "View all" footer. The string resource id doubles as the key that picks which
	 * list screen the click opens.
	 */
	private void addMoreButton(ViewGroup container, final int buttonTextResource)
	{
		View btnViewAllLayout = LayoutInflater.from(container.getContext()).inflate(R.layout.item_view_all, null);
		Button button = (Button) findViewByID(btnViewAllLayout, R.id.btn_view_all);

		button.setText(getString(buttonTextResource));

		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Each case starts its list screen only when mNavSwitchListener is set, and an
				// unknown resource id does nothing.
				switch(buttonTextResource)
				{
					case R.string.str_more_blogs:
						if(mNavSwitchListener != null)
						{
							ActivityStarter.startBlogList(getBaseActivity());
						}
						break;

					case R.string.str_more_news:
						if(mNavSwitchListener != null)
						{
							ActivityStarter.startNewsList(getActivity());
						}
						break;

					case R.string.str_more_videos:
						if(mNavSwitchListener != null)
						{
							ActivityStarter.startVideoList(getBaseActivity());
						}
						break;

					default:

						break;
				}
			}
		});

		container.addView(btnViewAllLayout);
	}

	private void hideProgressBar(View fromParent)
	{
		// Looks up the loader inside the given card and switches it to NONE, hiding both the
		// progress bar and the message.
		View layoutLoader = fromParent.findViewById(R.id.layout_loader);

		ProgressBar progressBar = (ProgressBar) findViewByID(layoutLoader, R.id.progress);
		TextView txtMsg = (TextView) findViewByID(layoutLoader, R.id.txt_msg);
		setProgressVisibility(progressBar, txtMsg, ProgressVisibility.NONE, null);
	}

	private void setProgressMessage(View fromParent, String msg)
	{
		// Clears the rows first, so the message replaces any rows from an earlier load instead of
		// appearing under them.
		removeOldChildren(fromParent);

		View layoutLoader = fromParent.findViewById(R.id.layout_loader);

		ProgressBar progressBar = (ProgressBar) findViewByID(layoutLoader, R.id.progress);
		TextView txtMsg = (TextView) findViewByID(layoutLoader, R.id.txt_msg);
		setProgressVisibility(progressBar, txtMsg, ProgressVisibility.MESSAGE, msg);
	}

	private void removeOldChildren(View fromParent)
	{
		ViewGroup layoutContainer = (ViewGroup) findViewByID(fromParent, R.id.layout_card_children);
		// A card without a children container is left as is rather than failing.
		if (layoutContainer != null) layoutContainer.removeAllViews();
	}
//endregion

//region Utilities
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// Cancels the pending home request when the view goes away, so a late response does not
		// fill panels of a destroyed view. Setting it to null lets the next makeBnnHomeRequest
		// start without a cancel.
		if(mBnnHomeRequest != null)
		{
			mBnnHomeRequest.cancel();
			mBnnHomeRequest = null;
		}
	}

	public AnalyticsParametersModel buildAnalyticsModel()
	{
		AnalyticsParametersModel parameters = new AnalyticsParametersModel(getActivity());
		// Page views from this screen are reported under the "Home" site section.
		parameters.setSiteSection("Home");

		return parameters;
	}

	@Override
	public String buildAdTag()
	{
		// Builds the ad tag from this screen's section only. It is used for the banner and passed
		// on when a video is played.
		return AdManager.getAdTag(getAdTagSection(), null, null);
	}

	@Override
	public void onClick(View view)
	{
		// Declared before the switch because case labels in one switch share one scope.
		String topStoriesSection;

		switch(view.getId())
		{
			case R.id.btn_stock_lookup:
				BaseActivity activity = getBaseActivity();
				// Only a BrandDrawerActivity host can open the stock lookup, and other hosts
				// ignore the tap.
				if(activity != null && activity instanceof BrandDrawerActivity)
				{
					((BrandDrawerActivity) activity).openStockLookup();
				}
				break;

			case R.id.layout_related_news_item:

				// Uses the same resource key as addTopStories, so the related news screen gets the
				// same list the rows were built from, opened at the tapped article.
				topStoriesSection = view.getContext().getResources().getString(R.string.home_screen_top_stories_section);
				ActivityStarter.startRelatedNews(getActivity(), null,
				                                 mModel.getHomeModel().getSectionsArticles().get(topStoriesSection),
				                                 (NewsModel) view.getTag(ConfigurationConstants.VIEW_TAG_ID), false, false, false, "Home");
				break;

			case R.id.layout_related_blogs_item:
				// Passes the full blog list with the tapped blog from the row's tag.
				ActivityStarter.startRelatedBlogs(getActivity(), null, mModel.getHomeModel().getBlogList(),
				                                  (BlogModel) view.getTag(ConfigurationConstants.VIEW_TAG_ID), false, false, false, "Home");
				break;

			case R.id.layout_related_videos_item:
				// Plays the tapped video with the home ad tag.
				ActivityStarter.playAxisVideo(getActivity(),
				                              (AxisVideoModel) view.getTag(ConfigurationConstants.VIEW_TAG_ID),
				                              "Home",
				                              buildAdTag());
				break;

			default:
				break;
		}

		// Every click counts toward the app rating prompt, including the stock lookup button and
		// ids that match no case.
		AppRatingManager.getInstance().incrementEventCount();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventReceived(LoadFailedEvent event)
	{
		// Includes the throwable in the log when the event carries one, and otherwise logs only
		// the message.
		Throwable t = event.getThrowable();
		if(t != null)
		{
			BMNewsLog.e(TAG, event.getMessage(), t);
		}
		else
		{
			BMNewsLog.e(TAG, event.getMessage());
		}
	}
//endregion

}
