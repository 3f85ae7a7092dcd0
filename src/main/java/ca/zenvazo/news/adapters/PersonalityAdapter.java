/*
 * Shows personality rows with a name and a show line, using one holder class for every row. The
 * holder picks its layout on each getLayoutResource call from the tablet setting, so phone and
 * tablet use different layouts with the same view ids. onSetData puts the model's title into the
 * name field and its type into the show field.
 */
package ca.zenvazo.news.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.models.zenvazo.PersonalityModel;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

public class PersonalityAdapter extends ViewTypeAdapter {

    public PersonalityAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int pos) {
        return 1;
    }

    @Override
    protected AdapterViewHolder getNewViewHolder(Object rowData) {
        // Every row gets the same holder whatever rowData is, so the list must contain only
        // PersonalityModel items.
        return new PostRowViewHolder();
    }

    /**
     * Static, so the holder keeps no reference to the adapter instance.
     */
    private static class PostRowViewHolder extends AdapterViewHolder<PersonalityModel> {

        public TextView txtName;
        public TextView txtShow;


        @Override
        public int getLayoutResource(Context ctx, PersonalityModel data) {
            // The tablet check runs on every call instead of being cached; both layouts must
            // define txt_name and txt_show for onFindViews to work.
            if (Configuration.getInstance(ctx).isTablet()) {
                return R.layout.item_sublist_host;
            } else {
                return R.layout.item_host;
            }
        }

        @Override
        public void onFindViews(Context ctx, View rootView) {
            txtName = (TextView) rootView.findViewById(R.id.txt_name);
            txtShow = (TextView) rootView.findViewById(R.id.txt_show);
        }

        @Override
        public void onSetData(Context ctx, PersonalityModel data, int pos) {
            // The model's title is what appears as the personality's name.
            txtName.setText(data.getTitle());
            // When the type is null the show text is cleared, so a recycled row does not keep
            // the previous personality's show.
            if (data.getType() != null) {
                txtShow.setText(data.getType());
            } else {
                txtShow.setText("");
            }
        }
    }
}
