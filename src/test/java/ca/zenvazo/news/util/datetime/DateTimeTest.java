package ca.zenvazo.news.util.datetime;

import org.junit.Test;

import java.text.ParseException;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class DateTimeTest {

    @Test
    public void utcNewsDateIsShownInTheOutputZoneAndFormat() throws Exception {
        // As the news and blog requests read CreatedDate, and Util shows it.
        DateTime created = new DateTime("2026-03-05T19:30:00.000Z", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "",
                TimeZone.getTimeZone("UTC"), TimeZone.getTimeZone("America/Toronto"));
        assertEquals(1772739000000L, created.getTimeInMillis());
        assertEquals("2026-03-05T14:30:00.000Z", created.toString());

        created.setOutputFormat(DateTimeFormat.DT20);
        assertEquals("Mar 5, 2026 2:30 PM", created.toString());
    }

    @Test
    public void textOfToStringIsReadBackByTheDefaultConstructor() throws Exception {
        // The parcels of the stock and video models carry dates as toString() text.
        DateTime written = new DateTime();
        written.setTimeInMillis(1772739000000L);
        assertEquals(1772739000000L, new DateTime(written.toString()).getTimeInMillis());
    }

    @Test
    public void dateOnlyInputKeepsTheD0PatternAndTimeSettersMoveWithinTheDay() throws Exception {
        DateTime broadcast = new DateTime("2026-03-05", "yyyy-MM-dd", "", TimeZone.getDefault(), TimeZone.getDefault());
        // Util picks the video date format by comparing the input pattern with D0's.
        assertSame(DateTimeFormat.D0.getFormatString(), broadcast.getInputFormat());

        broadcast.setHour(23);
        broadcast.setMinute(59);
        broadcast.setSecond(59);
        broadcast.setOutputFormat(DateTimeFormat.GRAPH_REQUEST);
        assertEquals("20260305235959", broadcast.toString());
        assertEquals(23, broadcast.getHour());
    }

    @Test(expected = ParseException.class)
    public void textNotInTheInputPatternThrowsParseException() throws Exception {
        new DateTime("Thursday", DateTimeFormat.T3);
    }
}
