/*
 * Gson bean for the product owner block of the configuration: service on/off flags plus the keys,
 * URLs and ids each analytics service needs. Flags are stored as integers as they appear in the
 * JSON and are exposed as booleans that are true only for the value 1.
 */
package ca.zenvazo.lib.vidi.config.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductOwnerConfiguration implements Serializable {

    /**
     * A missing flag key leaves the int at 0, so the service reads as disabled. Any value other
     * than 1, such as 2, also reads as disabled.
     */
    @SerializedName(value = "ConvivaEnabled")
    private int isConvivaEnabled;

    @SerializedName(value = "ConvivaKey")
    private String convivaKey;

    @SerializedName(value = "ConvivaGatewayUrl")
    private String convivaUrl;

    @SerializedName(value = "MoatPartnerCode")
    private String moatPartnerCode;

    @SerializedName(value = "OmnitureServer")
    private String omnitureServer;

    @SerializedName(value = "OmnitureEnabled")
    private int isOmnitureEnabled;


    @SerializedName(value = "ComScoreEnabled")
    private int isComScoreEnabled;

    @SerializedName(value = "KruxEnabled")
    private int isKruxEnabled;

    @SerializedName(value = "MoatEnabled")
    private int isMoatEnabled;

    @SerializedName(value = "OmnitureVideoPlayerName")
    private String omnitureVideoPlayerName;

    @SerializedName(value = "OmniturePhoneTrackingId")
    private String omniturePhoneTrackingId;

    @SerializedName(value = "OmnitureTabletTrackingId")
    private String omnitureTabletTrackingId;

    @SerializedName(value = "OmnitureChannel")
    private String omnitureChannel;

    /**
     * The JSON key LocationServices feeds isLocationEnabled(). Like the other flags, it is on only
     * for 1.
     */
    @SerializedName(value = "LocationServices")
    private int isLocationEnabled;

    @SerializedName(value = "KruxId")
    private String kruxId;

    /**
     * SimpleVidiConfiguration passes this value to Omniture and also adds it to the heartbeat
     * bundle as brand_name.
     */
    @SerializedName(value = "BrandName")
    private String brandName;

    @SerializedName(value = "VideoHeartbeatEnabled")
    private int videoHeartbeatEnabled;

    @SerializedName(value = "ComscoreId")
    private String comscoreId;

    /**
     * The JSON key ComscoreSecret binds to comscoreServerKey. The field can be renamed freely, but
     * the key string must match the configuration files.
     */
    @SerializedName(value = "ComscoreSecret")
    private String comscoreServerKey;

    /**
     * Gson can use this no-argument constructor to create the instance before it fills the fields
     * from JSON.
     */
    public ProductOwnerConfiguration() {
    }

    public boolean isLocationEnabled() {
        return isLocationEnabled == 1;
    }

    public boolean isVideoHeartbeatEnabled() {
        return videoHeartbeatEnabled == 1;
    }

    public boolean isKruxEnabled() {
        return isKruxEnabled == 1;
    }

    public boolean isMoatEnabled() {
        return isMoatEnabled == 1;
    }

    public boolean isOmnitureEnabled() {
        return isOmnitureEnabled == 1;
    }

    public boolean isComScoreEnabled() {
        return isComScoreEnabled == 1;
    }

    public boolean isConvivaEnabled() {
        return isConvivaEnabled == 1;
    }

    public String getKruxId() {
        return kruxId;
    }

    public String getConvivaKey() {
        return convivaKey;
    }

    public String getConvivaUrl() {
        return convivaUrl;
    }

    public String getMoatPartnerCode() {
        return moatPartnerCode;
    }

    public String getOmnitureServer() {
        return omnitureServer;
    }

    public String getOmnitureChannel() {
        return omnitureChannel;
    }

    public String getOmnitureVideoPlayerName() {
        return omnitureVideoPlayerName;
    }

    public String getOmniturePhoneTrackingId() {
        return omniturePhoneTrackingId;
    }

    public String getOmnitureTabletTrackingId() {
        return omnitureTabletTrackingId;
    }

    public String getComscoreId() {
        return comscoreId;
    }

    public String getComscoreServerKey() {
        return comscoreServerKey;
    }

    public String getBrandName() {
        return brandName;
    }

}
