/*
 * Gson model of an image entry with type, URL and pixel size; toString prints all four for
 * logging.
 */
package ca.zenvazo.lib.shared.axis.capi.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class CapiImage implements Serializable {
	@SerializedName("Type") public final String type = null;
	@SerializedName("Url") public final String url = null;
	@SerializedName("Width") public final int width;
	@SerializedName("Height") public final int height;

	/**
	 * Gson calls this private no-arg constructor by reflection, so width and height stay -1 when
	 * the JSON lacks them.
	 */
	private CapiImage() {
		width = -1;
		height = -1;
	}

	@Override
	public String toString() {
		return "CapiImage{" +
				"type='" + type + '\'' +
				", url='" + url + '\'' +
				", width=" + width +
				", height=" + height +
				'}';
	}
}
