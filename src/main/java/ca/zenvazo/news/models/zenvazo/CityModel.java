/*
 * Holds one city's display name, image URLs, and weather city id and name; it can be ordered by
 * name, rendered as a JSON string and moved across Android Parcels. writeToParcel writes the six
 * strings in a fixed order, which the Parcel constructor, reached through CREATOR, reads back in
 * the same order. They are written without substitutes, so a null field stays null. The class is
 * annotated for New Relic instrumentation, and toString goes through its JSON wrapper.
 */
package ca.zenvazo.news.models.zenvazo;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class CityModel implements Parcelable, Comparable<CityModel> {
    private String mCityName;
    private String mImageUrl;
    private String mSelectedImageUrl;
    private String mTabletImageUrl;
    private String mWeatherCityId;
    private String mWeatherCityName;

    public CityModel(Parcel in){
        this.mCityName = in.readString();
        this.mImageUrl = in.readString();
        this.mSelectedImageUrl = in.readString();
        this.mTabletImageUrl = in.readString();
        this.mWeatherCityId = in.readString();
        this.mWeatherCityName = in.readString();
    }

    public CityModel(){
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public String getTabletImageUrl(){
        return mTabletImageUrl;
    }

    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String cityName) {
        this.mCityName = cityName;
    }

    public String getWeatherCityId() {
        return mWeatherCityId;
    }

    public void setWeatherCityId(String weatherCityId) {
        this.mWeatherCityId = weatherCityId;
    }

    public String getWeatherCityName(){
        return mWeatherCityName;
    }

    public void setWeatherCityName(String weatherCityName){
        mWeatherCityName = weatherCityName;
    }

    /**
     * Builds the JSON each time it is called. mSelectedImageUrl appears under the key
     * "blueImageUrl". A null field is left out, because org.json's put with a null value removes
     * the key.
     */
    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("city", mCityName);
            obj.put("imageUrl", mImageUrl);
            obj.put("blueImageUrl", mSelectedImageUrl);
            obj.put("tabletImageUrl", mTabletImageUrl);
            obj.put("weatherCityId", mWeatherCityId);
            obj.put("weatherCityName", mWeatherCityName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return JSONObjectInstrumentation.toString(obj);
    }

    public static Parcelable.Creator<CityModel> CREATOR = new Parcelable.Creator<CityModel>() {

        public CityModel createFromParcel(Parcel in) {
            return new CityModel(in);
        }

        public CityModel[] newArray(int size) {
            return new CityModel[size];
        }
    };

    /**
     * Orders by city name with String.compareTo, which is case-sensitive: "Toronto" sorts before
     * "calgary" since uppercase letters come first. A null name on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(CityModel city) {
        return this.mCityName.compareTo(city.mCityName);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mCityName);
        out.writeString(mImageUrl);
        out.writeString(mSelectedImageUrl);
        out.writeString(mTabletImageUrl);
        out.writeString(mWeatherCityId);
        out.writeString(mWeatherCityName);
    }
}
