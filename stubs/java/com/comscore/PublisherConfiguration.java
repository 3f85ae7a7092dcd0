// Stand-in for comScore's PublisherConfiguration (not served): the publisher id and secret given to Analytics.
package com.comscore;

/**
 * Builder setters return the builder for chaining; build copies the id and secret, which toString
 * prints.
 */
public final class PublisherConfiguration {
    private final String publisherId;
    private final String publisherSecret;

    private PublisherConfiguration(Builder builder) {
        publisherId = builder.publisherId;
        publisherSecret = builder.publisherSecret;
    }

    @Override
    public String toString() {
        return "publisherId=" + publisherId + " publisherSecret=" + publisherSecret;
    }

    public static final class Builder {
        private String publisherId;
        private String publisherSecret;

        public Builder publisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public Builder publisherSecret(String publisherSecret) {
            this.publisherSecret = publisherSecret;
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(this);
        }
    }
}
