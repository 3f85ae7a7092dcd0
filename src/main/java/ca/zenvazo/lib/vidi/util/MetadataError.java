/*
 * Gson-mapped error with an ErrorCode string and a Message, serializable so it can be passed
 * between components.
 */
package ca.zenvazo.lib.vidi.util;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MetadataError implements Serializable {
    @SerializedName("ErrorCode")
    private String code;

    @SerializedName("Message")
    private String message;

    /**
     * Parsing to double keeps sub-codes such as "403.73"; a null or non-numeric code falls back to
     * 400.0.
     */
    public double getCode() {
        try {
            return Double.parseDouble(code);
        } catch (Exception ex) {
            return 400.0;
        }
    }

    public String getMessage() {
        return message;
    }
}
