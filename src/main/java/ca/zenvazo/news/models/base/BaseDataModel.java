package ca.zenvazo.news.models.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Abstract class for the data models the requests return: Parcelable, to pass them between
 * screens, and Serializable, to keep them in the cache. The base writes nothing to a Parcel, so
 * subclasses write and read their own fields.
 */
public abstract class BaseDataModel extends BaseModel implements Parcelable, Serializable {

    public BaseDataModel() {
    }

    public BaseDataModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
