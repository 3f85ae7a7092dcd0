/*
 * Gathers home screen content: a blog list, a video list, and articles and videos grouped in two
 * maps keyed by String. Every value is stored exactly as passed to its setter, with no copying or
 * checks, so a null stays null.
 */
package ca.zenvazo.news.models.zenvazo.home;

import ca.zenvazo.news.models.base.BaseDataModel;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.BlogModel;
import ca.zenvazo.news.models.zenvazo.NewsModel;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeModel extends BaseDataModel {

    private ArrayList<BlogModel> mBlogList;
    private ArrayList<AxisVideoModel> mVideoList;

    /**
     * Each String key maps to that section's list; sectionsArticles holds NewsModel items and
     * sectionsVideos holds AxisVideoModel items.
     */
    private HashMap<String, ArrayList<NewsModel>> sectionsArticles;
    private HashMap<String, ArrayList<AxisVideoModel>> sectionsVideos;

    public ArrayList<BlogModel> getBlogList() {
        return mBlogList;
    }

    public void setBlogList(ArrayList<BlogModel> mBlogList) {
        this.mBlogList = mBlogList;
    }

    public ArrayList<AxisVideoModel> getVideoList() {
        return mVideoList;
    }

    public void setVideoList(ArrayList<AxisVideoModel> mVideoList) {
        this.mVideoList = mVideoList;
    }

    public void setSectionsArticles(HashMap<String, ArrayList<NewsModel>> sections) {
        sectionsArticles = sections;
    }

    public void setSectionsVideos(HashMap<String, ArrayList<AxisVideoModel>> sections) {
        sectionsVideos= sections;
    }

    public HashMap<String, ArrayList<NewsModel>> getSectionsArticles() {
        return sectionsArticles;
    }
}
