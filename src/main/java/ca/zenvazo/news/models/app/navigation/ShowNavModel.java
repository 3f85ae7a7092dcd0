package ca.zenvazo.news.models.app.navigation;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.enums.EDrawerId;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.enums.ENavigationItem;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.models.zenvazo.ShowModel;
import ca.zenvazo.news.network.RequestBuilder;

import java.util.ArrayList;

/**
 * Drawer model that displays all shows. Allows selection, request fetch of all shows
 */
public class ShowNavModel extends RequestNavModel<ArrayList<ShowModel>>
{
    /**
     * Creator the Android framework uses to rebuild this model from a Parcel. The read order must
     * mirror writeToParcel.
     */
    public static Parcelable.Creator<ShowNavModel> CREATOR =
            new Parcelable.Creator<ShowNavModel>()
            {
                @Override
                public ShowNavModel createFromParcel(Parcel in)
                {
                    return new ShowNavModel(in);
                }

                @Override
                public ShowNavModel[] newArray(int size)
                {
                    return new ShowNavModel[size];
                }
            };

    private EFragmentType mFragmentType;
    private ShowModel mShow;

    public ShowNavModel(Context context, EDrawerId type, ENavigationItem navInfo, ENavigationItem navParentInfo)
    {
        super(type, navInfo, navParentInfo);
    }

    public ShowNavModel(final EDrawerId drawerType,
                        final ShowModel show,
                        final ENavigationItem navInfo,
                        final ENavigationItem navParentInfo)
    {
        super(drawerType, navInfo, navParentInfo);

        mShow = show;
    }

    public ShowNavModel(Parcel parcel)
    {
        super(parcel);

        // Read after super(parcel), matching writeToParcel, which writes the parent fields first
        // and the show last.
        mShow = parcel.readParcelable(ShowModel.class.getClassLoader());
    }

    /**
     * Sets the fragment type assigned to the child show models so the activity will know how to create
     * the fragment
     * @param fragmentType Type of fragment used for each show
     */
    public void setChildFragmentType(EFragmentType fragmentType)
    {
        mFragmentType = fragmentType;
    }


    /**
     * When selected, make the request to fetch all shows
     * @param context The context
     * @param parsedListener The listener
     * @param failListener listener
     */
    @Override
    public void makeRequest(Context context, NavRequestParsedListener parsedListener, IReqFailure failListener)
    {
        super.makeRequest(context, parsedListener, failListener);

        // This model is passed to the builder, and the fetched list is handled in
        // onRequestSuccess.
        mRequest = RequestBuilder.buildGetShowsAllRequest(context, this, failListener, true, false);
    }

    /**
     * Builds the child show models from the fetched list of shows
     */
    @Override
    public void onRequestSuccess(ERequest ID, ArrayList<ShowModel> data)
    {
        if (data == null && mFailListener != null && mRequest != null)
        {
            // A null list is reported as a parse failure instead of producing an empty drawer.
            mFailListener.onRequestFailed(mRequest.getID(),
                    ERequestStatus.PARSE_FAILURE);
            return;
        }
        else if (data == null || mParsedListener == null)
        {
            // With no parsed listener there is nobody to receive the children, so none are built.
            return;
        }
        // Loop through shows and build list of this model's children (shows)
        final ArrayList<NavModel> listDrawerModels = new ArrayList<>();
        ShowNavModel model;
        final int dataSize = data.size();
        for (int i = 0; i < dataSize; i++)
        {
            // Each show becomes a sub-drawer child under this model's nav info. Unlike sectors, no
            // parent tag prefix is set.
            model = new ShowNavModel(EDrawerId.NAV_SUB_TYPE, data.get(i), ENavigationItem.SHOW_ITEM, mNavInfo);
            // Every child shares the type from setChildFragmentType. It is null if that was never
            // called.
            model.getNavInfo().setFragmentType(mFragmentType);
            listDrawerModels.add(model);
        }

        mParsedListener.onNavRequestParsed(listDrawerModels);
    }

    /**
     * Returns the title of the show (or super title, if show not set)
     * @param context The current context
     * @return Final title of model
     */
    @Override
    public String getTitle(Context context)
    {
        // Children built from a show display its title. Otherwise the nav title is used.
        if(mShow != null)
        {
            return mShow.getTitle();
        }
        return super.getTitle(context);
    }

    public ShowModel getShow()
    {
        return mShow;
    }

    @Override
    public int getIconRes()
    {
        return super.getIconRes();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);

        // Written last to match the read order in the Parcel constructor.
        dest.writeParcelable(mShow, flags);
    }
}
