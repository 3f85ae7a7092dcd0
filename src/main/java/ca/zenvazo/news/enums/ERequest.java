package ca.zenvazo.news.enums;

/**
 * Enumerated list of all Url requests currently configured in this application.
 * This is mainly used to identify a the choosen Service binding given a selected set of
 * parameters.
 */
// TODO: Group and organize the IDs. Not functional but handy
public enum ERequest {

    // Home requests
    REQ_HOME_SNAPSHOT,

    /**
     * A constant identifies a request only by itself; it carries no URL or parameters, so those
     * are resolved wherever the request is bound.
     */
    REQ_BM_NEWS,
    REQ_BM_GALLERY,
    REQ_BREAKING_NEWS,
    REQ_VIDEO_CATEGORY,
    REQ_NEWS_CATEGORY,

    REQ_BNN_PERSONALITY,

    REQ_BM_VIDEO,

    REQ_BNN_GENRE,
    REQ_BNN_MEDIA,
    REQ_BM_BLOG,
    REQ_BNN_TOP_PICKS,
    REQ_BNN_TWITTER,
    REQ_BNN_TV,
    REQ_ALL_SHOWS,
    REQ_BNN_RECOMMENDED,
    REQ_BNN_ANY_RELATED,

    REQ_RTR_TOKEN,
    REQ_RTR_QUOTELIST,
    REQ_RTR_SYMBOL,
    REQ_RTR_TSX_60,
    REQ_RTR_SEARCH,
    REQ_RTR_TIME_SERIES,
    REQ_RTR_COMPANY,

    REQ_AXIS_VIDEO,

    REQ_VIDEO_ERRORS,

    REQ_SETTINGS_FAQ,
    REQ_SETTINGS_ABOUT,

    // Weather
    REQ_WEATHER,
    REQ_WEATHER_CITIES,

    REQ_HOMESCREEN_SECTIONS
}
