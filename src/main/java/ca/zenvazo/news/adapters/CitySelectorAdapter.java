/*
 * List adapter that shows one cell per CityModel, with the city name and an image. On tablets it
 * uses a separate grid layout and the model's tablet image path. Each image URL is built by
 * appending the model's relative path to the configured images base URL, then passed to
 * Util.loadImage.
 */
package ca.zenvazo.news.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.models.zenvazo.CityModel;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;

public class CitySelectorAdapter extends BaseAdapter {

	// ================== Members ==================

	private LayoutInflater mLayoutInflater;

	private ArrayList<CityModel> mCitiesArray;

	/**
	 * Read once in the constructor, so the layout choice and the image path choice stay the same
	 * for the adapter's lifetime.
	 */
	private boolean mIsTablet;

	private Context mContext;

	// ================== Constructors ==================

	public CitySelectorAdapter(Context context, ArrayList<CityModel> citiesArray) {
		mCitiesArray = citiesArray;
		mLayoutInflater = LayoutInflater.from(context);
		mIsTablet = Configuration.getInstance(context).isTablet();
		// Only the application context is kept, for the configuration lookup in getView.
		mContext = context.getApplicationContext();
	}

	// ================== Super Methods ==================

	@Override
	public int getCount() {
		return mCitiesArray.size();
	}

	@Override
	public Object getItem(int pos) {
		return mCitiesArray.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the row id, so ids are not stable if the list changes.
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {

		CityModel cityModel = mCitiesArray.get(pos);

		// A recycled view is reused as is. Since mIsTablet never changes, a recycled view always
		// has the same layout this adapter would inflate.
		if (view == null) {

			if (mIsTablet) {
				view = mLayoutInflater.inflate(R.layout.item_tablet_grid_ftu_cities, viewGroup, false);
			} else {
				view = mLayoutInflater.inflate(R.layout.item_grid_ftu_cities, viewGroup, false);
			}
		}

		TextView txtCityName = (TextView) view.findViewById(R.id.city_name);
		ImageView imgCityImage = (ImageView) view.findViewById(R.id.city_images);

		// The base URL is read on every bind, and the relative path is appended to it.
		String imageUrl = Configuration.getInstance(mContext).getImagesBaseURL();

		if (mIsTablet) {
			imageUrl += cityModel.getTabletImageUrl();
		} else {
			imageUrl += cityModel.getImageUrl();
		}

		// The target pixel width comes from a dimension resource. ic_default_city_image is also
		// passed to the loader.
		int imageResSize = view.getResources().getDimensionPixelSize(R.dimen.ftu_cityselector_image_width_size);
		Util.loadImage(view.getContext(), imgCityImage, imageUrl, imageResSize, R.drawable.ic_default_city_image);

		txtCityName.setText(cityModel.getCityName());

		return view;
	}

}
