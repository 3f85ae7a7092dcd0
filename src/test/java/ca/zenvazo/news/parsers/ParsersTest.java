/*
 * Runs BreakingNewsParser and WeatherConfigParser on small XML texts fed through the xml helper,
 * and checks that Util.parseDouble reads a whole JSON number.
 */
package ca.zenvazo.news.parsers;

import ca.zenvazo.news.models.weather.WeatherCityModel;
import ca.zenvazo.news.models.zenvazo.BreakingNewsModel;
import ca.zenvazo.news.util.Util;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    /**
     * Wraps the text as UTF-8 bytes in the input stream form both parsers take.
     */
    private static InputStream xml(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void breakingNewsKeepsOnlyActiveElements() throws Exception {
        // Of the three children only one counts: Note is not a BreakingNewsElement and the second
        // element has isActive false, so a size of 1 is expected.
        List<BreakingNewsModel> news = new BreakingNewsParser().parseBreakingNews(xml(
                "<?xml version=\"1.0\"?><Elements>"
                        + "<Note>ignored</Note>"
                        + "<BreakingNewsElement><title>Markets open</title><contentId>42</contentId>"
                        + "<parent/><type>Article</type><isActive>true</isActive>"
                        + "<backgroundColor>CC0000</backgroundColor><fontColor>FFFFFF</fontColor></BreakingNewsElement>"
                        + "<BreakingNewsElement><title>Old</title><isActive>false</isActive></BreakingNewsElement>"
                        + "</Elements>"));

        assertEquals(1, news.size());
        // The title becomes the description and type becomes the linked content type; contentId
        // stays the text 42.
        assertEquals("Markets open", news.get(0).getDescription());
        assertEquals("42", news.get(0).getContentId());
        assertEquals("Article", news.get(0).getLinkedContentType());
    }

    @Test
    public void breakingNewsWithABadColourGivesNull() throws Exception {
        // A colour that is not hex digits makes the whole call give null, not a list that leaves
        // that element out.
        assertNull(new BreakingNewsParser().parseBreakingNews(xml(
                "<Elements><BreakingNewsElement><isActive>true</isActive>"
                        + "<backgroundColor>red</backgroundColor></BreakingNewsElement></Elements>")));
    }

    @Test
    public void weatherCitiesAreReadFromTheirPairs() throws Exception {
        List<WeatherCityModel> cities = new WeatherConfigParser().parseConfig(xml(
                "<config><version>2</version><weather-cities>"
                        + "<pair><key> CAON0696 </key><value>Toronto</value><province>Ontario</province></pair>"
                        + "<pair><key>CAQC0363</key><value>Montreal</value><province>Quebec</province></pair>"
                        + "</weather-cities></config>"));

        assertEquals(2, cities.size());
        // The key is given with spaces around it, so the expected code shows it is trimmed;
        // version and province are not checked.
        assertEquals("CAON0696", cities.get(0).getCityCode());
        assertEquals("Montreal", cities.get(1).getCityName());
    }

    @Test
    public void aWholeJsonNumberIsReadAsADouble() throws Exception {
        // The integer 312 comes back as 312.0 rather than the default 0.0, and a delta of 0.0
        // demands an exact match.
        assertEquals(312.0, Util.parseDouble(new JSONObject("{\"Duration\": 312}"), "Duration", 0.0), 0.0);
    }
}
