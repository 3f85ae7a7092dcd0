/*
 * Shows one host's detail page with the host's title, type, show appearances, description and
 * profile image. onUnPackArguments supplies the host and the analytics model from the fragment
 * arguments. onAttachLayout then fills the views from that host and sends a page view tagged with
 * the host's title. Body text follows the app's font size setting in two ways: a broadcast
 * receiver handed to the base class, and a size check on resume.
 */
package ca.zenvazo.news.fragments.personalities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.fragments.base.BaseDetailFragment;
import ca.zenvazo.news.models.zenvazo.PersonalityModel;
import ca.zenvazo.news.util.StringUtil;
import ca.zenvazo.news.util.Util;

import java.util.ArrayList;

public class PersonalityFragment extends BaseDetailFragment {

	/**
	 * The host being shown. It stays null when neither argument form is present, and in that case
	 * setupUi leaves the inflated views untouched.
	 */
	private PersonalityModel mPersonality;
	private TextView mTxtTitle;
	private TextView mTxtBody;

	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// fontsize change event detected in base class
			updateFontSize();
		}
	};

	@Override
	protected View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_personality, container, false);
		setupUi(root);
		sendPageView(buildAnalyticsModel(), inflater.getContext());
		return root;
	}

	@Override
	public String getTitle() {
		// Null-safe, so a title can be asked for before arguments are unpacked or when no host was
		// passed.
		return mPersonality == null ? null : mPersonality.getTitle();
	}

	public AnalyticsParametersModel buildAnalyticsModel() {
		// Returns null when no analytics model was passed in. Otherwise mPersonality must already
		// be set, because its title becomes sub-section 3 under "Hosts".
		if (mAnalyticsParametersModel != null) {
			mAnalyticsParametersModel.setSubSection2("Hosts");
			mAnalyticsParametersModel.setSubSection3(mPersonality.getTitle());
		}
		return mAnalyticsParametersModel;
	}

	@Override
	public String buildAdTag() {
		return null;
	}

	@Override
	protected void onUnPackArguments() {
		// The host may arrive as a list, in which case only the first element is used, or as a
		// single parcelable under the same key.
		ArrayList<PersonalityModel> personalities = getParcelableArrayListArg("LIST_MODEL_PERSONALITY");


		if (personalities != null) {
			mPersonality = personalities.get(0);
		} else {
			mPersonality = (PersonalityModel) getParcelableArg("LIST_MODEL_PERSONALITY");
		}
		mAnalyticsParametersModel = (AnalyticsParametersModel) getParcelableArg("ANALYTICS_PARAMETER_MODEL");
	}

	private void setupUi(View v) {
		if (mPersonality != null) {
			Context c = getActivity().getApplicationContext();
			mTxtTitle = (TextView) v.findViewById(R.id.txt_title);
			TextView txtJob = (TextView) v.findViewById(R.id.txt_occupations);
			TextView txtAppear = (TextView) v.findViewById(R.id.txt_appearances);
			ImageView imgHost = (ImageView) v.findViewById(R.id.img_host);
			mTxtBody = (TextView) v.findViewById(R.id.txt_body);
			mTxtTitle.setText(mPersonality.getTitle());
            txtJob.setText(mPersonality.getType());
			
			// The appearances line is HTML built from the associated show ids; when there are no
			// ids, the field is cleared.
			if(mPersonality.getAssociatedShowIds() != null){
			  txtAppear.setText(Html.fromHtml(StringUtil.getAppearancesPersonalityString(c, mPersonality)));
			}
			else{
				txtAppear.setText("");				
			}
			
			// Only an exactly empty description gets the placeholder message; a null description
			// is passed to setText unchanged.
			if(!"".equals(mPersonality.getDescription())){
				mTxtBody.setText(mPersonality.getDescription());
			}else{
				mTxtBody.setText(getResources().getString(R.string.str_no_description_msg));
			}
			// getDimension returns pixels as a float, and the cast truncates it, so 120.7 becomes
			// 120.
			int imgW = (int) c.getResources().getDimension(R.dimen.blog_image_item_width);

			Util.loadImage(c, imgHost, mPersonality.getProfileImageURL(), imgW);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// If Font Size has changed redraw UI.
		if (newFontSizeAvailable((int) mTxtBody.getTextSize())) {
			// Compares the body's current pixel size with the setting, so a change made while this
			// screen was paused is applied on return.
			updateFontSize();
		}
	}

	@Override
	public BroadcastReceiver getOnFontSizeChangeReceiver() {
		return mMessageReceiver;
	}

	@Override
	public WebView getWebView() {
		return null;
	}
	
	/**
	 * Only the body text is resized; the title keeps its layout size.
	 */
	private void updateFontSize(){
		updateFontSizeInTextView(mTxtBody.getContext(), mTxtBody);
	}

}
