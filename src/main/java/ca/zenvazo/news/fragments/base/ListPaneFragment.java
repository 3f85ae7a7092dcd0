/*
 * Shows a selectable ListView that forms the list side of a dual pane screen, with its adapter
 * supplied by a subclass through getAdapter. Clicks are forwarded to the
 * OnListItemSelectedListener set by the host, as positions with header rows removed. Swipes in the
 * detail pane come back through onSwipe, which checks the matching row and scrolls to it. Items
 * passed to setItems are cached in mItems, so items that arrive before the view exists are applied
 * in onViewCreated.
 */
package ca.zenvazo.news.fragments.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.analytics.AnalyticsManager;
import ca.zenvazo.news.interfaces.OnDetailSwipeListener;
import ca.zenvazo.news.interfaces.OnListItemSelectedListener;

import java.util.ArrayList;

public abstract class ListPaneFragment extends ScreenFragment
        implements AdapterView.OnItemClickListener, OnDetailSwipeListener {
    private ListView mList;
    private OnListItemSelectedListener mListener;
    private ViewTypeAdapter mAdapter;

    /**
     * Holds the last items given to setItems, kept even while the adapter is not yet created.
     */
    private ArrayList mItems;
    public OnListItemSelectedListener getOnSubListFragmentItemSelectedListener() {
		return mListener;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.getInstance().StartActivity(getActivity(), mDeviceForm);
    }

    @Override
	public View onAttachLayout(
			LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		Context context = inflater.getContext();
        View v =  inflater.inflate(R.layout.fragment_simple_list_choice, container, false);
        // The loader layout serves as the list's empty view, so it shows until the adapter has
        // rows.
        View mempty = findViewByID(v, R.id.layout_item_loader);
        mList = (ListView)v.findViewById(R.id.list);
        mList.setSelector(this.getResources().getDrawable(R.drawable.def_button_state_transparent));

        mList.setEmptyView(mempty);
        mList.setOnItemClickListener(this);
        mList.setDivider(this.getResources().getDrawable(R.drawable.divider_vertical_separator));

        // Add spacing footer below the last item
        View footerView = new View(context);        
        // A plain view of default_item_5_pad height in the background colour leaves space below
        // the last row. It is added as a footer, so it sits after the adapter's rows.
        AbsListView.LayoutParams footerParams = new AbsListView.LayoutParams(
    		AbsListView.LayoutParams.MATCH_PARENT,
			context.getResources().getDimensionPixelSize(R.dimen.default_item_5_pad));
        footerView.setLayoutParams(footerParams);
        footerView.setBackgroundColor(context.getResources().getColor(R.color.default_background));
        ViewGroup.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mList.addFooterView(footerView);

        // Add adapter to list
        mAdapter = getAdapter(getActivity());
        mList.setAdapter(mAdapter);

        return v;
	}

    @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Row 0 starts checked, and items cached by an earlier setItems call are handed to the
		// adapter now that it exists.
		mList.setItemChecked(0, true);
        if(mItems != null) {
            updateItems(mItems, mAdapter);
        }
	}

	protected abstract ViewTypeAdapter getAdapter(Activity act);
	
	@Override
	public void setOnSubListFragmentItemSelectedListener(OnListItemSelectedListener listener) {
    mListener = listener;
}


    @Override
    public void onUnPackArguments() {
    }

	@Override
	protected int onGetPullableChildId() {
		return -1;
	}
	
    @Override
    protected void onRefreshStarted() {
        super.onRefreshStarted();
    }

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public void onSwipe(int position) {
		if(mList != null) {
			// Detail pages count from zero over the items only, so the header count is added to
			// reach the ListView position.
			final int rpos = position + mList.getHeaderViewsCount();
			if(mAdapter != null) {
				mList.setItemChecked(rpos, true);
				// The visibility check runs on a later pass of the UI thread. For example, with
				// rows 3 to 10 visible, rpos 5 keeps the scroll position while rpos 3 or 10
				// scrolls, since the edge rows may be partly cut off.
				mList.post(new Runnable() {
					@Override
					public void run() {
						// Scroll only when the checked item is not fully visible
						if(mList.getFirstVisiblePosition() +1> rpos || mList.getLastVisiblePosition()- 1< rpos)
						{
							mList.setSelection(rpos);
						}
					}
				});
			}
		}
	}

	@Override
	public void setItems(int selectedItem, ArrayList items) {
		// Null items leave the current list unchanged.
		if(items != null) {
			updateItems(items, mAdapter);
		}
	}

	private void updateItems(ArrayList items, ViewTypeAdapter adapter) {
        mItems = items;
        // Without an adapter the items are only cached, and onViewCreated applies them later.
        if (adapter != null) {
            adapter.setDataList(items);
            adapter.notifyDataSetChanged();
        }
    }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
    	// Real position with the header views subtracted
		int rpos = position - mList.getHeaderViewsCount(); 
		// Clicks that come before the adapter exists, or while no listener is set, are dropped.
		if(mAdapter != null) {
			OnListItemSelectedListener listener = getOnSubListFragmentItemSelectedListener();
			if(listener != null) {
				listener.onSubListFragmentSelected(rpos);
			}	
		}
	}

    @Override
    public String buildAdTag() {
        return null;
    }
}
