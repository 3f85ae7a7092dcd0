/*
 * Shows plain strings as settings rows, each built from one row layout with a single title text,
 * using the same view type for every position.
 */
package ca.zenvazo.news.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

public class SettingsListAdapter extends ViewTypeAdapter {

	public SettingsListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 1;
	}

	@Override
	protected AdapterViewHolder getNewViewHolder(Object rowData) {
		return new PostRowViewHolder();
	}

	/**
	 * Holder for one String row: it finds the title view once, then writes each bound string into
	 * it.
	 */
	private class PostRowViewHolder extends AdapterViewHolder<String> {

		TextView mTitle;

		@Override
		public int getLayoutResource(Context ctx, String data) {
			return R.layout.item_settings_list;
		}

		@Override
		public void onFindViews(Context ctx, View rootView) {
			mTitle = (TextView) rootView.findViewById(R.id.txt_title);
		}

		@Override
		public void onSetData(Context ctx, String data, int position) {
			// The string is shown exactly as given, with no formatting.
			mTitle.setText(data);
		}
	}
}
