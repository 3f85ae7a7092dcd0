/*
 * Describes a tracked city: a code, a name, a stored full province name and an attached
 * WeatherModel. A static map turns the full province name into its two-letter short form for
 * display. A colon-joined code:name string serves as an identifier, and static helpers split it
 * back apart. The whole object, nested forecast included, travels through a Parcel, while
 * toJSONString emits only the city fields.
 */
package ca.zenvazo.news.models.weather;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.models.base.BaseDataModel;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class WeatherCityModel extends BaseDataModel {
    // PROPS
    private String mCityCode;
    private String mCityName;
    private String mCityProvince;
    private WeatherModel mWeather;
    /**
     * Keys are exact, case-sensitive English names, so 'ontario' or 'Québec' find no match. The
     * map cannot be modified after class loading.
     */
    private final static Map<String, String> provincesMap = Collections.unmodifiableMap(
        new HashMap<String, String>(){{
            put("Alberta", "AB");
            put("British Columbia", "BC");
            put("Manitoba", "MB");
            put("New Brunswick", "NB");
            put("Newfoundland and Labrador", "NL");
            put("Nova Scotia", "NS");
            put("Northwest Territories", "NT");
            put("Nunavut", "NU");
            put("Ontario", "ON");
            put("Prince Edward Island", "PE");
            put("Quebec", "QC");
            put("Saskatchewan", "SK");
            put("Yukon", "YT");
        }}
    );

    public static Parcelable.Creator<WeatherCityModel> CREATOR = new Parcelable.Creator<WeatherCityModel>() {
        @Override
        public WeatherCityModel createFromParcel(Parcel source) {
            return new WeatherCityModel(source);
        }
        @Override
        public WeatherCityModel[] newArray(int i) {
            return new WeatherCityModel[i];
        }
    };

    public WeatherCityModel() {
        // empty
    }

    public WeatherCityModel(Parcel source) {
        super(source);

        mCityCode = source.readString();
        mCityName = source.readString();
        mCityProvince = source.readString();
        // readValue pairs with writeValue in writeToParcel and needs WeatherModel's class loader
        // to recreate the nested forecast; a null forecast comes back as null.
        mWeather = (WeatherModel) source.readValue(WeatherModel.class.getClassLoader());
    }

    public String getCityCode() { return mCityCode; }
    public void setCityCode(String cityCode) { mCityCode = cityCode; }

    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    /**
     * Example: code '123' and name 'Toronto' give '123:Toronto'; a null field appears as the text
     * 'null'.
     */
    public String getCityUniqueIdentifier() {
        return mCityCode + ":" + mCityName;
    }

    /**
     * Takes the text before the first colon, so '123:Toronto' yields '123'; a null argument throws
     * NullPointerException.
     */
    public static String getCityCodeFromUniqueIdentifier(String cityIdentifier) {
        return cityIdentifier.split(":")[0];
    }

    public static String getCityNameFromUniqueIdentifier(String cityIdentifier) {
        // Only exactly two pieces count: '123:Toronto' yields 'Toronto'. '123', '123:' (split
        // drops trailing empty strings) and a name that itself contains a colon all yield an empty
        // string.
        String[] splitString = cityIdentifier.split(":");
        return (splitString.length == 2) ? splitString[1] : "";
    }

    /**
     * getCityProvince() returns the short version of the province name, e.g. 'ON' for 'Ontario'.
     *
     * @return the province abbreviation, or null if the stored name is not a known province
     */
    public String getCityProvince() {
        // the full province name is stored; Map.get() converts it to the short name
        return provincesMap.get(mCityProvince);
    }

    public void setCityProvince(String cityProvince) { mCityProvince = cityProvince; }

    public void setCityForecast(WeatherModel cityForecast) {
        this.mWeather = cityForecast;
    }

    /**
     * With 'Toronto' and 'Ontario' this returns 'Toronto, ON'; an unmapped or null province leaves
     * just the city name.
     */
    public String getFullName(){
        String province = getCityProvince();
        return (province != null) ? getCityName() + ", " + getCityProvince() : getCityName();
    }

    public WeatherModel getCityForecast() { return mWeather; }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(mCityCode);
        dest.writeString(mCityName);
        dest.writeString(mCityProvince);
        dest.writeValue(mWeather);
    }

    @Override
    public String toString() {
        return getFullName();
    }

    /**
     * The province is written in its full stored form, not the short one, and the forecast is left
     * out. A JSONException is only printed, so whatever was put before it is still returned.
     */
    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("cityName", mCityName);
            json.put("province", mCityProvince);
            json.put("cityCode", mCityCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return JSONObjectInstrumentation.toString(json);
    }
}
