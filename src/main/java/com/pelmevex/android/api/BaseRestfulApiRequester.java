package com.pelmevex.android.api;

import android.content.Context;

import com.brasanix.forum.android.util.MCLogUtil;
import com.brasanix.forum.android.util.MCResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The one POST every requester goes through: the request's form parameters, UTF-8 encoded, to the
 * forum server's base url (string resource mc_forum_domain_url) plus the request's path.
 */
public class BaseRestfulApiRequester {

	/**
	 * Prefix of the log line written when a request fails.
	 */
	private static String TAG = "BaseRestfulApiRequester";

	/** The reply given when the server can't be reached, so callers take their error-code path. */
	public static final String CONNECTION_FAIL = "{\"rs\":0,\"errcode\":\"connection_fail\"}";

	/**
	 * In milliseconds. It applies to connecting and, separately, to each wait for reply bytes, so
	 * a slow reply can take longer than 10 seconds in all.
	 */
	private static final int TIMEOUT = 10000;

	/**
	 * Returns the reply text, or CONNECTION_FAIL on any connection or read failure. A parameter
	 * whose value is null is left out.
	 */
	public static String doPostRequest(Context context, String urlPath, Map<String, String> params) {
		HttpURLConnection connection = null;
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				// A null value drops the whole pair, so callers can put optional parameters
				// without checking them first.
				if (param.getValue() == null) {
					continue;
				}
				// '&' goes only between pairs. {"page":"1","pageSize":"20"} gives
				// "page=1&pageSize=20", in HashMap order rather than put order, and an empty map
				// gives an empty body.
				if (body.length() > 0) {
					body.append('&');
				}
				// Key and value are encoded separately, so an '&' or '=' in a value can't split
				// the pair; "a b&c" is sent as "a+b%26c".
				body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			// The request paths have no leading slash, so the resource value must end with one.
			String url = MCResource.getInstance(context).getString("mc_forum_domain_url") + urlPath;
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			// Must be set before getOutputStream, which is what allows a request body.
			connection.setDoOutput(true);
			// Declares the same UTF-8 the body is encoded with below.
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();

			// For an HTTP error status this throws an IOException, so such replies also come back
			// as CONNECTION_FAIL.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = in.read(buffer)) != -1) {
				bout.write(buffer, 0, len);
			}
			in.close();
			// The bytes are decoded only once all are read, so a multi-byte character split across
			// two 1024-byte reads stays whole.
			return bout.toString("UTF-8");
		} catch (IOException e) {
			// A malformed url or an unsupported encoding is also an IOException and lands here; a
			// runtime exception is not caught and reaches the caller.
			MCLogUtil.e(TAG, urlPath + ": " + e.toString());
			return CONNECTION_FAIL;
		} finally {
			// Null when the failure came before the connection was opened.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
