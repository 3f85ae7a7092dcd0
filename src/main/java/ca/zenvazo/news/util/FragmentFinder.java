/*
 * Maps a screen type to a newly built fragment for that screen. Both public entry points end in
 * one private switch, which reads the device form factor from the Configuration singleton and then
 * picks a class for each type, often a tablet layout or a phone layout. Each call creates a new
 * instance, so callers share no fragment state through this class. The result is null for the
 * account type, and any type without its own case gets a web view fragment.
 */
package ca.zenvazo.news.util;

import android.content.Context;

import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.fragments.HomeFragment;
import ca.zenvazo.news.fragments.WebViewFragment;
import ca.zenvazo.news.fragments.base.BaseFragment;
import ca.zenvazo.news.fragments.base.DualPaneFragment;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.fragments.blogs.BlogDetailFragment;
import ca.zenvazo.news.fragments.blogs.BlogListFragment;
import ca.zenvazo.news.fragments.blogs.BlogListTabletFragment;
import ca.zenvazo.news.fragments.blogs.BlogPagerFragment;
import ca.zenvazo.news.fragments.blogs.BlogsBySectorFragment;
import ca.zenvazo.news.fragments.blogs.BlogsListPaneFragment;
import ca.zenvazo.news.fragments.drawer.RightPaneWeatherDetailFragment;
import ca.zenvazo.news.fragments.markets.MarketFragment;
import ca.zenvazo.news.fragments.news.LocalNewsCitiesFragment;
import ca.zenvazo.news.fragments.news.LocalNewsListFragment;
import ca.zenvazo.news.fragments.news.LocalNewsListTabletFragment;
import ca.zenvazo.news.fragments.news.NewsDetailFragment;
import ca.zenvazo.news.fragments.news.NewsListFragment;
import ca.zenvazo.news.fragments.news.NewsListTabletFragment;
import ca.zenvazo.news.fragments.news.NewsPagerFragment;
import ca.zenvazo.news.fragments.news.NewsPaneListFragment;
import ca.zenvazo.news.fragments.personalities.HostSubListFragment;
import ca.zenvazo.news.fragments.personalities.PersonalityFragment;
import ca.zenvazo.news.fragments.personalities.PersonalityPagerFragment;
import ca.zenvazo.news.fragments.recommended.RecommendedListFragment;
import ca.zenvazo.news.fragments.recommended.RecommendedListTabletFragment;
import ca.zenvazo.news.fragments.settings.about.AboutFragment;
import ca.zenvazo.news.fragments.settings.faq.FaqFragment;
import ca.zenvazo.news.fragments.settings.feedback.FeedbackFragment;
import ca.zenvazo.news.fragments.settings.preferences.PreferencesFragment;
import ca.zenvazo.news.fragments.shows.ShowsByPostersFragment;
import ca.zenvazo.news.fragments.shows.ShowsPagerFragment;
import ca.zenvazo.news.fragments.stocks.CompanyMapFragment;
import ca.zenvazo.news.fragments.stocks.StockListFragment;
import ca.zenvazo.news.fragments.stocks.StockPagerFragment;
import ca.zenvazo.news.fragments.stocks.StockPaneListFragment;
import ca.zenvazo.news.fragments.stocks.company.CompanyInfoFragment;
import ca.zenvazo.news.fragments.stocks.detail.StockDetailFragment;
import ca.zenvazo.news.fragments.toppicks.TopPicksFragment;
import ca.zenvazo.news.fragments.toppicks.TopPicksTabletFragment;
import ca.zenvazo.news.fragments.videos.VideosListFragment;
import ca.zenvazo.news.fragments.videos.VideosListTabletFragment;
import ca.zenvazo.news.fragments.videos.VideosPagerFragment;
import ca.zenvazo.news.models.app.navigation.NavModel;

public class FragmentFinder {

    /**
     * Takes the fragment type from the model's navigation info, so navModel and its nav info must
     * be non-null or this throws before any fragment is built.
     */
    public static BaseFragment findByNavModel(Context context, NavModel navModel) {
        return findByType(context, navModel.getNavInfo().getFragmentType());
    }

    /**
     * Thin public wrapper over find, so both entry points share the same mapping and the same
     * tablet rules.
     */
    public static BaseFragment findByType(Context context, EFragmentType type) {
        return find(context, type);
    }

    /**
     * Builds the fragment as a ScreenFragment and returns it widened to BaseFragment. For example,
     * FR_VIDEOS gives a VideosListTabletFragment on a tablet and a VideosPagerFragment on a phone,
     * and each call returns a fresh object.
     */
    private static BaseFragment find(Context context, EFragmentType type) {

        ScreenFragment fragment;

        // The form factor is read once, before the switch, so every tablet-dependent case below
        // uses the same value.
        Boolean isTablet = Configuration.getInstance(context).isTablet();

        switch (type) {

            case FR_HOME:
                fragment = new HomeFragment();
                break;
            case FR_PREFERENCES:
                fragment = new PreferencesFragment();
                break;
            case FR_ABOUT:
                fragment = new AboutFragment();
                break;
            case FR_FAQ:
                fragment = new FaqFragment();
                break;
            case FR_FEEDBACK:
                fragment = new FeedbackFragment();
                break;
            // The account type maps to no fragment, so callers of either public method must handle
            // a null result for it.
            case FR_ACCOUNT:
                fragment = null;
                break;
            case FR_VIDEOS:
                fragment = isTablet ? new VideosListTabletFragment() : new VideosPagerFragment();
                break;
            case FR_SHOWS:
                fragment = isTablet ? new ShowsByPostersFragment() : new ShowsPagerFragment();
                break;
            // The detail type always gives the phone pager, even on tablets, unlike FR_SHOWS
            // above, which switches to the poster grid on tablets.
            case FR_SHOWS_DETAIL:
                fragment = new ShowsPagerFragment();
                break;
            // Related videos use the plain list on phones, rather than the pager that FR_VIDEOS
            // uses.
            case FR_RELATED_VIDEOS:
                fragment = isTablet ? new VideosListTabletFragment() : new VideosListFragment();
                break;
            case FR_STOCK_LIST:
                fragment = new StockListFragment();
                break;
            case FR_STOCK_DETAIL:
                fragment = new StockDetailFragment();
                break;
            // The sub-list and sub-detail types ignore the form factor and give the same class on
            // any device; this holds for the stock, news, blog and host variants alike.
            case FR_STOCK_SUB_LIST:
                fragment = new StockPaneListFragment();
                break;
            case FR_STOCK_SUB_DETAIL:
                fragment = new StockPagerFragment();
                break;
            // Both FR_STOCK_DETAIL and this pager-detail type give a StockDetailFragment.
            case FR_STOCK_PAGER_DETAIL:
                fragment = new StockDetailFragment();
                break;
            case FR_COMPANY_INFO:
                fragment = new CompanyInfoFragment();
                break;
            case FR_COMPANY_MAP:
                fragment = new CompanyMapFragment();
                break;
            case FR_MARKETS:
                fragment = new MarketFragment();
                break;
            case FR_NEWS_LIST:
                fragment = isTablet ? new NewsListTabletFragment() : new NewsListFragment();
                break;
            case FR_NEWS_SUB_LIST:
                fragment = new NewsPaneListFragment();
                break;
            case FR_NEWS_SUB_DETAIL:
                fragment = new NewsPagerFragment();
                break;
            // On tablets the news detail, blog detail and personality types all give a generic
            // DualPaneFragment rather than a type-specific class. Phones get the matching pager or
            // detail fragment.
            case FR_NEWS_DETAIL:
                fragment = isTablet ? new DualPaneFragment() : new NewsPagerFragment();
                break;
            case FR_NEWS_PAGER_DETAIL:
                fragment = new NewsDetailFragment();
                break;
            // On a tablet this case breaks early with the city selector. On a phone it continues
            // into FR_LOCAL_NEWS, where the ternary takes its phone branch, so both types yield a
            // LocalNewsListFragment.
            case FR_LOCAL_NEWS_SELECTOR:
                if (isTablet) {
                    fragment = new LocalNewsCitiesFragment();
                    break;
                }
                // on phones the selector falls through to the local news list
            case FR_LOCAL_NEWS:
                fragment = isTablet ? new LocalNewsListTabletFragment() : new LocalNewsListFragment();
                break;
            case FR_BLOG_LIST:
                fragment = isTablet ? new BlogListTabletFragment() : new BlogListFragment();
                break;
            case FR_BLOG_SUB_LIST:
                fragment = new BlogsListPaneFragment();
                break;
            case FR_BLOG_DETAIL:
                fragment = isTablet ? new DualPaneFragment() : new BlogPagerFragment();
                break;
            case FR_BLOG_PAGER_DETAIL:
                fragment = new BlogDetailFragment();
                break;
            case FR_BLOG_SUB_DETAIL:
                fragment = new BlogPagerFragment();
                break;
            case FR_BLOG_LIST_BY_SECTOR:
                fragment = new BlogsBySectorFragment();
                break;
            case FR_RECOMMENDED:
                fragment = isTablet ? new RecommendedListTabletFragment() : new RecommendedListFragment();
                break;
            case FR_TOP_PICKS:
                fragment = isTablet ? new TopPicksTabletFragment() : new TopPicksFragment();
                break;
            case FR_PERSONALITY:
                fragment = isTablet ? new DualPaneFragment() : new PersonalityFragment();
                break;
            case FR_HOST_SUB_LIST:
                fragment = new HostSubListFragment();
                break;
            case FR_HOST_SUB_DETAIL:
                fragment = new PersonalityPagerFragment();
                break;
            case FR_HOST_PAGER_DETAIL:
                fragment = new PersonalityFragment();
                break;
            case FR_WEATHER_DETAIL:
                fragment = new RightPaneWeatherDetailFragment();
                break;

            // Any enum value not listed above gets a WebViewFragment rather than null.
            default:
                fragment = new WebViewFragment();
                break;
        }
        return fragment;
    }

}
