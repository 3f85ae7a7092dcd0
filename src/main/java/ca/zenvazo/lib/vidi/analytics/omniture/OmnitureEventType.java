/*
 * Lists the Omniture success events this code can send. Each constant carries the event name it is
 * sent under.
 */
package ca.zenvazo.lib.vidi.analytics.omniture;

/**
 * Omniture success events; label is the name the event is sent under.
 */
public enum OmnitureEventType {
    EVENT_3("event3"),
    EVENT_4("event4"),
    EVENT_5("event5"),
    EVENT_6("event6"),
    EVENT_7("event7"),
    EVENT_8("event8"),
    EVENT_9("event9"),
    EVENT_11("event11"),
    EVENT_12("event12"),
    EVENT_13("event13"),
    EVENT_15("event15"),
    EVENT_16("event16"),
    EVENT_17("event17"),
    EVENT_19("event19"),
    EVENT_24("event24"),
    EVENT_25("event25"),
    EVENT_27("event27"),
    EVENT_32("event32"),
    EVENT_33("event33"),
    EVENT_48("event48"),
    EVENT_49("event49"),
    EVENT_50("event50");

    /**
     * The field is package-private, so only this package reads it. The event numbers skip values,
     * so ordinal() does not track them: EVENT_9 has ordinal 6, while EVENT_11 has ordinal 7.
     */
    final String label;

    OmnitureEventType(String label) {
        this.label = label;
    }
}
