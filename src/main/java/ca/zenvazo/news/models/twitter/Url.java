/*
 * Holds one link entry: expanded, display and raw URL strings plus a list of integer indices, all
 * set once by the constructor.
 */
package ca.zenvazo.news.models.twitter;

import java.util.List;

public class Url {
    private String mExpandedUrl;
    private List<Integer> mIndices;
    private String mDisplayUrl;
    private String mUrl;

    public Url(String expandedUrl, List<Integer> indices, String displayUrl, String url){
        this.mExpandedUrl = expandedUrl;
        this.mIndices = indices;
        this.mDisplayUrl = displayUrl;
        this.mUrl = url;
    }
}
