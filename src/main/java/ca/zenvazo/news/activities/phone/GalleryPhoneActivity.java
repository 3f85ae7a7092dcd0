/*
 * Subclasses GalleryActivity without adding or overriding any member.
 */
package ca.zenvazo.news.activities.phone;

import ca.zenvazo.news.activities.base.GalleryActivity;

public class GalleryPhoneActivity extends GalleryActivity {


}
