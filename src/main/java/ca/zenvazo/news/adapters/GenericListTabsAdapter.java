/*
 * Adapter for tab titles. Each title gets exactly one TextView, created on first request and
 * cached per position. That same view is returned on every later request, and convertView is
 * ignored. Each returned view is detached from any previous parent and tagged with the section
 * tag.
 */
package ca.zenvazo.news.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.constants.ConfigurationConstants;

public class GenericListTabsAdapter extends BaseAdapter {

	// ================== Members ================

	private LayoutInflater mLayoutInflater;

	private Object mSectionTag;

	private String[] mListTabTitles;

	/**
	 * One cached view per title, sized to the titles array in the constructor.
	 */
	private TextView[] mListTabViews;

	private Context mContext;

	// ================== Contructors ================

	public GenericListTabsAdapter(Context context, Object sectionTag, String[] listTabTitles) {

		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		mListTabTitles = listTabTitles;
		mListTabViews = new TextView[mListTabTitles.length];
		mSectionTag = sectionTag;
	}

	// ================== Adapter Methods ================

	@Override
	public int getCount() {
		return mListTabTitles.length;
	}

	@Override
	public Object getItem(int pos) {
		// Items carry no data, so getItem returns null and getItemId returns 0.
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {

		TextView txtTab = mListTabViews[position];

		if (txtTab == null) {

			view = mLayoutInflater.inflate(R.layout.item_generic_text_tab, null);
			txtTab = (TextView) view.findViewById(R.id.generic_tab_text);
			txtTab.setText(mListTabTitles[position]);

			mListTabViews[position] = txtTab;
		}

		// A view can have only one parent, so the cached view is removed from its old parent
		// before being returned. Without this, adding it to a new parent would throw.
		if ((ViewGroup) txtTab.getParent() != null) {
			((ViewGroup) txtTab.getParent()).removeView(txtTab);
		}

		// The section tag is stored under VIEW_TAG_ID on each returned view.
		txtTab.setTag(ConfigurationConstants.VIEW_TAG_ID, mSectionTag);

		return txtTab;
	}

}
