/*
 * Plain holder for one breaking-news item: URL, title, description, its own content id, a linked
 * content id and type, and background and font colours as ints. Each getter returns exactly what
 * its setter stored. The class defines no Parcel constructor or writeToParcel of its own;
 * AllBreakingNews carries its list of these items by Java serialization instead.
 */
package ca.zenvazo.news.models.zenvazo;

import ca.zenvazo.news.models.base.BaseDataModel;

/**
 * Class that represents breaking news news item.
 */
public class BreakingNewsModel extends BaseDataModel {

    private String mUrl;
    private String mTitle;
    private String mDescription;
    private String mContentId;
    private String mLinkedContentId;
    private String mLinkedContentType;

    /**
     * Colours are kept as plain ints and stay 0 until set; no conversion happens here.
     */
    private int backgroundColor;
    private int fontColor;

    public String getLinkedContentType() {
        return mLinkedContentType;
    }

    public void setLinkedContentType(String linkedContentType) {
        this.mLinkedContentType = linkedContentType;
    }

    public String getContentId() {
        return mContentId;
    }

    public void setContentId(String contentId) {
        mContentId = contentId;
    }

    public String getLinkedContentId() {
        return mLinkedContentId;
    }

    public void setLinkedContentId(String linkedContentId) {
        this.mLinkedContentId = linkedContentId;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setBackgroundColor(int color){
        backgroundColor = color;
    }

    public int getBackgroundColor(){
        return backgroundColor;
    }

    public void setFontColor(int color){
        fontColor = color;
    }

    public int getFontColor(){
        return fontColor;
    }

}
