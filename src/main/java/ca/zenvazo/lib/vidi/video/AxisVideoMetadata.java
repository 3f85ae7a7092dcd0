/*
 * Builds the playback description for one content item and its package. The Builder-based
 * constructor copies the content, package, constraints and Capi client. It then derives the DASH
 * manifest URI with auth, location and device query parameters. For non-live content it probes for
 * a VTT captioning file beside the manifest, and when ad parameters are given it composes an IMA
 * ad tag URI. Analytics values go into an extras Bundle. Parceling writes the content, package,
 * constraints, three URIs, position and extras in a fixed order that the Parcel constructor reads
 * back; capi is not written, so it is null in a restored instance.
 */
package ca.zenvazo.lib.vidi.video;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ca.zenvazo.lib.shared.axis.capi.Capi;
import ca.zenvazo.lib.shared.axis.capi.common.CapiImage;
import ca.zenvazo.lib.shared.axis.capi.contents.CapiContent;
import ca.zenvazo.lib.shared.axis.capi.packages.CapiContentPackage;
import ca.zenvazo.lib.shared.location.LocationInfo;
import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;
import ca.zenvazo.lib.vidi.analytics.krux.KruxAnalyticsComponent;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.util.LocationEncryptionUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class AxisVideoMetadata implements VideoMetadata {
    /**
     * Client used to build the manifest URI and to probe for the captioning file; only the Builder
     * constructor sets it.
     */
    private Capi capi;
    private CapiContent capiContent;
    private CapiContentPackage capiContentPackage;
    /**
     * Starts as the Builder's constraint, can be replaced through setCapiConstraints, and is read
     * by isBlackoutAllowed.
     */
    private CapiContentPackage.Constraints capiConstraints;
    private Uri imaUri;
    private Uri manifestUri;
    private Uri captioningUri;
    /**
     * Filled by the Builder constructor and returned by getExtras. package_Id is always set; every
     * other key appears only when its source value is present and non-empty.
     */
    private Bundle extras;
    /**
     * Kept as an int here; getLastPosition widens it to long.
     */
    private int lastPlaybackPosition;

    private Log log = LogFactory.newInstance();

    /**
     * Must read fields in exactly the order writeToParcel writes them, or every later value is
     * misread. capi is not restored and stays null.
     */
    private AxisVideoMetadata(Parcel in) {
        capiContent = (CapiContent) in.readSerializable();
        capiContentPackage = (CapiContentPackage) in.readSerializable();
        capiConstraints = (CapiContentPackage.Constraints) in.readSerializable();
        imaUri = in.readParcelable(Uri.class.getClassLoader());
        manifestUri = in.readParcelable(Uri.class.getClassLoader());
        captioningUri = in.readParcelable(Uri.class.getClassLoader());
        lastPlaybackPosition = in.readInt();
        extras = in.readBundle(getClass().getClassLoader());
    }

    /**
     * capiContent, capiContentPackage, capi and authParamsMap in the builder are dereferenced
     * without null checks. For non-live content this also calls capi.checkManifest through
     * getValidUri.
     */
    AxisVideoMetadata(final Builder builder) {
        extras = new Bundle();
        capiContent = builder.capiContent;
        capiContentPackage = builder.capiContentPackage;
        capiConstraints = builder.capiConstraint;
        capi = builder.capi;

        extras.putInt("package_Id", capiContentPackage.id);
        if (capiContent.owner != null) {
            extras.putString("originator", capiContent.owner.ownerName);
        }
        if (capiContent.media != null) {
            extras.putInt("media_id", capiContent.media.id);
        }

        if(!TextUtils.isEmpty(builder.brandName))
            extras.putString("brand_name", builder.brandName);

        if(!TextUtils.isEmpty(builder.destination))
            extras.putString("destination", builder.destination);

        // Add extra flags and parameters to the manifest URI.
        final HashMap<String, String> authParams = builder.authParamsMap;
        // A jwt entry is passed to getDashManifest as the bondEnabled flag, and it later takes
        // precedence over the ai/az query parameters.
        final boolean bondEnabled = authParams.containsKey("jwt");
        manifestUri = builder.capi.getDashManifest(
                capiContent.id,
                capiContentPackage.id,
                bondEnabled);
        final String aisId = authParams.get("ais_id");
        if (!TextUtils.isEmpty(aisId)) {
            extras.putString("ais_id", aisId);
        }

        // Query parameters are appended to this builder below; they only reach manifestUri when it
        // is rebuilt after the device id step.
        final Uri.Builder manifestUriBuilder = manifestUri.buildUpon();

        // An absent key and an empty value both become "", so neither one adds a refresh_token
        // extra.
        final String sitRefreshToken = authParams.containsKey("refresh_token") ? authParams.get("refresh_token") : "";
        if (!TextUtils.isEmpty(sitRefreshToken)) {
            extras.putString("refresh_token", sitRefreshToken);
        }

        if (!TextUtils.isEmpty(capiContentPackage.manifestHost)) {
            extras.putString("manifest_host", capiContentPackage.manifestHost);
        }

        if (!TextUtils.isEmpty(capiContent.omniture)) {
            extras.putString("omniture", capiContent.omniture);
        }

        if (capiContent.media != null && !TextUtils.isEmpty(capiContent.media.type)) {
            extras.putString("capi_media_type", capiContent.media.type);
        }

        // Only the first rev share entry is examined. Code SOVA with isExclusive true stores
        // "SOVA-Y", and with false stores "SOVA-N"; any other code stores nothing.
        if(capiContentPackage.revShare != null && !capiContentPackage.revShare.isEmpty() && capiContentPackage.revShare.get(0) != null) {
            CapiContentPackage.RevShare revShare = capiContentPackage.revShare.get(0);
            if (revShare.revShareCode.equals("SOVA") )
                extras.putString("revshare omniture", revShare.revShareCode + (revShare.isExclusive ? "-Y": "-N"));
        }

        if (!TextUtils.isEmpty(builder.channel)) {
            extras.putString("channel_id", builder.channel);
        }

        // The auth choice is exclusive: jwt alone when present, otherwise ai and az together only
        // when both keys exist. With just one of ai/az, neither is appended.
        if (bondEnabled) {
            manifestUriBuilder.appendQueryParameter("jwt", authParams.get("jwt"));
        } else if (authParams.containsKey("ai") &&
                   authParams.containsKey("az")) {
            manifestUriBuilder.appendQueryParameter("ai", authParams.get("ai"));
            manifestUriBuilder.appendQueryParameter("az", authParams.get("az"));
        }
            // Adds geo location bucket
            if(isLive() && !capiContentPackage.constraints.geo.isAllowed) {

                final LocationInfo locationInfo = builder.location;

                LocationEncryptionUtil locationEncryptionUtil = new LocationEncryptionUtil();

                final String encryptedLocationString = locationEncryptionUtil.getEncryptedLocation(
                        locationInfo == null ? null : locationInfo.getCurrentLocation());

                if(!TextUtils.isEmpty(encryptedLocationString)) {
                    manifestUriBuilder.appendQueryParameter("gl", encryptedLocationString);
                }
            }

            if(!TextUtils.isEmpty(builder.deviceId)) {
                manifestUriBuilder.appendQueryParameter("did", builder.deviceId);
            }

        // The final manifest URI carries every appended parameter, so the captioning path below is
        // derived from it, query string included.
        manifestUri = manifestUriBuilder.build();

        // Live content skips the captioning probe, leaving captioningUri null. For example,
        // ".../manifest.mpd?jwt=x" becomes ".../manifest.vtt?jwt=x", which is kept only if the
        // check passes.
        if(!isLive()) {
            /** check if captioning manifest exist */
            String captioningPath = manifestUri.toString();
            captioningPath = captioningPath.replace("manifest.mpd", "manifest.vtt");
            captioningUri = getValidUri(captioningPath.toString());
        }

        // Without ad params, imaUri stays null and getAdUri returns null.
        if (builder.adParams != null) {

            String sz = builder.adParams.sz;

            String iu = builder.adParams.iu;
            final String dfpName = builder.adParams.dfpName;

            // adCategory wins and is appended to iu as is, with no slash added. Otherwise dfpName
            // adds a trailing slash, the DOVA tag if any, then dfpName. For example, "/a/" with
            // tag "SOVA/series/Y/Drama/" and name "show" gives "/a/SOVA/series/Y/Drama/show". With
            // neither set, iu is unchanged.
            if (!TextUtils.isEmpty(builder.adParams.adCategory)) {
                iu += builder.adParams.adCategory;
            } else if (!TextUtils.isEmpty(dfpName)) {

                if (!iu.endsWith("/")) {
                    iu += "/";
                }

                final String dovaAdTag = getDovaAdTag();
                if (dovaAdTag != null) {
                    iu += dovaAdTag;
                }

                iu += dfpName;
            }

            // Build ad URI.
            final String adTagUrl = "https://pubads.g.doubleclick.net/gampad/ads?iu=%s&sz=%s&gdfp_req=1&unviewed_position_start=1&env=vp&output=xml_vast3&ad_rule=1&impl=s&url=[referrer_url]&correlator=[timestamp]&vid=%d&cmsid=%d";
            final String adTagUrlReplacement;
            // iu is percent-encoded except for its slashes, while sz is inserted raw. The package
            // id fills vid and cms_id fills cmsid; the bracketed placeholders stay literal text.
            adTagUrlReplacement = String.format(Locale.getDefault(), adTagUrl, Uri.encode(iu, "/"), sz, capiContentPackage.id, builder.adParams.cms_id);
            this.imaUri = Uri.parse(adTagUrlReplacement);
            final Uri.Builder adUriBuilder = imaUri.buildUpon();

            /** Add KRUX ad tag params to the end of the ad url */
            adUriBuilder.appendQueryParameter("cust_params", KruxAnalyticsComponent.getSegment());
            imaUri = adUriBuilder.build();
        }

        lastPlaybackPosition = builder.lastPlaybackPosition;
    }

    /**
     * Returns the DOVA tag if the first rev share of the package is SOVA.
     * The format of the DOVA tag is "SOVA/"+(series|movies)+"/"+("Y"|"N")+"/", followed by
     * the first genre name and "/" when a genre is available.
     *
     * @return a String with the SOVA tag if available, null otherwise.
     */
    private String getDovaAdTag() {
        CapiContentPackage.RevShare revShare = null;
        String toReturn = null;
        if (capiContentPackage.revShare != null && capiContentPackage.revShare.size() > 0) {
            revShare = capiContentPackage.revShare.get(0);

            // Any other code leaves toReturn null, so the caller appends only dfpName after the
            // slash.
            if (revShare.revShareCode.equals("SOVA")) {
                toReturn = revShare.revShareCode
                        .concat("/")
                        .concat(capiContent.media.type.equalsIgnoreCase("series") ? "series" : "movies")
                        .concat("/")
                        .concat(revShare.isExclusive ? "Y" : "N")
                        .concat("/");
                if (capiContent.genres != null && capiContent.genres.size() > 0) {
                    // Only the first genre's name is used.
                    toReturn = toReturn.concat(capiContent.genres.get(0).name).concat("/");
                }
            }
        }
        return toReturn;
    }

    /**
     * Returns the url as a Uri if the manifest check succeeds with a body longer than 100 bytes, null otherwise.
     */
    public Uri getValidUri(final String url) {
        // toCheck stays null when checkManifest throws IOException, so a network failure simply
        // returns null.
        Response<ResponseBody> toCheck = null;
        try {
            toCheck = capi.checkManifest(url);
        } catch (IOException toIgnore) {
        }

        // A failed response, a body of contentLength -1 (unknown length) or one of 100 bytes or
        // fewer all reject the URL.
        if (toCheck == null || !toCheck.isSuccessful() || toCheck.body().contentLength() <= 100){
            return null;
        }
        return Uri.parse(url);
    }

    /**
     * A null argument is ignored and keeps the previous constraints, so constraints can be
     * replaced but never cleared.
     */
    public void setCapiConstraints(CapiContentPackage.Constraints capiConstraints) {
        if (capiConstraints != null) {
            this.capiConstraints = capiConstraints;
        }
    }

    @Override
    public String getId() {
        return String.valueOf(capiContent.id);
    }

    @Override
    public String getBrandName() {
        // Returns null when no brand was set at build time; otherwise it returns the stored value.
        return extras != null && extras.containsKey("brand_name") ? extras.getString("brand_name", "") : null;
    }

    @Override
    public String getGenre() {
        // Joins the string forms of all genre objects with commas, or returns null for a missing
        // or empty list.
        return capiContent.genres != null && capiContent.genres.size() > 0 ? TextUtils.join(",", capiContent.genres) : null;
    }

    @Override
    public String getMediaType() {
        return capiContent.type;
    }

    /**
     * Returns the url of the first thumbnail image, or null if there is none.
     */
    @Override
    public Uri getImageUri() {
        // Returns the first image of type "thumbnail" in list order; any later thumbnails are
        // ignored.
        if(capiContent.images != null) {
            for(final CapiImage capiImage : capiContent.images) {

                if("thumbnail".equals(capiImage.type)) {
                    return Uri.parse(capiImage.url);
                }
            }
        }
        return null;
    }

    @Override
    public String getTitle() {
        return capiContent.name;
    }

    @Override
    public String getShowName() {
        return capiContent.media != null ? capiContent.media.name : null;
    }

    @Override
    public int getSeason() {
        // A missing season is reported as 0.
        return capiContent.season == null ? 0 : capiContent.season.number;
    }

    @Override
    public int getEpisode() {
        return capiContent.episode;
    }

    @Override
    public long getDuration() {
        return (long) capiContentPackage.duration;
    }

    @Override
    public String getEpisodeName() {
        // Returns the same value as getTitle.
        return capiContent.name;
    }

    @Override
    public String getDescription() {
        return capiContent.description;
    }

    @Override
    public Uri getUri() {
        return manifestUri;
    }

    @Override
    public Uri getAdUri() {
        return imaUri;
    }

    @Override
    public Uri getLicenseUri() {
        // The license URI is fixed and does not depend on the content or package.
        return Uri.parse("https://license.9c9media.ca/widevine");
    }

    @Override
    public byte[] getKeySetId() {
        return null;
    }

    @Override
    public Uri getVttUri() {
        return captioningUri;
    }

    @Override
    public String getVttLang() {
        return null;
    }

    @Override
    public long getLastPosition() {
        return lastPlaybackPosition;
    }

    @Override
    public boolean isLive() {
        // Only content of type "stream" counts as live. This decides the gl parameter and skips
        // the captioning probe during construction.
        return "stream".equals(capiContent.type);
    }

    @Override
    public boolean isLocked() {
        return capiContent.authentication.is_required;
    }

    @Override
    public boolean isBlackoutAllowed() {
        // Blackout is allowed unless both the constraints and their blackout entry exist and that
        // entry disallows it.
        return capiConstraints == null || capiConstraints.blackout == null || capiConstraints.blackout.isAllowed;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    @Override
    public String getRating() {
        return capiContent.agvotRating;
    }

    @Override
    public String getBroadcastDate() {
        return capiContent.broadcastDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly; capi and log are not written.
        dest.writeSerializable(capiContent);
        dest.writeSerializable(capiContentPackage);
        dest.writeSerializable(capiConstraints);
        dest.writeParcelable(imaUri, flags);
        dest.writeParcelable(manifestUri, flags);
        dest.writeParcelable(captioningUri, flags);
        dest.writeInt(lastPlaybackPosition);
        dest.writeBundle(extras);
    }

    //****************************
    // STATIC
    //****************************

    public static final Parcelable.Creator<AxisVideoMetadata> CREATOR = new Parcelable.Creator<AxisVideoMetadata>() {
        // Rebuilds through the private Parcel constructor.
        public AxisVideoMetadata createFromParcel(Parcel in) {
            return new AxisVideoMetadata(in);
        }

        public AxisVideoMetadata[] newArray(int size) {
            return new AxisVideoMetadata[size];
        }
    };

    //****************************
    // BUILDER
    //****************************

    static class Builder {
        /**
         * Fields are package-private and read directly by the AxisVideoMetadata constructor. capi,
         * capiContent, capiContentPackage and authParamsMap must be set before build().
         */
        Capi capi;
        CapiContent capiContent;
        CapiContentPackage capiContentPackage;
        CapiContentPackage.Constraints capiConstraint;
        LocationInfo location;
        ImaParams adParams;
        HashMap<String, String> authParamsMap;
        int lastPlaybackPosition;
        String brandName;
        String deviceId;
        String destination;
        String channel;

        Builder setCapi(Capi capi) {
            this.capi = capi;
            return this;
        }

        Builder setCapiContent(CapiContent content) {
            this.capiContent = content;
            return this;
        }

        Builder setCapiContentPackage(CapiContentPackage capiContentPackage) {
            this.capiContentPackage = capiContentPackage;
            return this;
        }

        Builder setAuthParams(HashMap<String, String> authParams) {
            this.authParamsMap = authParams;
            return this;
        }

        Builder setCapiConstraint(CapiContentPackage.Constraints capiConstraint) {
            this.capiConstraint = capiConstraint;
            return this;
        }

        Builder setLocation(LocationInfo location) {
            this.location = location;
            return this;
        }

        Builder setAdParams(ImaParams params) {
            this.adParams = params;
            return this;
        }

        Builder setLastPlaybackPosition(int playbackPosition) {
            this.lastPlaybackPosition = playbackPosition;
            return this;
        }

        /**
         * Sets an optional brand to be added as an extra field to the metadata extras.
         * @param brandName Name of brand associated with the content playing.
         * @return Builder.
         */
        Builder setBrand(String brandName) {
            this.brandName = brandName;
            return this;
        }

        Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        Builder setDestination(String destination) {
            this.destination = destination;
            return this;
        }

        Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * All manifest, captioning and ad URI work happens inside this call, including the
         * captioning check for non-live content.
         */
        AxisVideoMetadata build() {
            return new AxisVideoMetadata(this);
        }
    }

}
