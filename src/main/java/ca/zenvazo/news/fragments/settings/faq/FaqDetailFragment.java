/*
 * Renders a list of FAQ entries, passed in as a parcelable argument, as a column of expandable
 * panels. onUnPackArguments copies the argument into mFaqs, and onAttachLayout calls setupUi,
 * which builds one panel per entry with the question as title and the answer as body. As a panel
 * expands or collapses, startImgToggleRotationAnimation turns its toggle image and the title is
 * recoloured. Nothing is fetched here, so both the screen progress and each panel's own loader are
 * hidden.
 */
package ca.zenvazo.news.fragments.settings.faq;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.fragments.base.ScreenFragment;
import ca.zenvazo.news.models.settings.FaqModel;
import ca.zenvazo.news.views.ExpandablePanel;

import java.util.ArrayList;

public class FaqDetailFragment extends ScreenFragment
{
    private ArrayList<FaqModel> mFaqs;

    @Override
    protected View onAttachLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_simple_scroll, container, false);
        setupUi(inflater, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setProgressVisibility(ProgressVisibility.NONE, null);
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
        // If the argument is absent, mFaqs stays null and setupUi adds no panels. Each element is
        // cast to FaqModel, so the list must hold only FaqModel instances.
        ArrayList<Parcelable> toks = getParcelableArrayListArg("LIST_MODEL_FAQ");
        if(toks != null)
        {
            mFaqs = new ArrayList<FaqModel>();

            FaqModel tf;
            for(int i=0; i<toks.size(); i++)
            {
                tf = (FaqModel) toks.get(i);
                mFaqs.add(tf);
            }
        }

    }

    private void setupUi(LayoutInflater inflater, View view)
    {
        if(mFaqs != null)
        {
            LinearLayout container = (LinearLayout) findViewByID(view, R.id.layout_root_container);
            // Top padding of 10 dp converted to pixels and truncated by the int cast: density 1.5
            // gives 15 px, and density 2.0 gives 20 px.
            container.setPadding(0,(int)(10*getActivity().getResources().getDisplayMetrics().density),0,0);

            for(int i=0; i<mFaqs.size(); i++)
            {
                // INFLATE THE ITEM
                View panelContainer = inflater.inflate(R.layout.item_expandable_panel, container, false);

                // GET A REFERENCE TO THE EXPANDABLE PANEL VIEW
                ExpandablePanel panel = (ExpandablePanel) panelContainer.findViewById(R.id.clp);

                // GET AND SET THE TITLE
                final TextView txtTitle = (TextView) findViewByID(panel, R.id.txt_title);
                txtTitle.setText(mFaqs.get(i).getQuestion());
                txtTitle.setTextColor(getResources().getColor(R.color.item_faq_title_closed));

                // INFLATE CONTENT (SIMPLE TEXTVIEW)
                View txtContainer = inflater.inflate(R.layout.item_simple_txt, container, false);

                // SET THE TEXT
                TextView txt = (TextView) txtContainer.findViewById(R.id.txt);
                txt.setText(mFaqs.get(i).getAnswer());

                // ADD THE TEXTVIEW TO THE INNER CONTAINER
                ViewGroup layoutChildren = (ViewGroup) findViewByID(panel, R.id.layout_card_children);
                layoutChildren.addView(txtContainer);

                // GET THE EXPAND/COLLAPSE BUTTON HANDLE
                final View handle = panel.getHandleView();
                // A duration of 0 snaps the toggle to the panel's starting state: 0 degrees when
                // collapsed and -180 otherwise.
                startImgToggleRotationAnimation(handle, 0, panel.getCurrState() == ExpandablePanel.STATE.COLLAPSED? 0:-180);

                // SET EXPANDABLEPANEL EVENT LISTENER
                panel.setOnExpandListener(new ExpandablePanel.OnExpandListener()
                {
                    @Override
                    public void onExpand(View handle, View content)
                    {
                        // ObjectAnimator given one value animates from the image's current
                        // rotation. A toggle interrupted mid-turn therefore continues from where
                        // it is to -180 over 200 ms.
                        startImgToggleRotationAnimation(handle, 200, -180f);
                        txtTitle.setTextColor(getResources().getColor(R.color.item_faq_title_opened));
                    }

                    @Override
                    public void onBeforeExpand(View handle, View content)
                    {
                        // Nothing to do
                    }

                    @Override
                    public void onCollapse(View handle, View content)
                    {
                        // Turns the toggle back to 0 degrees, the collapsed position that the
                        // initial snap above also uses.
                        startImgToggleRotationAnimation(handle, 200, 0f);
                        txtTitle.setTextColor(getResources().getColor(R.color.item_faq_title_closed));
                    }

                    @Override
                    public void onBeforeCollapse(View handle, View content)
                    {
                        // Nothing to do
                    }
                });

                // GET THE CARD LOADER (NO DATA LOADED ON THIS LIST)
                View layoutLoader = panel.findViewById(R.id.layout_loader);
                // The item layout contains a per-panel loader; it is hidden because the answer is
                // already present.
                ProgressBar progressBar = (ProgressBar) findViewByID(layoutLoader, R.id.progress);
                TextView txtMsg = (TextView) findViewByID(layoutLoader, R.id.txt_msg);

                // DISABLE THE CARD LOADER
                setProgressVisibility(progressBar, txtMsg, ProgressVisibility.NONE, null);

                // ADD FINAL CONTAINER
                container.addView(panelContainer);
            }
        }
    }

    private void startImgToggleRotationAnimation(View handle, int dur, float degrees)
    {
        ImageView imgToggle = (ImageView) handle.findViewById(R.id.img_toggle);
        // Targets the img_toggle child of the handle and rotates it to the given absolute angle.
        ObjectAnimator animation = ObjectAnimator.ofFloat(imgToggle, "rotation", degrees);
        animation.setDuration(dur);
        animation.start();
    }
}
