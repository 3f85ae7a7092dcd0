/*
 * Launches the app from the splash and taps Stock Lookup on the home screen. It then checks the
 * lookup page through one flow: a prompt before any input, a no-match message, and a result row
 * that opens stock detail with the chosen symbol. Each text change is followed by settle, so the
 * search request and its UI update run before the asserts.
 */
package ca.zenvazo.news.fragments.drawer.stocks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.SplashActivity;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.managers.FTUManager;
import ca.zenvazo.news.models.stocks.SimpleStockModel;

import static ca.zenvazo.news.StartRunner.launch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's Stock Lookup button, through the right pane's stock page, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RightPaneStockFragmentTest {

    @Test
    public void stockLookupSearchesOpensAStockAndTellsWhatToType() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FTUManager.setFirstRun(app, false);
        // launch returns the activity reached from the splash, which the rest of the test drives.
        Activity main = launch(new Intent(app, SplashActivity.class));

        main.findViewById(R.id.layout_container).findViewById(R.id.btn_stock_lookup).performClick();
        settle();
        View lookup = main.findViewById(R.id.layout_lookup);
        // The lookup layout must be the flipper's current child, proving the button switched the
        // pane to it.
        assertEquals(lookup, ((ViewFlipper) lookup.getParent()).getCurrentView());
        EditText input = lookup.findViewById(R.id.input_stock_lookup);
        TextView message = lookup.findViewById(R.id.txt_msg);
        assertEquals("Type a company name or symbol.", message.getText().toString());

        // Changing the text starts a search; this text matches nothing.
        input.setText("zzqx");
        settle();
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("No matching stocks.", message.getText().toString());

        input.setText("Royal");
        settle();
        ((ListView) lookup.findViewById(R.id.list_stock_lookup)).performItemClick(null, 0, 0);
        // Clicking the first result starts stock detail as a new activity, with the fragment type
        // and arguments as intent extras.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(EFragmentType.FR_STOCK_DETAIL, detail.getSerializableExtra("KEY_FRAGMENT_TYPE"));
        SimpleStockModel stock = detail.getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getParcelable("MODEL_SIMPLE_STOCK");
        // The symbol comes from the first search result for "Royal" and reaches detail inside the
        // parcelled model.
        assertEquals("RY:CT", stock.getSymbol());
    }

    private static void settle() throws InterruptedException {
        // Fixed wait of about 3 s, 30 rounds of 100 ms looper time plus a 100 ms sleep, with no
        // early exit.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
