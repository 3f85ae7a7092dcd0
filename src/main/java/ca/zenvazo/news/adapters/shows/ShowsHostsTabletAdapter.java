/*
 * Lists a show's hosts on tablets, building each row with a personality view holder set up for the
 * show detail screen.
 */
package ca.zenvazo.news.adapters.shows;

import android.content.Context;

import java.util.ArrayList;

import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.adapters.view_holders.PersonalityModelViewHolder;
import ca.zenvazo.news.enums.EFragmentType;
import ca.zenvazo.news.models.zenvazo.PersonalityModel;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

/**
 * The hosts of a show on tablets: one flip card per personality.
 */
public class ShowsHostsTabletAdapter extends ViewTypeAdapter {

    public ShowsHostsTabletAdapter(Context context, ArrayList<PersonalityModel> hosts) {
        super(context, hosts);
    }

    @Override
    protected AdapterViewHolder getNewViewHolder(Object row) {
        // The row object is not consulted; each new row gets a fresh holder of the same kind.
        return new PersonalityModelViewHolder(EFragmentType.FR_SHOWS_DETAIL);
    }
}
