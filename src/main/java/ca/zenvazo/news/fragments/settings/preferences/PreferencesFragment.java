/*
 * Presents the app preferences: switches for breaking news, Wi-Fi video, push notifications and a
 * debug URL, plus share, rate, version and push-channel controls. onAttachLayout calls setupUi to
 * load each stored setting into its switch and bind listeners, then reveals the debug sections if
 * the debug flag is stored. onCheckedChanged writes each toggle back through SettingsManager and
 * applies its side effect, while onClick routes the buttons. Taps on the version row build up
 * versionClickCounter until a password dialog unlocks the debug sections, or the debug sections
 * are hidden again. showDebugSettings and hideDebugSettings share that counter and
 * layoutRootContainer.
 */
package ca.zenvazo.news.fragments.settings.preferences;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import ca.zenvazo.apprating.library.AppRatingManager;
import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.analytics.AnalyticsParametersModel;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.app.Session;
import ca.zenvazo.news.data.source.remote.HostHydraInterceptor;
import ca.zenvazo.news.fragments.base.NavigableFragment;
import ca.zenvazo.news.managers.settings.SettingsManager;
import ca.zenvazo.news.util.ActivityStarter;

import com.urbanairship.UAirship;

public class PreferencesFragment extends NavigableFragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{

    /**
     * One constant gates both dialogs: the one that shows the push channel id and the one that
     * unlocks the debug sections.
     */
    private static final String DIALOG_PASSWORD = "YOUR_DEBUG_PASSWORD";
    
    /**
     * Only showDebugSettings and hideDebugSettings reset this counter. After a cancelled or wrong
     * password it stays at 7 or more, so every further tap on the version row reopens the dialog
     * at once.
     */
    private int versionClickCounter = 0;

    /**
     * Assigned in setupUi only when an activity is attached. The show and hide debug methods look
     * up the debug sections through it.
     */
    private LinearLayout layoutRootContainer;
    
    LayoutInflater mLayoutInflater;
        
    @Override
    protected View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        View view;

        mLayoutInflater = inflater;
        
        view = inflater.inflate(R.layout.fragment_preferences, container, false);

        // setupUi must run before showDebugSettings, because it assigns the layoutRootContainer
        // that showDebugSettings uses.
        setupUi(view);
        
        sendPageView(buildAnalyticsModel(), getActivity());

        // The debug flag is persisted, so an unlocked debug section shows again each time this
        // view is rebuilt.
        boolean dbgSetting = SettingsManager.getDebugSetting(getActivity());
        if (dbgSetting)
        {
            showDebugSettings();
        }
        
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Always call the superclass first
        super.onViewCreated(view, savedInstanceState);

        // Nothing loads asynchronously on this screen, so the progress indicator is hidden
        // straight away.
        setProgressVisibility(ProgressVisibility.NONE, null);
    }

    @Override
    public String buildAdTag()
    {
        return null;
    }

    @Override
    protected int onGetPullableChildId()
    {
        return 0;
    }
    
    @Override
    protected void onUnPackArguments()
    {
        super.onUnPackArguments();
    }

    @Override
    public boolean onShouldShowTickerView()
    {
        return false;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean checked)
    {
        if (isActivityAttached())
        {
            Context context = getActivity().getApplicationContext();
            Session session = Session.getInstance();
            
            switch (compoundButton.getId())
            {
                case R.id.switch_breaking_news:
                    SettingsManager.setBreakingNewsSetting(context, checked);

                    // Besides the stored preference, the auto refresh manager held by the Session
                    // is updated directly.
                    session.getAutoRefreshManager(context).setBreakingNewsActive(checked);
                    
                    break;
                case R.id.switch_notification:
                    // The switch sets both push delivery and user notifications in the UAirship
                    // push manager, and the preference is saved afterwards.
                    if (checked) {
                        UAirship.shared().getPushManager().setPushEnabled(true);
                        UAirship.shared().getPushManager().setUserNotificationsEnabled(true);
                    } else {
                        UAirship.shared().getPushManager().setPushEnabled(false);
                        UAirship.shared().getPushManager().setUserNotificationsEnabled(false);
                    }
                    SettingsManager.setNotificationSetting(context, checked);
                    break;
                case R.id.switch_wifi:
                    SettingsManager.setWifiVideoSetting(context, checked);
                    break;
                case R.id.switch_debug:
                    // The flag is stored first, and the interceptor is then reset to the base URL
                    // Configuration reports. Keep that order if the calls are rearranged.
                    SettingsManager.setDebugURLSetting(context, checked);
                    HostHydraInterceptor.get().setInterceptor(Configuration.getInstance(context).getHydraBaseURL()); //Update Interceptor according
                    break;
                default:
                    break;
            }
        }
    }
    
    public void onClick(View view)
    {
        if (isActivityAttached())
        {
            Activity activity = getActivity();
            Context context = activity.getApplicationContext();
            // Get our android market packagename.
            String appName = context.getPackageName();
            String marketUri = "market://details?id=" + appName;
            // Store page link shared by the share button.
            String uriFull = "http://play.google.com/store/apps/details?id=" + appName;
           
            switch (view.getId())
            {
                case R.id.version_view:
                    // Example: taps 1 to 6 do nothing. On tap 7, if the debug flag is off the
                    // password dialog opens, and if it is on the debug sections are hidden.
                    versionClickCounter++;
                    if (versionClickCounter >= 7)
                    {
                        //show debug options for the app only if debug option is false, if it's true => set false.
                        boolean dbgSetting = SettingsManager.getDebugSetting(context);
                        if (dbgSetting)
                        {
                            hideDebugSettings();
                        } else
                        {
                            openDebugDialogPassword();
                        }
                    }
                    break;
                case R.id.btn_share:
                
                    // Passes the app name, the store web link and the localized share message to
                    // the sharing helper.
                    ActivityStarter.startSharingUrl(getBaseActivity(),
                            getResources().getString(R.string.app_name),
                            uriFull, getResources().getString(R.string.str_settings_share_this_app));
                    
                    break;
                case R.id.btn_rate:
                    AppRatingManager.getInstance().rateApp();
                    break;
                case R.id.btn_urbanairship_id:
                    // The channel id is shown only after this password dialog accepts the input.
                    openUAdialogPassword();
                    break;
            }
        }
    }

    public void setupUi(View view)
    {
        if (isActivityAttached())
        {
            Context context = getActivity().getApplicationContext();
            Session session = Session.getInstance();
            
            LinearLayout layoutVersion = (LinearLayout) view.findViewById(R.id.version_view);
            layoutRootContainer = (LinearLayout) view.findViewById(R.id.layout_root_container);
            TextView txtVersion = (TextView) view.findViewById(R.id.txt_version);
            Switch switchBreakingNews = (Switch) view.findViewById(R.id.switch_breaking_news);
            Switch switchWifi = (Switch) view.findViewById(R.id.switch_wifi);
            Switch switchNotification = (Switch) view.findViewById(R.id.switch_notification);
            Switch switchDebug = (Switch) view.findViewById(R.id.switch_debug);
            Button btnShare = (Button) view.findViewById(R.id.btn_share);
            Button btnRate = (Button) view.findViewById(R.id.btn_rate);
            Button btnUAID = (Button) view.findViewById(R.id.btn_urbanairship_id);
    
            PackageManager manager = context.getPackageManager();
            PackageInfo info;
            try
            {
                // Flag 0 asks for basic package info only. If the lookup throws, the version text
                // keeps whatever the layout set.
                info = manager.getPackageInfo(
                        context.getPackageName(), 0);
                String versionName = info.versionName;
                int versionCode = info.versionCode;
                txtVersion.setText(versionName + " (" + String.valueOf(versionCode) + ")");
            } catch (Exception e)
            {
                // No version available for this app.
            }
            layoutVersion.setOnClickListener(this);
            // Each switch gets its stored value before its listener is attached, so these
            // setChecked calls do not fire onCheckedChanged and rewrite the settings.
            switchBreakingNews.setChecked(SettingsManager.getBreakingNewsSetting(context));
            switchBreakingNews.setOnCheckedChangeListener(this);
    
            switchWifi.setChecked(SettingsManager.getWifiVideoSetting(context));
            switchWifi.setOnCheckedChangeListener(this);
            
            switchNotification.setChecked(SettingsManager.getNotificationSetting(context));
            switchNotification.setOnCheckedChangeListener(this);
            
            switchDebug.setChecked(SettingsManager.getDebugURLSetting(context));
            switchDebug.setOnCheckedChangeListener(this);
            
            btnShare.setOnClickListener(this);
            btnRate.setOnClickListener(this);
            btnUAID.setOnClickListener(this);
        }
    }
    
    public void openUAdialogPassword()
    {
        Context context = getActivity();
        
            // getActivity is null once the fragment is detached, and no dialog is built then.
            if (context != null) {

                AlertDialog.Builder builder =
                        new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog);

                // Set up the title and positive button
                builder.setTitle(R.string.ua_dialog_password_title);

                // Set up the input
                final EditText input = new EditText(context);
                // Specify the type of input expected; this, for example, sets the input as a password, and will mask the text
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                builder.setView(input);

                builder.setPositiveButton(R.string.ua_dialog_positive_button, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Editable editable = input.getText();
                        String value = editable.toString();
                        // Only an exact, case-sensitive match opens the channel-id dialog. Any
                        // other entry does nothing beyond the dialog's own dismissal on the button
                        // press.
                        if (value.equals(DIALOG_PASSWORD)) {
                            dialog.cancel();
                            openUAdialog();
                        }

                    }
                });

                builder.show();
            }
        
    }
    public void openUAdialog()
    {
        Context context = getActivity();

        if (context != null) {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog);

            // Set up the title and positive button
            builder.setTitle(R.string.ua_dialog_title);
            
            final TextView tv = new TextView(context);
            // Shows the push manager's current channel id as plain text. The text colour is forced
            // to white for the device default dialog theme.
            tv.setText(UAirship.shared().getPushManager().getChannelId());
            tv.setTextColor(Color.WHITE);
    
            builder.setView(tv);

            builder.setPositiveButton(R.string.ua_dialog_positive_button, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.cancel();
                }
            });

            builder.show();
        }
    }

    public void openDebugDialogPassword()
    {
        Context context = getActivity();

        if (context != null) {

            AlertDialog.Builder builder =
                    new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog);

            // Set up the title and positive button
            builder.setTitle(R.string.debug_dialog_password_title);

            // Set up the input
            final EditText input = new EditText(context);
            // Specify the type of input expected; this, for example, sets the input as a password, and will mask the text
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            builder.setView(input);

            builder.setPositiveButton(R.string.debug_dialog_positive_button, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    Editable editable = input.getText();
                    String value = editable.toString();
                    // A match reveals the debug sections and resets the tap counter through
                    // showDebugSettings. Any other entry just lets the dialog close.
                    if (value.equals(DIALOG_PASSWORD)) {
                        dialog.cancel();
                        showDebugSettings();
                    }

                }
            });

            builder.show();
        }
    }

    public void showDebugSettings()
    {
        // Persisting true makes onAttachLayout reveal these sections on later views. Resetting the
        // counter means seven more taps are needed to hide them again.
        SettingsManager.setDebugSetting(getActivity(), true);
        layoutRootContainer.findViewById(R.id.btn_urbanairship_section).setVisibility(View.VISIBLE);
        layoutRootContainer.findViewById(R.id.debug_url_setting).setVisibility(View.VISIBLE);
        versionClickCounter = 0;
    }

    public void hideDebugSettings()
    {
        Context context = getActivity();
        // Turning debug off also forces the debug URL off. If the switch was on, setChecked(false)
        // fires onCheckedChanged, which already stores the flag and updates the interceptor. The
        // two lines after it repeat that work, so both happen even when the switch was already
        // off.
        SettingsManager.setDebugSetting(context, false);
        layoutRootContainer.findViewById(R.id.btn_urbanairship_section).setVisibility(View.GONE);
        layoutRootContainer.findViewById(R.id.debug_url_setting).setVisibility(View.GONE);
        //switch debug needs to go back to false
        Switch switchDebug = (Switch) layoutRootContainer.findViewById(R.id.switch_debug);
        switchDebug.setChecked(false);
        SettingsManager.setDebugURLSetting(context, false);
        HostHydraInterceptor.get().setInterceptor(Configuration.getInstance(context).getHydraBaseURL()); //Update interceptor according
        versionClickCounter = 0;
    }

    public AnalyticsParametersModel buildAnalyticsModel()
    {
        // Returns null when no activity is attached, the same as the feedback screen's model
        // builder.
        AnalyticsParametersModel returnValue = null;
        
        if (isActivityAttached())
        {
            returnValue = new AnalyticsParametersModel(getActivity().getApplicationContext());
            returnValue.setSiteSection("Settings");
            returnValue.setSubSection("Preferences");
        }
        
        return returnValue;
    }
}
