/*
 * Shows a ViewPager of detail pages, one per item, as the detail side of a dual pane screen. Items
 * arrive through setItems, are filtered to BaseDataModel instances in updateUi, and are handed to
 * a PaneSimplePagerAdapter built from the subclass's fragment type and parcelable key. Page
 * changes are reported back to the list through onSwipe. Selections that come from the list move
 * the pager without echoing back, and the action bar title follows the current page.
 */
package ca.zenvazo.news.fragments.base;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.BasePagerFragment;
import ca.zenvazo.news.adapters.pager.PaneSimplePagerAdapter;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.fragments.news.NewsDetailFragment;
import ca.zenvazo.news.interfaces.DualPaneFragmentListener;
import ca.zenvazo.news.interfaces.IPagerInstantiatedListener;
import ca.zenvazo.news.interfaces.OnDetailSwipeListener;
import ca.zenvazo.news.interfaces.OnListItemSelectedListener;
import ca.zenvazo.news.models.base.BaseDataModel;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.WeakHashMap;

public abstract class PaneDetailFragment extends BasePagerFragment 
		implements ViewPager.OnPageChangeListener, 
				   IPagerInstantiatedListener,
				   OnListItemSelectedListener {
    public String TAG = "PaneDetailFragment";

    protected ViewPager mPager;
    private int mCurrentIndex;
	protected PaneSimplePagerAdapter mAdapter;	
	private ArrayList mItems;
	private OnDetailSwipeListener mListener;

	/**
	 * Set when the list drives a page change, so that the next onPageSelected skips onSwipe once
	 * and then clears the flag.
	 */
	private boolean isPageSelectedDisabled = false;
	public ViewPager getPager() {
		return mPager;
	}

	@Override
	public View onAttachLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);

        View v = inflater.inflate(R.layout.fragment_simple_pager, container, false);
		setUpUi(inflater.getContext(), v);
        updateUi();
		return v;
	}
	
	@Override
	protected int onGetPullableChildId() {
		return -1;
	}
	
	private void setUpUi(Context context, View v) {
        mPager = (ViewPager) v.findViewById(R.id.pager);
        // Maps each page position to the fragment the adapter created for it.
        final WeakHashMap<Integer, Fragment> fragmentWeakHashMap = new WeakHashMap<Integer, Fragment>();
        // Pages selected before their fragment was created; the current page starts in it
        final HashMap<Integer, Boolean> fragmentBuffer = new HashMap<Integer, Boolean>();
        fragmentBuffer.put(mCurrentIndex, true);
        mAdapter = new PaneSimplePagerAdapter(context, getFragmentManager(), getFragmentType(), getParcelableKey()) {
        	@Override
        	public Fragment getItem(int position) {
        		Fragment fragment = super.getItem(position);
        		fragmentWeakHashMap.put(position, fragment);
        		// Creating the fragment ends any pending selection for its page, so only later
        		// selections of that page reach the tutorial counter.
        		if(fragmentBuffer.containsKey(position))
        		{
        			fragmentBuffer.remove(position);

        		}
        		return fragment;
        	}
        };

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                PaneDetailFragment.this.onPageSelected(i);
                // A selection counts toward the tutorial only when the page's fragment already
                // exists and no pending selection is recorded. A page selected before its fragment
                // exists is recorded in fragmentBuffer instead, and a page already in the buffer
                // is left as it is.
                if(!fragmentBuffer.containsKey(i))
                {
                    if(fragmentWeakHashMap.containsKey(i))
                     {
                         if (fragmentWeakHashMap.get(i) instanceof NewsDetailFragment)
                         {
                             ((NewsDetailFragment) fragmentWeakHashMap.get(i)).incrementTutorialCounterifNeeded(getActivity());
                         }
                         fragmentBuffer.remove(i);
                     }
                    else
                     {
                         fragmentBuffer.put(i, true);
                     }

                }
            }
        });
        mPager.setAdapter(mAdapter);
    }

    public void updateUi() {
        // Does nothing until the pager, adapter and items all exist, which is why it runs both
        // after the layout is set up and again from setItems.
        if (mPager != null && mAdapter != null && mItems != null) {
            ArrayList<BaseDataModel> dm = new ArrayList<BaseDataModel>();
            if(mItems != null) {
                Iterator it = mItems.iterator();
                while(it.hasNext()) {
                    Object o = it.next();
                    // Items that are not BaseDataModel instances are dropped, so pager positions
                    // match list positions only when every item is one.
                    if(o instanceof BaseDataModel) {
                        dm.add((BaseDataModel) o);
                    }
                }
            }

            mAdapter.setData(dm);
            mAdapter.notifyDataSetChanged();
            mPager.setCurrentItem(getCurrentIndex());
            updateTitle();
        }
    }

    public void updateTitle() {
        // Skipped while detached or finishing; the title passes through
        // Util.getModifiedActionBarTitle before it reaches the action bar.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ActionBar bar = getActivity().getActionBar();
            if (bar != null) {
                bar.setTitle(Util.getModifiedActionBarTitle(getActivity(), getTitle()));
            }
        }
    }

    public int getCurrentIndex() {
		return mCurrentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.mCurrentIndex = currentIndex;
	}
	
	abstract protected EFragmentType getFragmentType();
	abstract protected String getParcelableKey();

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The disabled flag is only read and cleared while a list listener is set.
		if(mListener != null) {
			if (!isPageSelectedDisabled){
				mListener.onSwipe(position);
			}
			else {
				isPageSelectedDisabled = false;
			}
		}
		mCurrentIndex = position;
		updateTitle();
	}

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    public ArrayList getItems() {
		return mItems;
	}

	/**
	 * Stores the items and index, then refreshes the pager. It shows the list pane when there is
	 * at least one item, and passes the same items and index on to the list.
	 */
	public void setItems(int currentIndex, ArrayList items) {
		mItems = items;
		setCurrentIndex(currentIndex);
		updateUi();
		if(items.size() > 0 && mDualPaneFragmentListener != null) {
			mDualPaneFragmentListener.setListPaneVisibility(true);
		}
		if(mListener != null) {
			mListener.setItems(getCurrentIndex(), mItems);
		}
	}

	@Override
	public void setOnBlogDetailSwipeListener(OnDetailSwipeListener listener) {
		mListener = listener;
	}

	@Override
	public void onSubListFragmentSelected(int index) {
		// When the page changes, marks the next onPageSelected as coming from the list, so it doesn't call onSwipe.
		isPageSelectedDisabled = index != getPager().getCurrentItem();
		getPager().setCurrentItem(index, true);
		
	}
	
	protected DualPaneFragmentListener mDualPaneFragmentListener;
	public void setOnDualPaneFragmentListener(DualPaneFragmentListener listener) {
    	mDualPaneFragmentListener = listener;
	}
}
