/*
 * Shows About text in one plain TextView inside a scrolling layout. onAttachLayout adds the text
 * item to the root container and keeps the TextView that onResponseSuccess fills once the base
 * class's request succeeds.
 */
package ca.zenvazo.news.fragments.settings.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;

public class AboutSimpleDetailFragment extends BaseAboutDetailFragment
{
    private TextView mTxt;

    @Override
    public View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View finalView = null;

        View view = inflater.inflate(R.layout.fragment_simple_scroll_white_backgrond, container, false);
        LinearLayout rootLayout = (LinearLayout) findViewByID(view, R.id.layout_root_container);

        View txtContainer = inflater.inflate(R.layout.item_simple_txt, container, false);
        mTxt = (TextView) txtContainer.findViewById(R.id.txt);

        rootLayout.addView(txtContainer);

        finalView = view;

        return finalView;
    }

    @Override
    public void onResponseSuccess(String data)
    {
        if (isActivityAttached())
        {
            // DISABLE PROGRESS
            setProgressVisibility(ProgressVisibility.NONE, null);

            // PRE FORMAT THE DATA
            String reformattedString = data.replace("  ","").replace("\r","").replace("\t","").replace("\n\n\n","\n");

            // SET THE TEXT
            mTxt.setText(reformattedString);
        }
    }
}
