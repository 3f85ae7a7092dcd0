/*
 * Wraps a cached value with an expiry time. setExpirationTime stamps the expiry as the current
 * time plus one of the CacheExpirationTime spans, and isExpired compares that stamp with the
 * current time. setExpirationTime must run before isExpired, because mExpirationTime starts null
 * and isExpired reads it directly.
 */
package ca.zenvazo.news.models.app;

import ca.zenvazo.news.models.base.BaseAppModel;
import ca.zenvazo.news.util.datetime.DateTime;

import java.io.Serializable;

public class CacheModel extends BaseAppModel implements Serializable {

    private Object value;
    private DateTime mExpirationTime;

    public enum CacheExpirationTime{
        /**
         * Spans are in milliseconds: 60000 is one minute and 3600000 is one hour.
         */
        ONE_MINUTE(60000),
        FIVE_MINUTES(300000),
        TEN_MINUTES(600000),
        THIRTY_MINUTES(1800000),
        ONE_HOUR(3600000);

        public long expirationTime;

        CacheExpirationTime(long expirationTime){
            this.expirationTime = expirationTime;
        }
    }

    public boolean isExpired(){
        long expiredInMillis = mExpirationTime.getTimeInMillis();
        long nowInMillis = DateTime.getCurrentDateTime().getTimeInMillis();
        // An entry counts as expired only once now is past the expiry. At the exact expiry
        // millisecond the difference is 0 and the entry is still valid; for example, an expiry of
        // 3601000 with now at 3601001 gives -1, which means expired.
        return expiredInMillis - nowInMillis < 0;
    }

    /**
     * The expiry is the current time plus the constant, both in milliseconds. For example, now =
     * 1000 with ONE_HOUR gives 3601000.
     */
    public void setExpirationTime(CacheExpirationTime expirationTime) {
        mExpirationTime = new DateTime();
        DateTime now = DateTime.getCurrentDateTime();
        long timeInMillis = now.getTimeInMillis();
        mExpirationTime.setTimeInMillis(expirationTime.expirationTime + timeInMillis);
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
