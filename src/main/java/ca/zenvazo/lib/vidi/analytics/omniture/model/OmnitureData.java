/*
 * Holds the channel, player name, phone and tablet identifiers and brand name as read-only
 * strings, alongside the server URL kept by the parent AnalyticsData.
 */
package ca.zenvazo.lib.vidi.analytics.omniture.model;

import ca.zenvazo.lib.shared.analytics.data.AnalyticsData;

public class OmnitureData extends AnalyticsData {

    private String channel;

    public String getChannel() {
        return channel;
    }

    private String playerName;

    public String getPlayerName() {
        return playerName;
    }

    private String phoneId;

    public String getPhoneId() {
        return phoneId;
    }

    private String tabletId;

    public String getTabletId() {
        return tabletId;
    }

    private String brandName;

    public String getBrandName() {
        return brandName;
    }

    public OmnitureData(String serverUrl, String channel, String playerName, String phoneId, String tabletId, String brandName) {
        // The parent's first argument is passed as null here, so only the server URL reaches
        // AnalyticsData.
        super(null, serverUrl);
        this.channel = channel;
        this.playerName = playerName;
        this.phoneId = phoneId;
        this.tabletId = tabletId;
        this.brandName = brandName;
    }

}
