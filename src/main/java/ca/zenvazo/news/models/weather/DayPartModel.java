/*
 * Carries the display data for one part of a day's weather: an int graphic value, a part name, a
 * temperature with its units, and a description. It moves between components as a Parcelable.
 * Writing and reading follow the same field order, after the base class's own data.
 */
package ca.zenvazo.news.models.weather;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.models.base.BaseDataModel;

public class DayPartModel extends BaseDataModel {

    private int mGraphic;
    private String mPartName;
    private String mTempUnits;
    private int mTemperature;
    private String mDescription;

    public int getGraphic(){return mGraphic; }
    public void setGraphic(int graphicId) { mGraphic = graphicId;}

    public String getPartName(){ return mPartName; }
    public void setPartName(String partName) { mPartName = partName; }

    public void setTempUnits(String tempUnits) { mTempUnits = tempUnits; }

    public int getTemperature(){ return mTemperature; }
    public void setTemperature(int temperature) { mTemperature = temperature; }

    public void setDescription(String description) { mDescription = description; }

    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel; it calls
     * the Parcel constructor below.
     */
    public static Parcelable.Creator<DayPartModel> CREATOR = new Parcelable.Creator<DayPartModel>() {
        @Override
        public DayPartModel createFromParcel(Parcel source) {
            return new DayPartModel(source);
        }

        @Override
        public DayPartModel[] newArray(int size) {
            return new DayPartModel[size];
        }
    };

    public DayPartModel() {
        // empty
    }

    /**
     * Reads must happen in exactly the order writeToParcel writes: base data first, then graphic,
     * part name, units, temperature and description. Reordering either side shifts every later
     * field.
     */
    public DayPartModel(Parcel source) {
        super(source);

        mGraphic = source.readInt();
        mPartName = source.readString();
        mTempUnits = source.readString();
        mTemperature = source.readInt();
        mDescription = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(mGraphic);
        dest.writeString(mPartName);
        dest.writeString(mTempUnits);
        dest.writeInt(mTemperature);
        dest.writeString(mDescription);
    }
}
