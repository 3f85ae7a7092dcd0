/*
 * Base for About detail pages that fetch their text from the settings API. onUnPackArguments reads
 * which About type to load, and the final onViewCreated starts the request through RequestBuilder
 * with this fragment as the callback. onRequestSuccess hands the string to the subclass's
 * onResponseSuccess, and onDestroyView cancels the request. Subclasses only supply the layout and
 * the way the text is shown.
 */
package ca.zenvazo.news.fragments.settings.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.news.enums.EAboutType;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.network.Request;
import ca.zenvazo.news.network.RequestBuilder;

public abstract class BaseAboutDetailFragment extends ScreenFragment implements IReqSuccess<String>
{
    private EAboutType mAboutType;
    private Request mAboutRequest;

    @Override
    public abstract View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void onResponseSuccess(String data);

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        makeAboutRequest();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // CANCEL REQUEST
        if(mAboutRequest != null)
        {
            mAboutRequest.cancel();
            mAboutRequest = null;
        }
    }

    @Override
    protected int onGetPullableChildId()
    {
        return -1;
    }

    @Override
    public String getTitle()
    {
        return null;
    }

    @Override
    public String buildAdTag()
    {
        return null;
    }

    @Override
    protected void onUnPackArguments()
    {
        // The int argument is used as an index into EAboutType.values(), so it must be a valid
        // ordinal. When the argument is absent, 1 selects the second constant.
        mAboutType = EAboutType.values()[getIntArg("INT_ABOUT_TYPE", 1)];
    }

    @Override
    public void onRequestSuccess(ERequest ID, String data)
    {
        // Checked again here because the response can arrive after the fragment has left its
        // activity.
        if(isActivityAttached())
        {
            onResponseSuccess(data);
        }
    }

    private void makeAboutRequest()
    {
        if(isActivityAttached())
        {
            if(mAboutType != null)
            {
                // CANCEL PREVIOUS REQUESTS
                if(mAboutRequest != null) mAboutRequest.cancel();

                // SHOW PROGRESS BAR
                setProgressVisibility(ProgressVisibility.PROGRESS_BAR, null);

                // REQUEST THE API
                mAboutRequest = RequestBuilder.buildGetSettingsAboutRequest(mAboutType,
                        getActivity().getApplicationContext(),
                        this,
                        this,
                        true,
                        false);
            }
        }
    }
}
