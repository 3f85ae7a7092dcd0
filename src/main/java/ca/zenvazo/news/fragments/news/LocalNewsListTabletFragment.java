/*
 * Shows local news for one city on tablets, as a tab strip of categories above a horizontal list
 * of stories, videos or galleries. When the view is created, or when a refresh starts, it requests
 * the city's categories. The categories response fills the tabs, and each tab selection issues a
 * news, video or gallery request that depends on the category type. Every response comes back
 * through onRequestSuccess, which replaces the list contents, and list clicks either share the
 * item or open its detail, gallery or video screen. The two request fields keep at most one
 * request of each kind in flight.
 */
package ca.zenvazo.news.fragments.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BaseBrandActivity;
import ca.zenvazo.news.activities.base.GalleryActivity;
import ca.zenvazo.news.activities.phone.GalleryPhoneActivity;
import ca.zenvazo.news.activities.tablet.GalleryTabletActivity;
import ca.zenvazo.news.adapters.NewsTabletAdapter;
import ca.zenvazo.news.adapters.base.ImprovedBaseAdapter;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.constants.ConfigurationConstants;
import ca.zenvazo.news.enums.ECategoryType;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.navigation.NavModel;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.CategoryModel;
import ca.zenvazo.news.models.zenvazo.CityModel;
import ca.zenvazo.news.models.zenvazo.GalleryModel;
import ca.zenvazo.news.models.zenvazo.NewsModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.GenericContentViewHelper;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.log.BMNewsLog;
import ca.zenvazo.news.views.InterceptableTouchEventHListView;
import ca.zenvazo.news.views.tabstrip.SlidingTabStrip;
import ca.zenvazo.news.views.tabstrip.TabClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class LocalNewsListTabletFragment extends NavigableFragment implements ViewTypeAdapter.OnClickViewTypeListener,IReqSuccess,TabClickListener{
	
	private static final String TAG = NewsListTabletFragment.class.getSimpleName();
    /**
     * Shared by news, video and gallery results, so each new response replaces whatever the list
     * showed before.
     */
    private ViewTypeAdapter mAdapter;
    private String 	mTitle;
    private InterceptableTouchEventHListView mList;
    private ArrayList<NewsModel> mNews;
    private ArrayList<AxisVideoModel> mVideos;
    private SlidingTabStrip mTabBar;
    private Request mNewsRequest;
    private Request mCategoriesRequest;
    /**
     * Holds the same list reference as categoriesList, so a tab position indexes both in the same
     * way.
     */
    private ItemsAdapter mCategoriesAdapter;
    private CityModel mCity;
    private ArrayList<CategoryModel> categoriesList;
    private String mSiteSection;
    private String mSubSection;
    private String mSubSection2;
    private String mSubSection3;

    @Override
    protected void onUnPackArguments() {
        super.onUnPackArguments();
        mAssociatedNavItem = (NavModel) getParcelableArg("MODEL_NAV");
        mTitle = getStringArg("STRING_TITLE", null);
        mCity = (CityModel) getParcelableArg("MODEL_CITY");
    }

    @Override
    public String getTitle() {
        // Falls back from the explicit title argument to the city name, then to the parent's
        // title.
        return mTitle != null ? mTitle : (mCity != null ? mCity.getCityName() : super.getTitle());
    }

    @Override
    public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	Context context = inflater.getContext();
    	
        View view = inflater.inflate(R.layout.fragment_local_horizontal_list, container, false);

        View progressBar = findViewByID(view,R.id.layout_item_loader);
        mTabBar = (SlidingTabStrip) findViewByID(view,R.id.tabstrip);
        mList = (InterceptableTouchEventHListView) findViewByID(view, R.id.list);
        // The loader layout serves as the list's empty view, so it shows until the adapter
        // receives its first non-empty data list.
        mList.setEmptyView(progressBar);
        // Starts with no items, so the tab strip shows no tabs until the categories response
        // arrives.
        mCategoriesAdapter = new ItemsAdapter(context.getApplicationContext(),null);
        mTabBar.setAdapter(mCategoriesAdapter,this);
        mTabBar.notifyDataSetChanged(false);
        
        mAdapter = new NewsTabletAdapter(context);
        mAdapter.setOnClickViewTypeListener(this);
        mList.setAdapter(mAdapter);
        Util.setOnFlingEvents(inflater.getContext(),mList);
        return view;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a city argument, nothing is ever requested and the list stays on its loader.
        if(mCity != null){
        	createLocalCategoriesRequest(false, mCity.getCityName());
			// These analytics subsections are set here; buildAnalyticsModel reads them only when
			// neither an existing analytics model nor a site section is present.
			mSubSection = "Local News";
	        mSubSection2 = mCity.getCityName();
        }
    }

    @Override
    protected int onGetPullableChildId() {
        return -1;
    }

    @Override
    public void onRequestSuccess(ERequest ID, Object data) {
        // Any response that arrives after the fragment has left its activity is dropped, so the UI
        // is never touched without a context.
        if(isActivityAttached()){
            // Ends the refresh state for every request kind, including the categories response.
            stopRefreshProcess();
            if(isActivityAttached()){
                if (ID == ERequest.REQ_BM_NEWS) {
                    onNewsDataReady((ArrayList<NewsModel>) data);

                } else if (ID == ERequest.REQ_NEWS_CATEGORY) {
                    categoriesList = ((ArrayList<CategoryModel>) data);
					buildSectionsTabs();

                } else if (ID == ERequest.REQ_BM_VIDEO) {
                    onVideoDataReady((ArrayList<AxisVideoModel>) data);

                } else if (ID == ERequest.REQ_BM_GALLERY) {
                    // Gallery results go through the same path as news, so the adapter's pattern
                    // list receives them unchanged.
                    onNewsDataReady((ArrayList<NewsModel>) data);
                }
            }
        }
    }
    
    private void onNewsDataReady(ArrayList<NewsModel> data) {
        mNews = data;
        mAdapter.setDataList(GenericContentViewHelper.buildPatternList(mNews,buildAdTag()));
        mAdapter.notifyDataSetChanged();
        // Scrolls back to the first item, because the new data list can be shorter than the old
        // scroll position.
        mList.setSelectionAfterHeaderView();
    }

    private void onVideoDataReady(ArrayList<AxisVideoModel> videoModels) {
        mVideos = videoModels;
        mAdapter.setDataList(GenericContentViewHelper.buildPatternList(mVideos,buildAdTag()));
        mAdapter.notifyDataSetChanged();
        mList.setSelectionAfterHeaderView();
    }

    
    /**
     * Returns true whenever v is the share button, even when sharing fails and only a toast is
     * shown, so the caller never also opens the item. For news, both subject and url are required;
     * for other items, only subject is. For example, a news item with a headline but a null url
     * shows the error toast, and the method still returns true.
     */
    private boolean shareIfRequired( boolean newsModelInstance, View v,
            String subject, String url, String body) {
        boolean handled = true;
        if (v.getId() == R.id.btn_share) {
            boolean failSharingCondition;
            if (newsModelInstance) {
                failSharingCondition = url == null || subject == null;
            } else {
                failSharingCondition = (subject == null);
            }
            if (failSharingCondition) {
                Toast.makeText(v.getContext(), 
                        getString(R.string.str_sharing_error), Toast.LENGTH_SHORT).show();
            } else {
                ActivityStarter.startSharingUrl(getBaseActivity(), subject, url, body);
            }
        } else {
            handled = false;
        }
        return handled;
    }
    

	@Override
    public void onAdapterClick(View v, Object obj) {
        if(isActivityAttached()){
            if(obj instanceof NewsModel){
                NewsModel news = (NewsModel) obj;
                if (!shareIfRequired(true, v, news.getHeadline(), news.getUrl(),news.getTeaser())) {
                    // The index is looked up in mNews, the list from the latest news response, so
                    // the detail screen can page through its neighbours.
                    final int index = mNews.indexOf(news);
                    ActivityStarter.startNewsDetail(getActivity(), mTitle, mNews, index, buildAnalyticsModel(),getAdTagSection());
                }
            } else if(obj instanceof GalleryModel){
                GalleryModel gallery = (GalleryModel) obj;
                launchGalleryScreen(gallery);
            } else if(obj instanceof AxisVideoModel){
                AxisVideoModel mAxisVideo = (AxisVideoModel) obj;
                final ArrayList<AxisVideoModel> playlist = mAxisVideo.getPlaylist();
                String url;
                // The share url is the playlist id when the playlist has any entries, and
                // otherwise the video's own content id.
                if (playlist != null && playlist.size() > 0) {
                    url = "" + mAxisVideo.getPlaylistId();
                } else {
                    url = mAxisVideo.getContentId() + "";
                }
                if (!shareIfRequired( false, v, mAxisVideo.getName(),
                        url, mAxisVideo.getDescription())) {
                    // A playlist of two or more entries opens in the gallery. A one-entry or
                    // absent playlist plays directly, so a one-entry playlist shares its playlist
                    // id but plays its own video.
                    if (playlist != null && playlist.size() > 1) {
                        launchGalleryScreen(mAxisVideo);
                    } else {
                        makeAxisVideoRequest(mAxisVideo);
                    }
                }
            }
        }
    }
    
	/**
	 * Backs the tab strip with category titles. getView inflates a fresh tab on each call and tags
	 * the TextView with its CategoryModel under VIEW_TAG_ID.
	 */
	private class ItemsAdapter extends ImprovedBaseAdapter {
		Context mContext;
		ArrayList<CategoryModel> mItems; 
		public ItemsAdapter(Context applicationContext, ArrayList<CategoryModel> items) {
			mContext = applicationContext;
			mItems = items;
		}
		
		@Override
		public int getCount() {
			// A null list counts as empty, so getItem and getView are reached only after setItems
			// has supplied categories.
			return (mItems != null) ? mItems.size() : 0;
		}
		
		@Override
		public Object getItem(int i) {
			return mItems.get(i);
		}
		
		public void setItems(ArrayList<CategoryModel> items){
			mItems = items;
		}

		@Override
		public long getItemId(int i) {
			// Every tab reports the same id, 0.
			return 0;
		}
		
		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			view = inflater.inflate(R.layout.item_generic_text_tab, null);
			TextView textView = (TextView) view.findViewById(R.id.generic_tab_text);
			textView.setText(mItems.get(i).getTitle());
			textView.setTag(ConfigurationConstants.VIEW_TAG_ID,mItems.get(i));
			return textView;
		}
	}
	
	private void buildSectionsTabs() {
		// The adapter is normally created in onAttachLayout; this branch only rebuilds and
		// attaches one if that has not happened.
		if(mCategoriesAdapter == null){
			mCategoriesAdapter = new ItemsAdapter(getActivity().getApplicationContext(),null);
			mTabBar.setAdapter(mCategoriesAdapter, this);
			mTabBar.notifyDataSetChanged(true);
		}
		// The tab list and categoriesList share one reference, and that is what lets onTabSelected
		// index categoriesList by tab position.
		mCategoriesAdapter.setItems(categoriesList);
		mCategoriesAdapter.notifyDataSetChanged();
		// No content is requested here; the content request is issued from onTabSelected, so
		// loading the list depends on the tab strip reporting a selection.
		mTabBar.makeInitialSelectionCallback(true);
	}

	@Override
	public void onTabSelected(View view, int position) {
		CategoryModel selectedCategory = categoriesList.get(position);
		// Needs mCity, which is set whenever categories were requested, because requests start
		// only when mCity is non-null.
		String localName= mCity.getCityName();
		createLocalNewsRequest(false, localName, selectedCategory);
		// Set after the request is issued but before sendPageView, so the page view carries the
		// selected category title.
		mSubSection3 = selectedCategory.getTitle();
   		sendPageView(buildAnalyticsModel(),getActivity());
		
	}
	
	private void createLocalCategoriesRequest(boolean refresh,String localSection) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);
            // Cancels any earlier categories request, so a late response cannot overwrite the tabs
            // of a newer one.
            if (mCategoriesRequest != null) {
            	mCategoriesRequest.cancel();
            }
            String encodedName = "";
			// Java platforms must support UTF-8, so the catch is not expected to run; if it did,
			// the request would be built with the empty string.
			try {
				encodedName = URLEncoder.encode(localSection,"utf-8");
			} catch (UnsupportedEncodingException e) {
				BMNewsLog.e(TAG,"UnsupportedEncodingException: "+e);
			}
            mCategoriesRequest = RequestBuilder.buildGetLocalCategoriesRequest(
                    activity.getApplicationContext(), this, this, true, refresh,encodedName);
        }
	}
	
	private void createLocalNewsRequest(boolean refresh,String localSection, CategoryModel categoryModel) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);
            
			String title = "";
			// With no category, the request defaults to news with an empty title.
			ECategoryType categoryType = ECategoryType.NEWS_CATEGORY;
			if(categoryModel != null){
				title = categoryModel.getTitle();
				categoryType = categoryModel.getCategoryType();
			}
			try {
				title = URLEncoder.encode(title,"utf-8");
				localSection = URLEncoder.encode(localSection,"utf-8");
				
				// URLEncoder turns spaces into "+", which this step rewrites as "%20" for the city
				// name only. For example, "Grand Prairie" becomes "Grand+Prairie" and then
				// "Grand%20Prairie". A literal "+" in a name is encoded as "%2B" first, so this
				// replace leaves it alone. The title keeps its "+" form.
				localSection = localSection.replace("+", "%20");
			} catch (UnsupportedEncodingException e) {
				BMNewsLog.e(TAG,"UnsupportedEncodingException: "+e);
			}
            
			// The earlier content request is cancelled before the type check, so a category type
			// other than news, video or gallery leaves no content request in flight.
			if(mNewsRequest != null) mNewsRequest.cancel();
			if(categoryType == ECategoryType.NEWS_CATEGORY){
				 mNewsRequest = RequestBuilder.buildGetLocalNewsRequest(activity.getApplicationContext(), this, this, true, refresh, localSection, title);
			}else if(categoryType == ECategoryType.VIDEO_CATEGORY){
				 mNewsRequest = RequestBuilder.buildGetLocalVideosRequest(activity.getApplicationContext(), this, this, true, refresh, localSection, title);
			}else if(categoryType == ECategoryType.GALLERY_CATEGORY){
				 mNewsRequest = RequestBuilder.buildGetLocalGalleryRequest(activity.getApplicationContext(), this, this, true, refresh, localSection, title);
			}
        }
	}
	
	
    @Override public void onDestroyView() {
        super.onDestroyView();
        // Both requests are cancelled and nulled here, so the same steps in onDetach do nothing
        // when the view was already destroyed.
        if (mNewsRequest != null) {
            mNewsRequest.cancel();
            mNewsRequest = null;
        }
        if(mCategoriesRequest != null){
        	mCategoriesRequest.cancel();
        	mCategoriesRequest = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mNewsRequest != null) {
            mNewsRequest.cancel();
            mNewsRequest = null;
        }
        if(mCategoriesRequest != null){
        	mCategoriesRequest.cancel();
        	mCategoriesRequest = null;
        }
    }
    
    @Override
    protected void onRefreshStarted() {
        super.onRefreshStarted();
        // A refresh reloads from the categories step, which rebuilds the tabs and sends a new tab
        // selection. It is skipped when the navigation item, its info or the city is missing.
        if (mAssociatedNavItem != null && mAssociatedNavItem.getNavInfo() != null && mCity != null) {
        	createLocalCategoriesRequest(false, mCity.getCityName());
			mSubSection = "Local News";
	        mSubSection2 = mCity.getCityName();
        }
    }
    
    @Override
	public String buildAdTag() {
		// The ad tag comes only from the fragment's ad tag section; the two other arguments are
		// passed as null.
		String adTag = AdManager.getAdTag(getAdTagSection(),  null,null);
		return adTag;
	}
    
    public AnalyticsParametersModel buildAnalyticsModel(){
    	AnalyticsParametersModel parameters = null;
    	// Returns null when detached, so callers such as ActivityStarter.startNewsDetail and
    	// sendPageView can receive null.
    	if(!isActivityAttached())return parameters;
    	Context context = getActivity().getApplicationContext();
		// The inherited model takes priority and is reused, not copied, so setting its subSection2
		// to "News" for "Stock Details" changes the shared instance.
		if (mAnalyticsParametersModel != null) {
			if(mAnalyticsParametersModel.getSiteSection().equals("Stock Details")){
        		mAnalyticsParametersModel.setSubSection2("News");
			}
			parameters = mAnalyticsParametersModel;

		} else if (mSiteSection != null) {
			
			parameters = new AnalyticsParametersModel(context);
			parameters.setSiteSection(mSiteSection);
			parameters.setSubSection("News");
			
		} else {
			// When no other source applies, the model is built from the "Local News", city and
			// category values set in onViewCreated and onTabSelected.
			parameters = new AnalyticsParametersModel(context);
			parameters.setSiteSection("News");
			parameters.setSubSection(mSubSection);
			parameters.setSubSection2(mSubSection2);
			parameters.setSubSection3(mSubSection3);
		}
		return parameters;
    }
    
    private void launchGalleryScreen(GalleryModel gallery) {
        Class cls;
        // Picks the tablet or phone gallery activity from the configuration, not from this
        // fragment's own layout.
        if(Configuration.getInstance(getActivity()).isTablet()){
            cls = GalleryTabletActivity.class;
        }else{
            cls = GalleryPhoneActivity.class;
        }
        int[] imgXY = new int[]{0,1};
        Intent intent = new Intent(getActivity(), cls);
        // Uses the first image URL as the cover, so the gallery must have at least one image URL.
        intent.putExtras(GalleryActivity.newBundle(gallery.getHeadline(),
                gallery.getImageUrls()[0],
                gallery.getImageUrls(),
                gallery.getImageDescriptions(),
                null,
                null,
                imgXY));
        // Brand activities start the gallery with a fade-in and fade-out animation; other
        // activities use a plain start.
        if (getActivity() instanceof BaseBrandActivity) {
            ((BaseBrandActivity) getActivity()).startActivity(intent, android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            getActivity().startActivity(intent);
        }
    }
      

    public void launchGalleryScreen(AxisVideoModel video) {
        Class cls;
        if(Configuration.getInstance(getActivity()).isTablet()){
            cls = GalleryTabletActivity.class;
        }else{
            cls = GalleryPhoneActivity.class;
        }
        // Filled with the list's on-screen position and passed to the gallery as its start
        // coordinates.
        int[] imgXY = new int[2];
        mList.getLocationOnScreen(imgXY);
        Intent intent = new Intent(getActivity(), cls);

        ArrayList<AxisVideoModel> playlist = video.getPlaylist();
        // The caller reaches this only with a playlist of two or more entries, so the playlist is
        // non-null here.
        int playlistLength = playlist.size();
        int[] mVideoIds = new int[playlistLength];
        String mVideoCaptions[] = new String[playlistLength];
        String mVideoThumbnails[] = new String[playlistLength];
        int id = 0;
        // Fills three parallel arrays, where index i holds the id, caption and thumbnail of
        // playlist entry i; id always equals i.
        for(int i = 0; i < playlistLength; i++){
            AxisVideoModel videoModel = playlist.get(i);
            mVideoIds[id] = videoModel.getContentId(); 
            mVideoCaptions[id] = videoModel.getDescription(); 
            mVideoThumbnails[id] = videoModel.getThumbnailUrl();
            id++;
        }

        // The image URL and description slots are null, so the gallery receives only the video
        // arrays, with this fragment's title and the clicked video's thumbnail.
        intent.putExtras(GalleryActivity.newBundle(getTitle(),
        		video.getThumbnailUrl(),
                null,
                null,
                mVideoIds,
                mVideoCaptions,
                mVideoThumbnails,
                imgXY));
        // The ad tag is added as its own extra, beside the bundle built by
        // GalleryActivity.newBundle.
        intent.putExtra("adTag", buildAdTag());
        if (getActivity() instanceof BaseBrandActivity) {
            ((BaseBrandActivity) getActivity()).startActivity(intent, android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            getActivity().startActivity(intent);
        }
    }
    
    private void makeAxisVideoRequest(AxisVideoModel video) {
    	 // Plays the single video directly, labelled "Local News", with this fragment's ad tag.
    	 ActivityStarter.playAxisVideo(getActivity(), video, "Local News", this.buildAdTag());
	}
}
