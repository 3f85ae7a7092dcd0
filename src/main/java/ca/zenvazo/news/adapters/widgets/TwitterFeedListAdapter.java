/*
 * Shows a Twitter feed, one row per tweet, with relative age, account name and handle, tweet text,
 * profile image and a retweet line when present. A feed can hold several accounts:
 * setDataListFromMultiple keeps them all and displays the first. switchTwitterAccounts later swaps
 * the displayed tweets to another account by index. Tapping a profile image reports the view and
 * that account's Twitter profile URL to the adapter's listener.
 */
package ca.zenvazo.news.adapters.widgets;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.models.twitter.Tweet;
import ca.zenvazo.news.models.twitter.TwitterModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.util.datetime.DateTime;
import ca.zenvazo.news.views.HtmlTextView;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

import java.util.ArrayList;

public class TwitterFeedListAdapter extends ViewTypeAdapter {

    private String mPackageName;
    /**
     * Null until setDataListFromMultiple runs; switchTwitterAccounts needs it to be set.
     */
    private ArrayList<TwitterModel> mSeparatedTweets = null;

    public TwitterFeedListAdapter(Context context) {
        super(context);

        this.mPackageName = context.getPackageName();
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
        return new TweetRowViewHolder();
    }

    public void setDataListFromMultiple(ArrayList<TwitterModel> twitterModel) {
        mSeparatedTweets = twitterModel;

        // A null or empty list is still stored, but the rows shown are left unchanged.
        if(twitterModel != null && twitterModel.size() > 0){
            setDataList(twitterModel.get(0).getTweets());
        }
    }

    public void switchTwitterAccounts(int twitterId) {
        if(mSeparatedTweets != null){
            // twitterId is an index into the stored list, so 0 shows the first account. An index
            // past the end throws IndexOutOfBoundsException.
            setDataList(mSeparatedTweets.get(twitterId).getTweets());
        }else{
            Log.e("ViewTypeAdapter", "Error: Can't switch twitter accounts when there's only one account.");
        }
    }

    /**
     * The holder is its own image click listener, so a click uses mScreenName from the tweet the
     * holder was last bound to.
     */
    private class TweetRowViewHolder extends AdapterViewHolder<Tweet> implements View.OnClickListener {
        private TextView txtTime;
        private TextView txtAccountName;
        private HtmlTextView txtTweetText;
        private ImageView imgTweet;
        private View layoutRetweet;
        private TextView txtRetweet;
        private String mScreenName;

        @Override
        public int getLayoutResource(Context context, Tweet dataObject) {
            return R.layout.item_tweet;
        }

        @Override
        public void onFindViews(Context context, View view) {
            txtTime = (TextView) view.findViewById(R.id.txt_tweet_time);
            txtAccountName = (TextView) view.findViewById(R.id.txt_tweet_account_name);
            txtTweetText = (HtmlTextView) view.findViewById(R.id.txt_tweet_text);
            imgTweet = (ImageView) view.findViewById(R.id.img_tweet);
            layoutRetweet = view.findViewById(R.id.layout_retweet);
            txtRetweet = (TextView) view.findViewById(R.id.txt_retweet);
        }

        @Override
        public void onSetData(Context context, Tweet dataObject, int position) {
            String text = getDiffTimeText(dataObject.getCreatedAt(), System.currentTimeMillis());

            if(text != null){
                txtTime.setText(text);
            }

            String tweetText = dataObject.getText();

            // Only the empty string hides the retweet line; any other name, null included, shows
            // it.
            if(!"".equals(dataObject.getRetweetName())){
                layoutRetweet.setVisibility(View.VISIBLE);
                txtRetweet.setText(context.getString(R.string.str_retweet_message, dataObject.getRetweetName()));
            }else{
                layoutRetweet.setVisibility(View.GONE);
            }

            tweetText = Util.parseTheTweet(context, tweetText);

            // Parsed text that comes back null is shown as empty.
            if(tweetText == null){
                txtTweetText.setHtmlText("");
            }else{
                txtTweetText.setHtmlText(tweetText);
            }

            mScreenName = dataObject.getScreenName();
            String accountName = dataObject.getName();

            // Builds a header of the bold account name followed by the @handle in the header
            // colour, set as HTML.
            Spanned spanName = Html.fromHtml("<b>" + accountName + "</b> <font color=\"" + context.getResources().getColor(R.color.twitter_span_header_color) + "\">@" + mScreenName + "</font>");
            txtAccountName.setText(spanName);
            Util.loadImage(context, imgTweet, dataObject.getProfileImageUrl(), (int)context.getResources().getDimension(R.dimen.blog_image_item_width));

            imgTweet.setOnClickListener(this);
        }

        // Short relative age (seconds, minutes, hours), or the date once a day has passed
        private String getDiffTimeText(DateTime dateTime, long currentDate){
            long diffMilis = currentDate - dateTime.getTimeInMillis();

            // A creation time in the future returns null, and the caller then leaves the time view
            // as it is.
            if(diffMilis < 0){
                return null;
            }

            // For example, 5,400,000 ms gives 5400 s, then 90 minutes, then 1 hour, so the result
            // is "1h". Likewise, 125,000 ms gives "2m".
            int diffSeconds = (int) (diffMilis / 1000);

            if(diffSeconds < 60){
                return diffSeconds + "s";
            }else{
                int minutes = diffSeconds / 60;

                if(minutes < 60){
                    return minutes + "m";
                }else{
                    int hours = minutes / 60;

                    if(hours < 24){
                        return hours + "h";
                    }else{
                        // From 24 hours on, the tweet's own DateTime is switched to a day and
                        // short month format and printed. The format change stays on that DateTime
                        // object.
                        dateTime.setOutputFormat("dd MMM");

                        return dateTime.toString();
                    }
                }
            }
        }

        @Override
        public void onClick(View view) {
            String url = "http://www.twitter.com/" + mScreenName;

            mListener.onAdapterClick(view, url);
        }
    }
}
