/*
 * Holds one day of a multi-day forecast: a graphic int, day name, high and low values, temperature
 * units and description. It is flattened to and from a Parcel after the base class data. Read and
 * write order mirror each other, but they do not follow the field declaration order.
 */
package ca.zenvazo.news.models.weather;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.models.base.BaseDataModel;

public class ForecastModel extends BaseDataModel {
    // Props
    private int mGraphic;
    private String mDayName;
    private int mValueHigh;
    private int mValueLow;
    private String mTempUnits;
    private String mDescription;

    public int getGraphic(){ return mGraphic; }
    public void setGraphic(int graphic){ mGraphic = graphic; }

    public String getDayName(){ return mDayName; }
    public void setDayName(String dayName){ mDayName = dayName; }

    public void setTempUnits(String tempUnits){ mTempUnits = tempUnits; }

    public int getValueHigh(){ return mValueHigh; }
    public void setValueHigh(int valueHigh){ mValueHigh = valueHigh; }

    public int getValueLow(){ return mValueLow; }
    public void setValueLow(int valueLow){ mValueLow = valueLow; }

    public void setDescription(String description) { mDescription = description; }

    public String getDescription() { return mDescription; }

    public static Parcelable.Creator<ForecastModel> CREATOR = new Parcelable.Creator<ForecastModel>() {
        @Override
        public ForecastModel createFromParcel(Parcel source) {
            return new ForecastModel(source);
        }

        @Override
        public ForecastModel[] newArray(int size) {
            return new ForecastModel[size];
        }
    };

    /**
     * Leaves every field at its default (0 or null), to be filled through the setters.
     */
    public ForecastModel() {
        // empty
    }

    /**
     * Description is read before units and the high before the low, matching writeToParcel. A
     * mismatch would not fail loudly; it would silently assign values to the wrong fields or
     * misread ints as strings.
     */
    public ForecastModel(Parcel source) {
        super(source);
        mGraphic = source.readInt();
        mDayName = source.readString();
        mDescription = source.readString();
        mTempUnits = source.readString();
        mValueHigh = source.readInt();
        mValueLow = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mGraphic);
        dest.writeString(mDayName);
        dest.writeString(mDescription);
        dest.writeString(mTempUnits);
        dest.writeInt(mValueHigh);
        dest.writeInt(mValueLow);
    }
}
