/*
 * Parcelable record of a navigation selection, made either from an index or from an
 * ENavigationItem through separate constructors. A null index is written as -1, and any negative
 * value read back becomes null.
 */
package ca.zenvazo.news.models.app.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.enums.ENavigationItem;
import ca.zenvazo.news.models.base.BaseAppModel;

public class NavSelectModel extends BaseAppModel implements Parcelable {
	private Integer mSelectedIndex;
	private ENavigationItem mSelectedENavItem;

	public static Parcelable.Creator<NavSelectModel> CREATOR = new Parcelable.Creator<NavSelectModel>() {
		public NavSelectModel createFromParcel(Parcel in) {
			return new NavSelectModel(in);
		}

		public NavSelectModel[] newArray(int size) {
			return new NavSelectModel[size];
		}
	};

	public NavSelectModel(Parcel in){
		mSelectedENavItem = (ENavigationItem) in.readSerializable();
		int index = in.readInt();
		// A negative value means no index was set. For example, writeToParcel stores a null index
		// as -1, which comes back here as null.
		if(index >= 0){
			mSelectedIndex = index;
		}
	}

	public NavSelectModel(Integer selectedIndex){
		mSelectedIndex = selectedIndex;
	}

	public NavSelectModel(ENavigationItem selectedENavItem){
		mSelectedENavItem = selectedENavItem;
	}

	public ENavigationItem getSelectedNavItem(){
		return mSelectedENavItem;
	}

	public Integer getSelectedIndex() {
		return mSelectedIndex;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(mSelectedENavItem);
		// Written after the item to match the read order in the Parcel constructor.
		dest.writeInt(mSelectedIndex == null ? -1 : mSelectedIndex);
	}
}
