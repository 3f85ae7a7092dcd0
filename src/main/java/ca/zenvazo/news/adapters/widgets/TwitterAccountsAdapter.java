/*
 * Feeds a spinner with a list of account names. The closed spinner shows the chosen name in a
 * reused row, while each dropdown entry is a freshly inflated row.
 */
package ca.zenvazo.news.adapters.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;

import java.util.ArrayList;

public class TwitterAccountsAdapter extends ArrayAdapter<String>  {
	/**
	 * Holds the list passed to the constructor; both views read names from it by position.
	 */
	private ArrayList<String> data;
	private LayoutInflater mLayoutInflater;

	public TwitterAccountsAdapter(Context context, int resource,
			int textViewResourceId, ArrayList<String> dataList) {
		super(context, resource, textViewResourceId, dataList);

		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		data = dataList;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		View rowView = view;
		// A row is inflated only when no view is offered for reuse.
		if (rowView == null) {
			rowView = mLayoutInflater.inflate(R.layout.local_section_spinner_item, parent, false);
		}
		String strCity = data.get(position);
		// A null name leaves the row's text as it was.
		if(strCity != null){
			TextView txtCity = (TextView) rowView.findViewById(R.id.item_name);
			if(txtCity != null){
				txtCity.setText(strCity);
				// Turns off all-caps on the closed spinner row only; dropdown rows keep their
				// layout's setting.
				txtCity.setAllCaps(false);
			}
		}
		
		return rowView;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		String strCity = data.get(position);
		View view = mLayoutInflater.inflate(R.layout.local_sections_dropdown_item, parent,false);
		if(strCity != null){
			TextView cityNameView = ((TextView) view.findViewById(R.id.item_name));
			if(cityNameView != null){
				cityNameView.setText(strCity);
			}
		}	
		return view;
	}
}
