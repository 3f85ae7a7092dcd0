/*
 * Holds current conditions for a city: graphic, description, humidity, wind, pressure and
 * temperature with their units, plus a live-from date string. It also holds a list of
 * ForecastModel days and a list of DayPartModel entries. Plain setters fill it, and getDateLive
 * reformats the stored date through getDateFromString. The Parcel constructor and writeToParcel
 * move everything, nested lists included, in one shared field order.
 */
package ca.zenvazo.news.models.weather;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.models.base.BaseDataModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WeatherModel extends BaseDataModel {
    private int mGraphic;
    private String mDescription;
    private String mHumidityUnit;
    private int mHumidityValue;
    private String mWindUnit;
    private int mWindValue;
    private String mWindDirection;
    private String mBarometerUnit;
    /**
     * This is the only double field, so it must go through writeDouble and readDouble; using the
     * int calls would shift every later read.
     */
    private double mBarometerValue;
    private String mTemperatureUnit;
    private int mTemperatureValue;
    /**
     * Kept as the raw text received; getDateLive parses it on every call instead of storing a
     * Date.
     */
    private String mLiveFromDate;
    private ArrayList<ForecastModel> mWeekForecast;
    private ArrayList<DayPartModel> mDayParts;

    public ArrayList<DayPartModel> getDayParts() { return mDayParts; }
    public void setDayParts(ArrayList<DayPartModel> dayParts){ mDayParts = dayParts; }

    public ArrayList<ForecastModel> getWeekForecast() { return mWeekForecast; }
    public void setWeekForecast( ArrayList<ForecastModel> weekForecast){ mWeekForecast = weekForecast; }

    public String getDescription() {return mDescription; }
    public void setDescription(String description){ mDescription = description; }

    public String getHumidityUnit(){ return mHumidityUnit; }
    public void setHumidityUnit(String humidityUnit){ mHumidityUnit = humidityUnit; }

    public int getHumidityValue(){ return mHumidityValue; }
    public void setHumidityValue(int humidityValue){ mHumidityValue = humidityValue; }

    public String getWindUnit(){ return mWindUnit; }
    public void setWindUnit(String windUnit){ mWindUnit = windUnit; }

    public int getWindValue(){ return mWindValue; }
    public void setWindValue(int windValue){ mWindValue = windValue; }

    public String getWindDirection() { return mWindDirection; }
    public void setWindDirection(String windDirection){ mWindDirection = windDirection; }

    public String getBarometerUnit(){ return mBarometerUnit; }
    public void setBarometerUnit(String barometerUnit){ mBarometerUnit = barometerUnit; }

    public double getBarometerValue(){ return mBarometerValue; }
    public void setBarometerValue(double barometerValue){ mBarometerValue = barometerValue; }

    public void setTemperatureUnit(String temperatureUnit) { mTemperatureUnit = temperatureUnit; }

    public int getTemperatureValue(){ return mTemperatureValue; }
    public void setTemperatureValue(int temperatureValue){ mTemperatureValue = temperatureValue; }

    public int getGraphic(){ return mGraphic; }
    public void setGraphic(int graphic) { mGraphic = graphic; }

    /**
     * mLiveFromDate is expected as "MM/dd/yyyy HH:mm". Output uses full weekday and month names in
     * the device's default locale. If the value is missing or parsing fails, the stored value is
     * returned as is.
     */
    public String getDateLive(){
        Date date;
        // The null check comes first because SimpleDateFormat.parse throws NullPointerException on
        // null input. Example: '03/15/2014 14:30' parses and is formatted as 'Saturday March 15,
        // 2014' in an English locale, while '2014-03-15' fails to parse and comes back unchanged.
        date = mLiveFromDate == null ? null : getDateFromString("MM/dd/yyyy HH:mm", mLiveFromDate);
        if (date == null) return mLiveFromDate;
        String output = new SimpleDateFormat("EEEE MMMM dd, yyyy").format(date);
        return output.toString();
    }
    public void setDateLive(String dateIssued){ mLiveFromDate = dateIssued; }

    /**
     * Returns null when the text cannot be parsed, after printing the stack trace. The formatter
     * is lenient by default, so out-of-range parts such as month 13 roll over into the next year
     * instead of failing, and any text after a parsed date is ignored.
     */
    public Date getDateFromString(String format, String dateString){
        DateFormat formatter = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Parcelable.Creator<WeatherModel> CREATOR = new Parcelable.Creator<WeatherModel>() {
        @Override
        public WeatherModel createFromParcel(Parcel source) {
            return new WeatherModel(source);
        }

        @Override
        public WeatherModel[] newArray(int size) {
            return new WeatherModel[size];
        }
    };

    /**
     * Both lists stay null here until setWeekForecast and setDayParts are called.
     */
    public WeatherModel() {
        // empty
    }

    public WeatherModel(Parcel source) {
        super(source);

        mGraphic = source.readInt();
        mDescription = source.readString();
        mHumidityUnit = source.readString();
        mHumidityValue = source.readInt();
        mWindUnit = source.readString();
        mWindValue = source.readInt();
        mWindDirection = source.readString();
        mBarometerUnit = source.readString();
        mBarometerValue = source.readDouble();
        mTemperatureUnit = source.readString();
        mTemperatureValue = source.readInt();
        mLiveFromDate = source.readString();

        // Each list is created before readList fills it, so an unparcelled model never has null
        // lists, even when the model that was written did.
        mWeekForecast = new ArrayList<ForecastModel>();
        source.readList(mWeekForecast, ForecastModel.class.getClassLoader());
        mDayParts = new ArrayList<DayPartModel>();
        source.readList(mDayParts, DayPartModel.class.getClassLoader());
    }

    /**
     * Base data goes first, then the scalars in declaration order, then the two lists; the Parcel
     * constructor reads in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(mGraphic);
        dest.writeString(mDescription);
        dest.writeString(mHumidityUnit);
        dest.writeInt(mHumidityValue);
        dest.writeString(mWindUnit);
        dest.writeInt(mWindValue);
        dest.writeString(mWindDirection);
        dest.writeString(mBarometerUnit);
        dest.writeDouble(mBarometerValue);
        dest.writeString(mTemperatureUnit);
        dest.writeInt(mTemperatureValue);
        dest.writeString(mLiveFromDate);

        // The forecast list comes before the day parts, matching the constructor. Each element is
        // written through its own Parcelable writeToParcel.
        dest.writeList(mWeekForecast);
        dest.writeList(mDayParts);
    }
}
