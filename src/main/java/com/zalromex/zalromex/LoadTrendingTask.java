/*
 * Loads one page of trending posts on a background thread and hands them to the Trending list
 * activity. doInBackground posts the user id and the activity's pageNumber, copies fourteen string
 * fields of each returned post into a map, and collects the maps in the activity's trendingList.
 * onPostExecute, which already runs on the UI thread, then creates the TrendingPostAdapter around
 * that list for the first page, or appends the list to the existing adapter. The activity's fields
 * are the only channel between the two phases.
 */
package com.zalromex.zalromex;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class LoadTrendingTask extends AsyncTask<String, String, String> {
	final Trending trendingActivity;

	LoadTrendingTask(Trending trending) {
		this.trendingActivity = trending;
	}

	protected String loadTrending(String... args) {
        // A new list per run means addPosts receives only the posts of the page just fetched, so
        // earlier pages are not added twice.
        trendingActivity.trendingList = new ArrayList<HashMap<String, String>>();
 
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("page_number", Integer.toString(trendingActivity.pageNumber)));
        params.add(new BasicNameValuePair("secret_param_598763458217", ""));
        
        JSONObject json = trendingActivity.jsonParser.makeHttpRequest("https://photoshare.example/a_get_trending.php", "POST", params);
        // Logs the whole response body at debug level before parsing.
        Log.d("All: ", json.toString());
        
        try {
            // Unlike LoadTaggedTask, the result value does not gate parsing. A missing result key
            // throws and skips every post, while any present value lets the posts be parsed.
            json.getInt("result");
            trendingActivity.trendingArray = json.getJSONArray("posts");
                for (int i = 0; i < trendingActivity.trendingArray.length(); i++) {
                    JSONObject e = trendingActivity.trendingArray.getJSONObject(i);
                    String post_id = e.getString("post_id");
                    String text = e.getString("text");
                    String date = e.getString("date");
                    String ratings_number = e.getString("ratings_number");
                    String ratings_sum = e.getString("ratings_sum");
                    String rating = e.getString("rating");
                    String likes = e.getString("likes");
                    String liked = e.getString("liked");
                    String comments = e.getString("comments");
                    String tagged = e.getString("tagged");
                    String post_photo = e.getString("post_photo");
                    String user_id = e.getString("user_id");
                    String username = e.getString("username");
                    String profile_photo = e.getString("profile_photo");
                    
                    // Every value stays a string, including counts and flags such as
                    // ratings_number, likes and liked.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("post_id", post_id);
                    map.put("text", text);
                    map.put("date", date);
                    map.put("ratings_number", ratings_number);
                    map.put("ratings_sum", ratings_sum);
                    map.put("rating", rating);
                    map.put("likes", likes);
                    map.put("liked", liked);
                    map.put("comments", comments);
                    map.put("tagged", tagged);
                    map.put("post_photo", post_photo);
                    map.put("user_id", user_id);
                    map.put("username", username);
                    map.put("profile_photo", profile_photo);
                    trendingActivity.trendingList.add(map);
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
 
    /**
     * After completing background task
     * **/
    protected void updateTrendingList(String args) {
        // A null adapter marks the first loaded page, so the adapter is built around this page's
        // list and attached to the screen. Later pages are appended to that same adapter, so posts
        // from earlier pages stay in the list.
        if (trendingActivity.trendingAdapter == null) {
            trendingActivity.trendingAdapter = new TrendingPostAdapter(trendingActivity, trendingActivity, trendingActivity.trendingList);
            trendingActivity.setListAdapter(trendingActivity.trendingAdapter);
        } else {
            trendingActivity.trendingAdapter.addPosts(trendingActivity.trendingList);
        }
    }
	
	@Override
	protected String doInBackground(String... args) {
		return loadTrending(args);
	}
	
	@Override
    protected void onPostExecute(String args) {
        updateTrendingList(args);
	}
}
