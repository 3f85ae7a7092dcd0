package ca.zenvazo.news.adapters.widgets;

import android.content.Context;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.models.twitter.Tweet;
import ca.zenvazo.news.util.datetime.DateTime;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TwitterFeedListAdapterTest {

    @Test
    public void aTweetWithAWwwAndAnHttpAddressEndingInADollarSignShowsBothLinks() {
        Context context = RuntimeEnvironment.getApplication();
        TwitterFeedListAdapter adapter = new TwitterFeedListAdapter(context);
        adapter.setDataList(Collections.singletonList(new Tweet("Rates at www.bank.example and http://www.news.example in $",
                "BNN", "BNN", new DateTime(), null, null, "1", "")));

        TextView text = adapter.getView(0, null, new FrameLayout(context)).findViewById(R.id.txt_tweet_text);
        // Links are read as URLSpans from the styled text, in text order.
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals(2, links.length);
        assertEquals("http://www.bank.example", links[0].getURL());
        assertEquals("http://www.news.example", links[1].getURL());
        // Runs of spaces are collapsed before comparing, so spacing may differ, but every word and
        // the final $ must survive linkifying.
        assertEquals("Rates at www.bank.example and http://www.news.example in $", text.getText().toString().replaceAll(" +", " ").trim());
    }
}
