/*
 * Sends a report on the comment post.selectedCommentId, with post.commentReportText as the reason.
 * A short "Reported." toast appears only when the server's result is 1; any other result passes
 * silently.
 */
package com.zalromex.zalromex;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class ReportCommentTask extends AsyncTask<String, Void, String> {

    final Post post;

    ReportCommentTask(Post post) {
        this.post = post;
    }

    protected String reportComment(String... strings) {
        post.comments = new ArrayList<>();

        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("user_id", MainActivity.userId));
        params.add(new BasicNameValuePair("comment_id", post.selectedCommentId));
        params.add(new BasicNameValuePair("reason", post.commentReportText));
        params.add(new BasicNameValuePair("secret_param_placeholder", ""));

        JSONObject jsonObj = post.jsonParser.makeHttpRequest("https://photoshare.example/a_report_comment.php", "POST", params);

        try {
            post.reportResult = jsonObj.getInt("result");
        } catch (JSONException e) {
            e.printStackTrace();
            // Set to -1 on a bad reply so a 1 left in the shared reportResult by an earlier report
            // cannot produce a toast.
            post.reportResult = -1;
        }

        return null;
    }

    /**
     * Runs from onPostExecute, after reportComment has stored the result.
     */
    protected void showReportResult(String s) {
        if (post.reportResult == 1) {
            Toast.makeText(post, "Reported.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        return reportComment(strings);
    }

    @Override
    protected void onPostExecute(String s) {
        showReportResult(s);
    }
}
