/*
 * Turns an XML stream of breaking-news items into a list of BreakingNewsModel objects, keeping
 * only the items marked active. parseBreakingNews builds the pull parser, moves to the root tag
 * and hands off to readElements. readElements walks the children of the Elements root and calls
 * readElement for each BreakingNewsElement. readElement fills one model from the element's child
 * tags and returns null when the item is not active, and readElements drops those nulls. Any
 * exception along the way makes the public method return null, and the stream is closed in every
 * case.
 */
package ca.zenvazo.news.parsers;

import android.graphics.Color;

import ca.zenvazo.news.models.zenvazo.BreakingNewsModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// parses rss feed for breaking news settings
public class BreakingNewsParser {

    public BreakingNewsParser() {

    }

    /**
     * Passing null as the namespace to require skips the namespace check, so only the event type
     * and tag name are compared.
     */
    private static final String ns = null;

    // parse breaking news from input stream to list of BreakingNewsModel
    public List<BreakingNewsModel> parseBreakingNews(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Common.getParser(in);
            // nextTag moves past the XML prolog and any whitespace to the root start tag, which
            // readElements then requires to be Elements.
            parser.nextTag();
            return readElements(parser);
        }
        catch (Exception ex) {
            // Failures such as a wrong root tag or a bad colour value end here, so the caller gets
            // null and not a partial list.
            return null;
        }
        finally {
            if (in != null) {
                in.close();
            }
        }
    }

    private List<BreakingNewsModel> readElements(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<BreakingNewsModel> breakingNewsList = new ArrayList<BreakingNewsModel>();

        parser.require(XmlPullParser.START_TAG, ns, "Elements");
        // The loop runs until the END_TAG that closes Elements; nested tags never reach this check
        // because readElement and skip consume each child whole, and text or whitespace events are
        // passed over.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            BreakingNewsModel bnk = null;
            if (parser.getName().equals("BreakingNewsElement")) {
                bnk = readElement(parser);
            } else {
                Common.skip(parser);
            }
            // add news item not null
            if (bnk != null) {
                breakingNewsList.add(bnk);
            }
        }
        parser.require(XmlPullParser.END_TAG, ns, "Elements");
        return breakingNewsList;
    }

    private BreakingNewsModel readElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        BreakingNewsModel breakingNews = new BreakingNewsModel();

        parser.require(XmlPullParser.START_TAG, ns, "BreakingNewsElement");
        // Starts false, so an element with no isActive child counts as inactive and is discarded.
        boolean isActive = false;
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("title")) {
                String title = Common.readTag(parser, ns, name);
                breakingNews.setDescription(title);
            } else if (name.equals("link")) {
                String link = Common.readTag(parser, ns, name);
                breakingNews.setLinkedContentId(link);
            } else if (name.equals("contentId")) {
                String id = Common.readTag(parser, ns, name);
                breakingNews.setContentId(id);
            } else if (name.equals("parent")) {
                // The parent value is read only to move the parser past the element; it is not
                // stored.
                Common.readTag(parser, ns, name);
            } else if (name.equals("type")) {
                String type = Common.readTag(parser, ns, name);
                breakingNews.setLinkedContentType(type);
            } else if (name.equals("isActive")) {
                String active = Common.readTag(parser, ns, name);
                // Only the exact text "false" deactivates an item; "true", "False", "1" or empty
                // text all count as active.
                if (!active.equals("false")) {
                    isActive = true;
                } else {
                    isActive = false;
                }
            } else if (name.equals("backgroundColor")) {
                String backColor = Common.readTag(parser, ns, name);
                // The feed gives hex digits without the hash, so "FF0000" becomes "#FF0000" and
                // parses to opaque red; text that Color.parseColor rejects throws, and the whole
                // parse then returns null.
                int c = Color.parseColor("#" + backColor);
                breakingNews.setBackgroundColor(c);
            } else if (name.equals("fontColor")) {
                String fontColor = Common.readTag(parser, ns, name);
                int f = Color.parseColor("#" + fontColor);
                breakingNews.setFontColor(f);
            } else {
                Common.skip(parser);
            }
        }

        parser.require(XmlPullParser.END_TAG, ns, "BreakingNewsElement");
        // news item only active
        if (!isActive) {
            breakingNews = null;
        }
        return breakingNews;
    }

}
