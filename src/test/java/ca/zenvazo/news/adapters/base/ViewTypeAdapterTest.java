/*
 * Tests how ViewTypeAdapter combines view types and holders. The subclass chooses a view type per
 * row and builds a holder for each new row. The holder inflates its layout, finds its views and
 * binds the row's data. getView keeps the holder as the row view's tag and reuses it when handed a
 * recycled view.
 */
package ca.zenvazo.news.adapters.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ViewTypeAdapterTest {

    /** Text rows and number rows, each with a holder of its own layout. */
    private static class MixedAdapter extends ViewTypeAdapter {
        /**
         * Records every holder built, so the test can count how often getNewViewHolder ran.
         */
        final List<AdapterViewHolder> created = new ArrayList<>();

        MixedAdapter(Context context, List rows) {
            super(context, rows);
        }

        @Override
        public int getViewTypeCount() {
            // Must cover every value getItemViewType returns, here 0 and 1.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Strings are type 0; anything else, such as the Integer 2, is type 1.
            return getItem(position) instanceof String ? 0 : 1;
        }

        @Override
        protected AdapterViewHolder getNewViewHolder(Object row) {
            // Both platform layouts contain text1, so one holder class serves both row types.
            AdapterViewHolder holder = row instanceof String ? new TextHolder(android.R.layout.simple_list_item_1)
                    : new TextHolder(android.R.layout.simple_list_item_2);
            created.add(holder);
            return holder;
        }
    }

    private static class TextHolder extends AdapterViewHolder<Object> {
        private final int layout;
        TextView text;

        TextHolder(int layout) {
            this.layout = layout;
        }

        @Override
        public int getLayoutResource(Context ctx, Object data) {
            return layout;
        }

        @Override
        public void onFindViews(Context ctx, View rootView) {
            text = findViewByID(rootView, android.R.id.text1);
        }

        @Override
        public void onSetData(Context ctx, Object data, int position) {
            // The position prefix shows which row was bound: row 2 holding "third" reads
            // "2:third".
            text.setText(position + ":" + data);
        }
    }

    @Test
    public void recycledRowsKeepTheirHolderAndShowTheNewRow() {
        Context context = RuntimeEnvironment.getApplication();
        MixedAdapter adapter = new MixedAdapter(context, Arrays.asList("first", 2, "third"));
        FrameLayout parent = new FrameLayout(context);

        View textRow = adapter.getView(0, null, parent);
        View numberRow = adapter.getView(1, null, parent);
        // Two fresh rows create two holders, and each is kept as its own view's tag.
        assertEquals(2, adapter.created.size());
        assertNotSame(textRow.getTag(), numberRow.getTag());

        // The list hands back a row of the same view type: its holder binds the new data.
        View recycled = adapter.getView(2, textRow, parent);
        assertSame(textRow, recycled);
        // Still two: the recycled view's existing holder bound the new row, and getNewViewHolder
        // did not run again.
        assertEquals(2, adapter.created.size());
        assertEquals("2:third", ((TextHolder) recycled.getTag()).text.getText().toString());
        assertEquals(3, adapter.getCount());
    }
}
