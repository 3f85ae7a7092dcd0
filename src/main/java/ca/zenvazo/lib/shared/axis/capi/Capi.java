package ca.zenvazo.lib.shared.axis.capi;

import android.net.Uri;

import ca.zenvazo.lib.shared.axis.capi.contents.CapiContent;
import ca.zenvazo.lib.shared.axis.capi.destinations.CapiDestination;
import ca.zenvazo.lib.shared.axis.capi.medias.CapiMedia;
import ca.zenvazo.lib.shared.axis.capi.packages.CapiContentPackage;
import ca.zenvazo.lib.shared.exception.BMIllegalStateException;
import ca.zenvazo.lib.shared.exception.BMNullArgumentException;
import ca.zenvazo.lib.shared.network.AbstractNetworkRequestListener;
import ca.zenvazo.lib.shared.network.Network;
import ca.zenvazo.lib.shared.network.NetworkConfig;
import ca.zenvazo.lib.shared.network.NetworkHeader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class Capi {

  private final NetworkConfig networkConfig;
  private final String destination;
  private final String platform;
  private final Api api;

  public Capi(Uri baseUri, String destination, String platform) {
    if (destination == null) {
      throw new BMNullArgumentException("destination can not be null.");
    }
    if (platform == null) {
      throw new BMNullArgumentException("platform can not be null.");
    }

    this.destination = destination;
    this.platform = platform;
    this.networkConfig = newNetworkConfig(baseUri, destination, platform);
    Network network = new Network.Builder(networkConfig).setScalarConverterEnabled(false).build();
    api = network.newRetrofitClient(Api.class);
  }

  private interface Api {

    /**
     * Get destination information.
     *
     * @param destination name as string
     */
    @GET("../../../../destinations/{destination}")
    Call<CapiDestination> getDestination(@Path("destination") String destination);

    /**
     * Get the constraints of a content package.
     *
     * @param contentId            the id of the content
     * @param contentPackageId     the id of the content package
     * @param encryptedGeoLocation the encrypted geo location
     * @param postalCode           the postal code
     */
    @GET("contents/{contentId}/contentPackages/{packageId}/constraints")
    Call<CapiContentPackage.Constraints> getConstraints(@Path("contentId") int contentId,
        @Path("packageId") int contentPackageId, @Query("geo") String encryptedGeoLocation, @Query("postalCode") String postalCode);

    /**
     * Get full Content information.
     *
     * @param contentId the id of the content
     * @param $include  mediaSegments of information desired; null if none
     */
    @GET("contents/{contentId}")
    Call<CapiContent> getContent(@Path("contentId") int contentId,
        @Query(value = "$include") String $include);

    /**
     * Downloads information about an individual {@link CapiMedia}
     *
     * @param mediaId  the id of the {@code CapiMedia}.
     * @param $include mediaSegments of information desired; null if none
     */
    @GET("medias/{mediaId}")
    Call<CapiMedia> getMedia(@Path("mediaId") int mediaId,
        @Query(value = "$include") String $include);

    /**
     * Get full information about an individual {@link CapiContentPackage}
     *
     * @param contentId     the id of the {@code CapiContent}
     * @param contentPackageId the index of the {@code CapiContentPackage}
     * @param $include      mediaSegments of information desired; null if none
     */
    @GET("contents/{contentId}/contentPackages/{packageId}")
    Call<CapiContentPackage> getContentPackage(
        @Path("contentId") int contentId,
        @Path("packageId") int contentPackageId,
        @Query(value = "$include") String $include);

    @GET ("contents/{contentId}/nextContent")
    Call<CapiContent> getUpNextContent(@Path("contentId") String contentId,
        @Query(value = "$include") String $include);

    @GET
    Call<ResponseBody> checkManifest(@Url String url);
  }

  private NetworkConfig newNetworkConfig(Uri baseUri, String destination, String platform) {
    Uri.Builder builder = baseUri.buildUpon();

    if (destination != null) {
      builder.appendPath("destinations").appendPath(destination);
    }

    if (platform != null) {
      builder.appendPath("platforms").appendPath(platform);
    }

    // Ensuring that url ends with a trailing slash when we set the base Uri for the network,
    // so that relative api paths such as "../../../../destinations" resolve against the
    // full base Uri
    builder.appendPath("");
    Uri uri = builder.build();

    return new NetworkConfig.Builder().setBaseUri(uri)
        .setRequiredHeader(new NetworkHeader("Accept-Encoding", "identity")).build();
  }

  /**
   * Get the uri to the DASH dashManifest.
   *
   * @param contentId   the id of the {@code CapiContent}
   * @param packageId the id of the {@code CapiContentPackage}
   * @param bond      whether or not this is a bond stream
   */
  public Uri getDashManifest(int contentId, int packageId, boolean bond) {

    if (destination == null || platform == null) {
      throw new BMIllegalStateException("destination and platform not set.");
    }

    Uri.Builder builder = networkConfig.getBaseUri().buildUpon();
    if (bond) {
      builder.appendPath("bond");
    }
    return builder.appendPath("contents")
        .appendPath(String.valueOf(contentId))
        .appendPath("contentPackages")
        .appendPath(String.valueOf(packageId))
        .appendPath("manifest.mpd")
        .build();
  }

  public Response<CapiDestination> synchronusGetDestination(String destination) throws IOException {
    return api.getDestination(destination).execute();
  }

  public Call<CapiContent> getUpNextContent(
      AbstractNetworkRequestListener<CapiContent> callback, String contentId){
    Call<CapiContent> call = api.getUpNextContent(contentId, getIncludeValue("Media", "Season", "Owner"));
    call.enqueue(callback);
    return call;
  }

  /**
   * Get the full information about an individual {@link CapiContent}. This call blocks until
   * the response is received.
   *
   * @param contentId    the id of the {@code CapiContent} to obtain
   * @param capiIncludes mediaSegments of information desired
   */
  public Response<CapiContent> synchronousGetContent(int contentId,  String ...capiIncludes) throws IOException {
    return api.getContent(contentId, getIncludeValue(capiIncludes)).execute();
  }

  /**
   * Downloads information about an individual {@link CapiMedia}
   *
   * @param mediaId      the id of the {@code CapiMedia}.
   * @param capiIncludes set of Capi "$include:" specifiers
   */
  public Response<CapiMedia> synchronousGetMedia(int mediaId, String... capiIncludes)
      throws IOException {
    return api.getMedia(mediaId, getIncludeValue(capiIncludes)).execute();
  }

  /**
   * Get full information about an individual {@link CapiContentPackage}
   *
   * @param contentId      the id of the {@code CapiContent}
   * @param packageId      the index of the {@code CapiContentPackage}
   * @param capiIncludes   set of Capi "$include:" specifiers
   */
  public Response<CapiContentPackage> synchronousGetContentPackage(int contentId, int packageId,
      String... capiIncludes) throws IOException {
    return api.getContentPackage(contentId, packageId, getIncludeValue(capiIncludes)).execute();
  }

  public Call<CapiContentPackage.Constraints> getConstraints(int contentId, int packageId, String encryptedGeoLocation, String postalCode,
      AbstractNetworkRequestListener<CapiContentPackage.Constraints> callback){
    Call<CapiContentPackage.Constraints> call = api.getConstraints(contentId, packageId, encryptedGeoLocation, postalCode);
    call.enqueue(callback);
    return call;
  }

  public Response<ResponseBody> checkManifest(String manifestUrl) throws IOException {
    return api.checkManifest(manifestUrl).execute();
  }

  /**
   * Converts capi "include" specifiers to string
   * eg; Medias, Channels to the $include value [Medias,Channels]
   *
   * @param includedValues set of include string values.
   * @return {@code String} the capi include value; null if none
   */
  private String getIncludeValue(String... includedValues) {

    if (includedValues == null || includedValues.length == 0) {
      return null;
    }

    StringBuilder rtn = new StringBuilder("[");
    for (String value : includedValues) {
      rtn.append(value).append(",");
    }

    int strLen = rtn.length();
    return rtn.replace(strLen - 1, strLen, "]").toString();
  }
}
