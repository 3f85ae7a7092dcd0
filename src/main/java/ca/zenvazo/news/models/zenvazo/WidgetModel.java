package ca.zenvazo.news.models.zenvazo;

import ca.zenvazo.news.models.base.BaseAppModel;

/**
 * A right-pane widget of the app configuration: its title, its type (one of
 * ERightPaneItem.validElements) and its data.
 */
public class WidgetModel extends BaseAppModel {
    private String mTitle;
    private String mType;
    private String mData;

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setData(String data) {
        mData = data;
    }
}
