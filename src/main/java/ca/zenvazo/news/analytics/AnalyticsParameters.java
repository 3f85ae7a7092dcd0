/*
 * Read-only view of one page's analytics values: content, site section with up to four
 * sub-sections, authentication details, app version, page name and login origin.
 */
package ca.zenvazo.news.analytics;

public interface AnalyticsParameters {
    String getContentType();

    String getContentTitle();

    String getSiteSection();

    String getSubSection();

    String getSubSection2();

    String getSubSection3();

    String getSubSection4();

    String getAuthenticationStatus();

    String getPageAuthenticatedOn();

    String getAuthenticationUserId();

    String getBDUName();

    String getAppVersion();

    String getPageName();

    String getLoginOrigin();
}
