/*
 * Routes analytics events to components by event name. addAnalyticsComponent files each component
 * under every name from its getSupportedEvents, and pushEvent merges the manager's extras into a
 * copy of the event before calling each component filed under that name. The map's lists are
 * replaced rather than edited, so registration does not alter a list being iterated. IMA
 * ads-manager changes go to a separate listener list.
 */
package ca.zenvazo.lib.shared.analytics.manager;

import android.os.Bundle;
import android.view.View;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;

import com.google.ads.interactivemedia.v3.api.AdsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DefaultAnalyticsManager implements AnalyticsManager {

  private List<ImaMetricsListener> imaMetricsListeners = new ArrayList<>();
  private HashMap<String /**
   * Event Name **
   */
  , List<AnalyticsComponent>> eventComponentMap;
  /**
   * Null when built with the no-argument constructor; pushEvent then passes only the event's own
   * values.
   */
  private Bundle extras;

  public DefaultAnalyticsManager() {
    init();
  }

  public DefaultAnalyticsManager(Bundle extras) {
    init();

    // Copies the caller's extras, so later changes to that Bundle do not reach pushed events.
    this.extras = new Bundle();
    if (extras != null) {
      this.extras.putAll(extras);
    }

  }

  private void init() {
    eventComponentMap = new HashMap<>();
  }

  @Override
  public void pushEvent(AnalyticsEvent event) {
    if (event != null) {

      Bundle newBundle = new Bundle();

      // The manager extras are added after the event's values, so they replace any
      // event keys with the same name.
      newBundle.putAll(event.getBundle());
      if (extras != null) {
        newBundle.putAll(extras);
      }

      String eventName = event.getName();
      // Components receive a new event carrying the merged bundle, so the caller's event is left
      // unchanged. Example: event {a=1} with extras {a=2, b=3} reaches components as {a=2, b=3}.
      event = new AnalyticsEvent(eventName, newBundle);
      // Events with no registered component are dropped without notice.
      if (eventComponentMap.containsKey(eventName)) {
        for (AnalyticsComponent component : eventComponentMap.get(eventName)) {
          component.onEventPosted(event);
        }
      }
    }
  }

  @Override
  public void addAnalyticsComponent(AnalyticsComponent component) {
    if ((component != null) && (component.getSupportedEvents() != null)) {
      for (String event : component.getSupportedEvents()) {
        List<AnalyticsComponent> listenerList = new ArrayList<>();

        if (eventComponentMap.containsKey(event)) {
          listenerList.addAll(eventComponentMap.get(event));
        }

        // There is no duplicate check, so a component added twice is notified twice for each push.
        listenerList.add(component);
        eventComponentMap.put(event, listenerList);
      }
    }
  }

  @Override
  public void removeAnalyticsComponent(AnalyticsComponent component) {
    if ((component != null) && (component.getSupportedEvents() != null)) {
      for (String event : component.getSupportedEvents()) {
        if (eventComponentMap.containsKey(event)) {
          // A new list, as in addAnalyticsComponent, so that a pushEvent iterating the old one is
          // not disturbed.
          List<AnalyticsComponent> analyticsComponentList = new ArrayList<>(eventComponentMap.get(event));

          for (AnalyticsComponent itemAnalytics : analyticsComponentList) {
            if (itemAnalytics == component) {
              analyticsComponentList.remove(component);
              // Stops after the first match, so a component added twice stays filed once under
              // this name.
              break;
            }
          }
          eventComponentMap.put(event, analyticsComponentList);
        }
      }
    }
  }

  @Override
  public void onNewAdsManager(AdsManager manager, View videoView) {
    for (ImaMetricsListener listener : imaMetricsListeners) {
      listener.onManagerChanged(manager, videoView);
    }
  }

  @Override
  public void addImaMetricsListener(ImaMetricsListener listener) {
    // Duplicates are rejected by equals, so adding the same listener twice notifies it only once.
    if (!imaMetricsListeners.contains(listener)) {
      imaMetricsListeners.add(listener);
    }
  }
}
