// Stand-in for Conviva's AndroidSystemInterfaceFactory (not served): builds the platform interface.
package com.conviva.api;

import android.content.Context;

import com.conviva.api.system.SystemInterface;

public final class AndroidSystemInterfaceFactory {
    private AndroidSystemInterfaceFactory() {
    }

    public static SystemInterface build(Context context) {
        return new SystemInterface();
    }
}
