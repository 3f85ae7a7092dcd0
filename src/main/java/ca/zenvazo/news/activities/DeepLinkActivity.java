/*
 * Turns incoming deep-link URIs into navigation inside the news app. onCreate initialises
 * KruxManager from configuration, locks the orientation by device type and disables the rating
 * prompt, all before the parent's setup runs. parseActionView reads the URI host as the section
 * and the first path segment as the id. Article, blog and symbol sections add fragment-type and
 * argument extras to the intent; video and playlist start playback or a playlist directly and
 * return null; any other section throws. The activity closes itself once the video player covers
 * it, after the video-failure dialog, or when back leads to the main screen.
 */
package ca.zenvazo.news.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import ca.zenvazo.apprating.library.AppRatingManager;
import ca.zenvazo.news.activities.main.MainActivity;
import ca.zenvazo.news.activities.main.MainTabletActivity;
import ca.zenvazo.news.activities.phone.SecondaryActivity;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;
import ca.zenvazo.news.managers.KruxManager;
import ca.zenvazo.news.models.stocks.SimpleStockModel;

import java.util.List;

public class DeepLinkActivity extends SecondaryActivity {

    private boolean mIsTablet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The result callback is empty, so the initialisation outcome does not affect handling of
        // the link.
        KruxManager.initialize(this.getApplicationContext(), Configuration.getInstance(this.getApplicationContext()).getKruxConfig().getConfigId(), Configuration.getInstance(this.getApplicationContext()).getKruxConfig().getAppName(), new ValueCallback<Boolean>() {
            public void onReceiveValue(Boolean success) {
            }
        });

        IBrandConfiguration appConfig = Configuration.getInstance(getApplicationContext());
        mIsTablet = appConfig.isTablet();

        // Tablets are held in landscape and phones in portrait for this screen.
        if (mIsTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        AppRatingManager appRatingManager = AppRatingManager.init(this);
        appRatingManager.setEnabled(false);

        super.onCreate(savedInstanceState);
    }


    @Override
    protected Intent parseActionView(Intent intent) {

        if (intent != null) {
            Uri appLinkData = intent.getData();
            String section = appLinkData.getHost();
            List<String> params = appLinkData.getPathSegments();
            if (section == null || params == null || params.size() < 1) {
                return intent;
            }
            String newsId = params.get(0);

            if (TextUtils.isEmpty(section) || TextUtils.isEmpty(newsId)) {
                return intent;
            }

            // Semicolons are stripped anywhere in the id, so "123;" becomes "123".
            if (newsId.contains(";")) {
                newsId = newsId.replace(";", "");
            }

            Bundle bundle = new Bundle();

            EFragmentType eFragmentType = null;

            if (section.equalsIgnoreCase("article")) {
                eFragmentType = EFragmentType.FR_NEWS_DETAIL;
                bundle.putSerializable("KEY_FRAGMENT_TYPE_DETAIL", EFragmentType.FR_NEWS_SUB_DETAIL);
                bundle.putSerializable("KEY_FRAGMENT_TYPE_LIST", EFragmentType.FR_NEWS_SUB_LIST);
                bundle.putInt("INT_SELECTED_INDEX", 0);

                if ("BNN".equals("BNN")) {
                    bundle.putString("STRING_ID", newsId);
                } else {
                    bundle.putString("STRING_ID", newsId);
                    bundle.putBoolean("IS_DEEPLINK", true);
                }

            } else if (section.equalsIgnoreCase("blog")) {
                eFragmentType = EFragmentType.FR_BLOG_DETAIL;
                bundle.putSerializable("KEY_FRAGMENT_TYPE_DETAIL", EFragmentType.FR_BLOG_SUB_DETAIL);
                bundle.putSerializable("KEY_FRAGMENT_TYPE_LIST", EFragmentType.FR_BLOG_SUB_LIST);
                bundle.putInt("INT_SELECTED_INDEX", 0);
                bundle.putString("STRING_ID", newsId);

            } else if (section.equalsIgnoreCase("symbol")) {
                eFragmentType = EFragmentType.FR_STOCK_DETAIL;
                SimpleStockModel simpleStockModel = new SimpleStockModel();
                simpleStockModel.setSymbol(newsId);
                bundle.putParcelable("MODEL_SIMPLE_STOCK", simpleStockModel);

            } else if (section.equalsIgnoreCase("video")) {

                // Non-digits are removed before parsing, so "clip-98765" becomes 98765. An id with
                // no digits leaves "", and parseInt throws, as it does for a number beyond int
                // range; both return null without playback.
                String result = newsId.replaceAll("\\D+", "");
                int contentId;
                try {
                    contentId = Integer.parseInt(result);
                } catch (NumberFormatException e) {
                    return null;
                }

                playVideo(contentId);
                return null;
            } else if (section.equalsIgnoreCase("playlist")) {
                openPlaylist(newsId);
                return null;
            }

            // An unrecognised host with a non-empty id throws instead of returning the intent.
            if (eFragmentType == null) {
                throw new IllegalArgumentException("This section is not supported: " + section);
            }

            // The fragment type and its argument bundle travel as intent extras for the screen
            // that reads them.
            intent.putExtra("KEY_FRAGMENT_TYPE", eFragmentType);
            intent.putExtra("KEY_FRAGMENT_ARGUMENTS", bundle);
        }

        return intent;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once the video model and URL are set, the player was asked for; it opens only from a
        // running activity, so this closes when the player covers it, not before.
        if (mAxisVideoModel != null && !TextUtils.isEmpty(mAxisVideoUrl) && !isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onVideoRequestFailureDialogOkClicked(DialogInterface dialogInterface) {
        super.onVideoRequestFailureDialogOkClicked(dialogInterface);
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        launchMainActivity();
    }

    private void launchMainActivity() {
        Intent intent;
        if (Configuration.getInstance(this).isTablet()) {
            intent = new Intent(this, MainTabletActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }

        // CLEAR_TOP reuses an existing main activity in the task and drops activities above it;
        // NEW_TASK allows the start when the link came from outside the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        if (!isFinishing()) {
            finish();
        }
    }
}
