/*
 * Shows About text that arrives as one string, with one list row per line and each row rendered
 * from HTML. onAttachLayout keeps the ListView that onResponseSuccess fills once the base class's
 * request succeeds.
 */
package ca.zenvazo.news.fragments.settings.about;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ca.zenvazo.bnngo.R;

import java.util.ArrayList;
import java.util.List;

public class AboutLongTextDetailFragment extends BaseAboutDetailFragment
{
    private ListView mList;

    @Override
    public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_long_text, container, false);
        mList = (ListView) findViewByID(view, R.id.lv_long_text);
        return view;
    }

    @Override
    public void onResponseSuccess(String data)
    {
        if (isActivityAttached())
        {
            // GET APPLICATION CONTEXT
            Context context = getActivity().getApplicationContext();

            // DISABLE PROGRESS
            setProgressVisibility(ProgressVisibility.NONE, null);

            // PRE FORMAT THE DATA
            String[] temporaryItems;
            // Strips double spaces, carriage returns and tabs, then collapses triple and double
            // newlines to one before splitting, so paragraph gaps do not become empty rows. For
            // example, "<b>Q</b>\r\n\r\n\r\nA" becomes "<b>Q</b>\n\n\nA", then "<b>Q</b>\nA",
            // giving two rows.
            temporaryItems = data.replace("  ","").replace("\r","").replace("\t","").replace("\n\n\n","\n").replace("\n\n","\n").split("\n");

            // DEFINE FINAL LIST
            List<CharSequence> items = new ArrayList<CharSequence>(temporaryItems.length);

            // BUILD FINAL ITEM LIST
            for(int i=0; i<temporaryItems.length; i++)
            {
                // Each row is parsed as HTML on its own, so markup that spans several lines is
                // split across rows.
                items.add(Html.fromHtml(temporaryItems[i]));
            }

            // CREATE LIST ADAPTER
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(context,
                    R.layout.item_simple_txt,
                    R.id.txt, items);

            // SET ADAPTER
            mList.setAdapter(adapter);
        }
    }
}
