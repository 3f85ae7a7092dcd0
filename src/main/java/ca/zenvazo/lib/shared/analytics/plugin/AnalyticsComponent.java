/*
 * Plugin notified of pushed events whose names appear in its getSupportedEvents list.
 */
package ca.zenvazo.lib.shared.analytics.plugin;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;

import java.util.List;

public interface AnalyticsComponent {

  void onEventPosted(AnalyticsEvent event);

  List<String> getSupportedEvents();

}
