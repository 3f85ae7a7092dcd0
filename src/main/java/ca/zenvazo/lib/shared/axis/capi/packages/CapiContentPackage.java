/*
 * Gson model of one content package: manifest host, duration, closed-caption flag, images,
 * playback constraints and revenue-share entries, on top of the base item fields. Constraints
 * groups the authentication, geo and blackout rules using the shared common types. Gson fills
 * every field by reflection after the private constructors set empty defaults.
 */
package ca.zenvazo.lib.shared.axis.capi.packages;

import ca.zenvazo.lib.shared.axis.capi.AbstractCapiItem;
import ca.zenvazo.lib.shared.axis.capi.common.CapiAuthentication;
import ca.zenvazo.lib.shared.axis.capi.common.CapiBlackout;
import ca.zenvazo.lib.shared.axis.capi.common.CapiGeo;
import ca.zenvazo.lib.shared.axis.capi.common.CapiImage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class CapiContentPackage extends AbstractCapiItem {
	@SerializedName("Desc") public final String desc = null;
	@SerializedName("ManifestHost") public final String manifestHost;
	/**
	 * Parsed as a double, so fractional values survive; 0 when the key is missing.
	 */
	@SerializedName("Duration") public final double duration;
	@SerializedName("Images") public final List<CapiImage> images = null;
	@SerializedName("Constraints") public final Constraints constraints = null;
	@SerializedName("RevShare") public final List<RevShare> revShare = null;

	@SerializedName("HasClosedCaptions") public final boolean has_closed_captions;

	/**
	 * Blank finals need values to compile; Gson replaces them, so a package without these keys
	 * reports 0, false and null.
	 */
	private CapiContentPackage() {
		super();
		duration = 0D;
		has_closed_captions = false;
		manifestHost = null;
	}

	public static class Constraints implements Serializable {
		@SerializedName("Authentication") public final CapiAuthentication auth = null;
		@SerializedName("Geo") public final CapiGeo geo = null;
		@SerializedName("Blackouts") public final CapiBlackout blackout = null;

		private Constraints() {}
	}

	/**
	 * Each entry pairs a code with an exclusivity flag; unlike Constraints, its fields are not
	 * final.
	 */
	public static class RevShare implements Serializable {
		@SerializedName("RevShareCode") public String revShareCode;
		@SerializedName("IsExclusive") public boolean isExclusive;
	}
}
