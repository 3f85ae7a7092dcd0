/*
 * Holds one shared static int identifier, set to 22.
 */
package ca.zenvazo.news.util;

public class InterstitialCallerID {
    public static int FOR_SECONDARY_ACTIVITY = 22;
}
