/*
 * Exercises the two-tier cache: a value pushed out of the recent tier is still read back from the
 * second tier, and repeated sets under one key return only the newest value.
 */
package ca.zenvazo.news.managers;

import ca.zenvazo.news.models.app.CacheModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataCacheManagerTest {

    /**
     * Every stored value gets the same five-minute expiry, so expiry plays no part in these
     * results.
     */
    private static CacheModel cached(Object value) {
        CacheModel model = new CacheModel();
        model.setValue(value);
        model.setExpirationTime(CacheModel.CacheExpirationTime.FIVE_MINUTES);
        return model;
    }

    @Test
    public void valueStoredUnderAUrlIsReadBackAfterItLeavesTheRecentTier() {
        // With 1 as the capacity argument, two keys are enough to overflow the recent tier.
        DataCacheManager<Object, Object> cache = new DataCacheManager<>(RuntimeEnvironment.getApplication(), 1);
        cache.set("https://newsapps.example/GetNews", cached("news"));
        // Over capacity, the eldest entry moves to the second tier and is still found there.
        cache.set("https://newsapps.example/GetBlogs", cached("blogs"));

        assertEquals("news", cache.tryGet("https://newsapps.example/GetNews"));
        assertEquals("blogs", cache.tryGet("https://newsapps.example/GetBlogs"));
    }

    @Test
    public void refreshedValueUnderAUrlIsReadBackInsteadOfTheOldOne() {
        DataCacheManager<Object, Object> cache = new DataCacheManager<>(RuntimeEnvironment.getApplication(), 10);
        // A string of 300 * 1024 NUL characters makes each value large; only its prefix tells the
        // three values apart.
        String page = new String(new char[300 * 1024]);
        // Each refresh of the same URL replaces the value stored before it.
        for (int i = 1; i <= 3; i++) {
            cache.set("https://newsapps.example/GetNews", cached(i + page));
        }

        // Only the first character, the final loop counter 3, is compared, which avoids comparing
        // the long tail.
        assertEquals("3", ((String) cache.tryGet("https://newsapps.example/GetNews")).substring(0, 1));
    }
}
