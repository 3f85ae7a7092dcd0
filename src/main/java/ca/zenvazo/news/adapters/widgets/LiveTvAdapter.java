/*
 * Binds live channel items to rows of a single layout, showing each channel's name, description
 * and thumbnail. A lock icon is shown over the play button when the channel requires sign-in and
 * the user is not authenticated. The base adapter asks getNewViewHolder for a holder, which finds
 * the row's views once and then receives each item in onSetData.
 */
package ca.zenvazo.news.adapters.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.app.AuthenticationManager;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

public class LiveTvAdapter extends ViewTypeAdapter {

	public LiveTvAdapter(Context context) {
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
	protected AdapterViewHolder getNewViewHolder(Object dataObject) {
		return new RowViewHolder();
	}
	
	/**
	 * Static, so it holds no reference to the adapter and works only from the context passed into
	 * each call.
	 */
	private static class RowViewHolder extends AdapterViewHolder<AxisVideoModel> {
		private TextView channelName;
		private TextView channelDescription;
		private ImageView channelThumbnail;
		private ImageView mPlayImage;
		private ImageView mPlayLockImage;
		
		@Override
		public int getLayoutResource(Context context, AxisVideoModel object) {
			return R.layout.item_live;
		}

		@Override
		public void onFindViews(Context context, View view) {
			channelName = (TextView) view.findViewById(R.id.live_channel_name);
			channelDescription = (TextView) view.findViewById(R.id.live_channel_description);
			channelThumbnail = (ImageView) view.findViewById(R.id.live_image);
			mPlayImage = (ImageView) view.findViewById(R.id.is_auth_play_icon);
			mPlayLockImage = (ImageView) view.findViewById(R.id.is_not_auth_play_icon);
		}

		@Override
		public void onSetData(Context context, AxisVideoModel object, int position) {
			// The lock is hidden first because row views are reused. Without this reset, a row
			// that showed the lock for a locked channel would keep it when rebound to an open one.
			mPlayLockImage.setVisibility(View.GONE);
			
			if (object.needsAuthentication() && !AuthenticationManager.getInstance().isAuthenticated()) {
				mPlayLockImage.setVisibility(View.VISIBLE);
			}
			
			channelName.setText(object.getName());
			channelDescription.setText(object.getDescription());
			
			// Tablets get the large thumbnail URL and other devices the regular one; the image
			// loads at the pixel width of the live image dimension.
			Util.loadImage(
				context, 
				channelThumbnail, 
				Configuration.getInstance(context).isTablet() ? object.getLargeThumbnailUrl() : object.getThumbnailUrl(), 
				context.getResources().getDimensionPixelSize(R.dimen.live_video_image_loader_width));
		}
	}
}
