/*
 * Feeds a tablet list of top picks in which each row is one of three kinds of item: two guest
 * appearances stacked in one column, one guest appearance beside an ad, or a lone ad.
 * getItemViewType and getNewViewHolder both map the row object's class to a view type and to a
 * matching view holder, and any other class throws IllegalStateException. Each guest holder finds
 * its views once in onFindViews and fills them on every onSetData call: date, show, guest details,
 * focus subject, a stock list and a video thumbnail fetched through setUpVideoView. Clicks leave
 * through the two listeners set on the adapter, and video taps go through the base adapter's click
 * listener.
 */
package ca.zenvazo.news.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.BaseContentPatternsViewHolder;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.models.adapters.AdModel;
import ca.zenvazo.news.models.zenvazo.AxisVideoModel;
import ca.zenvazo.news.models.zenvazo.BnnStockModel;
import ca.zenvazo.news.models.zenvazo.GuestAppearanceModel;
import ca.zenvazo.news.models.zenvazo.GuestModel;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;
import ca.zenvazo.news.util.datetime.DateTimeFormat;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

import java.util.ArrayList;

/**
 * This class renders the top picks in different column patterns on tablets.
 *
 */
public class TopPicksTabletAdapter extends ViewTypeAdapter {

    /* ==== Members ==== */
    /**
     * The ViewHolder to display a GuestAppearanceAndAdModel.
     */
    private class PostColumnPattern2ViewHolder extends AdapterViewHolder<GuestAppearanceAndAdModel> {

        /*=========================================== Members ===========================================*/

        private Button mBtnViewAllTop;
        private TextView mTxtDateTop;
        private TextView mTxtShowTop;
        private TextView mTxtNameTop;
        private TextView mTxtPositionTop;
        private TextView mTxtCompanyTop;
        private TextView mTxtFocusTop;
        private LinearLayout mLayoutStockScrollListTop;
        /**
         * Stock list handed to the view-all listener; it is only assigned when the list has five
         * or more entries, so otherwise it keeps what an earlier binding stored, or null on a
         * fresh holder.
         */
        private ArrayList<BnnStockModel> mStockListTop;
        /**
         * Container for the ad half, filled by BaseContentPatternsViewHolder.setDataInAdLayout.
         */
        private ViewGroup layoutAd;
        private ImageView mBtnTopVideo;
        /**
         * Passed to setUpVideoView, which cancels it first when it is non-null.
         */
        private Request mAxisVideoTopRequest;
        private RelativeLayout mLayoutTopVideo;
        private TextView mTxtTopNoStocks;

        @Override
        public int getLayoutResource(Context ctx, GuestAppearanceAndAdModel data) {
            // The layout must hold both layout_ad and top_item, the ids looked up in onFindViews.
            return R.layout.item_top_pick_and_ad;
        }

        @Override
        public void onFindViews(Context ctx, View view) {
            // The ad container is looked up on the root, while guest fields are looked up inside
            // top_item, because the same child ids are reused in every guest item, as the two-item
            // layout below shows.
            layoutAd = (ViewGroup) view.findViewById(R.id.layout_ad);
            View topItem = view.findViewById(R.id.top_item);
            mTxtDateTop = (TextView) topItem.findViewById(R.id.txt_date);
            mTxtShowTop = (TextView) topItem.findViewById(R.id.txt_show);
            mTxtNameTop = (TextView) topItem.findViewById(R.id.txt_name);
            mTxtPositionTop = (TextView) topItem.findViewById(R.id.txt_position);
            mTxtCompanyTop = (TextView) topItem.findViewById(R.id.txt_company);
            mTxtFocusTop = (TextView) topItem.findViewById(R.id.txt_focus);
            mBtnViewAllTop = (Button) topItem.findViewById(R.id.btn_view_all);
            mLayoutStockScrollListTop = (LinearLayout) topItem.findViewById(R.id.layout_stock_list);
            mBtnTopVideo = (ImageView) topItem.findViewById(R.id.btn_video);
            mLayoutTopVideo = (RelativeLayout) topItem.findViewById(R.id.layout_video);
            mTxtTopNoStocks = (TextView) topItem.findViewById(R.id.txt_no_stocks);
        }

        @Override
        public void onSetData(Context ctx, GuestAppearanceAndAdModel data, int position) {
            // When the guest is null the guest half is not touched, so a recycled row keeps its
            // earlier text; only the ad half is still bound.
            final GuestAppearanceModel dataTop = data.mGuest;
            if (dataTop != null) {
                // The listener is set again on every bind so it captures this binding's dataTop;
                // it reads mStockListTop only at click time.
                mBtnViewAllTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewAllClickListener != null && mStockListTop != null) {
                            mViewAllClickListener.onViewAllClicked(mStockListTop, dataTop);
                        }
                    }
                });
                DateTime dateTop = dataTop.getDate();
                // The format is set on the model's DateTime before toString, so the shown text
                // uses DT18.
                dateTop.setOutputFormat(DateTimeFormat.DT18);
                mTxtDateTop.setText(dateTop.toString());
                mTxtShowTop.setText(dataTop.getShowName());
                GuestModel guestTop = dataTop.getGuest();
                if (guestTop != null) {
                    mTxtNameTop.setText(guestTop.getName());
                    mTxtPositionTop.setText(guestTop.getTitle());
                    mTxtCompanyTop.setText(guestTop.getCompany());
                } else {
                    mTxtNameTop.setText("");
                    mTxtPositionTop.setText("");
                    mTxtCompanyTop.setText("");
                }
                // A null subject title is concatenated as the text "null".
                mTxtFocusTop.setText("Focus: " + dataTop.getSubjectTitle());

                setUpVideoView(mBtnTopVideo, mLayoutTopVideo, dataTop.getAxisModelId(), mAxisVideoTopRequest);

                ArrayList<BnnStockModel> stockListTop = dataTop.getStockList();
                // A null list shows the no-stocks text, but an empty list takes this branch: every
                // stock row is hidden and the no-stocks text is hidden too.
                if (stockListTop != null) {
                    mLayoutStockScrollListTop.setVisibility(View.VISIBLE);
                    mTxtTopNoStocks.setVisibility(View.GONE);
                    // For example, 3 stocks hide the view-all button, while 7 stocks show it and
                    // store the list for the listener.
                    if (stockListTop.size() < 5) {
                        mBtnViewAllTop.setVisibility(View.GONE);
                    } else {
                        mBtnViewAllTop.setVisibility(View.VISIBLE);
                        mStockListTop = stockListTop;
                    }
                    // The loop covers every child but the last. Child i gets stock i when one
                    // exists and is hidden otherwise. With 6 children and 3 stocks, children 0 to
                    // 2 are filled and shown, 3 and 4 are hidden, and child 5 is left alone.
                    // Stocks past childCount - 1 are not shown in the row.
                    for (int i = 0; i < mLayoutStockScrollListTop.getChildCount() - 1; i++) {
                        if (i < stockListTop.size()) {
                            setUpStockTextView(mLayoutStockScrollListTop.getChildAt(i), stockListTop, i);
                            mLayoutStockScrollListTop.getChildAt(i).setVisibility(View.VISIBLE);
                        } else {
                            mLayoutStockScrollListTop.getChildAt(i).setVisibility(View.GONE);
                        }
                    }
                } else {
                    mLayoutStockScrollListTop.setVisibility(View.GONE);
                    mTxtTopNoStocks.setVisibility(View.VISIBLE);
                    mBtnViewAllTop.setVisibility(View.GONE);
                }
            }
            // The ad is bound only when present; with a null ad the ad layout keeps what it showed
            // before.
            if (data.mAdModel != null) {
                BaseContentPatternsViewHolder.setDataInAdLayout(ctx, data.mAdModel, layoutAd);
            }
        }

        /**
         * Writes the stock's name and symbol into the row and sets a click that passes the whole
         * list and the tapped stock to the adapter's listener. Taps are ignored when no listener
         * is set or the symbol is empty.
         */
        private void setUpStockTextView(View item, final ArrayList<BnnStockModel> stockList, final int position) {
            TextView txtStockName = (TextView) item.findViewById(R.id.txt_stock_name);
            TextView txtStockSymbol = (TextView) item.findViewById(R.id.txt_stock_symbol);
            final BnnStockModel bnnStockModel = stockList.get(position);
            txtStockName.setText(bnnStockModel.getName());
            txtStockSymbol.setText(bnnStockModel.getSymbol());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStockItemClickListener != null && !bnnStockModel.getSymbol().equals("")) {
                        mStockItemClickListener.onStockItemClicked(stockList, bnnStockModel);
                    }
                }
            });
        }
    }

    /**
     * Helper class to store 2 top picks in column one.
     */
    public static class TwoGuestAppearanceModel {
        /**
         * Either half may be null; PostColumnPattern1ViewHolder hides the item for a null half.
         */
        GuestAppearanceModel mTop;
        GuestAppearanceModel mBottom;

        public TwoGuestAppearanceModel(GuestAppearanceModel top, GuestAppearanceModel bottom) {
            this.mTop = top;
            this.mBottom = bottom;
        }
    }

    /**
     * Helper class to store AdModel with GuestAppearanceModel.
     */
    public static class GuestAppearanceAndAdModel {
        GuestAppearanceModel mGuest;
        AdModel mAdModel;

        /**
         * The parameters named top and bottom become the guest and the ad.
         */
        public GuestAppearanceAndAdModel(GuestAppearanceModel top, AdModel bottom) {
            this.mGuest = top;
            this.mAdModel = bottom;
        }
    }

    /**
     * The ViewHolder to display a TwoGuestAppearanceModel.
     */
    private class PostColumnPattern1ViewHolder extends AdapterViewHolder<TwoGuestAppearanceModel> {

        /*=========================================== Members ===========================================*/
        private View mTopItem, mBottomItem;


        private Button mBtnViewAllTop;
        private TextView mTxtDateTop;
        private TextView mTxtShowTop;
        private TextView mTxtNameTop;
        private TextView mTxtPositionTop;
        private TextView mTxtCompanyTop;
        private TextView mTxtFocusTop;
        private LinearLayout mLayoutStockScrollListTop;
        /**
         * Assigned only for lists of five or more stocks, so shorter lists leave the earlier value
         * in place, as in the other holder.
         */
        private ArrayList<BnnStockModel> mStockListTop;
        private ImageView mBtnTopVideo;
        private Request mAxisVideoTopRequest;
        private RelativeLayout mLayoutTopVideo;
        private TextView mTxtTopNoStocks;

        private Button mBtnViewAllBottom;
        private TextView mTxtDateBottom;
        private TextView mTxtShowBottom;
        private TextView mTxtNameBottom;
        private TextView mTxtPositionBottom;
        private TextView mTxtCompanyBottom;
        private TextView mTxtFocusBottom;
        private LinearLayout mLayoutStockScrollListBottom;
        /**
         * Same rule as mStockListTop, for the bottom item.
         */
        private ArrayList<BnnStockModel> mStockListBottom;
        private ImageView mBtnBottomVideo;
        private Request mAxisVideoBottomRequest;
        private RelativeLayout mLayoutBottomVideo;
        private TextView mTxtBottomNoStocks;

        @Override
        public int getLayoutResource(Context ctx, TwoGuestAppearanceModel data) {
            // The layout must hold the top_item and bottom_item containers, each with the same set
            // of child ids.
            return R.layout.item_two_top_picks;
        }

        @Override
        public void onFindViews(Context ctx, View view) {
            // Each half is looked up inside its own container, since the child ids repeat in both.
            mTopItem = view.findViewById(R.id.top_item);
            mTxtDateTop = (TextView) mTopItem.findViewById(R.id.txt_date);
            mTxtShowTop = (TextView) mTopItem.findViewById(R.id.txt_show);
            mTxtNameTop = (TextView) mTopItem.findViewById(R.id.txt_name);
            mTxtPositionTop = (TextView) mTopItem.findViewById(R.id.txt_position);
            mTxtCompanyTop = (TextView) mTopItem.findViewById(R.id.txt_company);
            mTxtFocusTop = (TextView) mTopItem.findViewById(R.id.txt_focus);
            mBtnViewAllTop = (Button) mTopItem.findViewById(R.id.btn_view_all);
            mLayoutStockScrollListTop = (LinearLayout) mTopItem.findViewById(R.id.layout_stock_list);
            mBtnTopVideo = (ImageView) mTopItem.findViewById(R.id.btn_video);
            mLayoutTopVideo = (RelativeLayout) mTopItem.findViewById(R.id.layout_video);
            mTxtTopNoStocks = (TextView) mTopItem.findViewById(R.id.txt_no_stocks);

            mBottomItem = view.findViewById(R.id.bottom_item);
            mTxtDateBottom = (TextView) mBottomItem.findViewById(R.id.txt_date);
            mTxtShowBottom = (TextView) mBottomItem.findViewById(R.id.txt_show);
            mTxtNameBottom = (TextView) mBottomItem.findViewById(R.id.txt_name);
            mTxtPositionBottom = (TextView) mBottomItem.findViewById(R.id.txt_position);
            mTxtCompanyBottom = (TextView) mBottomItem.findViewById(R.id.txt_company);
            mTxtFocusBottom = (TextView) mBottomItem.findViewById(R.id.txt_focus);
            mBtnViewAllBottom = (Button) mBottomItem.findViewById(R.id.btn_view_all);
            mLayoutStockScrollListBottom = (LinearLayout) mBottomItem.findViewById(R.id.layout_stock_list);
            mBtnBottomVideo = (ImageView) mBottomItem.findViewById(R.id.btn_video);
            mLayoutBottomVideo = (RelativeLayout) mBottomItem.findViewById(R.id.layout_video);
            mTxtBottomNoStocks = (TextView) mBottomItem.findViewById(R.id.txt_no_stocks);
        }

        @Override
        public void onSetData(Context ctx, TwoGuestAppearanceModel data, int position) {
            final GuestAppearanceModel dataTop = data.mTop;
            // Unlike the ad pattern, a null half hides its whole item with GONE; the line that
            // sets VISIBLE undoes that when a recycled holder gets a non-null half.
            if (dataTop != null) {
                mBtnViewAllTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewAllClickListener != null && mStockListTop != null) {
                            mViewAllClickListener.onViewAllClicked(mStockListTop, dataTop);
                        }
                    }
                });
                mTopItem.setVisibility(View.VISIBLE);
                DateTime dateTop = dataTop.getDate();
                dateTop.setOutputFormat(DateTimeFormat.DT18);
                mTxtDateTop.setText(dateTop.toString());
                mTxtShowTop.setText(dataTop.getShowName());
                GuestModel guestTop = dataTop.getGuest();
                // There is no else branch here, so with a null guest the name, title and company
                // keep their earlier text.
                if (guestTop != null) {
                    mTxtNameTop.setText(guestTop.getName());
                    mTxtPositionTop.setText(guestTop.getTitle());
                    mTxtCompanyTop.setText(guestTop.getCompany());
                }
                mTxtFocusTop.setText("Focus: " + dataTop.getSubjectTitle());

                setUpVideoView(mBtnTopVideo, mLayoutTopVideo, dataTop.getAxisModelId(), mAxisVideoTopRequest);

                // Stock handling matches the ad pattern: five or more stocks show view-all, every
                // child but the last is filled or hidden, and a null list shows the no-stocks
                // text.
                ArrayList<BnnStockModel> stockListTop = dataTop.getStockList();
                if (stockListTop != null) {
                    mLayoutStockScrollListTop.setVisibility(View.VISIBLE);
                    mTxtTopNoStocks.setVisibility(View.GONE);
                    if (stockListTop.size() < 5) {
                        mBtnViewAllTop.setVisibility(View.GONE);
                    } else {
                        mBtnViewAllTop.setVisibility(View.VISIBLE);
                        mStockListTop = stockListTop;
                    }
                    for (int i = 0; i < mLayoutStockScrollListTop.getChildCount() - 1; i++) {
                        if (i < stockListTop.size()) {
                            setUpStockTextView(mLayoutStockScrollListTop.getChildAt(i), stockListTop, i);
                            mLayoutStockScrollListTop.getChildAt(i).setVisibility(View.VISIBLE);
                        } else {
                            mLayoutStockScrollListTop.getChildAt(i).setVisibility(View.GONE);
                        }
                    }
                } else {
                    mLayoutStockScrollListTop.setVisibility(View.GONE);
                    mTxtTopNoStocks.setVisibility(View.VISIBLE);
                    mBtnViewAllTop.setVisibility(View.GONE);
                }
            } else {
                mTopItem.setVisibility(View.GONE);
            }
            // The bottom half repeats the top half's steps with its own fields and its own video
            // request, so the two listeners never read each other's stock list.
            final GuestAppearanceModel dataBottom = data.mBottom;
            if (dataBottom != null) {
                mBtnViewAllBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewAllClickListener != null && mStockListBottom != null) {
                            mViewAllClickListener.onViewAllClicked(mStockListBottom, dataBottom);
                        }
                    }
                });
                mBottomItem.setVisibility(View.VISIBLE);
                DateTime dateBottom = dataBottom.getDate();
                dateBottom.setOutputFormat(DateTimeFormat.DT18);
                mTxtDateBottom.setText(dateBottom.toString());
                mTxtShowBottom.setText(dataBottom.getShowName());
                GuestModel guestBottom = dataBottom.getGuest();
                if (guestBottom != null) {
                    mTxtNameBottom.setText(guestBottom.getName());
                    mTxtPositionBottom.setText(guestBottom.getTitle());
                    mTxtCompanyBottom.setText(guestBottom.getCompany());
                }
                mTxtFocusBottom.setText("Focus: " + dataBottom.getSubjectTitle());

                setUpVideoView(mBtnBottomVideo, mLayoutBottomVideo, dataBottom.getAxisModelId(), mAxisVideoBottomRequest);

                ArrayList<BnnStockModel> stockListBottom = dataBottom.getStockList();
                if (stockListBottom != null) {
                    mLayoutStockScrollListBottom.setVisibility(View.VISIBLE);
                    mTxtBottomNoStocks.setVisibility(View.GONE);
                    if (stockListBottom.size() < 5) {
                        mBtnViewAllBottom.setVisibility(View.GONE);
                    } else {
                        mBtnViewAllBottom.setVisibility(View.VISIBLE);
                        mStockListBottom = stockListBottom;
                    }
                    // Same loop bounds as the top half: the last child of the bottom stock layout
                    // is not touched.
                    for (int i = 0; i < mLayoutStockScrollListBottom.getChildCount() - 1; i++) {
                        if (i < stockListBottom.size()) {
                            setUpStockTextView(mLayoutStockScrollListBottom.getChildAt(i), stockListBottom, i);
                            mLayoutStockScrollListBottom.getChildAt(i).setVisibility(View.VISIBLE);
                        } else {
                            mLayoutStockScrollListBottom.getChildAt(i).setVisibility(View.GONE);
                        }
                    }
                } else {
                    mLayoutStockScrollListBottom.setVisibility(View.GONE);
                    mTxtBottomNoStocks.setVisibility(View.VISIBLE);
                    mBtnViewAllBottom.setVisibility(View.GONE);
                }
            } else {
                mBottomItem.setVisibility(View.GONE);
            }
        }

        /**
         * Same row binding as in the other holder: name and symbol are written, and a click with a
         * non-empty symbol passes the full list and the stock to the adapter's listener.
         */
        private void setUpStockTextView(View item, final ArrayList<BnnStockModel> stockList, final int position) {
            TextView txtStockName = (TextView) item.findViewById(R.id.txt_stock_name);
            TextView txtStockSymbol = (TextView) item.findViewById(R.id.txt_stock_symbol);
            final BnnStockModel bnnStockModel = stockList.get(position);
            txtStockName.setText(bnnStockModel.getName());
            txtStockSymbol.setText(bnnStockModel.getSymbol());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStockItemClickListener != null && !bnnStockModel.getSymbol().equals("")) {
                        mStockItemClickListener.onStockItemClicked(stockList, bnnStockModel);
                    }
                }
            });
        }


    }

    /**
     * This interface is used to set up a listener to dispatch when view all action is clicked.
     */
    public interface ViewAllClickListener {
        /**
         * The parameter named position receives the guest appearance whose view-all button was
         * tapped, not an index.
         */
        void onViewAllClicked(ArrayList<BnnStockModel> stockList, GuestAppearanceModel position);
    }

    /**
     * This interface is used to set up a listener to dispatch when a stock item is clicked.
     */
    public interface StockItemClickListener {
        /**
         * Receives the whole list that the tapped row came from, plus the tapped stock itself.
         */
        void onStockItemClicked(ArrayList<BnnStockModel> stockList, BnnStockModel stockModel);
    }

    /* ==== View Types ==== */
    private enum PatternsViewType {
        /**
         * Ordinals serve as the view type ids, and getViewTypeCount returns the number of
         * constants, so the types run from 0 to 2 and adding a constant raises the count.
         */
        COLUMN_PATTERN_1,
        COLUMN_PATTERN_2,
        COLUMN_AD
    }

    /**
     * Default Constructor
     *
     * @param context Context
     */
    public TopPicksTabletAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        return PatternsViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is chosen from the runtime class of the data item: two-guest pairs map to
        // pattern 1, guest-and-ad pairs to pattern 2, and bare ads to the ad type.
        Object object = getDataList().get(position);
        int itemType;

        if (object instanceof TwoGuestAppearanceModel) {
            itemType = PatternsViewType.COLUMN_PATTERN_1.ordinal();
        } else if (object instanceof GuestAppearanceAndAdModel) {
            itemType = PatternsViewType.COLUMN_PATTERN_2.ordinal();
        } else if (object instanceof AdModel) {
            itemType = PatternsViewType.COLUMN_AD.ordinal();
        } else {
            // Any other item class in the data list stops rendering with this exception.
            throw new IllegalStateException("View Type not supported.");
        }


        return itemType;
    }

    @Override
    protected AdapterViewHolder getNewViewHolder(Object object) {
        AdapterViewHolder viewHolder;
        // This mapping must stay in step with getItemViewType, or a row would get a holder for a
        // different layout.
        if (object instanceof TwoGuestAppearanceModel) {
            viewHolder = new PostColumnPattern1ViewHolder();
        } else if (object instanceof GuestAppearanceAndAdModel) {
            viewHolder = new PostColumnPattern2ViewHolder();
        } else if (object instanceof AdModel) {
            // Lone ads use the shared holder from BaseContentPatternsViewHolder.
            viewHolder = new BaseContentPatternsViewHolder.PostColumnAdViewHolder();
        } else {
            throw new IllegalStateException("Object Type not supported.");
        }
        return viewHolder;
    }

    // Loads the axis video thumbnail and shows the video layout once the video is found
    private void setUpVideoView(ImageView imageView, RelativeLayout layoutVideo, final int axisVideoId, Request axisVideoRequest) {

        // The video area stays INVISIBLE, which keeps its space, until a lookup succeeds. The tag
        // records the id this view is now waiting for, so a late reply can be matched against it.
        layoutVideo.setVisibility(View.INVISIBLE);
        layoutVideo.setTag(R.id.layout_video, axisVideoId);
        // A zero or negative id skips the request, and the video area stays invisible.
        if (imageView == null || layoutVideo == null || axisVideoId <= 0) {
            return;
        }

        // A request that is still pending for this slot is cancelled before a new one is built.
        if (axisVideoRequest != null) {
            axisVideoRequest.cancel();
        }

        RequestBuilder.buildGetAxisVideoByIdRequest(axisVideoId, getContext(), new IReqSuccess() {
            @Override
            public void onRequestSuccess(ERequest ID, Object object) {
                // Guards recycled views: if the layout was rebound to another id before the reply
                // came, the tag no longer matches and the reply is dropped. For example, after
                // binding id 12 and then 40, a late reply for 12 compares 12 with 40 and returns.
                if (!Integer.valueOf(axisVideoId).equals(layoutVideo.getTag(R.id.layout_video))) {
                    return;
                }
                if (object != null) {
                    // The reply is read as an ArrayList whose first element is the video, so it
                    // must hold at least one element.
                    final AxisVideoModel axisVideoModel = (AxisVideoModel) ((ArrayList) object).get(0);
                    if (axisVideoModel != null) {
                        if (axisVideoId != -1) {
                            layoutVideo.setVisibility(View.VISIBLE);
                        }
                        // The requested width is the view's current width, which is 0 when the
                        // view has not been laid out yet.
                        Util.loadImage(getContext(), imageView, axisVideoModel.getThumbnailUrl(), imageView.getWidth());
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Video taps are sent to the base adapter's click listener along
                                // with the loaded video model.
                                getOnClickViewTypeListener().onAdapterClick(v, axisVideoModel);
                            }
                        });
                    }

                }
            }
        }, null, true, false);
    }

    /**
     * Can be set or replaced at any time; holders read the field at click time, and a null
     * listener makes view-all taps do nothing.
     */
    public void setViewAllClickListener(ViewAllClickListener viewAllClickListener) {
        mViewAllClickListener = viewAllClickListener;
    }

    /**
     * Read at click time by every stock row; when it is null, stock taps are ignored.
     */
    public void setStockItemClickListener(StockItemClickListener stockItemClickListener) {
        mStockItemClickListener = stockItemClickListener;
    }

    /**
     * Shared by all holders of this adapter, since they are inner classes that read these fields
     * directly.
     */
    private ViewAllClickListener mViewAllClickListener;
    private StockItemClickListener mStockItemClickListener;
}
