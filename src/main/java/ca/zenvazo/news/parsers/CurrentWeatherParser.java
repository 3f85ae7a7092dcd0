/*
 * Reads a current-conditions weather XML stream into a new WeatherModel and attaches that model to
 * the given city. parseWeather opens the parser and calls readFeed, which expects a Weather root
 * and passes each CurrentWeatherConditions child to readConditions. readConditions sends
 * Barometer, Wind and Temperature to their own readers and fills the simpler fields itself. Every
 * reader writes into the same WeatherModel and requires its start tag on entry and its end tag on
 * exit, so each one leaves the parser just past its element. Any exception returns null, and the
 * stream is closed in every case.
 */
package ca.zenvazo.news.parsers;

import ca.zenvazo.news.models.weather.WeatherCityModel;
import ca.zenvazo.news.models.weather.WeatherModel;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// parses input stream to WeatherModel
public class CurrentWeatherParser {

    public CurrentWeatherParser() {
    }

    /**
     * Null here makes each require check the event type and tag name only, ignoring the namespace.
     */
    private static final String ns = null;

    // parse weather from input stream
    public WeatherModel parseWeather(InputStream in, WeatherCityModel wcm) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Common.getParser(in);
            parser.nextTag();
            return readFeed(parser, wcm);
        }
        catch (Exception ex) {
            // Numbers that fail to parse, a missing Temperature Value attribute or a wrong root
            // tag all end here, and the city model keeps whatever forecast it held before.
            return null;
        }
        finally {
            if (in != null) {
                in.close();
            }
        }
    }

    private WeatherModel readFeed(XmlPullParser parser, WeatherCityModel wcm) throws XmlPullParserException, IOException {
        WeatherModel weather = new WeatherModel();
        parser.require(XmlPullParser.START_TAG, ns, "Weather");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("CurrentWeatherConditions")) {
                // Attributes can only be read while the parser is on the start tag, so the date is
                // taken before readConditions moves past it.
                String datestr = parser.getAttributeValue(ns, "LiveFromDate");
                weather.setDateLive(datestr);
                readConditions(parser, weather);
            } else {
                Common.skip(parser);
            }
        }
        parser.require(XmlPullParser.END_TAG, ns, "Weather");
        // This line is reached only after the Weather end tag is confirmed, so the city gets the
        // new forecast only when the whole feed parsed.
        wcm.setCityForecast(weather);
        return weather;
    }

    // parse toplevel
    private void readConditions(XmlPullParser parser, WeatherModel weather) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, "CurrentWeatherConditions");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("Description")) {
                String desc = Common.readTag(parser, ns, name);
                weather.setDescription(desc);

            } else if (name.equals("Graphic")) {
                String igraph = Common.readTag(parser, ns, name);
                // The graphic must be a whole number such as "12"; anything else throws
                // NumberFormatException and ends the parse.
                int graphic = Integer.parseInt(igraph);
                weather.setGraphic(graphic);

            } else if (name.equals("Humidity")) {
                // The Units attribute is read first because readTag moves the parser off the start
                // tag.
                String itemunit = parser.getAttributeValue(ns, "Units");
                weather.setHumidityUnit(itemunit);
                String humval = Common.readTag(parser, ns, name);
                weather.setHumidityValue(Integer.parseInt(humval));

            } else if (name.equals("Barometer")) {
                readBarometer(parser, weather);

            } else if (name.equals("Wind")) {
                readWind(parser, weather);

            } else if (name.equals("Temperature")) {
                // Value and Units are attributes of the Temperature start tag itself and are read
                // before readTemperature moves on; a missing Value passes null to
                // Integer.parseInt, which throws.
                String value = parser.getAttributeValue(ns, "Value");
                weather.setTemperatureValue(Integer.parseInt(value));
                String unit = parser.getAttributeValue(ns, "Units");
                weather.setTemperatureUnit(unit);
                readTemperature(parser, weather);

            } else {
                Common.skip(parser);
            }
        }
        parser.require(XmlPullParser.END_TAG, ns, "CurrentWeatherConditions");
    }

    // parse barometer
    private void readBarometer(XmlPullParser parser, WeatherModel weather) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, "Barometer");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("Pressure")) {
                String itemunit = parser.getAttributeValue(ns, "Units");
                weather.setBarometerUnit(itemunit);
                String itemval = Common.readTag(parser, ns, name);
                // Pressure is kept as a double, so a value such as "101.3" keeps its decimal part.
                weather.setBarometerValue(Double.parseDouble(itemval));

            } else {
                Common.skip(parser);
            }
        }
        parser.require(XmlPullParser.END_TAG, ns, "Barometer");
    }

    // parse wind
    private void readWind(XmlPullParser parser, WeatherModel weather) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, "Wind");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("Speed")) {
                String itemunit = parser.getAttributeValue(ns, "Units");
                weather.setWindUnit(itemunit);

                String itemval = Common.readTag(parser, ns, name);
                // Speed must be an integer such as "15"; a decimal such as "15.5" throws.
                weather.setWindValue(Integer.parseInt(itemval));

            } else if (name.equals("WindCardinal")) {
                String itemval = Common.readTag(parser, ns, name);
                weather.setWindDirection(itemval);

            } else {
                Common.skip(parser);
            }
        }
        parser.require(XmlPullParser.END_TAG, ns, "Wind");
    }

    // parse temperature
    private void readTemperature(XmlPullParser parser, WeatherModel weather) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, "Temperature");
        // Every child, WindChill and Humidex included, is skipped; the method only consumes the
        // Temperature element so that the caller's loop resumes after it.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("WindChill")) {
                Common.skip(parser);
            } else if (name.equals("Humidex")) {
                Common.skip(parser);
            } else {
                Common.skip(parser);
            }
        }
        parser.require(XmlPullParser.END_TAG, ns, "Temperature");
    }
}
