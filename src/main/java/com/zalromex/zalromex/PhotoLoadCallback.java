package com.zalromex.zalromex;

import com.squareup.picasso.Callback;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Once the photo has loaded, an existing attacher is reused. Otherwise one is built from photoImageView.
 */
class PhotoLoadCallback implements Callback {

	final Photo photo;

	PhotoLoadCallback(Photo photo) {
		this.photo = photo;
	}

	@Override
	public void onSuccess() {
		if (photo.attacher != null) {
			photo.attacher.update();
		} else {
			photo.attacher = new PhotoViewAttacher(photo.photoImageView);
		}
	}

	/**
	 * Load failures are ignored.
	 */
	@Override
	public void onError() {
	}
}
