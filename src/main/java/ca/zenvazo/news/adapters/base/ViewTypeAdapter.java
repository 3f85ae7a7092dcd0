package ca.zenvazo.news.adapters.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

/**
 * A list adapter whose rows are built by view holders: getNewViewHolder picks the holder for a
 * row, which names the layout, finds its views once and binds each row's data. The holder stays
 * in the row's tag, so a recycled row (of the same view type) reuses it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ViewTypeAdapter extends ImprovedBaseAdapter {

    public interface OnClickViewTypeListener {
        void onAdapterClick(View view, Object data);
    }

    protected Context mContext;
    protected List mDataList;
    protected OnClickViewTypeListener mListener;

    public ViewTypeAdapter(Context context) {
        this(context, null);
    }

    public ViewTypeAdapter(Context context, List dataList) {
        mContext = context;
        mDataList = dataList;
    }

    protected abstract AdapterViewHolder getNewViewHolder(Object row);

    public Context getContext() {
        return mContext;
    }

    public List getDataList() {
        return mDataList;
    }

    public void setDataList(List dataList) {
        mDataList = dataList;
    }

    public OnClickViewTypeListener getOnClickViewTypeListener() {
        return mListener;
    }

    public void setOnClickViewTypeListener(OnClickViewTypeListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = getItem(position);
        View view = convertView;
        AdapterViewHolder holder;
        if (view != null && view.getTag() instanceof AdapterViewHolder) {
            holder = (AdapterViewHolder) view.getTag();
        } else {
            holder = getNewViewHolder(row);
            view = LayoutInflater.from(mContext).inflate(holder.getLayoutResource(mContext, row), parent, false);
            holder.onFindViews(mContext, view);
            view.setTag(holder);
        }
        holder.onSetData(mContext, row, position);
        return view;
    }
}
