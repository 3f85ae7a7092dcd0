/*
 * Tablet gallery screen that inherits all of its behavior from GalleryActivity.
 */
package ca.zenvazo.news.activities.tablet;

import ca.zenvazo.news.activities.base.GalleryActivity;

public class GalleryTabletActivity extends GalleryActivity {

}
