package ca.zenvazo.news.models.app.navigation;

import ca.zenvazo.news.models.base.BaseAppModel;

import java.util.ArrayList;

/**
 * A navigation menu entry of the app configuration; a NAV_CONTAINER holds sub-items and a
 * NAV_CONTENT a data URL and view type.
 */
public class NavMenuItemModel extends BaseAppModel {
    private String mTitle;
    private String mIconUrl;
    private String mType;
    private ArrayList<NavMenuItemModel> mSubItems;
    private String mDataUrl;
    private String mViewType;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setSubItems(ArrayList<NavMenuItemModel> subItems) {
        mSubItems = subItems;
    }

    public void setDataUrl(String dataUrl) {
        mDataUrl = dataUrl;
    }

    public void setViewType(String viewType) {
        mViewType = viewType;
    }
}
