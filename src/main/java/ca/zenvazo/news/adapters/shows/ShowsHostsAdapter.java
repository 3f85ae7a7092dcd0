/*
 * Binds personality models to host rows in a list that uses a single layout, built from the list
 * given to the constructor. Each row shows the name and an appearances line built from the
 * personality and its associated show ids. It also shows a description teaser parsed as HTML and a
 * picture loaded at the blog-item width.
 */
package ca.zenvazo.news.adapters.shows;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.adapters.base.ViewTypeAdapter;
import ca.zenvazo.news.models.zenvazo.PersonalityModel;
import ca.zenvazo.news.util.StringUtil;
import ca.zenvazo.news.util.Util;
import ca.zenvazo.news.views.viewholders.base.AdapterViewHolder;

import java.util.ArrayList;

public class ShowsHostsAdapter extends ViewTypeAdapter {

	public ShowsHostsAdapter(Context context, ArrayList<PersonalityModel> data) {
		super(context, data);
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
		return new PostRowViewHolder();
	}

	private class PostRowViewHolder extends AdapterViewHolder<PersonalityModel> {
		public TextView txtTitle;
		public TextView txtAppearances;
		public TextView txtTeaser;
		public ImageView imgWriter;

		@Override
		public int getLayoutResource(Context ctx, PersonalityModel data) {
			return R.layout.item_shows_host;
		}

		@Override
		public void onFindViews(Context ctx, View rootView) {
			txtTitle = (TextView) rootView.findViewById(R.id.txt_title);
			txtAppearances = (TextView) rootView.findViewById(R.id.txt_appearances);
			txtTeaser = (TextView) rootView.findViewById(R.id.txt_teaser);
			imgWriter = (ImageView) rootView.findViewById(R.id.img_host);
		}

		@Override
		public void onSetData(Context ctx, PersonalityModel data, int position) {
			txtTitle.setText(data.getTitle());

			// Without show ids the text is blanked rather than left as it was, so a reused row
			// does not show another host's appearances.
			if (data.getAssociatedShowIds() != null) {

				txtAppearances.setText(Html.fromHtml(StringUtil.getAppearancesPersonalityString(ctx, data)));
			} else {
				txtAppearances.setText("");
			}

			// The description is parsed as HTML, so its markup is rendered rather than shown as
			// raw tags.
			txtTeaser.setText(Html.fromHtml(data.getDescription()));
			// The width comes from a dimension resource, and getDimension returns it in pixels.
			Util.loadImage(ctx, imgWriter, data.getImageURL(), (int) ctx.getResources().getDimension(R.dimen.blog_image_item_width));
		}
	}
}
