/*
 * Lists stock search results, one row each with a symbol, a display name and a pin button. The
 * button's selected state reflects whether PinnedStocksManager already holds the symbol. Tapping
 * the button asks the manager to pin or unpin that symbol and flips the button only when the
 * manager accepts.
 */
package ca.zenvazo.news.adapters.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.domain.model.symbol.StockSearchResult;
import ca.zenvazo.news.managers.stocks.PinnedStocksManager;
import ca.zenvazo.news.models.stocks.SimpleStockModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

/**
 * Adapter for the Lookup view
 *
 */
public class StockLookupAdapter extends ViewTypeAdapter
{
	/**
	 * Used to load the pin button's drawable on every bind.
	 */
	private Context mContext;

	/**
	 * @param context application context, dialog, activity etc.
	 */
	public StockLookupAdapter(final Context context)
	{
		super(context);
		this.mContext = context;
	}

	@Override
	public int getViewTypeCount()
	{
		return 1;
	}

	@Override
	public int getItemViewType(final int position)
	{
		return 0;
	}

	@Override
	protected AdapterViewHolder getNewViewHolder(final Object dataObject)
	{
		return new LookupViewHolder();
	}

	/**
	 * @see AdapterViewHolder
	 */
	private class LookupViewHolder extends AdapterViewHolder<StockSearchResult>
	{
		public TextView txtRIC;
		public TextView txtName;
		public ImageButton btnPin;

		@Override
		public int getLayoutResource(Context context, StockSearchResult dataObject)
		{
			return R.layout.item_stock_lookup;
		}

		@Override
		public void onFindViews(Context context, View view)
		{
			txtRIC = (TextView) view.findViewById(R.id.txt_ric);
			txtName = (TextView) view.findViewById(R.id.txt_name);
			btnPin = (ImageButton) view.findViewById(R.id.btn_pin);
		}

		@Override
		public void onSetData(Context context, final StockSearchResult dataObject, final int position)
		{
			// The search result's name becomes the display name. The prefix is stripped only for
			// the label, and the model keeps the name as given.
			final SimpleStockModel pinnedStock = new SimpleStockModel();
			pinnedStock.setSymbol(dataObject.getSymbol());
			pinnedStock.setDisplayName(dataObject.getName());
			txtRIC.setText(pinnedStock.getSymbol());
			txtName.setText(Util.removeD15Prefix(pinnedStock.getDisplayName()));
			btnPin.setImageDrawable(mContext.getResources().getDrawable(R.drawable.selector_stock_lookup));

			// Selected state is set both ways on every bind, since the button may be reused from
			// another result.
			if (PinnedStocksManager.getInstance().getPinnedStockIndex(pinnedStock.getSymbol()) >= 0)
			{
				btnPin.setSelected(true);
			}
			else
			{
				btnPin.setSelected(false);
			}

			// The listener is replaced on each bind so that it captures this row's stock model.
			btnPin.setOnClickListener(
				new View.OnClickListener()
			{
				@Override
				public void onClick(final View view)
				{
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
