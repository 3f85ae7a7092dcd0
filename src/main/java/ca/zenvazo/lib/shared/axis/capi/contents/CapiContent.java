/*
 * Maps one content item from the JSON into Gson-filled final fields: ratings and warnings,
 * broadcast date, authentication flag, season, episode, images, media, owner, content packages and
 * genres. Fields shared with other items come from AbstractCapiItem, which the nested Season and
 * Genre also extend, so Genre can print the inherited name. Only Gson builds instances, through
 * the private constructor, which first gives each field an empty default.
 */
package ca.zenvazo.lib.shared.axis.capi.contents;

import ca.zenvazo.lib.shared.axis.capi.AbstractCapiItem;
import ca.zenvazo.lib.shared.axis.capi.common.CapiAuthentication;
import ca.zenvazo.lib.shared.axis.capi.common.CapiImage;
import ca.zenvazo.lib.shared.axis.capi.common.CapiOwner;
import ca.zenvazo.lib.shared.axis.capi.medias.CapiMedia;
import ca.zenvazo.lib.shared.axis.capi.packages.CapiContentPackage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class CapiContent extends AbstractCapiItem {
	@SerializedName("AgvotDisclaimer") public final String agvotDisclaimer;
	@SerializedName("AgvotCode") public final String agvotRating;
	@SerializedName("QfrCode") public final String qfrRating;
	/**
	 * Typed as Object, so each warning arrives as whatever generic value Gson builds for its JSON
	 * shape.
	 */
	@SerializedName("RatingWarnings") public final List<Object> ratingsWarning;
	@SerializedName("BroadcastDate") public final String broadcastDate;
	@SerializedName("Authentication") public final CapiAuthentication authentication;
	@SerializedName("Type") public final String type;

	@SerializedName("Desc") public final String description = null;
	@SerializedName("Season") public final Season season = null;
	@SerializedName("Episode") public final int episode;

	@SerializedName("Images") public final List<CapiImage> images = null;
	@SerializedName("Media") public final CapiMedia media = null;
	@SerializedName("Owner") public final CapiOwner owner = null;
	@SerializedName("ContentPackages") public final List<CapiContentPackage> content_packages = null;
	@SerializedName("Genres") public final List<Genre> genres = null;

	@SerializedName("Omniture") public final String omniture = null;

	/**
	 * Blank finals must be assigned for the class to compile; Gson then overwrites them, so an
	 * absent key leaves 0 or null.
	 */
	private CapiContent() {
		super();
		episode = 0;
		agvotDisclaimer = agvotRating = qfrRating = null;
		ratingsWarning = null;
		broadcastDate = null;
		authentication = null;
		type = null;
	}

	public static class Season extends AbstractCapiItem {
		@SerializedName("Number") public int number;
	}

	public static class Genre extends AbstractCapiItem {

		/**
		 * Returns the inherited name alone, so a list of genres prints as their names.
		 */
		@Override
		public String toString() {
			return name;
		}
	}
}
