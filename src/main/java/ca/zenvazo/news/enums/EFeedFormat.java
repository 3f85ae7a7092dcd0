package ca.zenvazo.news.enums;

/**
 * Enumerated list of constants baed on the format in which the Application will receive feed
 * data back.
 */
public enum EFeedFormat {
    /**
     * JSON-encoded data object
     */
    JSON,
    /**
     * XML-formatted data
     */
    XML
}
