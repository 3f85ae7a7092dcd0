// Stand-in for Conviva's ClientSettings (not served): the customer key and settings of a client.
package com.conviva.api;

public final class ClientSettings {
    private final String customerKey;
    public int heartbeatInterval;
    public String gatewayUrl;

    public ClientSettings(String customerKey) {
        this.customerKey = customerKey;
    }

    @Override
    public String toString() {
        return "customerKey=" + customerKey + " heartbeatInterval=" + heartbeatInterval + " gatewayUrl=" + gatewayUrl;
    }
}
