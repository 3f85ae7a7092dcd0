package ca.zenvazo.news.enums;

/**
 * Listing of the common error type encoutered accross all possible threaded application
 * components.
 */
public enum ERequestStatus {
    /** JSON encoding resulted with unecpected Encoding characters */
    UNSUPPORTED_ENCODING_ERROR,
    /** XML/JSON Source string yielded unexpected HTTP Protocol */
    CLIENT_PROTOCOL_ERROR,
    /** No response was received */
    RESPONSE_NULL,
    /** XmlPullParser initialization and parsing error */
    XML_PULL_PARSER_ERROR,
    /** The request completed without error */
    NONE,
    /** Catch all error for otherwise unhandled failures */
    CATCH_ALL_ERROR,
    /** No server response received in time */
    TIMEDOUT,
    /** Thread wasn't allowed to start because of lack of any network signal */
    NO_NETWORK,
    /** The response could not be parsed */
    PARSE_FAILURE,

    /** An I/O error occurred */
    IO_ERROR,

    /** The request was cancelled */
    CANCELLED
}
