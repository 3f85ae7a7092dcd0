/*
 * Shows a list of local or category news under a banner ad header, with a spinner of local
 * sections above it. Content comes either from a news list passed in the arguments or from
 * requests chosen by the associated navigation item: local items first fetch the city's
 * categories, the categories response fills the spinner, and the spinner's selection then fetches
 * news, videos or galleries for that category. Each response installs a new adapter of the
 * matching type, and clicks open news detail, a gallery or a video depending on that adapter.
 * Starting a request cancels the one held in the same field.
 */
package ca.zenvazo.news.fragments.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BaseBrandActivity;
import ca.zenvazo.news.activities.base.GalleryActivity;
import ca.zenvazo.news.activities.phone.GalleryPhoneActivity;
import ca.zenvazo.news.activities.tablet.GalleryTabletActivity;
import ca.zenvazo.news.adapters.LocalSectionsAdapter;
import ca.zenvazo.news.adapters.NewsListAdapter;
import ca.zenvazo.news.adapters.VideosListAdapter;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.ECategoryType;
import ca.zenvazo.news.enums.ENavigationItem;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.app.navigation.NewsNavModel;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.CategoryModel;
import ca.zenvazo.news.models.zenvazo.CityModel;
import ca.zenvazo.news.models.zenvazo.GalleryModel;
import ca.zenvazo.news.models.zenvazo.NewsModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.log.BMNewsLog;

import com.google.android.gms.ads.AdSize;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Acts as the click listener of its own list and is passed as the callback to every RequestBuilder
 * call, so all responses come back through onRequestSuccess.
 */
public class LocalNewsListFragment extends NavigableFragment implements AdapterView.OnItemClickListener, IReqSuccess<Object> {
    private static final String TAG = LocalNewsListFragment.class.getSimpleName();

    /**
     * Has no adapter until the categories response arrives and buildSectionsDropDown fills it.
     */
    private Spinner mLocalSectionsSpinner;

    private ListView mList;
    /**
     * Holds the news, video or gallery request in flight; each create method cancels the old one
     * before replacing it.
     */
    private Request mNewsRequest;
    /**
     * Holds the local categories request, which is replaced the same way.
     */
    private Request mCategoriesRequest;
    /**
     * Inflated once and added as a list header, so every list position is offset by the header
     * count.
     */
    private ViewGroup mAdLayout;

    private String mTitle;
    private String mSiteSection;
    private String mSubSection;
    /**
     * City name for analytics, set whenever local categories are requested.
     */
    private String mSubSection2;
    /**
     * Title of the category last picked in the spinner, read by buildAnalyticsModel.
     */
    private String mSubSection3;

    /**
     * Replaced on each response with an adapter whose class matches the content; onItemClick uses
     * that class to decide what a click opens.
     */
    private ViewTypeAdapter mAdapter;
    /**
     * Filled from the arguments or from the latest news response, and passed whole to the news
     * detail screen.
     */
    private ArrayList<NewsModel> mNews;
    private ArrayList<AxisVideoModel> mVideos;
    private ArrayList<GalleryModel> mGallery;
    private LocalSectionsAdapter mLocalSectionsAdapter;
    private ArrayList<CategoryModel> categoriesList;
    /**
     * When present, its city name is used in place of the navigation item's title.
     */
    private CityModel mCityModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
    }

    @Override
    protected void onUnPackArguments() {
        super.onUnPackArguments();
        mTitle = getStringArg("STRING_TITLE", null);

        // A passed news list means the fragment shows it as is and skips all requests in
        // onViewCreated.
        ArrayList<Parcelable> parcelables = getParcelableArrayListArg("LIST_MODEL_NEWS");
        mCityModel = (CityModel) getParcelableArg("MODEL_CITY");
        if (parcelables != null) {
            mNews = new ArrayList<NewsModel>();
            for (int i = 0; i < parcelables.size(); i++) {
                NewsModel news = (NewsModel) parcelables.get(i);
                mNews.add(news);
            }
            // The analytics model is read only when a news list was passed in.
            mAnalyticsParametersModel = (AnalyticsParametersModel) getParcelableArg("ANALYTICS_PARAMETER_MODEL");

        }
    }

    @Override
    public String getTitle() {
        // Falls back to the base title when no title argument was given.
        return mTitle != null ? mTitle : super.getTitle();
    }

    @Override
    public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dropdown_simple_list, container, false);

        View progressBar = findViewByID(v, R.id.layout_item_loader);
        mList = (ListView) v.findViewById(R.id.list);
        // The loader is the empty view, so it stays visible until the adapter has items.
        mList.setEmptyView(progressBar);
        mList.setOnItemClickListener(this);
        // An empty adapter is set first so the list has one before any data arrives.
        mAdapter = new NewsListAdapter(inflater.getContext());

        mLocalSectionsSpinner = (Spinner) findViewByID(v, R.id.sections_spinner);

        mAdLayout = (ViewGroup) inflater.inflate(R.layout.item_ad_container, null);
        // The header is added before setAdapter, which older Android versions require.
        mList.addHeaderView(mAdLayout);
        mList.setDividerHeight(0);

        mList.setAdapter(mAdapter);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Passed-in news is shown directly; otherwise the navigation item decides which request to
        // start.
        if (mNews != null) {
            mAdapter.setDataList(mNews);
            mAdapter.notifyDataSetChanged();
        } else if (mAssociatedNavItem != null && mAssociatedNavItem.getNavInfo() != null) {
            ENavigationItem navItem = mAssociatedNavItem.getNavInfo();
            String localName = mAssociatedNavItem.getTitle(getActivity().getApplicationContext());
            // The generic local item is first resolved to a city item by name, for example
            // "Calgary" gives NEWS_LOCAL_CALGARY, and the city name replaces the item's title.
            if (navItem == ENavigationItem.NEWS_LOCAL) {
                navItem = getAssociatedNavItem(mCityModel.getCityName());
                localName = mCityModel.getCityName();
            }
            switch (navItem) {
                case NEWS_LOCAL_TORONTO:
                case NEWS_LOCAL_OTTAWA:
                case NEWS_LOCAL_LONDON:
                case NEWS_LOCAL_MONTREAL:
                case NEWS_LOCAL_EDMONTON:
                case NEWS_LOCAL_CALGARY:
                case NEWS_LOCAL_BARRIE:
                case NEWS_LOCAL_WINDSOR:
                case NEWS_LOCAL_KITCHENER:
                case NEWS_LOCAL_NORTHERN_ONTARIO:
                case NEWS_LOCAL_VANCOUVER:
                case NEWS_LOCAL_VANCOUVER_ISLAND:
                case NEWS_LOCAL_WINNNIPEG:
                case NEWS_LOCAL_ATLANTIC:
                case NEWS_LOCAL_REGINA:
                case NEWS_LOCAL_SASKATOON:
                    // Only the categories are requested here; the news itself loads once the
                    // spinner is filled and picks a category.
                    createLocalCategoriesRequest(true, localName);
                    mSubSection = "Local News";
                    mSubSection2 = localName;
                    break;
                case SEC_ITEM:
                    // A section item carries its category, so news is requested directly with no
                    // spinner step.
                    CategoryModel category = ((NewsNavModel) mAssociatedNavItem).getCategory();
                    createNewsByCategoryRequest(category, true);
                    break;
            }
        }

        // The banner is loaded whatever the content source.
        loadAdForLayout(mAdLayout, buildAdTag(), null, new AdSize[]{AdManager.BANNER});
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops pending requests from calling back into a list whose view is gone;
        // onDetach repeats the same steps, and nulling the fields makes the second pass do
        // nothing.
        super.onDestroyView();
        if (mNewsRequest != null) {
            mNewsRequest.cancel();
            mNewsRequest = null;
        }

        if (mCategoriesRequest != null) {
            mCategoriesRequest.cancel();
            mCategoriesRequest = null;
        }
    }

    @Override
    protected int onGetPullableChildId() {
        // Only screens opened from a navigation item, which have a request to repeat, return the
        // wrapper id; others return -1.
        return mAssociatedNavItem != null ? R.id.layout_list_wrapper : -1;
    }

    @Override
    protected void onRefreshStarted() {
        super.onRefreshStarted();

        // Unlike onViewCreated, the generic local item is handled here directly, and the name
        // falls back to the item's title when there is no city model.
        if (mAssociatedNavItem != null && mAssociatedNavItem.getNavInfo() != null) {
            switch (mAssociatedNavItem.getNavInfo()) {
                case NEWS_LOCAL_TORONTO:
                case NEWS_LOCAL:
                case NEWS_LOCAL_OTTAWA:
                case NEWS_LOCAL_SASKATOON:
                case NEWS_LOCAL_LONDON:
                case NEWS_LOCAL_MONTREAL:
                case NEWS_LOCAL_EDMONTON:
                case NEWS_LOCAL_CALGARY:
                case NEWS_LOCAL_BARRIE:
                case NEWS_LOCAL_REGINA:
                case NEWS_LOCAL_WINDSOR:
                case NEWS_LOCAL_KITCHENER:
                case NEWS_LOCAL_NORTHERN_ONTARIO:
                case NEWS_LOCAL_VANCOUVER:
                case NEWS_LOCAL_VANCOUVER_ISLAND:
                case NEWS_LOCAL_WINNNIPEG:
                case NEWS_LOCAL_ATLANTIC:
                    String localName;
                    if (mCityModel != null)
                        localName = mCityModel.getCityName();
                    else
                        localName = mAssociatedNavItem.getTitle(getActivity().getApplicationContext());
                    createLocalCategoriesRequest(true, localName);
                    mSubSection = "Local News";
                    mSubSection2 = localName;
                    break;
                case SEC_ITEM:
                    CategoryModel category = ((NewsNavModel) mAssociatedNavItem).getCategory();
                    createNewsByCategoryRequest(category, true);
                    break;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mNewsRequest != null) {
            mNewsRequest.cancel();
            mNewsRequest = null;
        }

        if (mCategoriesRequest != null) {
            mCategoriesRequest.cancel();
            mCategoriesRequest = null;
        }
    }

    /**
     * Returns without showing progress when the activity is gone or finishing. The name is
     * URL-encoded without replacing '+', so "Northern Ontario" is sent as "Northern+Ontario".
     */
    private void createLocalCategoriesRequest(boolean refresh, String localSection) {

        Activity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return;

        setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);
        String encondedLocalName = "";
        try {
            encondedLocalName = URLEncoder.encode(localSection, "utf-8");
        } catch (UnsupportedEncodingException uee) {
            BMNewsLog.e(TAG, "UnsupportedEncodingException: " + uee);
        }

        if (mCategoriesRequest != null)
            mCategoriesRequest.cancel();

        mCategoriesRequest = RequestBuilder.buildGetLocalCategoriesRequest(activity.getApplicationContext(),
                this, this, true, refresh, encondedLocalName);
    }

    /**
     * A null category stands for the news type with an empty name. The builder is chosen by
     * category type; the gallery type is handed to createNewsByGalleryCategoryRequest with the
     * city name already encoded.
     */
    private void createLocalNewsRequest(boolean refresh, String localSection, CategoryModel categoryModel) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return;

        setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);
        ECategoryType categoryType;
        String categoryName;
        if (categoryModel != null) {
            categoryName = categoryModel.getTitle();
            categoryType = categoryModel.getCategoryType();
        } else {
            categoryName = "";
            categoryType = ECategoryType.NEWS_CATEGORY;
        }

        try {
            categoryName = URLEncoder.encode(categoryName, "utf-8");
            // The '+' that URLEncoder uses for spaces becomes "%20" for the city only: "Northern
            // Ontario" gives "Northern%20Ontario", while the category name keeps '+'.
            localSection = URLEncoder.encode(localSection, "utf-8").replace("+", "%20");
        } catch (UnsupportedEncodingException uee) {
            BMNewsLog.e(TAG, "UnsupportedEncodingException: " + uee);
        }
        if (mNewsRequest != null) {
            mNewsRequest.cancel();
        }

        if (categoryType == ECategoryType.NEWS_CATEGORY) {
            mNewsRequest = RequestBuilder.buildGetLocalNewsRequest(activity.getApplicationContext(), this, this, true, refresh, localSection, categoryName);
        } else if (categoryType == ECategoryType.VIDEO_CATEGORY) {
            mNewsRequest = RequestBuilder.buildGetLocalVideosRequest(activity.getApplicationContext(), this, this, true, refresh, localSection, categoryName);
        } else if (categoryType == ECategoryType.GALLERY_CATEGORY) {
            createNewsByGalleryCategoryRequest(localSection, categoryModel, true);
        }
    }

    /**
     * Requests news for one category with no city; the category title is URL-encoded first.
     */
    private void createNewsByCategoryRequest(CategoryModel category, boolean refresh) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return;

        setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);
        if (mNewsRequest != null)
            mNewsRequest.cancel();

        String encondedCategory = category.getTitle();
        try {
            encondedCategory = URLEncoder.encode(encondedCategory, "utf-8");
        } catch (UnsupportedEncodingException uee) {
            BMNewsLog.e(TAG, "UnsupportedEncodingException: " + uee);
        }

        mNewsRequest = RequestBuilder.buildGetNewsByCategoryRequest(activity.getApplicationContext(), this, this, true, refresh, encondedCategory);

    }


    /**
     * Encodes the category title itself from the model, so callers pass the city name already
     * encoded.
     */
    private void createNewsByGalleryCategoryRequest(String localSection, CategoryModel category, boolean refresh) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return;

        setProgressVisibility(ScreenFragment.ProgressVisibility.PROGRESS_BAR, null);
        if (mNewsRequest != null) {
            mNewsRequest.cancel();
        }

        String categoryName = category.getTitle();

        try {
            categoryName = URLEncoder.encode(category.getTitle(), "utf-8");
        } catch (UnsupportedEncodingException uee) {
            BMNewsLog.e(TAG, "UnsupportedEncodingException: " + uee);
        }

        mNewsRequest = RequestBuilder.buildGetNewsByGalleryCategoryRequest(activity.getApplicationContext(), this, this, true, refresh, categoryName, localSection);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Clicks on the ad header are ignored; for data rows the header count is subtracted, so
        // with one header position 3 is item 2.
        if (position < mList.getHeaderViewsCount())
            return;

        Context context = view.getContext();

        // A NewsListAdapter holds either news or galleries, told apart by the class of the first
        // item in its list.
        if (mAdapter instanceof NewsListAdapter) {

            if (mAdapter == null || context == null)
                return;

            //noinspection unchecked
            Class modelClass = mAdapter.getDataList().get(0).getClass();
            if (modelClass == NewsModel.class) {
                // The whole news list is passed with the clicked index so the detail screen can
                // page through it.
                ActivityStarter.startNewsDetail(getActivity(), null, mNews, position - mList.getHeaderViewsCount(), buildAnalyticsModel(), getAdTagSection());
            } else if (modelClass == GalleryModel.class) {
                launchGalleryScreen(mGallery.get(position - mList.getHeaderViewsCount()));
            }

        } else if (mAdapter instanceof VideosListAdapter) {

            // In the video branch the clicked item is read from the adapter at the header-adjusted
            // index.
            AxisVideoModel mAxisVideo = (AxisVideoModel) mAdapter.getItem(position - mList.getHeaderViewsCount());

            ArrayList<AxisVideoModel> playlist = mAxisVideo.getPlaylist();

            // A playlist of more than one video opens as a gallery; otherwise the single video
            // plays directly.
            if (playlist != null && playlist.size() > 1) {
                launchGalleryScreen(mAxisVideo);
            } else {
                makeAxisVideoRequest(mAxisVideo);
            }
        }
    }

    private void makeAxisVideoRequest(AxisVideoModel video) {
        // Plays the video with this screen's ad tag.
        ActivityStarter.playAxisVideo(getActivity(), video, "Shows", buildAdTag());
    }

    /**
     * Responses that arrive after the activity detached are dropped. The request id selects the
     * handler, and the data is cast to the list type that matches that id.
     */
    @Override
    public void onRequestSuccess(ERequest ID, Object data) {
        if (!isActivityAttached())
            return;

        stopRefreshProcess();

        if (!isActivityAttached())
            return;
        if (ID == ERequest.REQ_BM_NEWS) {
            onNewsDataReady((ArrayList<NewsModel>) data);
        } else if (ID == ERequest.REQ_BM_VIDEO) {
            onVideoDataReady((ArrayList<AxisVideoModel>) data);
        } else if (ID == ERequest.REQ_NEWS_CATEGORY) {
            // Kept in a field so the spinner adapter can be built from it.
            categoriesList = (ArrayList<CategoryModel>) data;
            buildSectionsDropDown();
        } else if (ID == ERequest.REQ_BM_GALLERY) {
            onGalleryDataReady((ArrayList<GalleryModel>) data);
        }
    }

    /**
     * A new adapter is made for each response rather than reusing the current one, so its class
     * always matches the content type onItemClick checks.
     */
    private void onNewsDataReady(ArrayList<NewsModel> data) {
        mNews = data;
        mAdapter = new NewsListAdapter(getActivity().getApplicationContext());
        mList.setAdapter(mAdapter);
        mAdapter.setDataList(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Stored so the video data is kept alongside the adapter that shows it.
     */
    private void onVideoDataReady(ArrayList<AxisVideoModel> data) {
        mVideos = data;
        mAdapter = new VideosListAdapter(getActivity().getApplicationContext());
        mList.setAdapter(mAdapter);
        mAdapter.setDataList(data);
        mAdapter.notifyDataSetChanged();
    }

    private void onGalleryDataReady(ArrayList<GalleryModel> data) {
        // Stored because gallery clicks read their item from this list.
        mGallery = data;
        stopRefreshProcess();
        mAdapter = new NewsListAdapter(getActivity().getApplicationContext());
        mList.setAdapter(mAdapter);
        mAdapter.setDataList(data);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Returns null when detached. A passed-in model is reused; otherwise a local news model is
     * built, for example city "Calgary" with category "Sports" chosen gives News / Local News /
     * Calgary / Sports.
     */
    public AnalyticsParametersModel buildAnalyticsModel() {
        AnalyticsParametersModel model;
        if (!isActivityAttached())
            return null;
        Context context = getActivity().getApplicationContext();

        if (mAnalyticsParametersModel != null) {
            // The passed-in model is changed in place, so the sub-section stays set for later
            // calls.
            if (mAnalyticsParametersModel.getSiteSection().equals("Stock Details")) {
                mAnalyticsParametersModel.setSubSection2("News");
            }
            model = mAnalyticsParametersModel;
        } else if (mSiteSection != null) {
            model = new AnalyticsParametersModel(context);
            model.setSiteSection(mSiteSection);
            model.setSubSection("News");
        } else {
            model = new AnalyticsParametersModel(context);
            model.setSiteSection("News");
            model.setSubSection("Local News");
            model.setSubSection2(mSubSection2);
            model.setSubSection3(mSubSection3);
        }
        return model;
    }

    @Override
    public String buildAdTag() {
        // The ad tag depends only on the ad section, with no extra values.
        return AdManager.getAdTag(getAdTagSection(), null, null);
    }

    /**
     * Rebuilt on every categories response. Selecting index 1 picks the second category, so at
     * least two are needed; the listener set just after receives that first selection when the
     * spinner lays out, which starts the first news load.
     */
    private void buildSectionsDropDown() {
        mLocalSectionsAdapter = new LocalSectionsAdapter(getActivity(), R.layout.local_section_spinner_item, categoriesList);
        mLocalSectionsAdapter.notifyDataSetChanged();
        mLocalSectionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mLocalSectionsSpinner.setAdapter(mLocalSectionsAdapter);
        mLocalSectionsSpinner.setSelection(1);
        mLocalSectionsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The category at the picked position drives both the request and the analytics
                // sub-section.
                CategoryModel categoryModel = mLocalSectionsAdapter.getItem(position);

                String localName = mAssociatedNavItem.getTitle(getActivity().getApplicationContext());
                if (mCityModel != null)
                    localName = mCityModel.getCityName();
                // Passes false for refresh, unlike the navigation and pull-to-refresh paths.
                createLocalNewsRequest(false, localName, categoryModel);
                // Set before sendPageView so the page view carries the chosen category.
                mSubSection3 = categoryModel.getTitle();
                sendPageView(buildAnalyticsModel(), getActivity());
                // The selection is set only when it differs: setting the current one reports it
                // again on hosts that call the listener at once, without end.
                if (mLocalSectionsSpinner.getSelectedItemPosition() != position) {
                    mLocalSectionsSpinner.setSelection(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Always opens the phone gallery, with the first image as the opening image, so the image list
     * must not be empty. Fade animations are used when the host is a BaseBrandActivity.
     */
    private void launchGalleryScreen(GalleryModel gallery) {
        Class<GalleryPhoneActivity> cls = GalleryPhoneActivity.class;

        int[] imgXY = new int[]{0, 1};

        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(GalleryActivity.newBundle(
                gallery.getHeadline(),
                gallery.getImageUrls()[0],
                gallery.getImageUrls(),
                gallery.getImageDescriptions(),
                null,
                null,
                imgXY));
        if (getActivity() instanceof BaseBrandActivity) {
            ((BaseBrandActivity) getActivity()).startActivity(intent, android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            getActivity().startActivity(intent);
        }
    }

    /**
     * Opens a gallery of the videos in the clicked item's playlist, using the tablet or phone
     * activity as the configuration reports.
     */
    public void launchGalleryScreen(AxisVideoModel mAxisVideo) {
        Class<?> cls;
        if (Configuration.getInstance(getActivity()).isTablet()) {
            cls = GalleryTabletActivity.class;
        } else {
            cls = GalleryPhoneActivity.class;
        }

        int[] imgXY = new int[2];

        // The list's on-screen position is passed to the gallery as its origin.
        mList.getLocationOnScreen(imgXY);

        Intent intent = new Intent(getActivity(), cls);

        ArrayList<AxisVideoModel> playlist = mAxisVideo.getPlaylist();

        int playlistLength = playlist.size();

        // Three parallel arrays: index i of each holds the id, caption and thumbnail of playlist
        // entry i.
        int[] mVideoIds = new int[playlistLength];
        String[] mVideoCaptions = new String[playlistLength];
        String[] mVideoThumbnails = new String[playlistLength];

        for (int id = 0; id < playlistLength; ++id) {

            AxisVideoModel video = playlist.get(id);

            mVideoIds[id] = video.getContentId();
            mVideoCaptions[id] = video.getDescription();
            mVideoThumbnails[id] = video.getThumbnailUrl();

        }

        intent.putExtras(GalleryActivity.newBundle(getTitle(), mAxisVideo.getThumbnailUrl(),
                null, null, mVideoIds, mVideoCaptions, mVideoThumbnails, imgXY));

        // The ad tag travels as an extra so the gallery can show ads for the same section.
        intent.putExtra("adTag", buildAdTag());

        if (getActivity() instanceof BaseBrandActivity) {
            ((BaseBrandActivity) getActivity()).startActivity(intent, android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            getActivity().startActivity(intent);
        }
    }

    /**
     * Matches the exact, case-sensitive city name, for example "Winnipeg" gives
     * NEWS_LOCAL_WINNNIPEG; any other name gives null.
     */
    public ENavigationItem getAssociatedNavItem(String cityName) {
        ENavigationItem item = null;
        if (cityName.equals("Atlantic")) {
            item=ENavigationItem.NEWS_LOCAL_ATLANTIC;
        } else if (cityName.equals("Barrie")) {
            item=ENavigationItem.NEWS_LOCAL_BARRIE;
        } else if (cityName.equals("Calgary")) {
            item=ENavigationItem.NEWS_LOCAL_CALGARY;
        } else if (cityName.equals("Edmonton")) {
            item=ENavigationItem.NEWS_LOCAL_EDMONTON;
        } else if (cityName.equals("Kitchener")) {
            item=ENavigationItem.NEWS_LOCAL_KITCHENER;
        } else if (cityName.equals("London")) {
            item=ENavigationItem.NEWS_LOCAL_LONDON;
        } else if (cityName.equals("Montreal")) {
            item=ENavigationItem.NEWS_LOCAL_MONTREAL;
        } else if (cityName.equals("Northern Ontario")) {
            item=ENavigationItem.NEWS_LOCAL_NORTHERN_ONTARIO;
        } else if (cityName.equals("Ottawa")) {
            item=ENavigationItem.NEWS_LOCAL_OTTAWA;
        } else if (cityName.equals("Regina")) {
            item=ENavigationItem.NEWS_LOCAL_REGINA;
        } else if (cityName.equals("Saskatoon")) {
            item=ENavigationItem.NEWS_LOCAL_SASKATOON;
        } else if (cityName.equals("Toronto")) {
            item=ENavigationItem.NEWS_LOCAL_TORONTO;
        } else if (cityName.equals("Vancouver")) {
            item=ENavigationItem.NEWS_LOCAL_VANCOUVER;
        } else if (cityName.equals("Vancouver Island")) {
            item=ENavigationItem.NEWS_LOCAL_VANCOUVER_ISLAND;
        } else if (cityName.equals("Windsor")) {
            item=ENavigationItem.NEWS_LOCAL_WINDSOR;
        } else if (cityName.equals("Winnipeg")) {
            item=ENavigationItem.NEWS_LOCAL_WINNNIPEG;
        }
        return item;
    }
}
