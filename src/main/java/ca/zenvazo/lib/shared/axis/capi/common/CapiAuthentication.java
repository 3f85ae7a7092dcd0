/*
 * Holds the boolean Gson reads from the "Required" key of an authentication object.
 */
package ca.zenvazo.lib.shared.axis.capi.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class CapiAuthentication implements Serializable {
	@SerializedName("Required") public boolean is_required;
}
