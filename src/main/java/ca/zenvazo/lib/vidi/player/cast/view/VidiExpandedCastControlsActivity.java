package ca.zenvazo.lib.vidi.player.cast.view;

import android.view.Menu;

import ca.zenvazo.lib.vidi.player.R;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * Full-screen controls of the video playing on the cast receiver, with the cast button in its menu.
 */
public class VidiExpandedCastControlsActivity extends ExpandedControllerActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_cast_expanded, menu);
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.cast_media_route_menu_item);
        return true;
    }
}
