package ca.zenvazo.news.enums;

/**
 * An enumerated set of constant used to act as a catalog of the {@link android.support.v4.app.Fragment}s
 * used around the app. These values are often to compare with Fragment Tags used around the app.
 * <p>This is used to identify and maintain the reference to each fragment.</p>
 */
public enum EFragmentType {
    /** Represents the tag for the home fragment hub */
    FR_HOME,
    /** Represents the tag for the local news fragment hub*/
    FR_LOCAL_NEWS,
    /** Representing the selector Fragment triggered for handling the Local News subsections switching */
    FR_LOCAL_NEWS_SELECTOR,
    /** Represents the tag for the news list fragment */
    FR_NEWS_LIST,
    /** Represents the tag for the news detail fragment */
    FR_NEWS_DETAIL,
    /** Represents the tag for the main markets fragment */
    FR_MARKETS,
    /** Represents the tag for the stock list fragment */
    FR_STOCK_LIST,
    /** Represents the tag for the stock detail fragment */
    FR_STOCK_DETAIL,
    /** Represents the tag for the stock company information fragment */
    FR_COMPANY_INFO,
    /** Represents the tag for the Mapped Company lication */
    FR_COMPANY_MAP,
    /** Represents the tag for the BNN twitter event feed fragment */
    FR_TWITTER_NEWS,
    /** Represents the tag for the TV Schedule fragment */
    FR_TV_SCHEDULE,
    /** Represents the tag for the Weather detail fragment */
    FR_WEATHER,
    /** Represents the tag for the video list fragment */
    FR_VIDEOS,
    /** Represents the tag for the related videfragment */
    FR_RELATED_VIDEOS,
    /** Represents the tag for the shows list fragment */
    FR_SHOWS,
    /** Represents the tag for the shows detail fragment */
    FR_SHOWS_DETAIL,
    /** Represents the tag for the Personality fragment */
    FR_PERSONALITY,
    /** Represents the tag for the Blog list fragment */
    FR_BLOG_LIST,
    /** Represents the tag for the Blog detail fragment */
    FR_BLOG_DETAIL,
    /** Represents the tag for the Top Picks fragment */
    FR_TOP_PICKS,
    /** Represents the tag for the Account fragment */
    FR_ACCOUNT,
    /** Represents the tag for the About fragment */
    FR_ABOUT,
    /** Represents the tag for the User's preference Fragment*/
    FR_PREFS,
    /** Represents the tag for the Feedback fragment*/
    FR_FEEDBACK,
    /** Represents the tag for the FAQ fragment*/
    FR_FAQ,
    /** Represents the tag for the Preferences fragment*/
    FR_PREFERENCES,
    /** Represents the tag for the News detail pager fragment */
    FR_NEWS_PAGER_DETAIL,
    /** Represents the tag for the Blogs detail pager Fragment */
    FR_BLOG_PAGER_DETAIL,
    /** Represents the tag for the Host Page Detail Fragment */
    FR_HOST_PAGER_DETAIL,
    /** Represents the tag for the Stocks detail pager fragment */
    FR_STOCK_PAGER_DETAIL,
    /** Represents the tag for the Recommended fragment */
    FR_RECOMMENDED,
    /** Represents a Data Fragment used to show content using a WebView */
    FR_WEB_VIEW,
    /**
     * Represents the Weather Detail Fragment currently in the Weather Section of the app
     * under the weather container hub.
     */
    FR_WEATHER_DETAIL,
    /**
     * Traffic fragment
     */
    FR_TRAFFIC,
    /**
     * Live stream fragment
     */
    FR_LIVE,
    /**
     * My News fragment
     */
    FR_MY_NEWS,
    /**
     * Blog List by Author and Blog List by Summary fragments
     */
    FR_BLOG_LIST_BY_AUTHOR,
    /**
     * This constant shares the doc comment above with FR_BLOG_LIST_BY_AUTHOR: that one is the
     * by-author list, this one the by-author summary. The enum holds no data, so constants are
     * told apart only by name and position, and inserting an entry mid-list shifts the ordinal of
     * every later one.
     */
    FR_BLOG_LIST_SUMMARY_BY_AUTHOR,
    /**
     * Blog List by Sector fragment
     */
    FR_BLOG_LIST_BY_SECTOR,
    /**
     * Dynamic Section TEST_DETAIL fragment
     */
    FR_TEST_DETAIL,
    /**
     * Dynamic Section BLOG_SUB_LIST fragment
     */
    FR_BLOG_SUB_LIST,
    /**
     * Dynamic Section BLOG_SUB_DETAIL fragment
     */
    FR_BLOG_SUB_DETAIL,
    /**
     * Dynamic Section NEWS_SUB_LIST fragment
     */
    FR_NEWS_SUB_LIST,
    /**
     * Dynamic Section NEWS_SUB_DETAIL fragment
     */
    FR_NEWS_SUB_DETAIL,
    /**
     * Dynamic Section HOST_SUB_LIST fragment
     */
    FR_HOST_SUB_LIST,
    /**
     * Dynamic Section HOST_SUB_DETAIL fragment
     */
    FR_HOST_SUB_DETAIL,
    /**
     * Dynamic Section Stock SUB_LIST fragment
     */
    FR_STOCK_SUB_LIST,
    /**
     * Dynamic Section Stock SUB_DETAIL fragment
     */
    FR_STOCK_SUB_DETAIL,
    /**
     * Dynamic Section TEST_CONTENT fragment
     */
    FR_TEST_CONTENT,
    /**
     * Dynamic Section SETTINGS_LIST fragment
     */
    FR_SETTINGS_LIST,
    /**
     * Dynamic Section SETTINGS_CONTAINER fragment
     */
    FR_SETTINGS_CONTAINER
}
