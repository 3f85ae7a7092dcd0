/*
 * Holds a token string and its expiration time, parsing the expiration from text when it is set.
 */
package ca.zenvazo.news.models.stocks;

import ca.zenvazo.news.models.base.BaseDataModel;
import ca.zenvazo.news.util.datetime.DateTime;
import ca.zenvazo.news.util.datetime.DateTimeFormat;
import ca.zenvazo.news.util.log.BMNewsLog;

import java.text.ParseException;
import java.util.TimeZone;

public class TokenModel extends BaseDataModel {
    private DateTime expiration;
    private String token;

    public DateTime getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        try {
            // Keeps the first 19 characters, the date and time to the second that the pattern
            // below expects, and drops any fraction or zone suffix. Input shorter than 19
            // characters throws an uncaught StringIndexOutOfBoundsException.
            String ts = expiration.substring(0, 19);

            this.expiration = new DateTime(ts,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    DateTimeFormat.DT0.getFormatString(),
                    TimeZone.getTimeZone("GMT+0"),
                    TimeZone.getTimeZone("GMT+0"));
            BMNewsLog.d("TokenModel", expiration.toString());
        } catch (ParseException e) {
            e.printStackTrace();
            BMNewsLog.e("TokenModel", e.toString());
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
