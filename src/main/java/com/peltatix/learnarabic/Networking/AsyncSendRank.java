/*
 * Posts one score record as JSON to a URL supplied by the caller and prints the reply. The caller
 * passes five strings, and the device identifier and registration ID are read from AppConstants at
 * send time. As in the other senders, the response is buffered in doInBackground and read back in
 * onPostExecute after the client is shut down.
 */
package com.peltatix.learnarabic.Networking;

import android.content.Context;
import android.os.AsyncTask;

import com.peltatix.learnarabic.Utils.AppConstants;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class AsyncSendRank extends AsyncTask<String, Void, Void> {

	private final HttpClient client = new DefaultHttpClient();
	private String Error = null;
	HttpResponse response;
	String pkName = "";
	private Context mContext;

	public AsyncSendRank(Context c) {
		mContext = c;
	}


	@Override
	protected void onPreExecute() {
		pkName = mContext.getPackageName().toString();
	}

	@Override
	protected Void doInBackground(String... arguments) {
		try {
			// arguments must hold, in order, the URL, category ID, level ID, score and time, all
			// sent as strings; a shorter array throws and the swallowed exception leaves response
			// null.
			HttpPost post = new HttpPost(arguments[0]);
			JSONObject j = new JSONObject();
			j.put("RankCatID", arguments[1]);
			j.put("RankLevelID", arguments[2]);
			j.put("RankScore", arguments[3]);
			j.put("RankTime", arguments[4]);
			// The app ID is always sent as the fixed string "1".
			j.put("RankAppID", "1");
			j.put("RankDeviceID", AppConstants.getMacAddr());
			j.put("RankRegID", AppConstants.regId);

			StringEntity se = new StringEntity(j.toString(), HTTP.UTF_8);
			se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
					"application/json;charset=UTF-8"));
			post.setEntity(se);
			response = client.execute(post);
			// Buffered so the body survives the connection manager shutdown below.
			response.setEntity(new BufferedHttpEntity(response.getEntity()));
		} catch (Exception e) {
		}
		client.getConnectionManager().shutdown();

		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
		// Only prints when client.execute returned; failed requests are silent.
		if (response != null) {
			String temp;
			try {
				temp = EntityUtils.toString(response.getEntity());
				System.out.println("outta :: " + temp);
			} catch (IOException | IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}


}
