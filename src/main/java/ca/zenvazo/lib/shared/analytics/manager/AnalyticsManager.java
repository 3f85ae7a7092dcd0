/*
 * Defines the analytics hub: components register for the event names they support, pushed events
 * are routed to them, and IMA ads-manager changes are relayed, with the video view, to registered
 * metrics listeners.
 */
package ca.zenvazo.lib.shared.analytics.manager;

import android.view.View;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;

import com.google.ads.interactivemedia.v3.api.AdsManager;

public interface AnalyticsManager {

  /**
   * Callback notified when a new IMA {@link AdsManager} is passed to the analytics manager.
   */
  interface ImaMetricsListener {

    void onManagerChanged(AdsManager manager, View videoView);
  }

  void addAnalyticsComponent(AnalyticsComponent component);

  void removeAnalyticsComponent(AnalyticsComponent component);

  void pushEvent(AnalyticsEvent event);

  void onNewAdsManager(AdsManager manager, View videoView);

  void addImaMetricsListener(ImaMetricsListener listener);
}
