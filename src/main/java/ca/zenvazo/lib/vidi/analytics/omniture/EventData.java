/*
 * Accumulates one tracking hit for the measurement library, made of props, eVars, events and an
 * app state, then copies it into an ADMS_Measurement or writes it to the log. Callers fill an
 * instance through the put and set methods and then pass it to the static loader or printer. Both
 * of these build the events string the same way. Keys are enums, so putting a key again replaces
 * its value.
 */
package ca.zenvazo.lib.vidi.analytics.omniture;

import android.text.TextUtils;

import ca.zenvazo.lib.shared.util.log.Log;

import com.adobe.adms.measurement.ADMS_Measurement;

import java.util.HashMap;
import java.util.Map;

class EventData {
    private final HashMap<OmniturePropsEvars, String> properties = new HashMap<>();
    private final HashMap<OmniturePropsEvars, String> eVariables = new HashMap<>();
    private final HashMap<OmnitureEventType, String> events = new HashMap<>();
    private String appState = null;


    /**
     * The loader then sets a prop and an eVar under the same number, taken from key.value.
     */
    void putInPropsAndEvars(OmniturePropsEvars key, String value) {
        properties.put(key, value);
        eVariables.put(key, value);
    }

    void putOnlyInEvars(OmniturePropsEvars key, String value) {
        eVariables.put(key, value);
    }

    void setAppState(String value) {
        appState = value;
    }

    void putEvent(OmnitureEventType eventType) {
        // Stored with an empty value, so only the label is written, and adding the same type twice
        // keeps one entry.
        events.put(eventType, "");
    }

    static void loadEventDataIntoADSMesurement(ADMS_Measurement adsMeasurement, EventData eventData) {
        String eventsString = convertEventMapIntoString(eventData.events);

        // Null means no events were added, and setEvents is then skipped.
        if (eventsString != null) adsMeasurement.setEvents(eventsString);

        for (Map.Entry<OmniturePropsEvars, String> entry : eventData.properties.entrySet()) {
            adsMeasurement.setProp(entry.getKey().value, entry.getValue());
        }

        for (Map.Entry<OmniturePropsEvars, String> entry : eventData.eVariables.entrySet()) {
            adsMeasurement.setEvar(entry.getKey().value, entry.getValue());
        }

        // A null or empty app state is not sent.
        if (!TextUtils.isEmpty(eventData.appState)) adsMeasurement.setAppState(eventData.appState);
    }

    static void printEventData(Log log, EventData eventData) {
        String eventsString = convertEventMapIntoString(eventData.events);

        log.d("New Omniture event:");

        if (eventsString != null) log.d("\tEvents: " + eventsString);

        if (!eventData.properties.isEmpty()) {
            log.d("\tProperty:");
            for (Map.Entry<OmniturePropsEvars, String> entry : eventData.properties.entrySet()) {
                log.d("\t  <" + entry.getKey().value + ", " + entry.getValue() + ">");
            }
        }

        if (!eventData.eVariables.isEmpty()) {
            log.d("\tEvar:");
            for (Map.Entry<OmniturePropsEvars, String> entry : eventData.eVariables.entrySet()) {
                log.d("\t  <" + entry.getKey().value + ", " + entry.getValue() + ">");
            }
        }

        if (!TextUtils.isEmpty(eventData.appState)) log.d("\tAppState: " + eventData.appState);
    }

    /**
     * Joins each event's label, followed by its value when that is non-empty, with commas. With
     * labels a and b it yields "a,b" or "b,a", since HashMap order is unspecified. Returns null
     * for an empty map.
     */
    private static String convertEventMapIntoString(HashMap<OmnitureEventType, String> eventMap) {
        String eventString = null;
        if (!eventMap.isEmpty()) {
            StringBuilder events = new StringBuilder();
            // Puts a comma before every entry except the first.
            boolean isFirst = true;
            for (Map.Entry<OmnitureEventType, String> entry : eventMap.entrySet()) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    events.append(",");
                }
                events.append(entry.getKey().label);
                if (!TextUtils.isEmpty(entry.getValue())) events.append(entry.getValue());
            }
            eventString = events.toString();
        }
        return eventString;
    }
}
