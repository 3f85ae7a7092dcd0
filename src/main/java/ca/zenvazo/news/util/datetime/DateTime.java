/*
 * Holds an instant as milliseconds since the epoch and converts between it and text through
 * SimpleDateFormat in the US locale. The constructors parse once and record the patterns and the
 * output zone. toString and getHour read the stored instant in the output zone. setHour, setMinute
 * and setSecond rewrite the instant through a Calendar in that same zone.
 */
package ca.zenvazo.news.util.datetime;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A point in time read from text with an input pattern and time zone, and written back by
 * toString() with an output pattern and time zone. An empty or missing output pattern means the
 * input pattern; the default pattern is DT0 and the default zone the device's.
 */
public class DateTime implements Serializable {

    private long mTimeInMillis;
    private String mInputFormat = DateTimeFormat.DT0.getFormatString();
    private String mOutputFormat;
    /**
     * This zone is also the one in which getHour and the field setters work, not only the zone
     * used by toString.
     */
    private TimeZone mOutputTimeZone = TimeZone.getDefault();

    public DateTime() {
        mTimeInMillis = System.currentTimeMillis();
    }

    public DateTime(String value) throws ParseException {
        this(value, DateTimeFormat.DT0.getFormatString());
    }

    public DateTime(String value, DateTimeFormat inputFormat) throws ParseException {
        this(value, inputFormat.getFormatString());
    }

    public DateTime(String value, String inputFormat) throws ParseException {
        this(value, inputFormat, null);
    }

    public DateTime(String value, String inputFormat, String outputFormat) throws ParseException {
        this(value, inputFormat, outputFormat, TimeZone.getDefault(), TimeZone.getDefault());
    }

    public DateTime(String value, DateTimeFormat inputFormat, DateTimeFormat outputFormat,
                    TimeZone inputTimeZone, TimeZone outputTimeZone) throws ParseException {
        this(value, inputFormat.getFormatString(), outputFormat.getFormatString(), inputTimeZone, outputTimeZone);
    }

    public DateTime(String value, String inputFormat, String outputFormat,
                    TimeZone inputTimeZone, TimeZone outputTimeZone) throws ParseException {
        // A null value is reported as a ParseException at offset 0, the same way as text that does
        // not match.
        if (value == null)
            throw new ParseException("No date", 0);
        // Locale.US keeps month names and AM/PM in English whatever the device language, so a DT18
        // or DT20 string parses the same on every device.
        SimpleDateFormat parser = new SimpleDateFormat(inputFormat, Locale.US);
        parser.setTimeZone(inputTimeZone);
        // The input zone only matters for patterns without a zone field, such as DT0; parse reads
        // from the start and does not require the whole string to match.
        mTimeInMillis = parser.parse(value).getTime();
        mInputFormat = inputFormat;
        mOutputFormat = outputFormat;
        mOutputTimeZone = outputTimeZone;
    }

    public static DateTime getCurrentDateTime() {
        return new DateTime();
    }

    public long getTimeInMillis() {
        return mTimeInMillis;
    }

    public void setTimeInMillis(long timeInMillis) {
        mTimeInMillis = timeInMillis;
    }

    public String getInputFormat() {
        return mInputFormat;
    }

    public void setOutputFormat(DateTimeFormat outputFormat) {
        mOutputFormat = outputFormat.getFormatString();
    }

    public void setOutputFormat(String outputFormat) {
        mOutputFormat = outputFormat;
    }

    public void setOutputTimeZone(TimeZone outputTimeZone) {
        mOutputTimeZone = outputTimeZone;
    }

    /** Hour of day (0-23) in the output time zone. */
    public int getHour() {
        return getCalendar().get(Calendar.HOUR_OF_DAY);
    }

    public void setHour(int hour) {
        set(Calendar.HOUR_OF_DAY, hour);
    }

    public void setMinute(int minute) {
        set(Calendar.MINUTE, minute);
    }

    public void setSecond(int second) {
        set(Calendar.SECOND, second);
    }

    private void set(int field, int value) {
        Calendar calendar = getCalendar();
        // A Calendar is lenient by default, so out-of-range values roll over: setHour(25) moves to
        // 01:00 on the next day in the output zone.
        calendar.set(field, value);
        mTimeInMillis = calendar.getTimeInMillis();
    }

    private Calendar getCalendar() {
        // A new Calendar is built on each call, so mTimeInMillis is the only state and a later
        // setOutputTimeZone changes which zone fields are read in.
        Calendar calendar = Calendar.getInstance(mOutputTimeZone);
        calendar.setTimeInMillis(mTimeInMillis);
        return calendar;
    }

    @Override
    public String toString() {
        // An empty output pattern counts as unset, so a value built with input "MMM d, yyyy" and
        // output "" prints as "MMM d, yyyy".
        String pattern = (mOutputFormat == null || mOutputFormat.isEmpty()) ? mInputFormat : mOutputFormat;
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
        formatter.setTimeZone(mOutputTimeZone);
        return formatter.format(new java.util.Date(mTimeInMillis));
    }
}
