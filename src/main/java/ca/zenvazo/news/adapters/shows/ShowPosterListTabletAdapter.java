/*
 * Binds show models to poster rows in a list that uses a single layout. Each row inflates the
 * poster layout, finds its image and title views once, and then fills them for each show. A show
 * with media gets its thumbnail loaded, with the default poster as placeholder. A show without
 * media gets the default poster directly.
 */
package ca.zenvazo.news.adapters.shows;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.models.zenvazo.ShowModel;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

public class ShowPosterListTabletAdapter extends ViewTypeAdapter {
  public ShowPosterListTabletAdapter(Context context) {
    super(context);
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
  protected AdapterViewHolder getNewViewHolder(Object rowData) {
    return new PosterRowViewHolder();
  }

  private class PosterRowViewHolder extends AdapterViewHolder<ShowModel> {
    public ImageView imgPoster;
    public TextView txtPosterTitle;

    @Override
    public int getLayoutResource(Context ctx, ShowModel data) {
      return R.layout.item_show_poster;
    }

    @Override
    public void onFindViews(Context ctx, View rootView) {
      imgPoster = (ImageView) rootView.findViewById(R.id.img_media_post_image);
      txtPosterTitle = (TextView) rootView.findViewById(R.id.txt_poster_title);

    }

    @Override
    public void onSetData(Context ctx, ShowModel data, int position) {

      // The else branch clears the bitmap so that a reused row does not keep the previous show's
      // thumbnail.
      if (data.getMedia() != null) {
        imgPoster.setBackgroundResource(R.color.transparent);
        // The requested width is 400 dp converted to pixels for the current screen density.
        Util.loadImage(ctx, imgPoster, data.getMedia().getThumbnailUrl(),
                (int) Util.convertDpToPx(ctx, 400.0F), R.drawable.ic_default_poster_bg);
      } else {
        imgPoster.setImageBitmap(null);
        imgPoster.setBackgroundResource(R.drawable.ic_default_poster_bg);
      }

      // The literals are equal, so the title is always set and the title view is not hidden here.
      if ("BrandA".equalsIgnoreCase("BrandA") ) {
        txtPosterTitle.setText(data.getTitle());
      }else{
        txtPosterTitle.setVisibility( View.GONE );
      }

     }
  }
}
