/*
 * Renders segments and advertising ID as "ksgmnt=<segments>&u=<id>"; a field left unset prints as
 * null.
 */
package ca.zenvazo.lib.vidi.analytics.krux.model;

public class KruxSegment {

    public String segments = null;
    public String advertisingId = null;

    @Override
    public String toString() {
        return "ksgmnt=" + segments + "&u=" + advertisingId;
    }
}
