/*
 * Shows categories in a horizontal list, three per row, and opens a news list for a tapped
 * category in a secondary tablet activity. After the view is created, makeSectorsRequest asks for
 * categories when the associated navigation item is NEWS_BY_SECTOR. CategoryRequestCallBack packs
 * the result into ThreeSectorModel rows and hands them to the adapter. A refresh cancels any
 * pending request and asks again, and onDestroyView cancels it and drops the cached rows.
 */
package ca.zenvazo.news.fragments.blogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.tablet.SecondaryTabletActivity;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.adapters.pager.GenericChooserAdapter;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.enums.EDrawerId;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.enums.ENavigationItem;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.adapters.ThreeSectorModel;
import ca.zenvazo.news.models.app.navigation.SectorNavModel;
import ca.zenvazo.news.models.zenvazo.CategoryModel;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.requestors.zenvazo.news.NewsCategoriesRequest;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.InterceptableTouchEventHListView;

import java.util.ArrayList;
import java.util.List;

public class BlogsBySectorFragment extends NavigableFragment implements ViewTypeAdapter.OnClickViewTypeListener {

    //UI
    private InterceptableTouchEventHListView mList;

    //Adapter
    private GenericChooserAdapter mAdapter;
    private List<ThreeSectorModel> mCategories;

    //Request
    private NewsCategoriesRequest mCategoriesRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Notifies the analytics singleton on creation, passing the hosting activity and
        // mDeviceForm.
        AnalyticsManager.getInstance().StartActivity(this.getActivity(), mDeviceForm);
    }

    @Override
    public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context mContext = inflater.getContext();
        View retView = inflater.inflate(R.layout.fragment_simple_horizontal_list, container, false);
        View mLoader = findViewByID(retView, R.id.layout_item_loader);

        //Setup the empty view as a loader.
        mList = (InterceptableTouchEventHListView) findViewByID(retView, R.id.list);
        // The list shows the loader as its empty view until the adapter has rows, so the loader
        // stays up while the request is pending or when no categories arrive.
        mList.setEmptyView(mLoader);

        mAdapter = new GenericChooserAdapter(mContext);
        mAdapter.setOnClickViewTypeListener(this);

        Util.createDummyViewAsHeader(mContext, mList, R.dimen.default_item_20_pad, R.color.default_background);

        mList.setAdapter(mAdapter);

        Util.setOnFlingEvents(mContext, mList);
        // The page view goes out when the layout is attached, so it is sent each time the view is
        // rebuilt, not once per request.
        sendPageView(buildAnalyticsModel(), this.getActivity());

        return retView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The request is made on every view creation, so coming back to this fragment fetches the
        // categories again.
        makeSectorsRequest();
    }

    private void makeSectorsRequest() {
        // Only the by-sector navigation item triggers a request
        if (mAssociatedNavItem != null && mAssociatedNavItem.mNavInfo != null) {
            // Any other navigation value makes no request, which leaves the list empty with the
            // loader showing.
            switch (mAssociatedNavItem.mNavInfo) {
                case NEWS_BY_SECTOR:
                    Context context = this.getActivity().getApplicationContext();
                    // The handle is kept so that a refresh or onDestroyView can cancel it.
                    mCategoriesRequest = RequestBuilder.buildGetNewsCategoriesRequest(context, new CategoryRequestCallBack(), this, true, true);
                    break;
            }
        }

    }

    @Override
    protected int onGetPullableChildId() {
        return -1;
    }

    @Override
    protected void onRefreshStarted() {
        super.onRefreshStarted();

        // The pending request is cancelled before makeSectorsRequest replaces the stored handle
        // with a new one.
        if (mCategoriesRequest != null) {
            mCategoriesRequest.cancel();
        }
        makeSectorsRequest();
    }

    @Override
    public void onDestroyView() {
        if (mCategoriesRequest != null) {
            mCategoriesRequest.cancel();
            mCategoriesRequest = null;
        }
        mCategories = null;
        super.onDestroyView();
    }

    public AnalyticsParametersModel buildAnalyticsModel() {
        AnalyticsParametersModel apm;

        if (!isActivityAttached()) {
            // With no activity attached there is no context for the model, so null is handed on to
            // the caller.
            apm = null;
        } else {
            apm = new AnalyticsParametersModel(this.getActivity().getApplicationContext());
            apm.setSiteSection("News");
            apm.setSubSection("By Sector");
        }

        return apm;
    }

    @Override
    public String buildAdTag() {
        return AdManager.getAdTag(getAdTagSection(), null, null);
    }

    @Override
    public void onAdapterClick(View view, Object item) {
        // Clicks are ignored once detached, since the intent is started through getActivity().
        if (isActivityAttached()) {
            final Context c = view.getContext();

            if (mAdapter != null && c != null) {
                // The adapter item is cast straight to CategoryModel, so any other item type
                // throws a ClassCastException here.
                CategoryModel model = (CategoryModel) item;

                // Build the navigation model from the category.
                SectorNavModel mNavModel = new SectorNavModel(EDrawerId.NAV_SUB_TYPE, model, ENavigationItem.SEC_ITEM, mAssociatedNavItem.mNavInfo);

                // Arguments for the news list fragment.
                Bundle bundle = new Bundle();
                // The navigation model carries the tapped category and this fragment's nav info,
                // and the ad tag section is derived from the category title.
                bundle.putParcelable("MODEL_NAV", mNavModel);
                bundle.putString("AD_TAG_SECTION", Util.getAdTagModified(model.getTitle()));

                // Create intent and send it to Secondary Activity.
                Intent intent = new Intent(c, SecondaryTabletActivity.class);
                intent.putExtra("KEY_FRAGMENT_ARGUMENTS", bundle);
                intent.putExtra("KEY_FRAGMENT_TYPE", EFragmentType.FR_NEWS_LIST);

                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Each response replaces the cached rows, and nothing changes unless the fragment is still
     * attached when it arrives.
     */
    private class CategoryRequestCallBack implements IReqSuccess<List<CategoryModel>> {

        @Override
        public void onRequestSuccess(ERequest ID, List<CategoryModel> data) {
            //given the functional iface is nested, make sure we're good to go before making changes.
            if (isActivityAttached()) {
                //Group the categories three by three
                mCategories = new ArrayList<ThreeSectorModel>();
                // Rows start at indices 0, 3, 6 and so on; for example, 7 categories give three
                // rows, and the last row gets only its first item set.
                int dataCount = data.size();
                for (int i = 0; i < dataCount; i += 3) {
                    ThreeSectorModel currentObject = new ThreeSectorModel();
                    for (int j = 0; j < 3; j++) {
                        //Check to see if data HAS a correct index like data(4,5,6...)
                        if (i + j <= dataCount - 1) {
                            switch (j) {
                                case 0:
                                    currentObject.setFirstItem(data.get(i + j));
                                    break;
                                case 1:
                                    currentObject.setSecondItem(data.get(i + j));
                                    break;
                                case 2:
                                    currentObject.setThirdItem(data.get(i + j));
                                    break;
                            }
                        }
                    }
                    // Every row is added, including a partial last row whose missing slots were
                    // never set.
                    mCategories.add(currentObject);
                }

                // The new list replaces the adapter's data, and the notify call redraws the list
                // so the rows replace the loader.
                mAdapter.setDataList(mCategories);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
