/*
 * Pager adapter that builds one gallery fragment per page. Video pages come first, followed by
 * image pages, and the page count is the number of video ids plus the number of image URLs. A page
 * position is mapped into the video arrays or the image arrays.
 */
package ca.zenvazo.news.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import ca.zenvazo.news.activities.base.GalleryActivity;

public class GalleryAdapter extends FragmentStatePagerAdapter {

	// ================== Members ==================

	private String mImgUrl;

	private String[] mGalleryUrls;

	private String[] mGalleryCaptions;

	private int[] mAxisVideoIds;

	private String[] mAxisVideoCaptions;

	private String[] mVideoThumbnails;

	// ================== Constructors ==================

	public GalleryAdapter(FragmentManager mgr, String imgUrl, String[] gallleryUrls, String[] galleryCaptions, int[] axisVideos, String[] axisVideoCaptions,
			String[] videoThumbnails) {
		super(mgr);

		mImgUrl = imgUrl;
		mGalleryUrls = gallleryUrls;
		mGalleryCaptions = galleryCaptions;
		mAxisVideoIds = axisVideos;
		mAxisVideoCaptions = axisVideoCaptions;
		mVideoThumbnails = videoThumbnails;
	}

	// ================== Super Methods ==================

	@Override
	public Fragment getItem(int position) {

		// The position is made 1-based because the fragments receive it as the page number, so
		// every array index below subtracts one.
		position++;

		// A null array counts as zero entries, the same as in getCount.
		int videoCount = (mAxisVideoIds == null) ? 0 : mAxisVideoIds.length;
		int galleryCount = (mGalleryUrls == null) ? 0 : mGalleryUrls.length;

		GalleryActivity.GalleryFragment fragment;

		// With no videos every page is an image, and with no images every page is a video. In the
		// mixed case the first videoCount pages are videos.
		if (videoCount == 0) {
			fragment = GalleryActivity.GalleryFragment.newInstance(mGalleryUrls[position - 1], mGalleryCaptions[position - 1], position, getCount());
		} else if (galleryCount == 0) {

			String mAxisVideoCaptionAtPosition = null;

			// Video captions and thumbnails are optional. When their arrays are null, null is
			// passed for that page.
			if (mAxisVideoCaptions != null) {
				mAxisVideoCaptionAtPosition = mAxisVideoCaptions[position - 1];
			}

			String mVideoThumbnailsAtPosition = null;

			if (mVideoThumbnails != null) {
				mVideoThumbnailsAtPosition = mVideoThumbnails[position - 1];

			}

			fragment = GalleryActivity.GalleryFragment.newInstance(mAxisVideoIds[position - 1], mAxisVideoCaptionAtPosition, position, getCount(), mVideoThumbnailsAtPosition);
		} else if ((position - 1) < videoCount) {

			String mAxisVideoCaptionAtPosition = null;

			if (mAxisVideoCaptions != null) {
				mAxisVideoCaptionAtPosition = mAxisVideoCaptions[position - 1];
			}

			String videoThumbnail = null;

			if (mVideoThumbnails != null) {
				videoThumbnail = mVideoThumbnails[position - 1];
			}

			fragment = GalleryActivity.GalleryFragment.newInstance(mAxisVideoIds[position - 1], mAxisVideoCaptionAtPosition, position, getCount(), videoThumbnail);
		} else {
			// Image pages come after the videos. For example, with 2 videos and 3 images, pager
			// position 3 becomes page 4, and its index is 4 - 2 - 1 = 1, which is the second
			// image.
			fragment = GalleryActivity.GalleryFragment.newInstance(mGalleryUrls[position - videoCount - 1], mGalleryCaptions[position - videoCount - 1], position,
					getCount());
		}

		return fragment;
	}

	@Override
	public int getCount() {

		// Null arrays add nothing, so with no media the pager shows zero pages.
		int count = 0;

		if (mAxisVideoIds != null) {
			count += mAxisVideoIds.length;
		}

		if (mGalleryUrls != null) {
			count += mGalleryUrls.length;
		}

		return count;
	}
}
