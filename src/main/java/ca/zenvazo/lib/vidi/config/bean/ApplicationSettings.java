/*
 * Gson bean for the UpNextStartTime setting, left at 0 when the key is absent.
 */
package ca.zenvazo.lib.vidi.config.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplicationSettings implements Serializable {

    @SerializedName("UpNextStartTime")
    private long upNextStartTime;


    public long getUpNextStartTime() {
        return upNextStartTime;
    }
}
