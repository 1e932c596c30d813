/*
 * Sends form-encoded parameters over HTTP and parses the reply as a single JSON object. Any
 * failure returns an object whose result is -1 instead of throwing. Failures include a bad URL, a
 * network error, an error status (getInputStream throws for one), or a body that is not a JSON
 * object. Callers therefore test result rather than catch exceptions.
 */
package com.zalromex.zalromex;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

class JSONParser {

    // the server's base URL, such as http://127.0.0.1:8080; unset, each URL is used as the code names it
    static String address(String url) {
        String base = System.getProperty("zalromex.server");
        if (base == null || base.isEmpty()) {
            return url;
        }
        return base + URI.create(url).getRawPath();
    }

    JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            StringBuilder body = new StringBuilder();
            // Each pair becomes name=value, joined by '&'; an empty list sends an empty body.
            for (NameValuePair param : params) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // A null value is sent as an empty string, so the name still reaches the server.
                String value = param.getValue() == null ? "" : param.getValue();
                // URLEncoder turns spaces into '+' and escapes '&' and '=', so values cannot break
                // the pair format.
                body.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(address(url)).openConnection();
            connection.setRequestMethod(method);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            // The body is written whatever the method is.
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until end of stream, so a reply of any length is collected
            // before parsing.
            for (int n; (n = in.read(buffer)) != -1; ) {
                text.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(text.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject(Collections.singletonMap("result", -1));
        }
    }
}
