/*
 * Gson bean exposing the UpNextEnabled flag, which is stored as an int and reported as enabled
 * only when it is 1.
 */
package ca.zenvazo.lib.vidi.config.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SystemAdminConfiguration implements Serializable {

    @SerializedName(value = "UpNextEnabled")
    private int isUpNextEnabled;

    public boolean isUpNextEnabled() {
        return isUpNextEnabled == 1;
    }
}
