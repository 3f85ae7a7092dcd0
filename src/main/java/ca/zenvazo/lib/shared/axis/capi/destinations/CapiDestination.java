/*
 * Gson model of a destination with description, code, channel and images; toString appends the
 * base class's own text.
 */
package ca.zenvazo.lib.shared.axis.capi.destinations;

import ca.zenvazo.lib.shared.axis.capi.AbstractCapiItem;
import ca.zenvazo.lib.shared.axis.capi.common.CapiImage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class CapiDestination extends AbstractCapiItem {

	@SerializedName("Desc") public final String desc = null;
	@SerializedName("Code") public final String code = null;
	@SerializedName("Channel") public final String channel = null;
	/**
	 * Starts as an empty list, so a missing "Images" key yields an empty list instead of null.
	 */
	@SerializedName("Images") public final List<CapiImage> images = new ArrayList<>();

	private CapiDestination() {
		super();
	}

	@Override
	public String toString() {
		return "CapiDestination{" +
				"desc='" + desc + '\'' +
				", code='" + code + '\'' +
				", channel='" + channel + '\'' +
				", images=" + images +
				"} " + super.toString();
	}
}
