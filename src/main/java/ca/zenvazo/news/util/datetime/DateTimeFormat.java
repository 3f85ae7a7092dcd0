package ca.zenvazo.news.util.datetime;

/**
 * Date and time patterns (SimpleDateFormat syntax) read and written by the app, each named for
 * its use.
 */
public enum DateTimeFormat {
    /** Date only, e.g. CAPI BroadcastDate: 2026-03-05 */
    D0("yyyy-MM-dd"),
    /** Timestamp without zone, e.g. the Reuters token expiry: 2026-03-05T14:30:00 */
    DT0("yyyy-MM-dd'T'HH:mm:ss"),
    /** Guest appearance range sent as sdate and edate: 2026-03-05T14:30:00 */
    DT17("yyyy-MM-dd'T'HH:mm:ss"),
    /** Polopoly dateLine and the top picks date: March 5, 2026 */
    DT18("MMMM d, yyyy"),
    /** List date: Mar 5, 2026 */
    DT19("MMM d, yyyy"),
    /** List date with time: Mar 5, 2026 2:30 PM */
    DT20("MMM d, yyyy h:mm a"),
    /** Date with time and no year: Mar 5, 2:30 PM */
    DT21("MMM d, h:mm a"),
    /** TV schedule start time as sent: 19:00:00 */
    T3("HH:mm:ss"),
    /** TV schedule time as shown: 7:00 PM */
    T13("h:mm a"),
    /** Market data time-series request timestamps: 20260305143000 */
    GRAPH_REQUEST("yyyyMMddHHmmss");

    private final String mFormatString;

    DateTimeFormat(String formatString) {
        mFormatString = formatString;
    }

    public String getFormatString() {
        return mFormatString;
    }
}
