package com.zalromex.zalromex;

import com.squareup.picasso.Callback;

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
			photo.attacher.j();
		} else {
			photo.attacher = new a.a.a.a.d(photo.photoUrl);
		}
	}

	/**
	 * Load failures are ignored.
	 */
	@Override
	public void onError() {
	}
}
