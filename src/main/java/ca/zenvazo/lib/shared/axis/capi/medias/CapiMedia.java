/*
 * Gson model of a media entry adding an ad name, info URL, type and images to the base item
 * fields; Gson builds it through the private constructor, so missing keys leave null.
 */
package ca.zenvazo.lib.shared.axis.capi.medias;

import ca.zenvazo.lib.shared.axis.capi.AbstractCapiItem;
import ca.zenvazo.lib.shared.axis.capi.common.CapiImage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class CapiMedia extends AbstractCapiItem {

	@SerializedName("DFPName") public final String dfpName = null;
	@SerializedName("InfoUrl") public final String infoUrl = null;
	@SerializedName("Type") public final String type = null;
	@SerializedName("Images") public final List<CapiImage> images = null;

	private CapiMedia() {
		super();
	}
}
