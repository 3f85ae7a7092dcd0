/*
 * Groups the Brand enum, whose constants select which bundled JSON configuration asset
 * SimpleVidiConfiguration loads.
 */
package ca.zenvazo.lib.vidi.config;

public class Config {

    public enum Brand {
        CTV_NEWS,
        CTV,
        CP24,
        E_BRAND,
        DISCOVERY_GO,
        BNN,
        BRAVO,
        COMEDY,
        SPACE,
        TSN,
        RDS,
        CRAVE,
        CRAVE_TV,
        SNACKABLE,

        OTHER;
    }
}
