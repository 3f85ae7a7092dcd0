/*
 * Binds guest appearance records into rows that show the air date, show name, guest details, focus
 * subject, a short stock list and an optional video thumbnail. Each row holder finds its views
 * once. On every bind it fills them from the record, hides unused stock slots and starts a network
 * lookup for the linked video. Stock taps and the view-all button are handed to two listener
 * interfaces that callers set on the adapter, and taps are dropped while a listener is unset.
 */
package ca.zenvazo.news.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.admob.AdManager;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.BnnStockModel;
import ca.zenvazo.news.models.zenvazo.GuestAppearanceModel;
import ca.zenvazo.news.models.zenvazo.GuestModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.ActivityStarter;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;
import ca.zenvazo.news.util.datetime.DateTimeFormat;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

import java.util.ArrayList;

public class TopPicksAdapter extends ViewTypeAdapter {

	/**
	 * Both listeners are null until the caller sets them, and clicks are ignored until then.
	 */
	private StockItemClickListener mStockItemClickListener;
	private ViewAllClickListener mViewAllClickListener;

	public TopPicksAdapter(Context context) {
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

	public void setViewAllClickListener(ViewAllClickListener listener) {
		mViewAllClickListener = listener;
	}

	public void setStockItemClickListener(StockItemClickListener listener) {
		mStockItemClickListener = listener;
	}

	/**
	 * Holders are reused across rows, so every bind has to reset visibility and listeners rather
	 * than rely on earlier state.
	 */
	private class PostRowViewHolder extends AdapterViewHolder<GuestAppearanceModel> {

		ImageView mBtnVideo;
		TextView mTxtDate;
		TextView mTxtShow;
		TextView mTxtName;
		TextView mTxtPosition;
		TextView mTxtCompany;
		TextView mTxtFocus;
		Button mBtnViewAll;

		LinearLayout mLayoutStockList;
		/**
		 * Holds the list from the last bound record that had stocks, and both listeners receive
		 * this whole list.
		 */
		ArrayList<BnnStockModel> mStockList;

		RelativeLayout mLayoutVideo;
		/**
		 * Keeps the pending video lookup so that a reused holder can cancel it before it asks for
		 * another row's video.
		 */
		Request mAxisVideoRequest;

		@Override
		public int getLayoutResource(Context ctx, GuestAppearanceModel data) {
			return R.layout.item_top_picks;
		}

		@Override
		public void onFindViews(Context ctx, View rootView) {
			mTxtDate = (TextView) rootView.findViewById(R.id.txt_date);
			mTxtShow = (TextView) rootView.findViewById(R.id.txt_show);
			mTxtName = (TextView) rootView.findViewById(R.id.txt_name);
			mTxtPosition = (TextView) rootView.findViewById(R.id.txt_position);
			mTxtCompany = (TextView) rootView.findViewById(R.id.txt_company);
			mTxtFocus = (TextView) rootView.findViewById(R.id.txt_focus);

			mBtnVideo = (ImageView) rootView.findViewById(R.id.img_picture);
			mLayoutVideo = (RelativeLayout) rootView.findViewById(R.id.layout_video);

			mLayoutStockList = (LinearLayout) rootView.findViewById(R.id.layout_stock_list);
			mBtnViewAll = (Button) rootView.findViewById(R.id.btn_view_all);
		}

		@Override
		public void onSetData(Context ctx, final GuestAppearanceModel data, int position) {
			DateTime date = data.getDate();
			date.setOutputFormat(DateTimeFormat.DT18);
			mTxtDate.setText(date.toString());

			mTxtShow.setText(data.getShowName());

			// A new listener is attached on each bind so that it captures the current record
			// rather than one from an earlier use of this holder.
			mBtnViewAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					if (mStockList != null && mViewAllClickListener != null) {
						mViewAllClickListener.onViewAllClicked(mStockList, data);
					}

				}
			});


			final int axisVideoId = data.getAxisModelId();
			setUpVideoView(axisVideoId);

			GuestModel guestModel = data.getGuest();
			// Without a guest, the name, position and company views are cleared.
			if (guestModel != null) {
				mTxtName.setText(guestModel.getName());
				mTxtPosition.setText(guestModel.getTitle());
				mTxtCompany.setText(guestModel.getCompany());
			} else {
				mTxtName.setText("");
				mTxtPosition.setText("");
				mTxtCompany.setText("");
			}

			mTxtFocus.setText("Focus: " + data.getSubjectTitle());

			data.getStockList();

			ArrayList<BnnStockModel> stockList = data.getStockList();

			if (stockList != null) {
				// View all appears only when there are at least five stocks. For example, four
				// stocks hide it and five show it.
				if (stockList.size() < 5) {
					mBtnViewAll.setVisibility(View.GONE);
				} else {
					mBtnViewAll.setVisibility(View.VISIBLE);
				}

				this.mStockList = stockList;

				// The stock slots are the child views already in the layout, filled one per stock
				// in order, with the rest hidden. For example, with five slots and three stocks,
				// slots 0 to 2 are shown and slots 3 and 4 are hidden.
				for (int i = 0; i < mLayoutStockList.getChildCount(); i++) {
					if (i < stockList.size()) {
						setUpStockTextView(mLayoutStockList.getChildAt(i), stockList.get(i));
						mLayoutStockList.getChildAt(i).setVisibility(View.VISIBLE);
					} else {
						mLayoutStockList.getChildAt(i).setVisibility(View.GONE);
					}
				}
			}
			else {
				// With no stock list, every slot and the view-all button are hidden.
				for (int i = 0; i < mLayoutStockList.getChildCount(); i++) {
					mLayoutStockList.getChildAt(i).setVisibility(View.GONE);
				}
				mBtnViewAll.setVisibility(View.GONE);
			}
		}

		private void setUpStockTextView(View view, final BnnStockModel bnnStockModel) {

			TextView txtStockName = (TextView) view.findViewById(R.id.txt_stock_name);
			TextView txtStockSymbol = (TextView)view.findViewById(R.id.txt_stock_symbol);

			txtStockName.setText(bnnStockModel.getName());
			txtStockSymbol.setText(bnnStockModel.getSymbol());

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// A stock with an empty symbol is still shown, but tapping it does nothing.
					if (!bnnStockModel.getSymbol().equals("") && mStockItemClickListener != null) {
						mStockItemClickListener.onStockItemClicked(mStockList, bnnStockModel);
					}

				}
			});
		}

		private void setUpVideoView(final int contentId) {
			// The video area stays invisible until a lookup returns a video, so a reused row does
			// not show the previous row's area.
			mLayoutVideo.setVisibility(View.INVISIBLE);

			if (mBtnVideo != null && mLayoutVideo != null) {
				// Any earlier request from this holder is cancelled before the row is set up.
				if (mAxisVideoRequest != null) mAxisVideoRequest.cancel();
				// An id of zero or below means there is no video, so no request is made.
				if (contentId > 0) { //Set up the image and the click listeners
					mAxisVideoRequest = RequestBuilder.buildGetAxisVideoByIdRequest(contentId, TopPicksAdapter.this.getContext(), new IReqSuccess() {
								@Override
								public void onRequestSuccess(ERequest request, Object data) {

									if (data != null) {
										// The result is read as a list, and only its first video
										// is used.
										final AxisVideoModel axisVideoModel = ((ArrayList<AxisVideoModel>) data).get(0);

										if (axisVideoModel != null) {
											if(contentId != -1) {
												mLayoutVideo.setVisibility(View.VISIBLE);
											}
											Util.loadImage(TopPicksAdapter.this.getContext(), mBtnVideo, axisVideoModel.getThumbnailUrl(), mBtnVideo.getWidth());
											mBtnVideo.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View view) {
													// Playback starts from the view's activity, passing
													// the Top Picks label and an ad tag built for it.
													ActivityStarter.playAxisVideo((Activity) view.getContext(), axisVideoModel, "Top Picks", AdManager.getAdTag("Top Picks", null, null));
												}
											});
										}
									}
								}
							}, null, true, false
					);
				}
			}
		}
	}

	/**
	 * Receives the tapped stock together with the full list it came from.
	 */
	public interface StockItemClickListener {
		void onStockItemClicked(ArrayList<BnnStockModel> stockList, BnnStockModel stock);
	}

	/**
	 * Receives the row's whole stock list and its record when view all is tapped.
	 */
	public interface ViewAllClickListener {
		void onViewAllClicked(ArrayList<BnnStockModel> stockList, GuestAppearanceModel guestAppearance);
	}
}
