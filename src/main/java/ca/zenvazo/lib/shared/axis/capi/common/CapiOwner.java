/*
 * Gson model holding only the owner's "Name" string, null when the key is absent.
 */
package ca.zenvazo.lib.shared.axis.capi.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class CapiOwner implements Serializable {
	@SerializedName("Name") public String ownerName;
}
