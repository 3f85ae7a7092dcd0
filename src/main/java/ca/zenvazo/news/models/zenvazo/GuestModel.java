/*
 * Serializable holder of a guest's fields, each filled by its own setter. The content id can be
 * set but has no getter here. Every String field stays null until it is set.
 */
package ca.zenvazo.news.models.zenvazo;

import ca.zenvazo.news.models.base.BaseModel;

import java.io.Serializable;

/**
 * The guest of a guest appearance: name, title and company.
 */
public class GuestModel extends BaseModel implements Serializable {
    private int mContentId;
    private String mTitle;
    private String mCompany;
    private String mName;

    public void setContentId(int contentId) {
        mContentId = contentId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getCompany() {
        return mCompany;
    }

    public void setCompany(String company) {
        mCompany = company;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
