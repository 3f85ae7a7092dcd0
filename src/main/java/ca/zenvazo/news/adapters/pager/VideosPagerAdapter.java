/*
 * Shows one tab per video category in the supplied list, titled with that category's title. Each
 * page is a video-list fragment that receives the category and an ad tag derived from the same
 * title.
 */
package ca.zenvazo.news.adapters.pager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;

import ca.zenvazo.news.adapters.base.BaseTabsFragmentPagerAdapter;
import ca.zenvazo.news.fragments.videos.VideosListFragment;
import ca.zenvazo.news.models.zenvazo.CategoryModel;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;

public class VideosPagerAdapter extends BaseTabsFragmentPagerAdapter<CategoryModel> {


	public VideosPagerAdapter(FragmentManager fm, LayoutInflater layoutInflater, ArrayList<CategoryModel> videoCategories ) {
		super(fm, layoutInflater, videoCategories);
	}

	@Override
	protected String getTabTitle(int position) {
		return mData.get(position).getTitle();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fr = new VideosListFragment();
		fr.setArguments(new Bundle());
		// getArguments returns the bundle attached on the line above, so the values are written
		// into the fragment's own arguments.
		fr.getArguments().putParcelable("MODEL_CATEGORY", mData.get(position));
		fr.getArguments().putString("AD_TAG_SECTION", Util.getAdTagModified(mData.get(position).getTitle()));
		return fr;
	}


	
	
}
