/*
 * Writes a breaking-news feed holding one item into a Parcel and reads it back through CREATOR,
 * checking that the nested item's content id survives the round trip.
 */
package ca.zenvazo.news.models.zenvazo;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AllBreakingNewsTest {

    @Test
    public void feedSurvivesAParcelRoundTrip() {
        BreakingNewsModel model = new BreakingNewsModel();
        model.setContentId("42");
        ArrayList<BreakingNewsModel> models = new ArrayList<>();
        models.add(model);
        AllBreakingNews feed = new AllBreakingNews();
        feed.setMessage("ok");
        feed.setTotalCount(1);
        feed.setNewsModels(models);

        Parcel parcel = Parcel.obtain();
        feed.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed, or createFromParcel would start reading at the end of
        // the written data.
        parcel.setDataPosition(0);
        AllBreakingNews read = AllBreakingNews.CREATOR.createFromParcel(parcel);

        assertEquals("42", read.getNewsModels().get(0).getContentId());
    }
}
