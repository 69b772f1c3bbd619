/*
 * Sends user-written text as an email request to a fixed service and reports the outcome with a
 * toast, showing a progress dialog the user cannot cancel while the request runs. onPreExecute
 * shows the dialog, doInBackground posts the JSON and reads the reply into result, and
 * onPostExecute dismisses the dialog and checks the reply's ErrorValue.
 */
package com.peltatix.learnarabic.Networking;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendEmailAsync extends AsyncTask<String, Void, Void> {

	public Dialog alertaddEnd;
	ProgressDialog dialog;
	
	private final HttpClient client = new DefaultHttpClient();
	private String Error = null;
	JSONObject adObj;
	JSONArray adArr;
	HttpResponse response;
	String pkName = "";
	HttpEntity httpEntity;
	InputStream inputStream = null;
	String result;

	private Context mContext;

	public SendEmailAsync(Context c) {
		mContext = c;

	}

	@Override
	protected void onPreExecute() {
		adArr = new JSONArray();
		adObj = new JSONObject();
		// Not cancelable, so the dialog stays up until onPostExecute dismisses it.
		dialog = new ProgressDialog(mContext);
		dialog.setCancelable(false);
		pkName = mContext.getPackageName().toString();
		dialog.setMessage("Loading...");
		dialog.show();
	}

	@SuppressLint("LongLogTag")
	@Override
	protected Void doInBackground(String... arguments) {
		try {
			HttpPost post = new HttpPost(
					"http://www.learnapp.example/SSAds/LearnArabicService1.svc/sendemail");
			JSONObject j = new JSONObject();
			// arguments[0] is the message body; the sender name is sent empty and the subject is
			// fixed.
			j.put("EmailBody", arguments[0]);
			j.put("EmailSenderName", "");
			j.put("EmailSubject", "Learn Arabic - ANDROID");
			StringEntity se = new StringEntity(j.toString(), HTTP.UTF_8);
			se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
					"application/json;charset=UTF-8"));
			post.setEntity(se);
			response = client.execute(post);
			httpEntity = response.getEntity();
			// On any failure above, inputStream stays null, the read below throws into its logged
			// catch, and result stays null.
			inputStream = httpEntity.getContent();
		} catch (Exception e) {
		}
		try {
			BufferedReader bReader = new BufferedReader(new InputStreamReader(
					inputStream), 8);
			StringBuilder sBuilder = new StringBuilder();
			String line = null;
			while ((line = bReader.readLine()) != null) {
				sBuilder.append(line + "\n");
			}

			inputStream.close();
			result = sBuilder.toString();

		} catch (Exception e) {
			Log.e("StringBuilding & BufferedReader",
					"Error converting result " + e.toString());
		}
		// Closed only after the body has been read into result.
		client.getConnectionManager().shutdown();

		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
		// Dismissed before the result is checked, so the dialog closes whatever the outcome.
		if (dialog.isShowing())
		{dialog.dismiss();}
		if (response != null) {
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(result);
				// ErrorValue "0" means success; any other value, a missing key, unparseable JSON
				// or a null result all lead to the error toast.
				if (jsonObject.getString("ErrorValue").equals("0")){
					Toast.makeText(mContext, "Suggestion sent Successfully, Thank you.", Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(mContext, "Error occurred, please try again later.", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException | NullPointerException e) {
				e.printStackTrace();
				Toast.makeText(mContext, "Error occurred, please try again later.", Toast.LENGTH_SHORT).show();
			}
		} else {
			// No response at all, as when the request threw, gets the same error toast.
			Toast.makeText(mContext, "Error occurred, please try again later.", Toast.LENGTH_SHORT).show();
		}
	}
}
