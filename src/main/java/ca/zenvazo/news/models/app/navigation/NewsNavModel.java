/*
 * Navigation entry for news that loads its sub-categories over the network and turns each one into
 * a child NewsNavModel. makeRequest stores the listeners through RequestNavModel and then builds
 * the categories request with this object as the success handler. onRequestSuccess maps each
 * CategoryModel to a child entry, gives it the fragment type from setChildFragmentType, prefixes
 * its tag with this entry's tag, and hands the list to the parsed listener. The category is
 * parcelled after the parent's fields; the parent tag and fragment type are not parcelled.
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

public class NewsNavModel extends RequestNavModel<ArrayList<CategoryModel>> {
	private CategoryModel mCategoryModel;
	private String mParentTag;
	private EFragmentType mFragmentType;

	public static Parcelable.Creator<NewsNavModel> CREATOR = new Parcelable.Creator<NewsNavModel>() {
		public NewsNavModel createFromParcel(Parcel in) {
			return new NewsNavModel(in);
		}

		public NewsNavModel[] newArray(int size) {
			return new NewsNavModel[size];
		}
	};

	public NewsNavModel(EDrawerId drawerType, ENavigationItem navInfo, ENavigationItem navParentInfo){
		super(drawerType, navInfo, navParentInfo);
	}

	public NewsNavModel(EDrawerId drawerType, CategoryModel model, ENavigationItem navInfo, ENavigationItem navParentInfo){
		super(drawerType, navInfo, navParentInfo);
		mCategoryModel = model;
	}

	public NewsNavModel(Parcel in){
		super(in);
		// Read after super(in) to mirror writeToParcel, which writes the category after the
		// parent's fields.
		mCategoryModel = in.readParcelable(CategoryModel.class.getClassLoader());
	}

	public void setChildFragmentType(EFragmentType fragmentType){
		this.mFragmentType = fragmentType;
	}

	@Override
	public void makeRequest(Context context, NavRequestParsedListener parsedListener, IReqFailure failListener){
		super.makeRequest(context, parsedListener, failListener);
		// The listeners are stored before the request is built, so they are in place when it
		// reports success or failure.
		mRequest = RequestBuilder.buildGetNewsCategoriesRequest(context, this, failListener, true, true);
	}

	@Override
	public void onRequestSuccess(ERequest ID, ArrayList<CategoryModel> data) {
		// A null result is reported as PARSE_FAILURE under the request's id. It is dropped without
		// notice when no fail listener or request is held.
		if (data == null) {
			if (mFailListener != null && mRequest != null) {
				mFailListener.onRequestFailed(mRequest.getID(), ERequestStatus.PARSE_FAILURE);
			}
		} else {
			if(mParsedListener != null){
				ArrayList<NavModel> list = new ArrayList<>();
				String NULL = "NULL";
				for(int i = 0 ; i < data.size(); i++){
					// Categories whose title starts with "NULL" become SEC_GALLERY entries and all
					// others become SEC_ITEM; for example, "NULL Photos" gives SEC_GALLERY and
					// "Markets" gives SEC_ITEM.
					ENavigationItem item = data.get(i).getTitle().startsWith(NULL) ? ENavigationItem.SEC_GALLERY : ENavigationItem.SEC_ITEM;
					NewsNavModel model = new NewsNavModel(EDrawerId.NAV_SUB_TYPE, data.get(i), item, mNavInfo);
					// getNavInfo returns the shared SEC_GALLERY or SEC_ITEM constant itself, so
					// this sets the fragment type on that shared object for every holder of it.
					// The type is null if setChildFragmentType was never called.
					model.getNavInfo().setFragmentType(mFragmentType);
					// With a null context, this entry's own tag is only available if an earlier
					// getTag call that had a context already cached it.
					model.setParentTag(getTag(null));
					list.add(model);
				}
				mParsedListener.onNavRequestParsed(list);
			}
		}
	}

	@Override
	public String getTitle(Context context){
		// A category title takes priority over an explicit title and over the item's resource
		// title.
		return mCategoryModel != null ? mCategoryModel.getTitle() : super.getTitle(context);
	}

	public CategoryModel getCategory(){
		return mCategoryModel;
	}

	@Override
	public int getIconRes() {
		return super.getIconRes();
	}

	public void setParentTag(String tag){
		mParentTag = tag;
	}

	@Override
	public String getTag(Context context){
		// The parent tag is prepended without a separator. For example, a parent tag "TopStories"
		// and the title "Markets Now" give "TopStoriesMarketsNow".
		return !TextUtils.isEmpty(mParentTag) ? mParentTag + super.getTag(context) : super.getTag(context);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(mCategoryModel, flags);
	}
}
