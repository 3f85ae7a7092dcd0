/*
 * Fills an existing WeatherModel from a forecast XML stream with two lists, one of day parts and
 * one for the week forecast. readFeed walks the Weather root and sends DayParts to readDayParts
 * and Forecast to readForecast; each builds a fresh list and stores it on the model when its
 * element ends. Each Day under DayParts is split into Part entries by the overloaded readDayParts
 * and by readPart, and each Day under Forecast becomes one ForecastModel through readForecastPart.
 * The isTomorrow field is flipped once per DayParts day and decides the label given to each part
 * name. On any exception parseWeather returns null, though the model may already hold lists that
 * were set before the failure.
 */
package ca.zenvazo.news.parsers;

import ca.zenvazo.news.models.weather.DayPartModel;
import ca.zenvazo.news.models.weather.ForecastModel;
import ca.zenvazo.news.models.weather.WeatherModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// parses weather forecast feed from input stream
public class TabForecastWeatherParser {

    private static final String ns = null;
    private static final String TAG = TabForecastWeatherParser.class.getSimpleName();

    /**
     * Starts true and is flipped before each DayParts day is read, so the first day gets no
     * prefix, the second gets "T." and the third gets none again; it is not reset between parses,
     * so a second parse on the same instance continues from the value the last one left.
     */
    private boolean isTomorrow = true;

    public TabForecastWeatherParser() {
    }

    // parse rss feed from input stream and update WeatherModel
    public WeatherModel parseWeather(InputStream in, WeatherModel weatherModel) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Common.getParser(in);
            parser.nextTag();
            return readFeed(parser, weatherModel);
        }
        catch (Exception ex) {
            return null;
        }
        finally {
            if (in != null) {
                in.close();
            }
        }
    }

    // reads entire feed
    private WeatherModel readFeed(XmlPullParser parser, WeatherModel weatherModel) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, "Weather");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("DayParts")) {
                readDayParts(parser, weatherModel);
            } else if (name.equals("Forecast")) {
                readForecast(parser, weatherModel);
            }else {
                Common.skip(parser);
            }
        }
        parser.require(XmlPullParser.END_TAG, ns, "Weather");
        // The object passed in is returned, now holding any lists that were found; when the feed
        // has no DayParts or no Forecast element, that list is left unchanged.
        return weatherModel;
    }

    // reads and updates weekForecast in top level forecast
    private void readForecast(XmlPullParser parser, WeatherModel weather) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, "Forecast");

        ArrayList<ForecastModel> weekForecast = new ArrayList<ForecastModel>();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("Day")) {
                // Date and Name are read here because readForecastPart moves off the start tag,
                // and attributes are no longer readable after that.
                String daystr = parser.getAttributeValue(ns, "Date");
                String dayname = parser.getAttributeValue(ns, "Name");
                ForecastModel fm = readForecastPart(parser, "Day", daystr, dayname);
                fm.setDayName(dayname);
                weekForecast.add(fm);
            } else {
                Common.skip(parser);
            }
        }
        // The model's week forecast is replaced, not merged, so a Forecast element with no Day
        // children leaves it empty.
        weather.setWeekForecast(weekForecast);
        parser.require(XmlPullParser.END_TAG, ns, "Forecast");
    }

    @SuppressWarnings("unused")
    private ForecastModel readForecastPart(XmlPullParser parser, String tag, String day, String name) throws XmlPullParserException, IOException {
        ForecastModel result = new ForecastModel();

        parser.require(XmlPullParser.START_TAG, ns, tag);
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name2 = parser.getName();
            if (name2.equals("Temperature")) {
                // readTemperature reads only attributes and leaves the parser on the Temperature
                // start tag; the skip right after it moves past the element so the loop can
                // continue.
                readTemperature(parser, result);
                Common.skip(parser);

            } else if (name2.equals("Graphic")) {
                String igraph = Common.readTag(parser, ns, name2);
                int graphic = Integer.parseInt(igraph);
                result.setGraphic(graphic);

            } else if (name2.equals("Description")) {
                String desc = Common.readTag(parser, ns, name2);
                result.setDescription(desc);
            } else {
                Common.skip(parser);
            }
        }
        parser.require(XmlPullParser.END_TAG, ns, tag);

        return result;
    }

    // parses the temperature under a day of top week forecast
    private ForecastModel readTemperature(XmlPullParser parser, ForecastModel weather) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, "Temperature");

        String value = parser.getAttributeValue(ns, "ValueHi");
        // ValueHi and ValueLow are each set only when present and non-empty, so a day that gives
        // only a high keeps the model's default low.
        if (value != null && value.length() > 0) {
            weather.setValueHigh(Integer.parseInt(value));
        }
        value = parser.getAttributeValue(ns, "ValueLow");
        if (value != null && value.length() > 0) {
            weather.setValueLow(Integer.parseInt(value));
        }
        String uni = parser.getAttributeValue(ns, "Units");
        weather.setTempUnits(uni);
        return weather;
    }

    // reads dayparts in the top level of weather
    @SuppressWarnings("unused")
	private void readDayParts(XmlPullParser parser, WeatherModel weather) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, "DayParts");

        ArrayList<DayPartModel> dayPartsList = new ArrayList<DayPartModel>();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("Day")) {
                // The flip comes before the day is read, so the first Day sees false; readDayParts
                // reads the field below when it names each part.
                isTomorrow = !isTomorrow;
                String daystr = parser.getAttributeValue(ns, "Date");
                ArrayList<DayPartModel> dpm = readDayParts(parser, weather, daystr);
                // combine daypart list
                if (dpm != null && dpm.size() > 0) {
                    // Inserting at the current size appends, so parts keep feed order across days;
                    // two days of four parts each give eight entries.
                    dayPartsList.addAll(dayPartsList.size(), dpm);
                }
            } else {
                Common.skip(parser);
            }
        }
        // Set after the loop, so the model gets the combined list for all days, which is empty
        // when no Day has named parts.
        weather.setDayParts(dayPartsList);
        parser.require(XmlPullParser.END_TAG, ns, "DayParts");
    }

    // reads the day parts (MOR, AFT, EVE, NIGHT) of a single day
    private ArrayList<DayPartModel> readDayParts(XmlPullParser parser, WeatherModel weather, String day) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, "Day");

        ArrayList<DayPartModel> result = new ArrayList<DayPartModel>();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("Part")) {
                String _name =parser.getAttributeValue(ns, "Name");
                DayPartModel dpm = new DayPartModel();
                dpm = readPart(parser, "Part", day, _name);
                // Parts with an empty Name are still read through but are left out of the result.
                if (!_name.isEmpty()) {
                    // For example, "Afternoon" on a day read while isTomorrow is true becomes
                    // "T.AFT".
                    _name = convertName(_name, isTomorrow);
                    dpm.setPartName(_name);
                    result.add(dpm);
                }
            } else {
                Common.skip(parser);
            }
        }
        parser.require(XmlPullParser.END_TAG, ns, "Day");
        return result;
    }

    // reads part element of day parts (MOR, AFT, EVE, NIGHT)
    private DayPartModel readPart(XmlPullParser parser, String tag, String day, String name) throws XmlPullParserException, IOException {
        DayPartModel result = new DayPartModel();

        parser.require(XmlPullParser.START_TAG, ns, tag);
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name2 = parser.getName();
            if (name2.equals("Temperature")) {
                readDayTemperature(parser, result);
                // Same pattern as for forecast days: readDayTemperature leaves the parser on the
                // start tag, and skip moves past the element.
                Common.skip(parser);

            } else if (name2.equals("Graphic")) {
                String igraph = Common.readTag(parser, ns, name2);
                // An empty or missing graphic stores 0, so Integer.parseInt is never called on
                // empty text here.
                if (igraph != null && !igraph.isEmpty()) {
                    int graphic = Integer.parseInt(igraph);
                    result.setGraphic(graphic);
                } else {
                    result.setGraphic(0);
                }

            } else if (name2.equals("Description")) {
                String desc = Common.readTag(parser, ns, name2);
                result.setDescription(desc);
            } else {
                Common.skip(parser);
            }
        }
        parser.require(XmlPullParser.END_TAG, ns, tag);

        return result;
    }

    // reads temperature under part in dayparts parts
    private DayPartModel readDayTemperature(XmlPullParser parser, DayPartModel forecastPart) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, "Temperature");

        String value = parser.getAttributeValue(ns, "Value");
        // A numeric Value is stored as given, an empty string stores -99, and a missing attribute
        // leaves the temperature untouched.
        if (value != null && value.length() > 0 && value != "") {
            int temp  = Integer.parseInt(value);
            forecastPart.setTemperature(temp);
        } else if ("".equals(value)) {
            forecastPart.setTemperature(-99);
        }
        String uni = parser.getAttributeValue(ns, "Units");
        forecastPart.setTempUnits(uni);
        return forecastPart;
    }

    /**
     * Adds the "T." prefix when isTomorrow is true and shortens the four known part names, so
     * ("Night", true) gives "T.NIGHT" and ("Morning", false) gives "MOR"; any other name comes
     * back unchanged and without the prefix.
     */
    public String convertName(String name, boolean isTomorrow) {
        String _t = "";
        if (isTomorrow) {
            _t = "T.";
        }
        if (name.equals("Morning")) {
            name = _t + "MOR";
        } else if (name.equals("Afternoon")) {
            name = _t + "AFT";
        } else if (name.equals("Evening")) {
            name = _t + "EVE";
        } else if (name.equals("Night")) {
            name = _t + "NIGHT";
        }
        return name;
    }
}
