/*
 * Shows a swipeable pager of news articles, taking the list from fragment arguments or from a
 * shared list holder looked up by an integer key, or fetching one article by content id. Each page
 * selection sends an analytics page view, fires a tracking event built from the headline, byline
 * and category, and gives the visible detail fragment an ad tag chosen by section.
 * onUnPackArguments must run before onViewCreated, because the content id and deep-link flag it
 * reads decide which request starts. onDestroyView cancels that request and onDestroy releases the
 * shared list entry, while the menu adds font sizing and sharing of the current article.
 */
package ca.zenvazo.news.fragments.news;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.fragments.base.PaneDetailFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.base.BaseDataModel;
import ca.zenvazo.news.models.zenvazo.CityModel;
import ca.zenvazo.news.models.zenvazo.NewsModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.InterstitialCallerID;
import ca.zenvazo.news.util.NewsListPasser;
import ca.zenvazo.news.util.log.BMNewsLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class NewsPagerFragment extends PaneDetailFragment
{
	private final String TAG = NewsPagerFragment.class.getSimpleName();

	private String mSectionTitle;

	private String mContentId;
	private Request mNewsRequest;
	
	private boolean mIsDeeplink;
	/**
	 * Key into the NewsListPasser singleton, 0 when the argument is absent; onDestroy clears the
	 * same key.
	 */
	private int mNewsListKey;

	@Override
	protected EFragmentType getFragmentType()
	{
		return EFragmentType.FR_NEWS_PAGER_DETAIL;
	}

	@Override
	protected String getParcelableKey()
	{
		return "MODEL_NEWS";
	}

	@Override
	protected int onGetPullableChildId()
	{
		return -1;
	}

	@Override
	public void onPagerInstantiated(Fragment fr, int position)
	{
		// Only the page at the current index gets its ad tag here; pages reached later get theirs
		// in onPageSelected.
		if (position == getCurrentIndex())
		{
			NewsDetailFragment newsFr = (NewsDetailFragment)fr;
			newsFr.setAdTag(buildAdTag());
		}
	}

	@Override
	public String buildAdTag()
	{
		String sectionAdTag = getAdTagSection();
	    // Three cases: no section gives (News, Article, null); a section matching a configured
	    // local city name becomes the top level, giving (section, Article, null); any other
	    // section sits between News and Article.
	    if (TextUtils.isEmpty(sectionAdTag))
	    {
	    	return AdManager.getAdTag("News", "Article", null);
	    }
	    if (isLocalNewsCity(sectionAdTag))
	    {
	    	return AdManager.getAdTag(sectionAdTag, "Article", null);
	    }
	    else
	    {

	    	return AdManager.getAdTag("News", sectionAdTag, "Article");
	    }
	}

	/**
	 * Case-insensitive match against the configured local-section city names; returns false when
	 * that list is null or empty.
	 */
	private boolean isLocalNewsCity(String item)
	{
		 Configuration config = Configuration.getInstance(getActivity());
		 ArrayList<CityModel> cities = config.getLocalSectionCities();
		 if(cities != null)
		 {
			 for(CityModel cityModel:cities)
			 {
				 if(item.equalsIgnoreCase(cityModel.getCityName()))
				 {
					 return true;
				 }
			 }

		 }
		 return false;
	}

	@Override
	public String getTitle()
	{
		 Context context = getActivity().getApplicationContext();
		 String title = null;
		 boolean isTablet = Configuration.getInstance(context).isTablet();
		 // Tablets show the section title alone; phones show the current headline, prefixed by the
		 // section title when present, or a generic string until items load.
		 if (isTablet)
		 {
		 	title = mSectionTitle;
		 }
		 else
		 {	 
			 if ((getItems() == null) || (getItems().size() == 0))
			 {
				 title = getString(R.string.title_action_bar_article);
			 }
			 else
			 {
				 NewsModel news = (NewsModel)getItems().get(getCurrentIndex());
				 title = news.getHeadline();
				 if (mSectionTitle != null)
			     {
				 	// Joined with no separator between section title and headline.
				 	title = mSectionTitle + title;
			     }
			 }
		 }
		 return title;
	}

	@Override
	protected void onUnPackArguments()
	{
		super.onUnPackArguments();

		setCurrentIndex(getIntArg("INT_SELECTED_INDEX", 0));
		mSectionTitle = getStringArg("STRING_TITLE", null);
		mContentId = getStringArg("STRING_ID", null);
		mIsDeeplink = getBooleanArg("IS_DEEPLINK", false);
		mAnalyticsParametersModel = (AnalyticsParametersModel)getParcelableArg("ANALYTICS_PARAMETER_MODEL");
		mNewsListKey = getIntArg("INT_NEWS_LIST_KEY", 0);

		ArrayList<Parcelable> newsList = getParcelableArrayListArg("LIST_MODEL_NEWS");
		// A list in the arguments takes priority; the shared holder is the fallback. If neither
		// has one, items stay unset until a request fills them.
		if (newsList == null)
		{
			newsList = (ArrayList) NewsListPasser.getInstance().getList(mNewsListKey);
		}

		if (newsList != null)
		{
			setItems(getCurrentIndex(), newsList);
		}
	}
	/**
	 * Returns null whenever a content id was passed, when detached, or when there are no items, so
	 * the page views sent from the request callbacks get a null model.
	 */
	public AnalyticsParametersModel buildAnalyticsModel()
	{
		AnalyticsParametersModel params = null;
		if (mContentId == null)
		{
			if ((isActivityAttached()) && ((getItems() != null) && (getItems().size() != 0)))
			{
				Context context = getActivity().getApplicationContext();
				NewsModel newsModel = (NewsModel)getItems().get(getCurrentIndex());
				if (mAnalyticsParametersModel != null)
				{
					// params is the same object as the field, so the setters below change the
					// stored model and each page selection overwrites the previous headline.
					params = mAnalyticsParametersModel;
					if (mAnalyticsParametersModel.getSiteSection().equals("Stock Details"))
					{
						params.setSubSection2("News");
						params.setSubSection3(newsModel.getHeadline());
					}
					else if (mAnalyticsParametersModel.getSiteSection().equals("Recommends"))
					{
						params.setSubSection(newsModel.getHeadline());
					}
					else if (mAnalyticsParametersModel.getSubSection() == null)
					{
						params.setSubSection2(newsModel.getHeadline());
					}
					else if (mAnalyticsParametersModel.getSubSection().equals("By Sector"))
					{
						params.setSubSection3(newsModel.getHeadline());
					}
					else if (mAnalyticsParametersModel.getSubSection().equals("Local News"))
					{
						params.setSubSection4(newsModel.getHeadline());
					}
					else if (mAnalyticsParametersModel.getSiteSection().equals("Shows"))
					{
						params.setSubSection3(newsModel.getHeadline());
					}
					else
					{
						params.setSubSection2(newsModel.getHeadline());
					}
					params.setAuthor(newsModel.getByline());
					params.setContentTitle(newsModel.getHeadline());
				}
				else
				{
					params = new AnalyticsParametersModel(context);
					params.setSiteSection("News");
					params.setSubSection(newsModel.getHeadline());
					params.setAuthor(newsModel.getByline());
					params.setContentTitle(newsModel.getHeadline());
				}
			}
		}

		return params;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		 
		 setProgressVisibility(ScreenFragment.ProgressVisibility.NONE, null);
		 // A deep link takes precedence over a plain content id; with neither, the pager shows
		 // only the items unpacked from the arguments.
		 if (mIsDeeplink)
		 {
			 startPolopolyNewsRequest();
		 }
		 else if (mContentId != null)
		 {
			 startNewsRequest();
		 }

		 if (mAdapter != null)
		 {
			 mAdapter.setPagerInstantiatedListenerListener(this);
		 }

		 if (mPager.getCurrentItem() == 0)
		 {
			// the pager does not report the initial page, so handle it here
			onPageSelected(mPager.getCurrentItem());
	 	 }
	}

	/**
	 * Stores the request so onDestroyView can cancel it, and the fragment itself serves as the
	 * failure listener. On success the page view is sent before the emptiness check, so it goes
	 * out even for an empty response. Null or empty data is routed to onRequestFailed with
	 * RESPONSE_NULL; only a non-empty result hides the progress bar and replaces the items at the
	 * current index.
	 */
	public void startNewsRequest()
	{	
		if (isActivityAttached())
		{
			setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);
		
			mNewsRequest = RequestBuilder.buildGetNewsByIdRequest(
																   mContentId,
																   getActivity().getApplicationContext(),

			new IReqSuccess<ArrayList<NewsModel>>()
			{
				@Override
				public void onRequestSuccess(ERequest ID, ArrayList<NewsModel> data)
				{
					// The response can arrive after the fragment is detached, when getActivity
					// would no longer be usable.
					if (isActivityAttached())
					{
						sendPageView(buildAnalyticsModel(), getActivity());
						if ((data == null) || (data.size() == 0))
						{
							onRequestFailed(ID, ERequestStatus.RESPONSE_NULL);
							return;
						}

						setProgressVisibility(ScreenFragment.ProgressVisibility.NONE, null);
						setItems(getCurrentIndex(), data);
					}
				}
			}, 
			this,  
			true,
			false
		);
		}		
	}

	/**
	 * Same flow as startNewsRequest, including the empty-response routing, but built with the
	 * deep-link request builder.
	 */
	public void startPolopolyNewsRequest()
	{
		if (isActivityAttached())
		{
			setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);

			mNewsRequest = RequestBuilder.buildGetNewsByIdFromPolopolyRequest(
					mContentId,
					getActivity().getApplicationContext(),

					new IReqSuccess<ArrayList<NewsModel>>()
					{
						@Override
						public void onRequestSuccess(ERequest ID, ArrayList<NewsModel> data)
						{
							if (isActivityAttached())
							{
								sendPageView(buildAnalyticsModel(), getActivity());
								if ((data == null) || (data.size() == 0))
								{
									onRequestFailed(ID, ERequestStatus.RESPONSE_NULL);
									return;
								}

								setProgressVisibility(ScreenFragment.ProgressVisibility.NONE, null);
								setItems(getCurrentIndex(), data);
							}
						}
					}, 
					this,  
					true,
					false
			);
		}
	}

	@Override
	public void onPageSelected(int position)
	{
		super.onPageSelected(position);

		if (isActivityAttached())
		{
			Context context = getActivity().getApplicationContext();

			sendPageView(buildAnalyticsModel(), context);

			NewsDetailFragment fr = (NewsDetailFragment)mAdapter.getRegisteredFragment(mPager.getCurrentItem());

			ArrayList<BaseDataModel> adapterData = mAdapter.getData();

			if ((adapterData != null) && (!adapterData.isEmpty()))
			{
				// position indexes the adapter data while fr comes from the pager's current item;
				// from onViewCreated both are 0.
				NewsModel newsModel = (NewsModel)adapterData.get(position);

				// PublishFlow event
				String category = "";
				String headline = newsModel.getHeadline();
				String author = newsModel.getByline();
				String[] categories = newsModel.getCategoryNames();
				// Uses the first category name; otherwise joins site section, subsection and
				// subsection2 with no separator, skipping null or empty parts, so "News" and
				// "Markets" give "NewsMarkets". The category stays empty when neither source
				// exists.
				if ((categories != null) && (categories.length > 0))
				{
					category = categories[0];
				}
				else if (mAnalyticsParametersModel != null)
				{
					String siteSection = mAnalyticsParametersModel.getSiteSection();
					String subSection  = mAnalyticsParametersModel.getSubSection();
					String subSection2 = mAnalyticsParametersModel.getSubSection2();

					if (siteSection != null && !siteSection.isEmpty())
					{
						category += siteSection;
					}

					if (subSection != null && !subSection.isEmpty())
					{
						category += subSection;
					}

					if (subSection2 != null && !subSection2.isEmpty())
					{
						category += subSection2;
					}
				}

				String publishflowUrl = getPublishFlowEndpoint(headline, author, category);

				// The result is only logged; a failed event does not affect the page.
				RequestBuilder.sendPublishflowEvent(
						publishflowUrl,
	            		context,
	            		new IReqSuccess()
	                    {
	                        @Override
	                		public void onRequestSuccess(ERequest ID, Object data)
	                		{
	                        	BMNewsLog.i(TAG, "PublishFlow onRequestSuccess -> " + data);
	                 		}
						},
	            		new IReqFailure()
	                    {
	                         @Override
	                         public void onRequestFailed(ERequest ID, ERequestStatus STATUS)
	                         {
	                        	 BMNewsLog.e(TAG, "PublishFlow onRequestFailed -> " + STATUS);
	                         }
	                    },
	                    true,
						false
				);

			}
			// fr is null when the page fragment is not registered yet; onPagerInstantiated sets
			// the ad tag once it is.
			if (fr != null)
			{
				fr.setAdTag(buildAdTag());
			}

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = true;
		int itemId = item.getItemId();
		switch (itemId)
		{
			case R.id.action_dynamic_font_size:
			{
				showFontDialog();
				break;
			}

			case R.id.action_sharing:
 			{
				 // Does nothing until items are loaded.
				 if ((getItems() == null) || (getItems().size() == 0))
				 {
					 break;
				 }
				 NewsModel news = (NewsModel)getItems().get(getCurrentIndex());

				 if (news != null)
				 {
					 String url;
					 // Falls back to the content id when there is no URL; the string concatenation
					 // below turns that id into text.
					 if (news.getUrl() != null)
					 {
						 url = news.getUrl();
					 }
					 else
					 {
						 url = "" + news.getContentId();
					 }

					 startSharing(news.getHeadline(), url, news.getTeaser());
				 }
				 break;
 			}

			default:
			{
			    // otherwise assume the base class can work with it
				handled = super.onOptionsItemSelected(item);
			}
		}

		return handled;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// The menu is left alone while the right drawer is open. The font item's presence shows
		// the article menu is already inflated, which prevents duplicate items, and
		// setupSliderDialog runs only alongside that inflation.
		boolean isRightDrawerOpen = isRightDrawerOpen();
		if (!isRightDrawerOpen)
		{
			MenuItem actionDynamicFont = menu.findItem(R.id.action_dynamic_font_size);

			if (actionDynamicFont == null)
			{
				inflater.inflate(R.menu.menu_article, menu);
				setupSliderDialog();
			}

			super.onCreateOptionsMenu(menu, inflater);
		}
	}

	/** ---------------------------------------------------------------------------------------------------- */
	/** ----------------------------------- InterstitialListener -------------------------------------------- */
	/** ---------------------------------------------------------------------------------------------------- */

	@Override
	public boolean isInterstitialRequired(int from)
	{
		// An interstitial is required for every caller except a secondary activity.
		return (from != InterstitialCallerID.FOR_SECONDARY_ACTIVITY);
	}

	/** ---------------------------------------------------------------------------------------------------- */
	/** ----------------------------------------- Lifecycle override ---------------------------------------- */
	/** ---------------------------------------------------------------------------------------------------- */

	@Override
	public void onDestroyView()
	{
		// Cancelling stops callbacks from touching a destroyed view; nulling the field keeps a
		// repeat call from cancelling twice.
		if (mNewsRequest != null)
		{
			mNewsRequest.cancel();
			mNewsRequest = null;
		}
		
		super.onDestroyView();
	}

	@Override
	public void onDestroy()
	{
		// Runs even when the list came from arguments, in which case key 0 is cleared.
		NewsListPasser.getInstance().clearList(mNewsListKey);
		super.onDestroy();
	}

	/**
	 * Builds the query parameters t (headline), s (byline, only when non-empty), c (category) and
	 * p (category/headline). An encoding failure is logged and the raw value is kept; URLEncoder
	 * turns spaces into plus signs, so headline "A B" with category "News" ends in
	 * c=News&p=News/A+B.
	 */
	public String getPublishFlowEndpoint(String headline, String author, String category)
	{
		String publishflowUrl = "http://data.publishflow.com/api/v1/mobile-event?a=network.example&h=site.example&d=android";

		try
		{
			headline = URLEncoder.encode(headline, "utf-8");
		}
		catch (UnsupportedEncodingException uee)
		{
			BMNewsLog.e(TAG, "UnsupportedEncodingException: " + uee);
		}

		publishflowUrl += "&t=" + headline;

		if (author != null && !author.isEmpty())
		{
			try
			{
				author = URLEncoder.encode(author, "utf-8");
				publishflowUrl += "&s=" + author;
			}
			catch (UnsupportedEncodingException uee)
			{
				BMNewsLog.e(TAG, "UnsupportedEncodingException: " + uee);
			}
		}

		try
		{
			category = URLEncoder.encode(category, "utf-8");
		}
		catch (UnsupportedEncodingException uee)
		{
			BMNewsLog.e(TAG, "UnsupportedEncodingException: " + uee);
		}

		// headline was already encoded above, so the p value reuses the encoded form.
		publishflowUrl += "&c=" + category + "&p=" + category + "/" + headline;

		return publishflowUrl;
	}
}
