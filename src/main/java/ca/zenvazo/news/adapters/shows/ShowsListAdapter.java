/*
 * Binds video models to large news-style rows in a list that uses a single layout. onFindViews
 * runs once for each new row and does the fixed setup: it finds the views, hides the gallery
 * indicator, sets the triangle header and shows the play icon and bottom padding. onSetData then
 * fills the row from one video: name, description, a broadcast-date line, an icon chosen by
 * playlist size and sign-in state, and a thumbnail.
 */
package ca.zenvazo.news.adapters.shows;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.app.AuthenticationManager;
import ca.zenvazo.news.constants.BrandConfigurationConstants;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;
import ca.zenvazo.news.views.TriangleHeaderDrawable;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

import java.util.ArrayList;

public class ShowsListAdapter extends ViewTypeAdapter {

	public ShowsListAdapter(Context context) {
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

	private class PostRowViewHolder extends AdapterViewHolder<AxisVideoModel> {
		public TextView txtTitle;
		public TextView txtTeaser;
		public ImageView imgWriter;
		private TextView mTxtInfo;
		private ViewGroup mGalleryIndicator;
		private ImageView mPlayArrow;

		@Override
		public int getLayoutResource(Context ctx, AxisVideoModel data) {
			return R.layout.item_news_large;
		}

		@Override
		public void onFindViews(Context ctx, View rootView) {
			txtTitle = (TextView) rootView.findViewById(R.id.txt_title);
			txtTeaser = (TextView) rootView.findViewById(R.id.txt_teaser);
			imgWriter = (ImageView) rootView.findViewById(R.id.img_picture);
			mTxtInfo = (TextView) rootView.findViewById(R.id.txt_info);
			mGalleryIndicator = (ViewGroup) rootView.findViewById(R.id.gallery_indicator);

			// Hidden once when the row's views are found rather than on every bind, since no
			// binding step here shows it again.
			mGalleryIndicator.setVisibility(View.GONE);

			ImageView imgTriangleHeader = (ImageView) rootView.findViewById(R.id.img_triangle_header);
			// Each row gets its own drawable instance, built from white and the header
			// colour-state list.
			TriangleHeaderDrawable drawable = new TriangleHeaderDrawable(ctx.getResources().getColor(R.color.white), ctx.getResources()
					.getColorStateList(R.color.def_triangle_header_color_state));
			imgTriangleHeader.setImageDrawable(drawable);
			// The literals differ, so the header stays visible.
			if ("BrandA".equalsIgnoreCase("BrandB")) {
				imgTriangleHeader.setVisibility(View.GONE);
			}

			mPlayArrow = (ImageView) rootView.findViewById(R.id.img_video_ic);
			mPlayArrow.setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.item_bottom_padding).setVisibility(View.VISIBLE);
		}

		@Override
		public void onSetData(Context ctx, AxisVideoModel data, int position) {
			txtTitle.setText(data.getName());
			txtTeaser.setText(data.getDescription());
			DateTime time = data.getBroadcastDate();
			// A null date hides the info line. A date whose milliseconds are -1 shows "No Date"
			// instead of formatted text.
			if (time != null) {
				time.setOutputFormat(BrandConfigurationConstants.SHOW_LIST_TIME_FORMAT);
				String s = "No Date";
				if (data.getBroadcastDate().getTimeInMillis() != -1) {
					s = time.toString();
				}
				mTxtInfo.setText(s);
				mTxtInfo.setVisibility(View.VISIBLE);
			} else {
				mTxtInfo.setVisibility(View.GONE);
			}

			// A null playlist counts as zero videos.
			int nVideos = 0;
			ArrayList<AxisVideoModel> playList = data.getPlaylist();
			if (playList != null) {
				nVideos = playList.size();
			}

			// The playlist check comes before the sign-in check, so a multi-video item that needs
			// authentication shows the playlist icon rather than the lock. Three videos while
			// signed out show the playlist icon. One video that needs authentication while signed
			// out shows the lock. Any other case shows the play icon.
			if (nVideos > 1) {
				// Context.getDrawable exists only from API 21, so older versions load the drawable
				// through Resources instead.
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					mPlayArrow.setImageDrawable(ctx.getDrawable(R.drawable.ic_playlist));
				} else {
					mPlayArrow.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ic_playlist));
				}
			} else if (data.needsAuthentication() && !AuthenticationManager.getInstance().isAuthenticated()) {
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					mPlayArrow.setImageDrawable(ctx.getDrawable(R.drawable.ic_play_button_locked));
				} else {
					mPlayArrow.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ic_play_button_locked));
				}
			} else {
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					mPlayArrow.setImageDrawable(ctx.getDrawable(R.drawable.ic_play));
				} else {
					mPlayArrow.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ic_play));
				}
			}

			// Loaded last, at the width given by the blog-item dimension resource in pixels.
			Util.loadImage(ctx, imgWriter, data.getThumbnailUrl(), (int) ctx.getResources().getDimension(R.dimen.blog_image_item_width));
		}

	}
}
