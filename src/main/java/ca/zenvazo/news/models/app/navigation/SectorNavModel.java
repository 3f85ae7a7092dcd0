/*
 * Represents a navigation drawer entry for video categories (sectors). When the entry is selected,
 * makeRequest fetches the category list, and onRequestSuccess turns each category into a child
 * SectorNavModel, which is handed to the parsed listener. A child keeps its CategoryModel for its
 * title, and its tag is prefixed with the parent's tag. setChildFragmentType must be called before
 * the response arrives, or the children get no fragment type. Parcelling writes the superclass
 * state and then the category, and reads them back in the same order.
 */
package ca.zenvazo.news.models.app.navigation;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ca.zenvazo.news.enums.EDrawerId;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.enums.ENavigationItem;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.models.zenvazo.CategoryModel;
import ca.zenvazo.news.network.RequestBuilder;

import java.util.ArrayList;

/**
 * Nav model for SECTORS, brings in a list of video categories
 */
public class SectorNavModel extends RequestNavModel<ArrayList<CategoryModel>>
{
    /**
     * Android uses this to rebuild the model from a parcel through the Parcel constructor.
     */
    public static Parcelable.Creator<SectorNavModel> CREATOR =
            new Parcelable.Creator<SectorNavModel>()
            {
                @Override
                public SectorNavModel createFromParcel(Parcel in)
                {
                    return new SectorNavModel(in);
                }

                @Override
                public SectorNavModel[] newArray(int size)
                {
                    return new SectorNavModel[size];
                }
            };
    /**
     * Fragment type copied onto each child's nav info; it stays null until setChildFragmentType is
     * called.
     */
    private EFragmentType mFragmentType;
    /**
     * Set only on children, so that their tags start with their parent's tag.
     */
    private String mParentTag;
    /**
     * Null for the top-level entry made by the first constructor and set on each child built from
     * a response.
     */
    private CategoryModel mCategoryModel;

    public SectorNavModel(final EDrawerId drawerType,
                          final ENavigationItem navInfo,
                          final ENavigationItem navParentInfo)
    {
        super(drawerType, navInfo, navParentInfo);
    }

    public SectorNavModel(final EDrawerId drawerType,
                          final CategoryModel categoryModel,
                          final ENavigationItem navInfo,
                          final ENavigationItem navParentInfo)
    {
        super(drawerType, navInfo, navParentInfo);

        mCategoryModel = categoryModel;
    }

    /**
     * Must read the superclass state first and then the category, matching the order in
     * writeToParcel.
     */
    public SectorNavModel(Parcel parcel)
    {
        super(parcel);

        mCategoryModel = parcel.readParcelable(CategoryModel.class.getClassLoader());
    }

    public void setChildFragmentType(EFragmentType mFragmentType)
    {
        this.mFragmentType = mFragmentType;
    }

    /**
     * When our model is selected, we'll make a request to get the categories
     *
     * @param context The current context
     */
    @Override
    public void makeRequest(Context context, NavRequestParsedListener parsedListener, IReqFailure failListener)
    {
        super.makeRequest(context, parsedListener, failListener);

        // Passes this model as the success callback, so the response comes back through
        // onRequestSuccess. The request is kept so that its ID can be reported if parsing fails.
        mRequest = RequestBuilder.buildGetVideoCategoriesRequest(context, this,
                failListener, true, false);
    }

    @Override
    public void onRequestSuccess(ERequest ID, ArrayList<CategoryModel> data)
    {
        // Make sure we got a proper list
        if (data == null && mFailListener != null && mRequest != null)
        {
            // A null list with both a failure listener and a pending request is reported as
            // PARSE_FAILURE under that request's ID.
            mFailListener.onRequestFailed(mRequest.getID(),
                    ERequestStatus.PARSE_FAILURE);
            return;
        }
        else if (data == null || mParsedListener == null)
        {
            // In every other null case, and whenever no parsed listener is set, the response is
            // dropped silently.
            return;
        }
        // Loop through categories and build list of this model's children (categories)
        final ArrayList<NavModel> listDrawerModels = new ArrayList<>();
        SectorNavModel model;
        for (int i = 0; i < data.size(); i++)
        {
            // Each category becomes a sub-type SEC_ITEM entry whose parent nav info is this
            // model's. An empty list produces an empty child list, which is still delivered.
            model = new SectorNavModel(EDrawerId.NAV_SUB_TYPE, data.get(i), ENavigationItem.SEC_ITEM,
                                        mNavInfo);
            model.mNavInfo.setFragmentType(mFragmentType);
            // This model's own tag may already carry its parent's prefix, so tags chain across
            // levels. For example, parent tag "A" plus child base tag "B" gives "AB".
            model.setParentTag(getTag(null));
            listDrawerModels.add(model);
        }

        mParsedListener.onNavRequestParsed(listDrawerModels);
    }

    @Override
    public String getTitle(Context context)
    {
        if(mCategoryModel != null)
        {
            // Children show their category's title; an entry with no category falls back to the
            // superclass title.
            return mCategoryModel.getTitle();
        }
        return super.getTitle(context);
    }

    public CategoryModel getCategory()
    {
        return mCategoryModel;
    }

    @Override
    public int getIconRes()
    {
        return super.getIconRes();
    }

    public void setParentTag(String parentTag)
    {
        mParentTag = parentTag;
    }

    /**
     * Provides the tag to apply to the fragment of this model. When a parent tag is set,
     * it is prefixed to this model's own tag
     */
    @Override
    public String getTag(Context context)
    {
        // Prefix the parent's tag so children of different parents get unique tags
        return !TextUtils.isEmpty(mParentTag) ? mParentTag + super.getTag(context) :
                super.getTag(context);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);

        // Written after the superclass state, in the order the Parcel constructor reads it.
        dest.writeParcelable(mCategoryModel, flags);
    }

}
