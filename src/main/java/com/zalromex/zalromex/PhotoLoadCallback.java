package com.zalromex.zalromex;

import com.squareup.picasso.Callback;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Once the photo has loaded, an existing attacher is reused. Otherwise one is built from photoUrl.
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
			photo.attacher = new PhotoViewAttacher(photo.photoUrl);
		}
	}

	/**
	 * Load failures are ignored.
	 */
	@Override
	public void onError() {
	}
}
