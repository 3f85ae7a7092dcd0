// Plain stand-in for the outside ad-viewability tracker SDK (com.ixdenor), not rebuilt: it lets the code run and logs each call under the tag "Moat".
package com.ixdenor.analytics.mobile.bell;

public class IMAMoatPlugin {
    private final String partnerCode;

    public IMAMoatPlugin(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    @Override
    public String toString() {
        return "IMAMoatPlugin(" + partnerCode + ")";
    }
}
