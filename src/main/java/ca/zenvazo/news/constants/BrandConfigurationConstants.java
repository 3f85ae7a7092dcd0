/*
 * Sets which date-time format each brand screen uses: blog lists use DT19, and recommended news,
 * videos and the show list use DT20. It also sets JSON as the breaking-news feed format.
 */
package ca.zenvazo.news.constants;

import ca.zenvazo.news.enums.EFeedFormat;
import ca.zenvazo.news.util.datetime.DateTimeFormat;

public class BrandConfigurationConstants {
    public static final DateTimeFormat DATETIME_RECOMMENDED_BLOGS = DateTimeFormat.DT19;
    public static final DateTimeFormat DATETIME_RECOMMENDED_NEWS = DateTimeFormat.DT20;
    public static final DateTimeFormat DATETIME_RECOMMENDED_VIDEOS = DateTimeFormat.DT20;
    public static final DateTimeFormat TIME_FORMAT_USED_IN_BLOGS = DateTimeFormat.DT19;
    /**
     * The with-hours blog format switches to DT20, the same format as recommended news and videos.
     */
    public static final DateTimeFormat TIME_FORMAT_USED_IN_BLOGS_WITH_HOURS = DateTimeFormat.DT20;
    public static final DateTimeFormat SHOW_LIST_TIME_FORMAT = DateTimeFormat.DT20;
    public static final EFeedFormat BREAKING_NEWS_FORMAT = EFeedFormat.JSON;
}
