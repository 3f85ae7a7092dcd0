/*
 * Navigation drawer entry that can travel through a Parcel and carries a list of child entries.
 * Each entry is typed by an EDrawerId and an ENavigationItem, with an optional parent item. Its
 * title comes from an explicit title or from the item's string resource, and its tag is that title
 * with spaces removed, cached on first use. The drawer type, item, parent item and sub-item list
 * are written in that order, and the Parcel constructor reads them back in the same order.
 */
package ca.zenvazo.news.models.app.navigation;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.enums.EDrawerId;
import ca.zenvazo.news.enums.ENavigationItem;
import ca.zenvazo.news.models.base.BaseAppModel;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;

public class NavModel extends BaseAppModel implements Parcelable {
	private EDrawerId mDrawerType;
	public ENavigationItem mNavInfo;
	public ENavigationItem mNavParentInfo;
	private String mTitle;
	private String mTag;
	private ArrayList<NavModel> mSubItems = new ArrayList<>();
	private boolean mShouldHaveChildren = false;

	/**
	 * Android looks up this static CREATOR to rebuild NavModel instances from a Parcel.
	 */
	public static Parcelable.Creator<NavModel> CREATOR = new Parcelable.Creator<NavModel>() {
		public NavModel createFromParcel(Parcel in) {
			return new NavModel(in);
		}

		public NavModel[] newArray(int size) {
			return new NavModel[size];
		}
	};

	public NavModel(Parcel in){
		mDrawerType = (EDrawerId) in.readSerializable();
		mNavInfo = (ENavigationItem) in.readSerializable();
		mNavParentInfo = (ENavigationItem) in.readSerializable();
		// readList fills the list the field initializer already created, so sub-items are appended
		// to an empty list rather than replacing it.
		in.readList(mSubItems, NavModel.class.getClassLoader());
	}

	public NavModel(EDrawerId drawerType, ENavigationItem navInfo, ENavigationItem navParentInfo){
		mDrawerType = drawerType;
		mNavInfo = navInfo;
		mNavParentInfo = navParentInfo;
		mSubItems = new ArrayList<>();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the Parcel constructor's read order. Title, tag and the
		// should-have-children flag are not written, so a rebuilt copy recomputes its title and
		// tag from its item.
		dest.writeSerializable(mDrawerType);
		dest.writeSerializable(mNavInfo);
		dest.writeSerializable(mNavParentInfo);
		dest.writeList(mSubItems);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public NavModel addSubItem(NavModel item){
		mSubItems.add(item);
		return this;
	}

	public void setSubItems(ArrayList<NavModel> subItems){
		mSubItems = subItems;
	}

	/**
	 * Reflects the list actually held, and is independent of the shouldHaveChildren flag that
	 * callers set.
	 */
	public boolean hasChildren(){
		return mSubItems != null && mSubItems.size() != 0;
	}

	public boolean shouldHaveChildren(){
		return mShouldHaveChildren;
	}

	public void setShouldHaveChildren(boolean shouldHaveChildren){
		mShouldHaveChildren = shouldHaveChildren;
	}

	public String getTitle(Context context){
		String title = null;
		if(mTitle != null) {
			title = mTitle;
		} else if (context != null){
			if(mNavInfo != null) {
				// A zero resource id or Util.getEmptyID() means the item has no title resource, in
				// which case the title stays null.
				if(mNavInfo.getTitleResource() != 0 && mNavInfo.getTitleResource() != Util.getEmptyID()) {
					title = context.getString(mNavInfo.getTitleResource());
				}
			}
		}
		return title;
	}

	public String getTag(Context context){
		// The tag is computed once and then cached. With a null context and no cached tag, the
		// method returns null without caching anything, so a later call that passes a context can
		// still fill it. For example, the title "Top Stories" gives the tag "TopStories".
		if(mTag == null && context != null) {
			mTag = getTitle(context);
			if(mTag != null){
				mTag = mTag.replaceAll(" ", "").trim();
			}
		}
		return mTag;
	}

	public int getIconRes(){
		// Returns -1 when no navigation item is set.
		return mNavInfo != null ? mNavInfo.getIconRes() : -1;
	}

	public ArrayList<NavModel> getSubItems(){
		return mSubItems;
	}

	public ENavigationItem getNavInfo() {
		return mNavInfo;
	}

	public EDrawerId getDrawerType() {
		return mDrawerType;
	}
}
