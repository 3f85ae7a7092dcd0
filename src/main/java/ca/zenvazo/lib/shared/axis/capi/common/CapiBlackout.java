/*
 * Gson model of a blackout object: an "Allowed" flag plus an optional image, false and null when
 * absent.
 */
package ca.zenvazo.lib.shared.axis.capi.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class CapiBlackout implements Serializable {
	@SerializedName("Allowed") public boolean isAllowed;
	@SerializedName("Image") public CapiImage blackoutImage;
}
