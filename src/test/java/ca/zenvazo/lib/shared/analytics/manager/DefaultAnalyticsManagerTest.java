/*
 * Checks DefaultAnalyticsManager's routing with RecordingComponent, which declares its supported
 * names. An event reaches only the components that list its name, and it carries the manager's
 * extras merged into its values. An event stops reaching a component once that component is
 * removed, and a removal made during a delivery takes effect from the next event.
 */
package ca.zenvazo.lib.shared.analytics.manager;

import android.os.Bundle;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DefaultAnalyticsManagerTest {

    private static class RecordingComponent implements AnalyticsComponent {
        final List<AnalyticsEvent> events = new ArrayList<>();
        private final List<String> supported;

        RecordingComponent(String... supported) {
            this.supported = Arrays.asList(supported);
        }

        @Override public void onEventPosted(AnalyticsEvent event) {
            // Records every event it is handed; filtering by name is the manager's job, and that
            // is what these tests check.
            events.add(event);
        }

        @Override public List<String> getSupportedEvents() {
            return supported;
        }
    }

    @Test
    public void eventsReachOnlyTheirComponentsWithTheManagersExtrasMerged() {
        Bundle extras = new Bundle();
        extras.putString("brand", "news");
        extras.putString("page", "from-manager");
        // The provider's instance is replaced, so getInstance below returns this manager with its
        // extras.
        AnalyticsManagerProvider.setAnalyticsManager(new DefaultAnalyticsManager(extras));
        AnalyticsManager manager = AnalyticsManagerProvider.getInstance();
        RecordingComponent play = new RecordingComponent("play");
        RecordingComponent pauseAndPlay = new RecordingComponent("pause", "play");
        manager.addAnalyticsComponent(play);
        manager.addAnalyticsComponent(pauseAndPlay);

        Bundle values = new Bundle();
        values.putString("page", "from-event");
        values.putInt("position", 42);
        manager.pushEvent(new AnalyticsEvent("play", values));
        manager.pushEvent(new AnalyticsEvent("pause", new Bundle()));
        // No component lists "stop", so it reaches none of them.
        manager.pushEvent(new AnalyticsEvent("stop", new Bundle()));

        // play gets only the "play" event, and pauseAndPlay gets both "play" and "pause", hence 1
        // and 2.
        assertEquals(1, play.events.size());
        Bundle sent = play.events.get(0).getBundle();
        assertEquals(42, sent.getInt("position"));
        assertEquals("news", sent.getString("brand"));
        // The manager's extras replace event values of the same name.
        assertEquals("from-manager", sent.getString("page"));
        assertEquals(2, pauseAndPlay.events.size());

        manager.removeAnalyticsComponent(play);
        manager.pushEvent(new AnalyticsEvent("play", new Bundle()));
        // After the removal play stays at 1, while pauseAndPlay, still registered, reaches 3.
        assertEquals(1, play.events.size());
        assertEquals(3, pauseAndPlay.events.size());
    }

    @Test
    public void aComponentMayRemoveAnotherWhileAnEventIsDelivered() {
        final DefaultAnalyticsManager manager = new DefaultAnalyticsManager();
        final RecordingComponent later = new RecordingComponent("ended");
        // Overrides onEventPosted, so it records nothing; it only removes later each time an
        // "ended" event reaches it.
        AnalyticsComponent remover = new RecordingComponent("ended") {
            @Override public void onEventPosted(AnalyticsEvent event) {
                manager.removeAnalyticsComponent(later);
            }
        };
        RecordingComponent last = new RecordingComponent("ended");
        manager.addAnalyticsComponent(remover);
        manager.addAnalyticsComponent(later);
        // Registration order puts remover before later, so later is removed in the middle of the
        // first delivery.
        manager.addAnalyticsComponent(last);

        manager.pushEvent(new AnalyticsEvent("ended", new Bundle()));
        manager.pushEvent(new AnalyticsEvent("ended", new Bundle()));

        // The delivery under way still reaches the removed component; later ones don't.
        assertEquals(1, later.events.size());
        // last comes after the removal point and gets both events.
        assertEquals(2, last.events.size());
    }
}
