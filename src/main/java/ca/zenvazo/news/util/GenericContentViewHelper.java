/*
 * Turns content models into view-ready data for pattern-based list layouts. buildPatternList
 * groups a flat source list into fixed-size pattern rows and inserts ad models between the groups.
 * getBaseContentByType converts one video, news, gallery, recommended or blog model into a
 * BasicContent holding a title, text, an image URL, a video flag and a MoreInfoContent footer. The
 * two methods share no state and build their results fresh on each call; buildPatternList works on
 * raw lists, so elements of any type pass through into the patterns.
 */
package ca.zenvazo.news.util;

import android.text.TextUtils;

import ca.zenvazo.news.adapters.base.BaseContentPatternsViewHolder.BasicContent;
import ca.zenvazo.news.adapters.base.BaseContentPatternsViewHolder.MoreInfoContent;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.models.adapters.AdModel;
import ca.zenvazo.news.models.adapters.patterns.Pattern1;
import ca.zenvazo.news.models.adapters.patterns.Pattern2;
import ca.zenvazo.news.models.adapters.patterns.Pattern3;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.BlogModel;
import ca.zenvazo.news.models.zenvazo.GalleryModel;
import ca.zenvazo.news.models.zenvazo.NewsModel;
import ca.zenvazo.news.models.zenvazo.RecommendedModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GenericContentViewHelper {

    /**
     * Puts the first four items into a Pattern1, then each following block of eight into an ad
     * entry, a Pattern2 holding four items plus the banner ad, and a Pattern3 holding the next
     * four. For 14 items: Pattern1 takes items 0–3; then an ad, a Pattern2 with items 4–7 and a
     * Pattern3 with items 8–11; then an ad, a Pattern2 with items 12, 13 and two nulls, and a
     * Pattern3 of four nulls. That is seven entries in all. An empty source gives an empty list.
     */
    public static List buildPatternList(List source, String adSectionURL) {
        List outputList = new ArrayList();

        AdModel adMediumRectangle = null;
        AdModel adBanner = null;

        // Without a section URL both ads stay null, and those nulls are still added to the output
        // and passed into each Pattern2.
        if (adSectionURL != null) {
            adMediumRectangle = new AdModel(AdManager.FULL_SCREEN, adSectionURL);
            adBanner = new AdModel(AdManager.BOX, adSectionURL);
        }

        int i = 0;

        while (i < source.size()) {
            if (i == 0) {
                // The list starts with four null padding entries. add(j, …) inserts before them
                // and pushes the nulls right, so indices 0 to 3 hold the source items in order,
                // and any slot past the end of source reads as null.
                ArrayList itemsToAdd = new ArrayList(Collections.nCopies(4, null));

                for (int j = 0; j < 4; j++) {
                    if (i + j < source.size()) {
                        itemsToAdd.add(j, source.get(i + j));
                    }
                }
                outputList.add(new Pattern1(itemsToAdd.get(0), itemsToAdd.get(1), itemsToAdd.get(2), itemsToAdd.get(3)));
                // Stepping by four here and by eight below skips the items already consumed, and
                // the loop ends once i reaches or passes source.size().
                i += 4;
            } else {
                ArrayList itemsToAdd = new ArrayList(Collections.nCopies(8, null));

                for (int j = 0; j < 8; j++) {
                    if (i + j < source.size()) {
                        itemsToAdd.add(j, source.get(i + j));
                    }
                }
                // Each eight-item block after the first is preceded by the ad model built with the
                // FULL_SCREEN type.
                outputList.add(adMediumRectangle);
                outputList.add(new Pattern2(
                        itemsToAdd.get(0),
                        itemsToAdd.get(1),
                        itemsToAdd.get(2),
                        itemsToAdd.get(3),
                        adBanner
                ));
                outputList.add(new Pattern3(itemsToAdd.get(4), itemsToAdd.get(5), itemsToAdd.get(6), itemsToAdd.get(7)));
                i += 8;
            }
        }
        return outputList;
    }

    /**
     * Dispatches on the runtime class of model; any other class, or null, gives null. The video
     * flag passed to BasicContent is true only for videos, whether given directly or nested inside
     * a recommended entry.
     */
    public static BasicContent getBaseContentByType(Object model) {
        BasicContent basicContent = null;

        if (model instanceof AxisVideoModel) {
            AxisVideoModel entry = (AxisVideoModel) model;
            MoreInfoContent footerContent = new MoreInfoContent(Util.getVideoBroadcastedDatetime(entry), 0, 0);
            String description = "";
            ArrayList<AxisVideoModel> list = entry.getPlaylist();
            // A video whose playlist has two or more entries shows an empty description. Only a
            // missing playlist or one with at most one entry shows the video's own text.
            if (list == null || list.size() <= 1) {
                description = entry.getDescription();
            }

            basicContent = new BasicContent(
                    entry.getName(), description,
                    entry.getThumbnailUrl(), true, footerContent);

        } else if (model instanceof NewsModel) {
            NewsModel entry = (NewsModel) model;

            // A news item without gallery URLs counts zero gallery images instead of failing on
            // the array length.
            int galleryCount = entry.getGalleryURLs() == null ? 0 : entry.getGalleryURLs().length;
            MoreInfoContent footerContent = new MoreInfoContent(Util.getNewsModifiedDatetimeNoYear(entry), entry.getAxisVideoCount(), galleryCount);

            basicContent = new BasicContent(
                    entry.getHeadline(), entry.getTeaser(),
                    entry.getImageUrl(), false, footerContent
            );

        } else if (model instanceof GalleryModel) {
            GalleryModel entry = (GalleryModel) model;
            // The gallery must hold at least one image URL, because the first one is used as the
            // thumbnail. The footer has no date and counts the images.
            MoreInfoContent footerContent = new MoreInfoContent("", 0, entry.getImageUrls().length);

            basicContent = new BasicContent(
                    entry.getHeadline(), entry.getByline(),
                    entry.getImageUrls()[0], false, footerContent
            );
        } else if (model instanceof RecommendedModel) {
            RecommendedModel entry = (RecommendedModel) model;

            if (entry != null) {
                // A type other than NEWS, BLOG or VIDEO leaves basicContent null. A recommended
                // entry whose nested model is missing returns null at once.
                switch (entry.getType()) {
                    case NEWS:
                        NewsModel news = entry.getNews();

                        if (news == null) {
                            return null;
                        }

                        // The image count is 1 when the recommended entry has a non-empty image
                        // URL and 0 otherwise. The image itself comes from the entry, not from the
                        // nested news.
                        MoreInfoContent footerContent = new MoreInfoContent(Util.getNewsCreatedDatetime(news),
                                news.getAxisVideoCount(), !TextUtils.isEmpty(entry.getImageUrl()) ? 1 : 0);

                        basicContent = new BasicContent(
                                news.getHeadline(), news.getTeaser(),
                                entry.getImageUrl(), false, footerContent
                        );
                        break;
                    case BLOG:
                        BlogModel blog = entry.getBlog();

                        if (blog == null) {
                            return null;
                        }

                        // Blog footers use the modified date's own toString, not the Util date
                        // formatting used for news and video.
                        MoreInfoContent footerContent2 = new MoreInfoContent(blog.getModifiedDate().toString(), 0, 0);

                        basicContent = new BasicContent(
                                blog.getHeadline(), blog.getTeaser(),
                                entry.getImageUrl(), false, footerContent2
                        );
                        break;
                    case VIDEO:
                        AxisVideoModel video = entry.getVideo();

                        if (video == null) {
                            return null;
                        }

                        MoreInfoContent footerContent3 = new MoreInfoContent(Util.getVideoBroadcastedDatetime(video), 0, 0);

                        basicContent = new BasicContent(
                                video.getName(), video.getDescription(),
                                entry.getImageUrl(), true, footerContent3
                        );
                        break;
                }
            }
        } else if (model instanceof BlogModel) {
            BlogModel entry = (BlogModel) model;

            if (entry == null) {
                return null;
            }

            MoreInfoContent footerContent = new MoreInfoContent(entry.getModifiedDate().toString(), 0, 0);

            basicContent = new BasicContent(
                    entry.getHeadline(), entry.getTeaser(),
                    entry.getImageURL(), false, footerContent
            );
        }
        return basicContent;
    }
}
