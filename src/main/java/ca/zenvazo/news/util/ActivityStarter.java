/*
 * Turns the app's navigation requests into Android intents. Most helpers pack their inputs into a
 * fragment-argument Bundle and choose a phone or tablet activity from Configuration's isTablet
 * flag. They then start a generic secondary activity whose KEY_FRAGMENT_TYPE extra names a
 * fragment and whose KEY_FRAGMENT_ARGUMENTS extra carries the Bundle. For blogs, news and hosts,
 * tablets also get list and detail sub-fragment types for a split layout. Several overloads funnel
 * into one full-argument method, using -1 as the selectIndex marker for "open by id" rather than
 * "open from list". playAxisVideo configures the shared Vidi player and hands it a PlayRequest
 * whose nested callback drives a loading dialog, error messages and a login-then-retry path.
 */
package ca.zenvazo.news.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.lib.shared.axis.capi.CapiAuthInfo;
import ca.zenvazo.lib.shared.messaging.DialogMessage;
import ca.zenvazo.lib.shared.messaging.MessagingManager;
import ca.zenvazo.lib.vidi.Vidi;
import ca.zenvazo.lib.vidi.config.PlayRequest;
import ca.zenvazo.lib.vidi.video.ImaParams;
import ca.zenvazo.lib.vidi.video.PlayVideoCallback;
import ca.zenvazo.news.activities.WebAuthDialog;
import ca.zenvazo.news.activities.base.BaseBrandActivity;
import ca.zenvazo.news.activities.base.BrandDrawerActivity;
import ca.zenvazo.news.activities.base.GalleryActivity;
import ca.zenvazo.news.activities.main.MainActivity;
import ca.zenvazo.news.activities.main.MainTabletActivity;
import ca.zenvazo.news.activities.phone.GalleryPhoneActivity;
import ca.zenvazo.news.activities.phone.SecondaryActivity;
import ca.zenvazo.news.activities.tablet.GalleryTabletActivity;
import ca.zenvazo.news.activities.tablet.SecondaryTabletActivity;
import ca.zenvazo.news.activities.tablet.SettingTabletActivity;
import ca.zenvazo.news.analytics.AdAnalyticsTag;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.app.AuthenticationManager;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.enums.ENavigationItem;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.managers.VidiPlayerManager;
import ca.zenvazo.news.models.app.navigation.NavModel;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.BlogModel;
import ca.zenvazo.news.models.zenvazo.BnnStockModel;
import ca.zenvazo.news.models.zenvazo.CityModel;
import ca.zenvazo.news.models.zenvazo.NewsModel;
import ca.zenvazo.news.models.zenvazo.PersonalityModel;
import ca.zenvazo.news.models.zenvazo.ShowModel;
import ca.zenvazo.news.models.stocks.SimpleStockModel;
import ca.zenvazo.news.models.weather.WeatherCityModel;
import ca.zenvazo.news.util.log.BMNewsLog;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and the nested video callback. No helper caches the form factor: those
 * that branch on it read Configuration again on each call.
 */
public class ActivityStarter {

    /**
     * Log tag derived from this class; the video callback's error logs use it.
     */
    public static final String TAG = LogUtils.makeLogTag(ActivityStarter.class);

    /**
     * Private so the class is used only through its static methods.
     */
    private ActivityStarter() {}

    /**
     * Chooses MainTabletActivity or MainActivity and forwards every extra of the given intent, so
     * any payload it carried reaches the main screen. Only extras are copied, not the incoming
     * intent's action, data or flags.
     */
    public static void startMainActivity(Activity activity, Intent intent) {
        Class<?> activityToStart;
        if (Configuration.getInstance(activity).isTablet()) {
            activityToStart = MainTabletActivity.class;
        } else {
            activityToStart = MainActivity.class;
        }

        Intent i = new Intent(activity, activityToStart);
        i.putExtras(intent);

        activity.startActivity(i);
    }

    /**
     * On a tablet inside a BrandDrawerActivity, the raw list and position go to the stock detail
     * drawer. Otherwise the list is converted to SimpleStockModel entries and the one at position
     * opens in a secondary screen. A null list does nothing, and an empty converted list also
     * starts nothing.
     */
    public static void startStockDetail(Activity context, List dataList, int position) {
        if (dataList == null) {
            return;
        }

        // Converted even when the drawer branch is taken. position indexes this converted list, so
        // it must be in range for it, not just for dataList.
        List<SimpleStockModel> stocks = Util.getStocksFromArrayList(dataList);
        Bundle fragArgs = new Bundle();
        boolean isTablet = Configuration.getInstance(context.getApplicationContext()).isTablet();
        if (context instanceof BrandDrawerActivity && isTablet) {
            ((BrandDrawerActivity) context).openStockDetailDrawer(dataList, position);
        } else {
            if (!stocks.isEmpty()) {
                SimpleStockModel stock = stocks.get(position);
                fragArgs.putParcelable("MODEL_SIMPLE_STOCK", stock);

                Intent intent = new Intent(context.getApplicationContext(),
                        isTablet ? SecondaryTabletActivity.class : SecondaryActivity.class);
                intent.putExtra("KEY_FRAGMENT_TYPE", EFragmentType.FR_STOCK_DETAIL);
                intent.putExtra("KEY_FRAGMENT_ARGUMENTS", fragArgs);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Opens an in-app web view fragment. The title is added only when non-null, so STRING_TITLE
     * may be absent. The URL is put as given.
     */
    public static void startWebView(Activity context, String url, String title) {
        Bundle fragArgs = new Bundle();
        fragArgs.putString("URL_KEY", url);
        if (title != null) {
            fragArgs.putString("STRING_TITLE", title);
        }

        boolean isTablet = Configuration.getInstance(context.getApplicationContext()).isTablet();
        Intent intent = new Intent(context.getApplicationContext(),
                isTablet ? SecondaryTabletActivity.class : SecondaryActivity.class);
        intent.putExtra("KEY_FRAGMENT_TYPE", EFragmentType.FR_WEB_VIEW);
        intent.putExtra("KEY_FRAGMENT_ARGUMENTS", fragArgs);
        context.startActivity(intent);
    }

    /**
     * Shares a plain-text subject and body via ACTION_SEND, and does nothing when the activity is
     * null or finishing. The body is the description with its HTML markup stripped, followed by a
     * blank line and the URL.
     */
    public static void startSharingUrl(BaseBrandActivity context, String title, String url, String description) {
        if (context != null && !context.isFinishing()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);

            String body = Html.fromHtml(description).toString();
            String shareMsg = body + "\n\n" + url;
            // Keep the shared text within 140 characters
            if (shareMsg.length() > 140) {
                // With no URL, the whole message is cut to its first 137 characters plus "...",
                // exactly 140. With a URL, only the body is trimmed. For example, a 200-character
                // body becomes its first 113 characters plus "..." (116), so a 20-character URL
                // gives 116 + 2 + 20 = 138. A body of 114 characters or fewer is kept whole.
                if (url == null || url.isEmpty()) {
                    shareMsg = shareMsg.substring(0, 137) + "...";
                } else {
                    if (body.length() > 114) {
                        body = body.substring(0, 113) + "...";
                    }
                    shareMsg = body + "\n\n" + url;
                }
            }

            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
            context.startActivity(shareIntent, true);
        }
    }

    /**
     * Plays a video through the shared Vidi player. It builds a callback tied to this activity,
     * sets the IMA ad unit and, for signed-in users, the CAPI tokens and postal code. It then
     * submits the callback's PlayRequest. All settings are applied to the player before playVideo
     * is called.
     */
    public static void playAxisVideo(Activity context, AxisVideoModel axisVideo, String adUnitName, String section) {
        VidiPlayerManager vidiPlayerManager = VidiPlayerManager.getInstance();
        Vidi vidiPlayer = vidiPlayerManager.getVidiPlayer();

        // Built first because its constructor also builds the PlayRequest, which carries this
        // activity, the content id and the callback itself. The same request object is reused for
        // the retry after login.
        ContextAwarePlayVideoCallback playVideoCallback = new ContextAwarePlayVideoCallback(context, axisVideo.getContentId(), vidiPlayer);

        IBrandConfiguration config = Configuration.getInstance(context.getApplicationContext());
        boolean isTablet = config.isTablet();
        StringBuilder adUnit = new StringBuilder();
        adUnit.append(isTablet ? config.getAdUnitTablet() : config.getAdUnitPhone());

        // The ad unit is the phone or tablet base unit, plus "/section" when a section is given.
        if (section != null) {
            adUnit.append("/").append(section);
        }

        // Any doubled slash left by the join is collapsed. For example, base "/100/app/" with
        // section "news" gives "/100/app//news", which is sent as "/100/app/news". replaceAll
        // treats "//" as a regex, and it matches literally here.
        ImaParams imaParams = new ImaParams.Builder().setIu(adUnit.toString().replaceAll("//", "/")).build();
        vidiPlayer.setImaParams(imaParams);

        AuthenticationManager authManager = AuthenticationManager.getInstance();
        boolean isAuth = authManager.isAuthenticated();
        // Tokens and postal code are set only when the user is authenticated; this method does not
        // reset them on the shared player otherwise.
        if (isAuth) {
            vidiPlayerManager.setCapiInfo(new CapiAuthInfo(authManager.getAiToken(), authManager.getAzToken()));
            vidiPlayer.setPostalCode(authManager.getPostalCode());
        }

        vidiPlayer.playVideo(playVideoCallback.getPlayRequest());
    }

    /**
     * Weather counterpart of startStockDetail. Tablets inside a BrandDrawerActivity open the
     * drawer; every other case starts the phone SecondaryActivity, even on a tablet. The element
     * at position is cast to WeatherCityModel, so the list must hold that type there.
     */
    public static void startWeatherDetail(Activity context, ArrayList dataList, int position) {
        if (dataList == null) {
            return;
        }

        Bundle fragArgs = new Bundle();
        boolean isTablet = Configuration.getInstance(context.getApplicationContext()).isTablet();
        if (context instanceof BrandDrawerActivity && isTablet) {
            ((BrandDrawerActivity) context).openWeatherDetailDrawer(dataList, position);
        } else {
            fragArgs.putParcelable("MODEL_WEATHER_CITY", (WeatherCityModel) dataList.get(position));
            Intent i = new Intent(context.getApplicationContext(), SecondaryActivity.class);
            i.putExtra("KEY_FRAGMENT_TYPE", EFragmentType.FR_WEATHER_DETAIL);
            i.putExtra("KEY_FRAGMENT_ARGUMENTS", fragArgs);
            context.startActivity(i);
        }
    }

    /**
     * Resolves selectedModel to its index in dataList and delegates to the index overload. The
     * first element whose content id matches by == wins, and no match leaves index 0. A null
     * selectedModel opens index 0 and overrides the caller's flags: drawer, ticker and onward
     * activities are all disabled, and no ad tag section is passed. dataList must be non-null when
     * selectedModel is given.
     */
    public static void startRelatedBlogs(Activity context, String title, ArrayList<BlogModel> dataList, BlogModel selectedModel, Boolean disableDrawer, Boolean disableTicker, Boolean disableProceedingActivity, String adTagSection) {
        if (selectedModel != null) {
            int selectedIndex = 0;
            for (int i = 0; i < dataList.size(); i++) {
                if (selectedModel.getContentId() == dataList.get(i).getContentId()) {
                    selectedIndex = i;
                    break;
                }
            }
            startRelatedBlogs(context,
                    title,
                    dataList,
                    selectedIndex,
                    disableDrawer,
                    disableTicker,
                    disableProceedingActivity,
                    adTagSection);
        } else {
            startRelatedBlogs(context,
                    title,
                    dataList,
                    0,
                    true,
                    true,
                    true,
                    null);
        }
    }

    /**
     * Starts the blog detail screen with the whole list and the selected index. Both layouts get
     * the list and index; tablets also get the sub-list and sub-detail fragment types for their
     * split view. The ad tag section always goes through Util.getAdTagModified, even when null.
     */
    public static void startRelatedBlogs(Activity context, String title, ArrayList<BlogModel> dataList, int selectIndex, Boolean disableDrawer, Boolean disableTicker, Boolean disableProceedingActivity, String adTagSection) {
        Bundle fragArgs = new Bundle();
        boolean isTablet = Configuration.getInstance(context.getApplicationContext()).isTablet();

        if (!TextUtils.isEmpty(title)) {
            fragArgs.putString("STRING_TITLE", title);
        }

        Intent i = new Intent(context, isTablet ? SecondaryTabletActivity.class : SecondaryActivity.class);
        i.putExtra("KEY_FRAGMENT_TYPE", EFragmentType.FR_BLOG_DETAIL);

        if (isTablet) {
            fragArgs.putParcelableArrayList("LIST_MODEL_BLOG", dataList);
            fragArgs.putInt("INT_SELECTED_INDEX", selectIndex);
            fragArgs.putSerializable("KEY_FRAGMENT_TYPE_LIST", EFragmentType.FR_BLOG_SUB_LIST);
            fragArgs.putSerializable("KEY_FRAGMENT_TYPE_DETAIL", EFragmentType.FR_BLOG_SUB_DETAIL);
        } else {
            fragArgs.putParcelableArrayList("LIST_MODEL_BLOG", dataList);
            fragArgs.putInt("INT_SELECTED_INDEX", selectIndex);
        }
        fragArgs.putString("AD_TAG_SECTION", Util.getAdTagModified(adTagSection));
        i.putExtra("KEY_FRAGMENT_ARGUMENTS", fragArgs);
        // The flags are boxed Booleans, so Java resolves putExtra to its Serializable overload. A
        // null flag is therefore stored as null rather than failing on unboxing.
        i.putExtra("FORCE_DISABLE_DRAWER", disableDrawer);
        i.putExtra("FORCE_DISABLE_TICKER", disableTicker);
        i.putExtra("FORCE_DISABLE_PROCEEDING_ACTIVITIES", disableProceedingActivity);

        context.startActivity(i);
    }

    /**
     * Same as the full overload, with no analytics model.
     */
    public static void startRelatedNews(Activity context, String title, ArrayList<NewsModel> newsListModel, NewsModel selectedModel, Boolean disableDrawer, Boolean disableTicker, Boolean disableProceedingActivity, String adTagSection) {
        startRelatedNews(context, title, newsListModel, selectedModel, disableDrawer, disableTicker, disableProceedingActivity, adTagSection, null);
    }

    /**
     * Same lookup as startRelatedBlogs, except that content ids are compared with equals, so
     * selectedModel's id must be non-null. The null-selectedModel path again forces all three
     * disable flags on and drops the ad tag section, but it still passes the analytics model.
     */
    public static void startRelatedNews(Activity context, String title, ArrayList<NewsModel> newsListModel, NewsModel selectedModel, Boolean disableDrawer, Boolean disableTicker, Boolean disableProceedingActivity, String adTagSection, AnalyticsParametersModel analyticsParametersModel) {
        if (selectedModel != null) {
            int selectedIndex = 0;
            for (int i = 0; i < newsListModel.size(); i++) {
                if (selectedModel.getContentId().equals(newsListModel.get(i).getContentId())) {
                    selectedIndex = i;
                    break;
                }
            }
            startRelatedNews(context,
                    title,
                    newsListModel,
                    selectedIndex,
                    disableDrawer,
                    disableTicker,
                    disableProceedingActivity,
                    adTagSection,
                    analyticsParametersModel);
        } else {
            startRelatedNews(context,
                    title,
                    newsListModel,
                    0,
                    true,
                    true,
                    true,
                    null,
                    analyticsParametersModel);
        }
    }

    /**
     * News counterpart of the blog index overload. It adds the analytics model only when one is
     * supplied.
     */
    public static void startRelatedNews(Activity context, String title, ArrayList<NewsModel> dataList, int selectIndex, Boolean disableDrawer, Boolean disableTicker, Boolean disableProceedingActivity, String adTagSection, AnalyticsParametersModel analyticsParametersModel) {
        Bundle fragArgs = new Bundle();
        boolean isTablet = Configuration.getInstance(context.getApplicationContext()).isTablet();

        if (!TextUtils.isEmpty(title)) {
            fragArgs.putString("STRING_TITLE", title);
        }

        Intent i = new Intent(context, isTablet ? SecondaryTabletActivity.class : SecondaryActivity.class);
        i.putExtra("KEY_FRAGMENT_TYPE", EFragmentType.FR_NEWS_DETAIL);

        if (isTablet) {
            fragArgs.putParcelableArrayList("LIST_MODEL_NEWS", dataList);
            fragArgs.putInt("INT_SELECTED_INDEX", selectIndex);
            fragArgs.putSerializable("KEY_FRAGMENT_TYPE_LIST", EFragmentType.FR_NEWS_SUB_LIST);
            fragArgs.putSerializable("KEY_FRAGMENT_TYPE_DETAIL", EFragmentType.FR_NEWS_SUB_DETAIL);
        } else {
            fragArgs.putParcelableArrayList("LIST_MODEL_NEWS", dataList);
            fragArgs.putInt("INT_SELECTED_INDEX", selectIndex);
        }

        if (analyticsParametersModel != null) {
            fragArgs.putParcelable("ANALYTICS_PARAMETER_MODEL", analyticsParametersModel);
        }

        fragArgs.putString("AD_TAG_SECTION", Util.getAdTagModified(adTagSection));
        i.putExtra("KEY_FRAGMENT_ARGUMENTS", fragArgs);
        i.putExtra("FORCE_DISABLE_DRAWER", disableDrawer);
        i.putExtra("FORCE_DISABLE_TICKER", disableTicker);
        i.putExtra("FORCE_DISABLE_PROCEEDING_ACTIVITIES", disableProceedingActivity);
        context.startActivity(i);
    }

    /**
     * Opens one article by id with no list; passing -1 as selectIndex routes the full overload to
     * its id branch.
     */
    public static void startNewsDetail(Activity context, String id, AnalyticsParametersModel analyticsParametersModel, boolean isDeepLink) {
        startNewsDetail(context, null, null, -1, id, analyticsParametersModel, null, isDeepLink);
    }

    /**
     * Opens an article from a list at selectIndex, never as a deep link.
     */
    public static void startNewsDetail(Activity context, String title, ArrayList<NewsModel> newsListModel, int selectIndex, AnalyticsParametersModel analyticsParametersModel, String adTagSection) {
        startNewsDetail(context, title, newsListModel, selectIndex, null, analyticsParametersModel, adTagSection, false);
    }

    /**
     * Builds the news detail screen from either a list or a single id, chosen by selectIndex. Any
     * value other than -1 means list mode, and id is then ignored; -1 sends only the id.
     */
    public static void startNewsDetail(Activity context, String title, ArrayList<NewsModel> dataList, int selectIndex, String id, AnalyticsParametersModel analyticsParametersModel, String adTagSection, boolean isDeepLink) {
        Bundle fragArgs = new Bundle();

        if (selectIndex != -1) {
            // The list is handed to NewsListPasser, and only the integer key returned by saveList
            // goes into the Bundle, so the receiver must fetch the list back through that key.
            fragArgs.putInt("INT_NEWS_LIST_KEY", NewsListPasser.getInstance().saveList(dataList));
            fragArgs.putInt("INT_SELECTED_INDEX", selectIndex);
        } else {
            fragArgs.putString("STRING_ID", id);
        }

        if (!TextUtils.isEmpty(title)) {
            fragArgs.putString("STRING_TITLE", title);
        }

        // Put unconditionally, so a null model is stored as null under this key.
        fragArgs.putParcelable("ANALYTICS_PARAMETER_MODEL", analyticsParametersModel);
        fragArgs.putString("AD_TAG_SECTION", Util.getAdTagModified(adTagSection));
        boolean isTablet = Configuration.getInstance(context.getApplicationContext()).isTablet();
        Intent i = new Intent(context.getApplicationContext(),
                isTablet ? SecondaryTabletActivity.class : SecondaryActivity.class);
        i.putExtra("KEY_FRAGMENT_TYPE", EFragmentType.FR_NEWS_DETAIL);

        if (isTablet) {
            fragArgs.putSerializable("KEY_FRAGMENT_TYPE_LIST", EFragmentType.FR_NEWS_SUB_LIST);
            fragArgs.putSerializable("KEY_FRAGMENT_TYPE_DETAIL", EFragmentType.FR_NEWS_SUB_DETAIL);
        }

        // Always set: true only when a caller passes it, and false on the list overload.
        fragArgs.putBoolean("IS_DEEPLINK", isDeepLink);

        i.putExtra("KEY_FRAGMENT_ARGUMENTS", fragArgs);
        context.startActivity(i);
    }

    /**
     * Opens the personality screen at toIndex within the given list, with the analytics model. On
     * tablets it also names the host sub-list and sub-detail fragments. The activity supplies both
     * the application context and the starter.
     */
    public static void startHost(Activity activity,
                                 Context context,
                                 ArrayList<PersonalityModel> personalityList,
                                 AnalyticsParametersModel analyticsParametersModel,
                                 int toIndex) {
        Bundle fragArgs = new Bundle();
        fragArgs.putParcelableArrayList("LIST_MODEL_PERSONALITY", personalityList);
        fragArgs.putParcelable("ANALYTICS_PARAMETER_MODEL", analyticsParametersModel);
        fragArgs.putInt("INT_SELECTED_INDEX", toIndex);
        boolean isTablet = Configuration.getInstance(activity.getApplicationContext()).isTablet();
        Intent intent = new Intent(activity.getApplicationContext(),
                isTablet ? SecondaryTabletActivity.class : SecondaryActivity.class);
        if (isTablet) {
            fragArgs.putSerializable("KEY_FRAGMENT_TYPE_LIST", EFragmentType.FR_HOST_SUB_LIST);
            fragArgs.putSerializable("KEY_FRAGMENT_TYPE_DETAIL", EFragmentType.FR_HOST_SUB_DETAIL);
        }

        intent.putExtra("KEY_FRAGMENT_TYPE", EFragmentType.FR_PERSONALITY);
        intent.putExtra("KEY_FRAGMENT_ARGUMENTS", fragArgs);
        activity.startActivity(intent);
    }

    /**
     * Always launches SettingTabletActivity, with no phone or tablet check.
     */
    public static void startSettingsActivity(Activity context) {
        Intent intent = new Intent(context, SettingTabletActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens one show's detail screen with its modified ad tag section.
     */
    public static void startShowsDetail(Activity context, ShowModel showModel, String adTagSection) {
        Bundle fragArgs = new Bundle();
        fragArgs.putParcelable("MODEL_SHOW", showModel);
        fragArgs.putString("AD_TAG_SECTION", Util.getAdTagModified(adTagSection));
        boolean isTablet = Configuration.getInstance(context.getApplicationContext()).isTablet();
        Class<?> activityToStart = isTablet ? SecondaryTabletActivity.class : SecondaryActivity.class;

        Intent intent = new Intent(context, activityToStart);
        intent.putExtra("KEY_FRAGMENT_TYPE", EFragmentType.FR_SHOWS_DETAIL);
        intent.putExtra("KEY_FRAGMENT_ARGUMENTS", fragArgs);
        context.startActivity(intent);
    }

    /**
     * List mode: selectIndex must not be -1, or the full overload takes its id branch with a null
     * id.
     */
    public static void startBlogDetail(Activity context, String title, ArrayList<BlogModel> blogListModel, int selectIndex, AnalyticsParametersModel analyticsParametersModel, String adTagSection) {
        startBlogDetail(context, title, blogListModel, selectIndex, null, analyticsParametersModel, adTagSection);
    }

    /**
     * Id mode: opens a single blog post with no list, title or ad tag section.
     */
    public static void startBlogDetail(Activity context, String id, AnalyticsParametersModel analyticsParametersModel) {
        startBlogDetail(context, null, null, -1, id, analyticsParametersModel, null);
    }

    /**
     * Blog counterpart of the full startNewsDetail. In list mode the list itself is parceled into
     * the Bundle instead of going through NewsListPasser, and there is no deep-link flag.
     */
    public static void startBlogDetail(Activity context, String title, ArrayList<BlogModel> dataList, int selectIndex, String id, AnalyticsParametersModel analyticsParametersModel, String adTagSection) {
        Bundle fragArgs = new Bundle();

        fragArgs.putParcelable("ANALYTICS_PARAMETER_MODEL", analyticsParametersModel);
        fragArgs.putString("AD_TAG_SECTION", Util.getAdTagModified(adTagSection));

        if (selectIndex != -1) {
            fragArgs.putParcelableArrayList("LIST_MODEL_BLOG", dataList);
            fragArgs.putInt("INT_SELECTED_INDEX", selectIndex);
        } else {
            fragArgs.putString("STRING_ID", id);
        }

        if (!TextUtils.isEmpty(title)) {
            fragArgs.putString("STRING_TITLE", title);
        }

        boolean isTablet = Configuration.getInstance(context.getApplicationContext()).isTablet();
        Intent i = new Intent(context, isTablet ? SecondaryTabletActivity.class : SecondaryActivity.class);
        i.putExtra("KEY_FRAGMENT_TYPE", EFragmentType.FR_BLOG_DETAIL);

        if (isTablet) {
            fragArgs.putSerializable("KEY_FRAGMENT_TYPE_LIST", EFragmentType.FR_BLOG_SUB_LIST);
            fragArgs.putSerializable("KEY_FRAGMENT_TYPE_DETAIL", EFragmentType.FR_BLOG_SUB_DETAIL);
        }

        i.putExtra("KEY_FRAGMENT_ARGUMENTS", fragArgs);
        context.startActivity(i);
    }

    /**
     * Index mode: sends only the selected index, with no list.
     */
    public static void startStockList(Activity context, String title, int index, AnalyticsParametersModel analyticsParametersModel) {
        startStockList(context, title, index, null, analyticsParametersModel);
    }

    /**
     * List mode: passes -1 as the index so the full overload takes its list branch.
     */
    public static void startStockList(Activity context, ArrayList<BnnStockModel> bnnStockModelList, AnalyticsParametersModel analyticsParametersModel, String title) {
        startStockList(context, title, -1, bnnStockModelList, analyticsParametersModel);
    }

    /**
     * Opens the stock list screen. Index -1 means the list is sent; any other index is sent alone
     * and the list is dropped. The title is always put, even when null.
     */
    public static void startStockList(Activity context, String title, int index, ArrayList<BnnStockModel> bnnStockModelList, AnalyticsParametersModel analyticsParametersModel) {
        Bundle fragArgs = new Bundle();
        fragArgs.putString("STRING_TITLE", title);
        fragArgs.putParcelable("ANALYTICS_PARAMETER_MODEL", analyticsParametersModel);

        boolean isTablet = Configuration.getInstance(context.getApplicationContext()).isTablet();
        Intent i = new Intent(context.getApplicationContext(),
                isTablet ? SecondaryTabletActivity.class : SecondaryActivity.class);
        i.putExtra("KEY_FRAGMENT_TYPE", EFragmentType.FR_STOCK_LIST);

        if (index != -1) {
            fragArgs.putInt("INT_SELECTED_INDEX", index);
        } else {
            fragArgs.putParcelableArrayList("LIST_MODEL_STOCK", bnnStockModelList);
        }

        i.putExtra("KEY_FRAGMENT_ARGUMENTS", fragArgs);
        context.startActivity(i);
    }

    /**
     * Opens the all-news list as if it were chosen from navigation: a NEWS_ALL NavModel, with the
     * ad tag section looked up from that model.
     */
    public static void startNewsList(Activity context) {
        NavModel navModel = new NavModel(null, ENavigationItem.NEWS_ALL, null);
        Bundle fragArgs = new Bundle();
        fragArgs.putParcelable("MODEL_NAV", navModel);
        fragArgs.putString("AD_TAG_SECTION", Util.getAdTagModified(AdAnalyticsTag.findAdTagSectionByNavModel(navModel, context)));
        boolean isTablet = Configuration.getInstance(context.getApplicationContext()).isTablet();
        Class<?> activityToStart = isTablet ? SecondaryTabletActivity.class : SecondaryActivity.class;

        Intent i = new Intent(context, activityToStart);
        i.putExtra("KEY_FRAGMENT_TYPE", EFragmentType.FR_NEWS_LIST);
        i.putExtra("KEY_FRAGMENT_ARGUMENTS", fragArgs);
        context.startActivity(i);
    }

    /**
     * Related-videos list, sent as FR_RELATED_VIDEOS with IS_RELATED_VIDEOS true and the caller's
     * three disable flags. The navigation overload below sends FR_VIDEOS with a NavModel instead.
     */
    public static void startVideoList(Activity context, String title, ArrayList<AxisVideoModel> dataList, Boolean disableDrawer, Boolean disableTicker, Boolean disableProceedingActivity) {
        Bundle fragArgs = new Bundle();
        fragArgs.putString("STRING_TITLE", title);
        fragArgs.putParcelableArrayList("LIST_MODEL_VIDEO", dataList);
        fragArgs.putBoolean("IS_RELATED_VIDEOS", true);
        boolean isTablet = Configuration.getInstance(context.getApplicationContext()).isTablet();
        Class<?> activityToStart = isTablet ? SecondaryTabletActivity.class : SecondaryActivity.class;

        Intent i = new Intent(context, activityToStart);
        i.putExtra("KEY_FRAGMENT_TYPE", EFragmentType.FR_RELATED_VIDEOS);
        i.putExtra("KEY_FRAGMENT_ARGUMENTS", fragArgs);
        i.putExtra("FORCE_DISABLE_DRAWER", disableDrawer);
        i.putExtra("FORCE_DISABLE_TICKER", disableTicker);
        i.putExtra("FORCE_DISABLE_PROCEEDING_ACTIVITIES", disableProceedingActivity);

        context.startActivity(i);
    }

    /**
     * Opens company info for a stock symbol, with caller-chosen drawer, ticker and onward-activity
     * flags.
     */
    public static void startCompanyInfo(Activity context, String symbol, Boolean disableDrawer, Boolean disableTicker, Boolean disableProceedingActivity, AnalyticsParametersModel analyticsParametersModel) {
        Bundle fragArgsInfo = new Bundle();
        fragArgsInfo.putString("STRING_STOCK_SYMBOL", symbol);
        fragArgsInfo.putParcelable("ANALYTICS_PARAMETER_MODEL", analyticsParametersModel);
        boolean isTablet = Configuration.getInstance(context.getApplicationContext()).isTablet();
        Class<?> activityToStart = isTablet ? SecondaryTabletActivity.class : SecondaryActivity.class;

        Intent intent = new Intent(context, activityToStart);
        intent.putExtra("KEY_FRAGMENT_TYPE", EFragmentType.FR_COMPANY_INFO);
        intent.putExtra("KEY_FRAGMENT_ARGUMENTS", fragArgsInfo);
        intent.putExtra("FORCE_DISABLE_DRAWER", disableDrawer);
        intent.putExtra("FORCE_DISABLE_TICKER", disableTicker);
        intent.putExtra("FORCE_DISABLE_PROCEEDING_ACTIVITIES", disableProceedingActivity);
        context.startActivity(intent);
    }

    /**
     * Opens the in-app company map at the given coordinates, titled with the company name.
     */
    public static void startCompanyMap(Activity context, LatLng modelLatLng, String companyName, AnalyticsParametersModel analyticsParametersModel) {
        Bundle fragArgs = new Bundle();
        fragArgs.putParcelable("ANALYTICS_PARAMETER_MODEL", analyticsParametersModel);
        fragArgs.putParcelable("MODEL_LAT_LNG", modelLatLng);
        fragArgs.putString("STRING_TITLE", companyName);
        boolean isTablet = Configuration.getInstance(context.getApplicationContext()).isTablet();
        Class<?> activityToStart = isTablet ? SecondaryTabletActivity.class : SecondaryActivity.class;

        Intent intent = new Intent(context, activityToStart);
        intent.putExtra("KEY_FRAGMENT_TYPE", EFragmentType.FR_COMPANY_MAP);
        intent.putExtra("KEY_FRAGMENT_ARGUMENTS", fragArgs);
        context.startActivity(intent);
    }

    /**
     * Hands the location to an external map app through a geo URI. For example, latitude 43.65,
     * longitude -79.38 and name "Main Office" give "geo:43.65,-79.38?q=Main+Office". Only spaces
     * are replaced; other characters go in as they are.
     */
    public static void startExternalMap(Activity context, LatLng modelLatLng, String companyName) {
        // Create a uri with latitude and longitude coordinates to display the map.
        String location = "geo:" + modelLatLng.latitude + "," + modelLatLng.longitude + "?q=" + companyName.replace(" ", "+");
        Uri gmmIntentUri = Uri.parse(location);
        // Create an Intent to show the location in a map app.
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        context.startActivity(mapIntent);
    }

    /**
     * Navigation blog list, built the same way as startNewsList but with BLOGS.
     */
    public static void startBlogList(Activity context) {
        NavModel navModel = new NavModel(null, ENavigationItem.BLOGS, null);
        Bundle fragArgs = new Bundle();
        fragArgs.putParcelable("MODEL_NAV", navModel);
        fragArgs.putString("AD_TAG_SECTION", Util.getAdTagModified(AdAnalyticsTag.findAdTagSectionByNavModel(navModel, context)));
        boolean isTablet = Configuration.getInstance(context.getApplicationContext()).isTablet();
        Class<?> activityToStart = isTablet ? SecondaryTabletActivity.class : SecondaryActivity.class;

        Intent i = new Intent(context, activityToStart);
        i.putExtra("KEY_FRAGMENT_TYPE", EFragmentType.FR_BLOG_LIST);
        i.putExtra("KEY_FRAGMENT_ARGUMENTS", fragArgs);
        context.startActivity(i);
    }

    /**
     * Navigation video list. Unlike news and blogs, it adds no ad tag section.
     */
    public static void startVideoList(Activity context) {
        NavModel navModel = new NavModel(null, ENavigationItem.VIDEOS, null);
        Bundle fragArgs = new Bundle();
        fragArgs.putParcelable("MODEL_NAV", navModel);
        boolean isTablet = Configuration.getInstance(context.getApplicationContext()).isTablet();
        Class<?> activityToStart = isTablet ? SecondaryTabletActivity.class : SecondaryActivity.class;

        Intent i = new Intent(context, activityToStart);
        i.putExtra("KEY_FRAGMENT_TYPE", EFragmentType.FR_VIDEOS);
        i.putExtra("KEY_FRAGMENT_ARGUMENTS", fragArgs);
        context.startActivity(i);
    }

    /**
     * Local news for one city. The city name is both the title and the input for the ad tag
     * section, and the city model itself is passed along.
     */
    public static void startLocalNewsList(Activity context, CityModel cityModel) {
        NavModel navModel = new NavModel(null, ENavigationItem.NEWS_LOCAL, null);
        Bundle fragArgs = new Bundle();
        fragArgs.putParcelable("MODEL_NAV", navModel);
        fragArgs.putString("AD_TAG_SECTION", Util.getAdTagModified(cityModel.getCityName()));
        fragArgs.putString("STRING_TITLE", cityModel.getCityName());
        fragArgs.putParcelable("MODEL_CITY", cityModel);
        boolean isTablet = Configuration.getInstance(context.getApplicationContext()).isTablet();
        Class<?> activityToStart = isTablet ? SecondaryTabletActivity.class : SecondaryActivity.class;

        Intent i = new Intent(context, activityToStart);
        i.putExtra("KEY_FRAGMENT_TYPE", EFragmentType.FR_LOCAL_NEWS);
        i.putExtra("KEY_FRAGMENT_ARGUMENTS", fragArgs);
        context.startActivity(i);
    }

    /**
     * Non-deep-link form of startPlaylist.
     */
    public static void startPlaylist(Activity context, AxisVideoModel selectedVideoModel) {
        startPlaylist(context, selectedVideoModel, false);
    }

    /**
     * Opens the gallery for the selected video's playlist. The playlist is flattened into three
     * parallel arrays of equal length (ids, captions, thumbnails), where index i describes the
     * same video in each. These go through GalleryActivity.newBundle with the selected video's
     * name and thumbnail. selectedVideoModel and its playlist must be non-null.
     */
    public static void startPlaylist(Activity context, AxisVideoModel selectedVideoModel, boolean isDeepLink) {
        Class<?> activityToStart;
        if (Configuration.getInstance(context.getApplicationContext()).isTablet()) {
            activityToStart = GalleryTabletActivity.class;
        } else {
            activityToStart = GalleryPhoneActivity.class;
        }

        // Left at {0, 0}; nothing in this method fills it.
        int[] imgXY = new int[2];
        Intent intent = new Intent(context, activityToStart);
        ArrayList<AxisVideoModel> videoList = selectedVideoModel.getPlaylist();
        int playListSize = videoList.size();
        int[] mVideoIds = new int[playListSize];
        String[] mVideoCaptions = new String[playListSize];
        String[] mVideoThumbnails = new String[playListSize];
        for (int i = 0; i < playListSize; i++) {
            AxisVideoModel videoModel = videoList.get(i);
            mVideoIds[i] = videoModel.getContentId();
            mVideoCaptions[i] = videoModel.getDescription();
            mVideoThumbnails[i] = videoModel.getThumbnailUrl();
        }
        intent.putExtras(GalleryActivity.newBundle(
                selectedVideoModel.getName(),
                selectedVideoModel.getThumbnailUrl(),
                null,
                null,
                mVideoIds,
                mVideoCaptions,
                mVideoThumbnails,
                imgXY));

        // For a deep link, a task is built: the gallery's declared parent, started in a fresh
        // cleared task, with the gallery on top. Back from the gallery then leads to that parent.
        if (isDeepLink) {
            TaskStackBuilder taskStackBuilder;
            try {
                Intent parentIntentPhone = NavUtils.getParentActivityIntent(context, activityToStart);

                // NEW_TASK with CLEAR_TASK makes the parent the root of a new task and removes
                // whatever that task held before.
                parentIntentPhone.setFlags(parentIntentPhone.getFlags()
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                taskStackBuilder = TaskStackBuilder.create(context);

                // addNextIntentWithParentStack also adds any parents declared above the parent.
                // The gallery intent is added last, so it is the one shown.
                taskStackBuilder.addNextIntentWithParentStack(parentIntentPhone).addNextIntent(intent).startActivities();

            } catch (PackageManager.NameNotFoundException e) {
                // If the parent activity cannot be resolved, the gallery starts on its own,
                // without the built back stack.
                Log.e("ActivityStarter", "Failed to start GalleryActivity with proper backstack", e);
                if (context instanceof BaseBrandActivity) {
                    ((BaseBrandActivity) context).startActivity(intent,
                            android.R.anim.fade_in,
                            android.R.anim.fade_out);
                } else {
                    context.startActivity(intent);
                }
            }
        } else {
            // BaseBrandActivity's overload adds fade-in and fade-out transitions; other activities
            // start with the default transition.
            if (context instanceof BaseBrandActivity) {
                ((BaseBrandActivity) context).startActivity(intent,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Bridges Vidi player events to this activity's UI. One progress dialog, created up front, is
     * shown while the video loads. It is dismissed on start, load error, login cancel, login
     * success or denied location permission. The callback keeps the PlayRequest it belongs to so a
     * login can replay the same request.
     */
    static final class ContextAwarePlayVideoCallback implements PlayVideoCallback {

        private final Activity activity;
        private final Vidi vidiPlayer;
        private final PlayRequest playRequest;
        private final ProgressDialog mProgressDialog;

        ContextAwarePlayVideoCallback(Activity context, int videoId, Vidi vidiPlayer) {
            // Created with the activity at construction, so every callback shares this one dialog.
            mProgressDialog = new ProgressDialog(context);
            this.activity = context;
            this.vidiPlayer = vidiPlayer;
            // The request refers back to this callback, so the player reports this request's
            // events here.
            this.playRequest = new PlayRequest.Builder()
                    .setActivity(activity)
                    .setContentId(videoId)
                    .setCallback(this)
                    .build();
        }

        final PlayRequest getPlayRequest() {
            return playRequest;
        }

        @Override
        public void onVideoPlaybackLoad(int i) {
            LogUtils.LOGI("Vidi Player", "Playback load");
            // Shown non-cancelable. The transparent background and custom layout are applied after
            // show(), once getWindow() returns non-null. Any exception is only logged.
            try {
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                if (mProgressDialog.getWindow() != null) {
                    mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mProgressDialog.setContentView(R.layout.video_pre_load_progressbar);
                }
            } catch (Exception e) {
                LogUtils.LOGE(TAG, "Was not able to show loading dialog, " + e.toString());
            }
        }

        @Override
        public void onVideoPlaybackLoadError(int i, String s, DialogMessage dialogMessage) {
            LogUtils.LOGE("Vidi Player", "Playback load error: " + s);
            try {
                // Dismisses the dialog and shows the player's message only while the activity is
                // not finishing; otherwise only the log line remains.
                if (activity != null && !activity.isFinishing()) {
                    mProgressDialog.dismiss();
                    MessagingManager messagingManager = new MessagingManager();
                    messagingManager.showMessage(activity, dialogMessage);
                }
            } catch (Exception e) {
                LogUtils.LOGE(TAG, "Was not able to handle video playback error properly, " + e.toString());
            }
        }

        @Override
        public void onVideoPlaybackStart(int i) {
            LogUtils.LOGI("Vidi Player", "Playback start");
            try {
                // Same not-finishing guard before dismissing.
                if (activity != null && !activity.isFinishing()) {
                    mProgressDialog.dismiss();
                }
            } catch (Exception e) {
                LogUtils.LOGE(TAG, "Could not set visibility of videoPreLoadViewGroup, " + e.toString());
            }
        }

        @Override
        public void onVideoAuthenticationRequired() {
            // Open log in window
            LogUtils.LOGD("Vidi Player", "auth required");

            // Login is offered only when auth is enabled in the configuration and the user is
            // signed out. Otherwise this callback shows nothing and leaves the progress dialog as
            // it is.
            boolean isAuthEnabled = Configuration.getInstance(activity.getApplicationContext()).isAuthEnabled();
            boolean isUserAuthenticated = AuthenticationManager.getInstance().isAuthenticated();

            if (isAuthEnabled && !isUserAuthenticated) {
                WebAuthDialog mAuthDialog = WebAuthDialog.newInstance(0, "Locked Content Redirect");
                // On cancel, the loading dialog is dismissed and the cancellation is logged;
                // playback is not retried.
                mAuthDialog.setCancelListener(new WebAuthDialog.CancelledListener() {
                    @Override
                    public void cancelled() {

                        try {
                            if (activity != null && !activity.isFinishing()) {
                                mProgressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            LogUtils.LOGE(TAG, "Could not set visibility of videoPreLoadViewGroup, " + e.toString());
                        }

                        BMNewsLog.e("ActivityStarter", "Cancelled login");
                    }
                });
                mAuthDialog.setAuthenticationListener(new WebAuthDialog.AuthenticationListener() {
                    @Override
                    public void onAuthenticationUpdated(AuthenticationAction action) {
                        // Only a LOGIN action triggers a retry: the dialog is dismissed and the
                        // same playRequest is played again, so this callback receives the new load
                        // and start events. Other actions are ignored.
                        if (action == AuthenticationAction.LOGIN) {
                            // Request video play again

                            try {
                                if (activity != null && !activity.isFinishing()) {
                                    mProgressDialog.dismiss();
                                }
                            } catch (Exception e) {
                                LogUtils.LOGE(TAG, "Could not set visibility of videoPreLoadViewGroup, " + e.toString());
                            }

                            vidiPlayer.playVideo(playRequest);
                        }
                    }
                });
                // Shown through the Util helper under the tag "AUTHENTICATION" on the activity's
                // framework fragment manager.
                Util.showDialogFragment(activity.getFragmentManager(), "AUTHENTICATION", mAuthDialog);
            }
        }

        @Override
        public void onLocationPermissionDenied() {
            // Ends the loading state when location permission is refused; no message is shown.
            mProgressDialog.dismiss();
        }
    }
}
