/*
 * Reads a configuration XML stream and builds one WeatherCityModel for each pair entry in its
 * weather-cities section. parseConfig fills the province lookup map, opens the parser and calls
 * readFeed. readFeed expects a config root and hands the weather-cities element to
 * readWeatherCities, which calls readPair for each pair and collects the results. The key, value
 * and province text of each pair become the city code, city name and province. Any exception
 * returns null, and the stream is closed either way.
 */
package ca.zenvazo.news.parsers;

import ca.zenvazo.news.models.weather.WeatherCityModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// parse weather city configuration xml from input stream
public class WeatherConfigParser {

    /**
     * A null namespace makes each require check only the event type and tag name.
     */
    private static final String ns = null;

    /**
     * Maps lowercase province names to two-letter codes; readPair looks a province up here after
     * lowercasing its text.
     */
    HashMap<String, String> provinceAbbrMap = new HashMap<String, String>();

    public WeatherConfigParser() {

    }

    public List<WeatherCityModel> parseConfig(InputStream in) throws XmlPullParserException, IOException {

        // The map is filled on every call, and put replaces existing keys, so repeated calls still
        // leave exactly ten entries.
        provinceAbbrMap.put("ontario", "ON");
        provinceAbbrMap.put("quebec", "QC");
        provinceAbbrMap.put("nova scotia", "NS");
        provinceAbbrMap.put("new brunswick", "NB");
        provinceAbbrMap.put("manitoba", "MB");
        provinceAbbrMap.put("british columbia", "BC");
        provinceAbbrMap.put("prince edward island", "PE");
        provinceAbbrMap.put("saskatchewan", "SK");
        provinceAbbrMap.put("alberta", "AB");
        provinceAbbrMap.put("newfoundland and labrador", "NL");

        try {
            XmlPullParser parser = Common.getParser(in);
            parser.nextTag();
            return readFeed(parser);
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

    // read top level of xml and weather city collection
    private List<WeatherCityModel> readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<WeatherCityModel> weatherCityList = new ArrayList<WeatherCityModel>();

        parser.require(XmlPullParser.START_TAG, ns, "config");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("weather-cities")) {
                // The list is replaced rather than appended to, so when several weather-cities
                // elements appear only the cities of the last one are returned; with none, the
                // list stays empty.
                weatherCityList = readWeatherCities(parser);
            } else {
                Common.skip(parser);
            }
        }
        parser.require(XmlPullParser.END_TAG, ns, "config");
        return weatherCityList;

    }

    // reads weather city collection
    private List<WeatherCityModel> readWeatherCities(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<WeatherCityModel> weatherCityList = new ArrayList<WeatherCityModel>();

        parser.require(XmlPullParser.START_TAG, ns, "weather-cities");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            WeatherCityModel wCity = null;
            if (parser.getName().equals("pair")) {
                wCity = readPair(parser);
            } else {
                Common.skip(parser);
            }
            if (wCity != null) {
                // readPair never returns null, so every pair element adds one city.
                weatherCityList.add(wCity);
            }
        }
        parser.require(XmlPullParser.END_TAG, ns, "weather-cities");
        return weatherCityList;
    }

    // reads each pair xml stanza
    private WeatherCityModel readPair(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, "pair");
        // Each of these stays null when its child tag is missing, and the null is then passed to
        // the model.
        String key = null;
        String value = null;
        String province = null;
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("key")) {
                // Surrounding whitespace is trimmed, so " 123 " is stored as "123".
                key = Common.readTag(parser, ns, name).trim();
            } else if (name.equals("value")) {
                value = Common.readTag(parser, ns, name).trim();
            } else if (name.equals("province")) {
                province = Common.readTag(parser, ns, name).trim();
                // Lowercasing makes the lookup ignore case, so "Nova Scotia" finds "NS"; the
                // province stored on the model is still the trimmed text, not the code.
                String provinceAbbr = provinceAbbrMap.get(province.toLowerCase());
                if (provinceAbbr == null || provinceAbbr.length() == 0) {
                }
            } else {
                Common.skip(parser);
            }
        }
        parser.require(XmlPullParser.END_TAG, ns, "pair");
        WeatherCityModel wcm = new WeatherCityModel();
        wcm.setCityName(value);
        wcm.setCityProvince(province);
        wcm.setCityCode(key);
        return wcm;
    }
}
