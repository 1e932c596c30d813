/*
 * Fetches one page of notifications on a background thread and passes it to the UI through
 * NotificationsUpdateRunnable. doInBackground posts the user id and Notifications.pageNumber. It
 * parses the JSON reply into a fresh notificationList and bumps notificationCount for each row it
 * keeps. onPostExecute queues the runnable, which reads those same Notifications fields, so
 * pageNumber must be set before execute.
 */
package com.zalromex.zalromex;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class NotificationsLoadTask extends AsyncTask<String, String, String> {

	final Notifications notifications;

	NotificationsLoadTask(Notifications notifications) {
		this.notifications = notifications;
	}

	@Override
	protected String doInBackground(String... args) {
		// A new list is made on each run, so the runnable sees only this page's rows.
		notifications.notificationList = new ArrayList<HashMap<String, String>>();
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", MainActivity.userId));
		params.add(new BasicNameValuePair("page_number", notifications.pageNumber + ""));
		params.add(new BasicNameValuePair("secret_param_PLACEHOLDER", ""));

		JSONObject json = notifications.jsonParser.makeHttpRequest("https://photos.example/a_get_notifications.php", "POST", params);

		try {
			int result = json.getInt("result");

			// Any result other than 1 leaves the list empty, and the UI step still runs.
			if (result == 1) {
				notifications.jsonItems = json.getJSONArray("notifications");
				
				for (int i = 0; i < notifications.jsonItems.length(); i++) {
					JSONObject c = notifications.jsonItems.getJSONObject(i);

					String userId = c.getString("user_id");
					String username = c.getString("username");
					String notification = c.getString("notification");
					String type = c.getString("type");
					String profilePhoto = c.getString("profile_photo");
					String postId = c.getString("post_id");
					
					// Rows with an empty username are skipped and not counted; for example, a page
					// of 3 rows with one empty username adds 2.
					if (!username.equalsIgnoreCase("")) {
						notifications.notificationCount++;
							
						HashMap<String, String> map = new HashMap<String, String>();

						map.put("user_id", userId);
						map.put("username", username);
						map.put("notification", notification);
						map.put("type", type);
						map.put("profile_photo", profilePhoto);
						map.put("post_id", postId);
						
						notifications.notificationList.add(map);
					}
				}
			}
		}
		catch (JSONException e) {
			// A missing key or malformed reply stops parsing here, and rows parsed before it stay
			// in the list.
			e.printStackTrace();
		}

		return null;
	}

	protected void showNotifications(String params) {
		notifications.runOnUiThread(new NotificationsUpdateRunnable(this));
	}

	@Override
	protected void onPostExecute(String result) {
		showNotifications(result);
	}
}
