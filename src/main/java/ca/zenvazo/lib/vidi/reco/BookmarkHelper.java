/*
 * Builds a Bookmark from a playback extras Bundle by reading fixed keys; a null Bundle yields null
 * rather than an empty Bookmark.
 */
package ca.zenvazo.lib.vidi.reco;

import android.os.Bundle;

import ca.zenvazo.lib.vidi.reco.model.Bookmark;

public class BookmarkHelper {
    public static Bookmark convertToBookmark(Bundle extra) {
        if (extra == null) {
            return null;
        }

        Bookmark bookmark = new Bookmark();
        bookmark.setContentId(extra.getString("video_id"));
        // A missing int key reads as 0, so an absent media id becomes the string "0"; the package
        // id behaves the same way.
        bookmark.setMediaId(String.valueOf(extra.getInt("media_id")));
        bookmark.setMediaType(extra.getString("media_type"));
        bookmark.setContentPackageId(String.valueOf(extra.getInt("package_Id")));
        bookmark.setDuration((int) extra.getLong("duration"));
        // Episode and season default to -1, so an absent value becomes "-1" and not "0".
        bookmark.setEpisode(String.valueOf(extra.getInt("episode_no", -1)));
        bookmark.setSeason(String.valueOf(extra.getInt("season_no", -1)));
        bookmark.setOffset((int) extra.getLong("elapsed_time"));
        bookmark.setTitle(extra.getString("title"));
        bookmark.setDestination(extra.getString("destination"));
        return bookmark;
    }
}
