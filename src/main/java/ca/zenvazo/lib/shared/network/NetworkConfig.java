/*
 * Holds the settings a Network builds its HTTP client from: base URI, timeouts with their units,
 * optional cache, required headers, global cookies, a logging tag and an SSL flag. Instances exist
 * only through the nested Builder, which edits a private working NetworkConfig and hands out a
 * fresh copy from build() via the private copy constructor. Network reads the values through the
 * accessors.
 */
package ca.zenvazo.lib.shared.network;

import android.net.Uri;

import ca.zenvazo.lib.shared.exception.BMNullArgumentException;
import ca.zenvazo.lib.shared.util.AppCompatUtil;
import ca.zenvazo.lib.shared.util.DefensiveUtil;
import ca.zenvazo.lib.shared.util.log.LogFactory;

import java.io.File;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class NetworkConfig {

    //region Fields

    private Uri uri;
    /**
     * Each timeout is a plain int read in its paired TimeUnit field; the no-argument Builder sets
     * every pair to 20 and seconds.
     */
    private int connectTimeout;
    private TimeUnit connectTimeUnit;
    private int readTimeout;
    private TimeUnit readTimeUnit;
    private int writeTimeout;
    private TimeUnit writeTimeUnit;
    /**
     * Network turns on its HTTP cache only when this directory is non-null and cacheSize is
     * positive, so leaving either at null or 0 disables caching.
     */
    private File cacheDirectory;
    private int cacheSize;
    /**
     * Entries are distinct by header name without regard to case, because NetworkHeader equality
     * compares names only.
     */
    private Set<NetworkHeader> requiredHeaders;
    private Set<NetworkCookie> globalNetworkCookies;
    private String loggingTag;
    /**
     * When true, Network gives its client an SSL socket factory built on the platform's default
     * X509 trust manager.
     */
    private boolean isSslDisabled;

    //endregion

    //region Constructors

    private NetworkConfig() {}

    /**
     * Used both when a Builder starts from a config and by build(), so the builder's working
     * instance and each built instance are separate objects; the two sets pass through
     * DefensiveUtil.copySet instead of being assigned directly.
     */
    private NetworkConfig(NetworkConfig config) {
        this.uri = config.uri;
        this.connectTimeout = config.connectTimeout;
        this.connectTimeUnit = config.connectTimeUnit;
        this.readTimeout = config.readTimeout;
        this.readTimeUnit = config.readTimeUnit;
        this.writeTimeout = config.writeTimeout;
        this.writeTimeUnit = config.writeTimeUnit;
        this.cacheDirectory = config.cacheDirectory;
        this.cacheSize = config.cacheSize;
        this.requiredHeaders = DefensiveUtil.copySet(config.requiredHeaders);
        this.globalNetworkCookies = DefensiveUtil.copySet(config.globalNetworkCookies);
        this.isSslDisabled = config.isSslDisabled;
    }

    //endregion

    //region Object Overrides

    @Override public String toString() {
        return "NetworkConfig{" +
                "uri=" + uri +
                ", connectTimeout=" + connectTimeout +
                ", connectTimeUnit=" + connectTimeUnit +
                ", readTimeout=" + readTimeout +
                ", readTimeUnit=" + readTimeUnit +
                ", writeTimeout=" + writeTimeout +
                ", writeTimeUnit=" + writeTimeUnit +
                ", cacheDirectory=" + cacheDirectory +
                ", cacheSize=" + cacheSize +
                ", requiredHeaders=" + requiredHeaders +
                ", globalNetworkCookies=" + globalNetworkCookies +
                ", loggingTag='" + loggingTag + '\'' +
                ", isSslDisabled=" + isSslDisabled +
                '}';
    }

    /**
     * Checks all thirteen fields, units included, so 20 seconds and 20 milliseconds make two
     * configs unequal.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NetworkConfig that = (NetworkConfig) o;

        if (connectTimeout != that.connectTimeout) return false;
        if (readTimeout != that.readTimeout) return false;
        if (writeTimeout != that.writeTimeout) return false;
        if (cacheSize != that.cacheSize) return false;
        if (isSslDisabled != that.isSslDisabled) return false;
        // Null-safe: two null URIs count as equal, while null against non-null does not.
        if (uri != null ? !uri.equals(that.uri) : that.uri != null) return false;
        // TimeUnit is an enum, so reference comparison is enough.
        if (connectTimeUnit != that.connectTimeUnit) return false;
        if (readTimeUnit != that.readTimeUnit) return false;
        if (writeTimeUnit != that.writeTimeUnit) return false;
        if (cacheDirectory != null ? !cacheDirectory.equals(that.cacheDirectory) : that.cacheDirectory != null)
            return false;
        // Element equality comes from NetworkHeader, which ignores the header value and the case
        // of the name.
        if (requiredHeaders != null ? !requiredHeaders.equals(that.requiredHeaders) : that.requiredHeaders != null)
            return false;
        if (globalNetworkCookies != null ? !globalNetworkCookies.equals(that.globalNetworkCookies) : that.globalNetworkCookies != null)
            return false;
        return loggingTag != null ? loggingTag.equals(that.loggingTag) : that.loggingTag == null;
    }

    /**
     * Folds the same fields that equals checks with the usual multiplier of 31, so equal configs
     * hash equally; null references contribute 0.
     */
    @Override public int hashCode() {
        int result = uri != null ? uri.hashCode() : 0;
        result = 31 * result + connectTimeout;
        result = 31 * result + (connectTimeUnit != null ? connectTimeUnit.hashCode() : 0);
        result = 31 * result + readTimeout;
        result = 31 * result + (readTimeUnit != null ? readTimeUnit.hashCode() : 0);
        result = 31 * result + writeTimeout;
        result = 31 * result + (writeTimeUnit != null ? writeTimeUnit.hashCode() : 0);
        result = 31 * result + (cacheDirectory != null ? cacheDirectory.hashCode() : 0);
        result = 31 * result + cacheSize;
        result = 31 * result + (requiredHeaders != null ? requiredHeaders.hashCode() : 0);
        result = 31 * result + (globalNetworkCookies != null ? globalNetworkCookies.hashCode() : 0);
        result = 31 * result + (loggingTag != null ? loggingTag.hashCode() : 0);
        // The flag contributes 1 for true and 0 for false.
        result = 31 * result + (isSslDisabled ? 1 : 0);
        return result;
    }

    //endregion

    //region Accessors

    public Uri getBaseUri() {
        return uri;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public TimeUnit getConnectTimeUnit() {
        return connectTimeUnit;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public TimeUnit getReadTimeUnit() {
        return readTimeUnit;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public TimeUnit getWriteTimeUnit() {
        return writeTimeUnit;
    }

    public File getCacheDirectory() {
        return cacheDirectory;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    /**
     * Callers get what DefensiveUtil.copySet returns, not the stored set itself.
     */
    public Set<NetworkHeader> getRequiredHeaders() {
        return DefensiveUtil.copySet(requiredHeaders);
    }

    public Set<NetworkCookie> getGlobalCookies() {
        return DefensiveUtil.copySet(globalNetworkCookies);
    }

    public String getLoggingTag() { return loggingTag; }

    public boolean isSslDisabled() { return isSslDisabled; }

    //endregion

    //region Nested Classes

    //region Builder

    /**
     * Builder for a NetworkConfig instance.
     *
     * NOTE: Once the Builder has been built, any modification to the builder will not affect the instance produced.
     */
    @SuppressWarnings("unused") /* Builder classes are mutable by design */
    public static class Builder {
        //region Fields

        public static final TimeUnit DEFAULT_TIME_UNIT = TimeUnit.SECONDS;

        /**
         * The working instance that the setters mutate; it is never returned, only copied by
         * build().
         */
        private final NetworkConfig networkConfig;

        //endregion

        //region Constructors

        public Builder() {
            // Defaults are each timeout at 20 of DEFAULT_TIME_UNIT, i.e. 20 seconds; every other
            // field keeps its Java default of null, 0 or false.
            this.networkConfig = new NetworkConfig();
            this.networkConfig.connectTimeout = 20;
            this.networkConfig.connectTimeUnit = DEFAULT_TIME_UNIT;
            this.networkConfig.readTimeout = 20;
            this.networkConfig.readTimeUnit = DEFAULT_TIME_UNIT;
            this.networkConfig.writeTimeout = 20;
            this.networkConfig.writeTimeUnit = DEFAULT_TIME_UNIT;
        }

        /**
         * Starts from an existing config so its values can be adjusted; Network.Builder uses this
         * to hold its own working copy of the config it receives.
         */
        public Builder(NetworkConfig config) {
            this.networkConfig = new NetworkConfig(config);
        }

        //endregion

        //region Object Overrides

        @Override public String toString() {
            return "NetworkConfig.Builder{" +
                    "networkConfig=" + networkConfig +
                    '}';
        }

        //endregion

        //region Configuration Methods

        public Builder setBaseUri(Uri uri) {
            this.networkConfig.uri = uri;
            return this;
        }

        public Builder setRequiredHeader(NetworkHeader value) {
            // Null is rejected before the set is touched.
            if (value == null) { throw new BMNullArgumentException("value can not be null."); }
            // The set is created on the first header, so a builder that never adds one leaves
            // requiredHeaders null.
            if (networkConfig.requiredHeaders == null) {
                this.networkConfig.requiredHeaders = AppCompatUtil.createSet();
            }
            // Set.add keeps an existing equal entry, so the match is removed first to let the new
            // value replace it. Example: after Accept: text/plain, adding accept: application/json
            // removes the first header and stores the second.
            if (this.networkConfig.requiredHeaders.contains(value)) {
                this.networkConfig.requiredHeaders.remove(value);
            }
            this.networkConfig.requiredHeaders.add(value);
            return this;
        }

        //endregion

        //region Build Method

        @SuppressWarnings("unused")
        public NetworkConfig build() {
            // Each call returns a new copy, so later setter calls on this builder leave configs
            // that were already built unchanged.
            NetworkConfig rtn = new NetworkConfig(networkConfig);
            LogFactory.newInstance().d("NetworkConfig.Builder building " + rtn.toString());
            return rtn;
        }

        //endregion
    }

    //endregion

    //endregion
}
