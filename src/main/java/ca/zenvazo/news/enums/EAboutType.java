package ca.zenvazo.news.enums;

/**
 * Enumerated constant used to simplfy &amp; organize the different types of About/Support subpages
 */
public enum EAboutType {
    /** Display Content from the About Section */
    ABOUT,

    /** Display Content from the Terms Section*/
    TERMS,

    /** Display Content from the Policy Section */
    POLICY
}
