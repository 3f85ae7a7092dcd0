/*
 * Holds a company's baseline profile as read from JSON: identity, description, financial summary,
 * a list of officers, a contact block, a web link, market cap and earnings per share. Gson fills
 * each field by its named key, and the three nested classes model the nested JSON objects for
 * officers, contact details and the link. Callers read everything through getters only.
 */
package ca.zenvazo.news.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Contains data related to the baseline information and stats of the stock
 */
public class CompanySnapshotEntity {

    @SerializedName("symbol")
    @Expose
    private String symbol;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("financialSummary")
    @Expose
    private String financialSummary;
    /**
     * Starts as null and stays null when the officers key is absent, so callers must check before
     * iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("officers")
    @Expose
    private List<Officer> officers = null;
    @SerializedName("contactInfo")
    @Expose
    private ContactInfo contactInfo;
    @SerializedName("webLink")
    @Expose
    private WebLink webLink;
    /**
     * Market cap is kept as the text received, not as a number, so any parsing is left to whoever
     * reads it.
     */
    @SerializedName("curMarketCap")
    @Expose
    private String curMarketCap;
    /**
     * The JSON key eps is stored under a longer field name, and a missing key leaves 0.
     */
    @SerializedName("eps")
    @Expose
    private double earningsPerShare;

    public String getSymbol() {
        return symbol;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getFinancialSummary() {
        return financialSummary;
    }

    public List<Officer> getOfficers() {
        return officers;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public WebLink getWebLink() {
        return webLink;
    }

    public String getCurMarketCap() {
        return curMarketCap;
    }

    public double getEarningsPerShare() {
        return earningsPerShare;
    }

    /**
     * Maps a JSON object whose keys contain spaces and capitals, such as Street Address and Main
     * Phone, which is why each field names its key explicitly.
     */
    public class ContactInfo {

        @SerializedName("Street Address")
        @Expose
        private String streetAddress;
        @SerializedName("City")
        @Expose
        private String city;
        @SerializedName("Province")
        @Expose
        private String province;
        @SerializedName("Postal Code")
        @Expose
        private String postalCode;
        @SerializedName("Country")
        @Expose
        private String country;
        @SerializedName("Contact")
        @Expose
        private String contact;
        @SerializedName("Main Phone")
        @Expose
        private String mainPhone;

        public String getStreetAddress() {
            return streetAddress;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public String getCountry() {
            return country;
        }

        public String getContact() {
            return contact;
        }

        public String getMainPhone() {
            return mainPhone;
        }
    }

    /**
     * One entry of the officers array, carrying a title and a person's name.
     */
    public class Officer {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * The link object pairs a url with its display text.
     */
    public class WebLink {

        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("text")
        @Expose
        private String text;

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }
}
