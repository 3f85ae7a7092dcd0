/*
 * Holds the Conviva customer key and gateway URL, and also acts as the factory for the Conviva
 * component. getPlugin copies the key and URL from generic analytics data into a config made
 * through Builder, then wraps it in a ConvivaAnalyticsComponent. It returns null when the data is
 * null or either value is empty.
 */
package ca.zenvazo.lib.vidi.analytics.conviva;

import android.content.Context;
import android.text.TextUtils;

import ca.zenvazo.lib.shared.analytics.data.AnalyticsData;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;
import ca.zenvazo.lib.shared.exception.BMIllegalStateException;

public class ConvivaConfig {
    public String gateway_url_key;
    public String customer_key;

    ConvivaConfig() {
    }

    /**
     * Copies the builder's fields; this constructor is private, so outside this class a filled
     * config comes only from Builder.build.
     */
    private ConvivaConfig(Builder builder) {
        gateway_url_key = builder.gatewayUrlKey;
        customer_key = builder.customerKey;
    }

    public AnalyticsComponent getPlugin(Context context, AnalyticsData analyticsData) {
        AnalyticsComponent analytics = null;
        if (analyticsData != null) {
            String convivaKey = analyticsData.getKey();
            String convivaUrl = analyticsData.getUrl();
            // Both values are checked non-empty here, so build's customer-key check cannot throw
            // on this path.
            if (!TextUtils.isEmpty(convivaKey) && !TextUtils.isEmpty(convivaUrl)) {
                ConvivaConfig config = new Builder()
                        .customerKey(convivaKey)
                        .gatewayUrlKey(convivaUrl).build();
                analytics = new ConvivaAnalyticsComponent(context, config);
            }
        }
        return analytics;
    }

    public static final class Builder {
        private String gatewayUrlKey;
        private String customerKey;

        /**
         * Only the customer key is required; a null or empty gateway URL passes, and initClient
         * then leaves the ClientSettings gateway as it is.
         */
        public ConvivaConfig build() throws BMIllegalStateException {
            if (TextUtils.isEmpty(customerKey)) {
                throw new BMIllegalStateException("customerKey");
            }
            return new ConvivaConfig(this);
        }

        public Builder gatewayUrlKey(String val) {
            gatewayUrlKey = val;
            return this;
        }

        public Builder customerKey(String val) {
            customerKey = val;
            return this;
        }
    }
}
