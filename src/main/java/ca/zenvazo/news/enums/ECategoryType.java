package ca.zenvazo.news.enums;

/**
 * An enumerated constant array of values used to determine the types of categories
 * handled by the app.
 */
public enum ECategoryType {
    /** Includes the news AppConfig catagories */
    NEWS_CATEGORY,

    /** Includes the video AppConfig Category */
    VIDEO_CATEGORY,

    /** Includes the gallery AppConfig Category */
    GALLERY_CATEGORY,

    /** Has to do with the pinned cateogries near the expandable header of the drawer. */
    CATEGORY_HEADER
}
