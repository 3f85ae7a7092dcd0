/*
 * Lazily creates a single process-wide DefaultAnalyticsManager without extras, unless
 * setAnalyticsManager installed another first; the setter rejects null and replaces any existing
 * instance.
 */
package ca.zenvazo.lib.shared.analytics.manager;

import ca.zenvazo.lib.shared.exception.BMNullArgumentException;

public class AnalyticsManagerProvider {

  private static AnalyticsManager analyticsManager;

  public static AnalyticsManager getInstance() {
    if (analyticsManager == null) {
      analyticsManager = new DefaultAnalyticsManager();
    }
    return analyticsManager;
  }

  public static void setAnalyticsManager(AnalyticsManager factory) {
    if (factory == null) {
      throw new BMNullArgumentException("factory can not be null.");
    }
    analyticsManager = factory;
  }

}
