package ca.zenvazo.news.enums;

/**
 * An enumerated constant representing/listing all the potential device types that will be
 * using the app
 */
public enum EDeviceType {
    /** Unknown Device */
    UNKNOWN,
    /** Phone based device */
    PHONE,
    /** Large Tablet based device */
    TABLET
}
