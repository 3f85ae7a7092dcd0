/*
 * Binds local news sections into a spinner, showing each section's title in both the closed view
 * and the drop-down. Both paths go through bindView, each with its own layout: the drop-down
 * layout starts equal to the main one and follows setDropDownViewResource. A recycled row is
 * reused as is. The title view is the row itself when that is a TextView, or else its item_name
 * child.
 */
package ca.zenvazo.news.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.models.zenvazo.CategoryModel;

/**
 * Spinner adapter showing the title of each local news section. A row layout is either a
 * TextView or holds one with the id item_name.
 */
public class LocalSectionsAdapter extends ArrayAdapter<CategoryModel> {

    private final LayoutInflater mLayoutInflater;
    private final int mResource;
    private int mDropDownResource;

    public LocalSectionsAdapter(Activity context, int resource, ArrayList<CategoryModel> sections) {
        super(context, resource, sections);
        mLayoutInflater = LayoutInflater.from(context);
        mResource = resource;
        mDropDownResource = resource;
    }

    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
        // Kept here because bindView inflates drop-down rows itself rather than through the
        // superclass.
        mDropDownResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(mResource, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(mDropDownResource, position, convertView, parent);
    }

    private View bindView(int layout, int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : mLayoutInflater.inflate(layout, parent, false);
        // A row without item_name gives null here, and a null section leaves the title alone, so
        // such a row comes back without text instead of failing.
        TextView title = row instanceof TextView ? (TextView) row : (TextView) row.findViewById(R.id.item_name);
        CategoryModel section = getItem(position);
        if (title != null && section != null) {
            title.setText(section.getTitle());
        }
        return row;
    }
}
