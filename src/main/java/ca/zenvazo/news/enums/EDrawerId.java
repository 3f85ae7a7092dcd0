package ca.zenvazo.news.enums;

/**
 * Enumerated constant used to simplfy the navigation data items pass between
 * the components. This is will be used mainly to identify what navigation item
 * is being passed.
 */
public enum EDrawerId {
    /** Identifies a Top level navigation item (ie. Home, News, Stocks,etc)*/
    NAV_TOP_LEVEL,
    /** Identifies a sub level navigation item that triggers a sub screen / fragment */
    NAV_SUB_TYPE,
    /** Identifies a sub level navigation item that triggers a http request */
    NAV_SUB_REQUEST_TYPE,
    /** Identifies a separator in the target navigation drawer */
    NAV_SEPARATOR,
    /** Identifies that this navigation item is not necessarily a main item */
    NONE
}
