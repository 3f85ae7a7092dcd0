/*
 * Shows pinned stocks in one of three row styles, chosen by two flags. A ticker row is used when
 * the adapter was built for the ticker; otherwise rows are read-only quotes, or edit rows with a
 * pin toggle once edit mode is on. getItemViewType and getNewViewHolder apply the same precedence,
 * ticker first and then edit mode, so each view type pairs with the holder that fits its layout.
 * Ticker rows report clicks to the listener given at construction, and edit rows pin or unpin
 * through the shared PinnedStocksManager singleton.
 */
package ca.zenvazo.news.adapters.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.fragments.drawer.stocks.model.PinnedStockViewModel;
import ca.zenvazo.news.interfaces.drawer.IRightDrawerStockListener;
import ca.zenvazo.news.managers.stocks.PinnedStocksManager;
import ca.zenvazo.news.models.stocks.SimpleStockModel;
import ca.zenvazo.news.ticker.model.StockTickerViewModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

import java.util.ArrayList;

/**
 * Adapter for the Stocks, List of pinned stocks on right side drawer
 *
 */
public class PinnedStocksAdapter extends ViewTypeAdapter
{
	/**
	 * Read whenever the adapter picks a row type or creates a holder. setEditMode follows each
	 * change with notifyDataSetChanged so that visible rows are rebuilt in the new style.
	 */
	private boolean mIsEditMode = false;
	/**
	 * Fixed at construction. When true it outranks edit mode, so setEditMode changes no row style
	 * on a ticker adapter.
	 */
	private boolean mIsTicker = false;
	/**
	 * Null after the one-argument constructor, in which case ticker clicks do nothing.
	 */
	private IRightDrawerStockListener mStockItemClickListener;

	/**
	 * @param context application context, dialog, activity etc.
	 */
	public PinnedStocksAdapter(final Context context)
	{
		super(context);
	}
	/**
	 * @param context application context, dialog, activity etc.
	 */
	public PinnedStocksAdapter(final Context context, final boolean isTicker, IRightDrawerStockListener stockItemClickListener)
	{
		super(context);
		mIsTicker = isTicker;
		mStockItemClickListener = stockItemClickListener;
	}

	/**
	 * Sets the edit mode for the adapter and refreshes the rows
	 *
	 * @param isEditMode true to show the editable rows, otherwise false
	 */
	public void setEditMode(final boolean isEditMode)
	{
		mIsEditMode = isEditMode;
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount()
	{
		return 3;
	}

	@Override
	public int getItemViewType(final int position)
	{
		// Ticker gives 0, normal gives 1 and edit gives 2, all below the count of 3 returned
		// above.
		return mIsTicker ? 0 : !mIsEditMode ? 1 : 2;
	}

	@Override
	protected AdapterViewHolder getNewViewHolder(final Object dataObject)
	{
		// Mirrors the precedence in getItemViewType, so each holder matches the layout of its view
		// type.
		return mIsTicker ? new TickerPinnedStocksViewHolder() :
			   (!mIsEditMode ? new PinnedStockViewHolder() : new EditPinnedStockViewHolder());
	}

	/**
	 * @see AdapterViewHolder
	 */
	private class TickerPinnedStocksViewHolder extends AdapterViewHolder<StockTickerViewModel>
	{
		private ViewGroup layoutTicker;
		private TextView txtStockTitle;
		private TextView txtTradePrc;
		private TextView txtStockNetChg;
		private ImageView imgIndicator;

		@Override
		public int getLayoutResource(Context context, StockTickerViewModel dataObject)
		{
			return R.layout.item_stock_for_ticker;
		}

		@Override
		public void onFindViews(final Context context, final View view)
		{
			layoutTicker = (ViewGroup) view.findViewById(R.id.layout_ticker_item);
			txtStockTitle = (TextView) view.findViewById(R.id.txt_stock_symbol);
			txtTradePrc = (TextView) view.findViewById(R.id.txt_trd_prc);
			txtStockNetChg = (TextView) view.findViewById(R.id.txt_net_change);
			imgIndicator = (ImageView) view.findViewById(R.id.img_indicator);

		}

		@Override
		public void onSetData(final Context context, final StockTickerViewModel dataObject, final int position)
		{
			// A null item binds nothing.
			if (dataObject != null)
			{
				txtStockTitle.setText(dataObject.getSymbol());
				txtTradePrc.setText(dataObject.getPrice());
				txtStockNetChg.setText(dataObject.getNetChangeString());
				Util.createGreenRedTriangle(imgIndicator, dataObject.getChangeDirection(), mContext);

				// The listener is reattached on each bind, so a click carries this row's current
				// position.
				layoutTicker.setOnClickListener(
					new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						if (mStockItemClickListener != null)
						{
							// Assumes the adapter's data list is an ArrayList of ticker models.
							// The whole list and the tapped position go to the listener.
							ArrayList<StockTickerViewModel> dataList = (ArrayList<StockTickerViewModel>) mDataList;
							mStockItemClickListener.onStockClick(dataList, position);
						}


					}
				}
				);
			}

		}
	}

	/**
	 * @see AdapterViewHolder
	 */
	private class PinnedStockViewHolder extends AdapterViewHolder<PinnedStockViewModel>
	{
		TextView txtRIC;
		TextView txtNetChange;
		TextView txtPercentChange;
		TextView txtPrice;
		ImageView imgIndicator;

		@Override
		public int getLayoutResource(Context context, PinnedStockViewModel dataObject)
		{
			return R.layout.item_pinned_stock;
		}

		@Override
		public void onFindViews(final Context context, final View view)
		{
			txtRIC = (TextView) view.findViewById(R.id.txt_ric);
			txtNetChange = (TextView) view.findViewById(R.id.txt_net_change);
			txtPercentChange = (TextView) view.findViewById(R.id.txt_percent_change);
			txtPrice = (TextView) view.findViewById(R.id.txt_price);
			imgIndicator = (ImageView) view.findViewById(R.id.img_indicator);
		}

		@Override
		public void onSetData(final Context context, final PinnedStockViewModel dataObject, final int position)
		{
			txtRIC.setText(dataObject.getSymbol());
			Util.createGreenRedTriangle(imgIndicator, dataObject.getChangeDirection(), mContext);
			txtNetChange.setText(dataObject.getNetChange());
			txtPercentChange.setText(dataObject.getPercentChange());
			txtPrice.setText(dataObject.getTradePrice());
		}
	}

	/**
	 * @see AdapterViewHolder
	 */
	private class EditPinnedStockViewHolder extends AdapterViewHolder<PinnedStockViewModel>
	{
		TextView txtRIC;
		TextView txtName;
		ImageButton btnPin;

		@Override
		public int getLayoutResource(Context context, PinnedStockViewModel dataObject)
		{
			return R.layout.item_stock_edit;
		}

		@Override
		public void onFindViews(final Context context, final View view)
		{
			txtRIC = (TextView) view.findViewById(R.id.txt_ric);
			txtName = (TextView) view.findViewById(R.id.txt_name);
			btnPin = (ImageButton) view.findViewById(R.id.btn_pin);
		}

		@Override
		public void onSetData(Context context, final PinnedStockViewModel dataObject, final int position)
		{
			// Copies the symbol and display name into a fresh model, which both the pinned check
			// and the click handler use.
			final SimpleStockModel pinnedStock = new SimpleStockModel();
			pinnedStock.setSymbol(dataObject.getSymbol());
			pinnedStock.setDisplayName(dataObject.getDisplayName());
			txtRIC.setText(pinnedStock.getSymbol());
			txtName.setText(Util.removeD15Prefix(pinnedStock.getDisplayName()));
			btnPin.setImageDrawable(mContext.getResources().getDrawable(R.drawable.selector_stock_lookup));

			// A non-negative index means the symbol is already pinned, so the button starts
			// selected. A negative index leaves it unselected, and setting both ways clears state
			// left by a reused row.
			if (PinnedStocksManager.getInstance().getPinnedStockIndex(pinnedStock.getSymbol()) >= 0)
			{
				btnPin.setSelected(true);
			}
			else
			{
				btnPin.setSelected(false);
			}

			btnPin.setOnClickListener(
				new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// The selection flips only when the manager reports that the change went
					// through; a refused pin or unpin leaves the button as it was.
					final boolean canUpdate = PinnedStocksManager.getInstance().pinSingleStock(pinnedStock);

					if (canUpdate)
					{
						btnPin.setSelected(!btnPin.isSelected());
					}
				}
			}
			);
		}
	}
}
