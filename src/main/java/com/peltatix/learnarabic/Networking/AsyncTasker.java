/*
 * Fetches this app's ad list from a fixed service, sorts the entries into per-level lists held in
 * static AdsPref fields, drops level 2 and 3 entries whose packages are already installed, and
 * then opens SliderActivity in place of the calling activity. doInBackground only sends the
 * request and reads the body into result; all parsing and every AdsPref write happen in
 * onPostExecute on the UI thread. Whatever the network or parse outcome, onPostExecute ends by
 * starting SliderActivity and finishing mContext.
 */
package com.peltatix.learnarabic.Networking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.peltatix.learnarabic.Activities.EvaluationActivity;
import com.peltatix.learnarabic.Activities.SliderActivity;
import com.peltatix.learnarabic.Activities.WelcomeActivity;
import com.peltatix.learnarabic.Utils.AdsPref;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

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

public class AsyncTasker extends AsyncTask<String, Void, Void> {

	private final HttpClient client = new DefaultHttpClient();
	private String Error = null;
	/**
	 * adArr holds a flattened copy of each valid ad entry and is reset in onPreExecute, so parsing
	 * always starts from an empty array.
	 */
	JSONObject adObj;
	JSONArray adArr;
	HttpResponse response;
	String pkName = "";
	HttpEntity httpEntity;
	InputStream inputStream = null;
	/**
	 * Full response body with a newline after every line; stays null if the request or the read
	 * fails.
	 */
	String result;

	private Context mContext;

	public AsyncTasker(Context c) {
		mContext = c;

	}

	@Override
	protected void onPreExecute() {
		adArr = new JSONArray();
		adObj = new JSONObject();
		pkName = mContext.getPackageName().toString();
	}

	@SuppressLint("LongLogTag")
	@Override
	protected Void doInBackground(String... arguments) {
		try {
			HttpPost post = new HttpPost(
					"http://www.learnapp.example/SSAds/AdsService1.svc/getads");
			JSONObject j = new JSONObject();
			j.put("AppPackageName", pkName);
			// The device ID is sent empty here, while the registration ID comes from GCMRegistrar
			// for mContext.
			j.put("UserDeviceID", "");
			j.put("RegistrationID", GCMRegistrar.getRegistrationId(mContext));
			StringEntity se = new StringEntity(j.toString(), HTTP.UTF_8);
			se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
					"application/json;charset=UTF-8"));
			post.setEntity(se);
			response = client.execute(post);
			httpEntity = response.getEntity();
			// If anything above throws, inputStream stays null, the read below fails into its
			// logged catch, and result stays null.
			inputStream = httpEntity.getContent();
		} catch (Exception e) {
		}
		try {
			// Reads the body line by line through a reader with an 8-character buffer.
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
		// Shutdown comes only after the body has been fully read, because the stream belongs to
		// the live connection.
		client.getConnectionManager().shutdown();

		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
	    	// When response is null the whole parse is skipped and every AdsPref list keeps its
	    	// previous contents.
	    	if (response != null) {
	    		JSONArray jsonarray = null;
				try {
					// Expects an object with an "ADSs" array; a null result throws
					// NullPointerException, which leaves jsonarray null, so the loop below throws
					// into the silent catch and adArr stays empty.
					jsonarray = new JSONObject(result).getJSONArray("ADSs");
				} catch (JSONException | NullPointerException e) {
					e.printStackTrace();
				}
	    		try {
	    			for (int i = 0; i < jsonarray.length(); i++) {
	    				// Each entry is copied one field at a time and added only after all seven
	    				// getString calls succeed, so an entry missing any key is skipped while
	    				// later entries still load.
	    				adObj = new JSONObject();
	    				try {
	    					adObj.put("ADSId", ((JSONObject) jsonarray.get(i)).getString("ADSId"));
	    					adObj.put("ADSDownloadLink", ((JSONObject) jsonarray.get(i)).getString("ADSDownloadLink"));
	    					adObj.put("ADSImageLink", ((JSONObject) jsonarray.get(i)).getString("ADSImageLink"));
	    					adObj.put("ADSDescription", ((JSONObject) jsonarray.get(i)).getString("ADSDescription"));
	    					adObj.put("ADSLevel", ((JSONObject) jsonarray.get(i)).getString("ADSLevel"));
	    					adObj.put("ADSName", ((JSONObject) jsonarray.get(i)).getString("ADSName"));
	    					adObj.put("AdsPackageName", ((JSONObject) jsonarray.get(i)).getString("AdsPackageName"));
	    					adArr.put(adObj);
	    				} catch (JSONException e) {
	    					e.printStackTrace();
	    				}
	    			}
	    		} catch (Exception e) {

	    		}
	    		// All eighteen lists are replaced before filling, so ads from an earlier run never
	    		// carry over, even when the new reply has none.
	    		AdsPref.ADSImageLinkLvl1 = new ArrayList<String>();
	    		AdsPref.ADSDescription1 = new ArrayList<String>();
	    		AdsPref.ADSName1 = new ArrayList<String>();
	    		AdsPref.ADSDownloadLink1 = new ArrayList<String>();
	    		AdsPref.ADSID1 = new ArrayList<String>();
	    		AdsPref.AdsPackageName1 = new ArrayList<String>();

	    		AdsPref.ADSImageLinkLvl2 = new ArrayList<String>();
	    		AdsPref.ADSDescription2 = new ArrayList<String>();
	    		AdsPref.ADSName2 = new ArrayList<String>();
	    		AdsPref.ADSDownloadLink2 = new ArrayList<String>();
	    		AdsPref.ADSID2 = new ArrayList<String>();
	    		AdsPref.AdsPackageName2 = new ArrayList<String>();

	    		AdsPref.ADSImageLinkLvl3 = new ArrayList<String>();
	    		AdsPref.ADSDescription3 = new ArrayList<String>();
	    		AdsPref.ADSName3 = new ArrayList<String>();
	    		AdsPref.ADSDownloadLink3 = new ArrayList<String>();
	    		AdsPref.ADSID3 = new ArrayList<String>();
	    		AdsPref.AdsPackageName3 = new ArrayList<String>();
	    		try {
	    			for (int i = 0; i < adArr.length(); i++) {
	    				try {
	    					// ADSLevel is compared as a string: only "1", "2" and "3" are kept and
	    					// any other value drops the entry. The six lists of one level stay
	    					// index-aligned, so position k in each refers to the same ad; entries
	    					// in adArr already have all seven keys, so no add fails partway.
	    					if (((JSONObject) adArr.get(i)).getString("ADSLevel").equals("1")) {

	    						AdsPref.ADSImageLinkLvl1.add(((JSONObject) adArr.get(i)).getString("ADSImageLink"));
	    						AdsPref.ADSDescription1.add(((JSONObject) adArr.get(i)).getString("ADSDescription"));
	    						AdsPref.ADSName1.add(((JSONObject) adArr.get(i)).getString("ADSName"));
	    						AdsPref.ADSDownloadLink1.add(((JSONObject) adArr.get(i)).getString("ADSDownloadLink"));
	    						AdsPref.ADSID1.add(((JSONObject) adArr.get(i)).getString("ADSId"));
	    						AdsPref.AdsPackageName1.add(((JSONObject) adArr.get(i)).getString("AdsPackageName"));

	    					}
	    					if (((JSONObject) adArr.get(i)).getString("ADSLevel").equals("2")) {
	    						AdsPref.ADSImageLinkLvl2.add(((JSONObject) adArr.get(i)).getString("ADSImageLink"));
	    						AdsPref.ADSDescription2.add(((JSONObject) adArr.get(i)).getString("ADSDescription"));
	    						AdsPref.ADSName2.add(((JSONObject) adArr.get(i)).getString("ADSName"));
	    						AdsPref.ADSDownloadLink2.add(((JSONObject) adArr.get(i)).getString("ADSDownloadLink"));
	    						AdsPref.ADSID2.add(((JSONObject) adArr.get(i)).getString("ADSId"));
	    						AdsPref.AdsPackageName2.add(((JSONObject) adArr.get(i)).getString("AdsPackageName"));
	    					}
	    					if (((JSONObject) adArr.get(i)).getString("ADSLevel").equals("3")) {
	    						AdsPref.ADSImageLinkLvl3.add(((JSONObject) adArr.get(i)).getString("ADSImageLink"));
	    						AdsPref.ADSDescription3.add(((JSONObject) adArr.get(i)).getString("ADSDescription"));
	    						AdsPref.ADSName3.add(((JSONObject) adArr.get(i)).getString("ADSName"));
	    						AdsPref.ADSDownloadLink3.add(((JSONObject) adArr.get(i)).getString("ADSDownloadLink"));
	    						AdsPref.ADSID3.add(((JSONObject) adArr.get(i)).getString("ADSId"));
	    						AdsPref.AdsPackageName3.add(((JSONObject) adArr.get(i)).getString("AdsPackageName"));
	    					}
	    				} catch (JSONException e) {
	    					e.printStackTrace();
	    				}
	    			}
	    		} catch (Exception e) {

	    		}
	    		try {
	    			PackageManager pm = mContext.getPackageManager();

	    			// drop level 2 and 3 ads whose apps are already installed
	    			if (AdsPref.AdsPackageName2.size() > 0) {
	    				// Removing the same index from all six lists keeps them aligned, and i--
	    				// re-checks the element that moved into slot i. Example: with packages [a,
	    				// b, c] and a installed, a is removed, i returns to 0 and b is checked
	    				// next. Level 1 lists are not pruned.
	    				for (int i = 0; i < AdsPref.AdsPackageName2.size(); i++) {
	    					boolean bInstalled = EvaluationActivity.isPackageInstalled(AdsPref.AdsPackageName2.get(i), pm);
	    					if (bInstalled) {
	    						AdsPref.AdsPackageName2.remove(i);
	    						AdsPref.ADSID2.remove(i);
	    						AdsPref.ADSName2.remove(i);
	    						AdsPref.ADSDescription2.remove(i);
	    						AdsPref.ADSDownloadLink2.remove(i);
	    						AdsPref.ADSImageLinkLvl2.remove(i);
	    						i--;
	    					}
	    				}
	    			}
	    			if (AdsPref.AdsPackageName3.size() > 0) {
	    				for (int i = 0; i < AdsPref.AdsPackageName3.size(); i++) {
	    					boolean bInstalled = EvaluationActivity.isPackageInstalled(AdsPref.AdsPackageName3.get(i), pm);
	    					if (bInstalled) {
	    						AdsPref.AdsPackageName3.remove(i);
	    						AdsPref.ADSID3.remove(i);
	    						AdsPref.ADSName3.remove(i);
	    						AdsPref.ADSDescription3.remove(i);
	    						AdsPref.ADSDownloadLink3.remove(i);
	    						AdsPref.ADSImageLinkLvl3.remove(i);
	    						i--;
	    					}
	    				}
	    			}
	    		} catch (Exception e) {

	    		}

	    	}
	    	try {
	    		// Cancels WelcomeActivity.r if it is still queued on WelcomeActivity.handler; any
	    		// exception is ignored so the navigation below still runs.
	    		WelcomeActivity.handler.removeCallbacks(WelcomeActivity.r);
	    	} catch (Exception e) {

	    	}
	    	// mContext is cast to Activity and finished right after SliderActivity starts, so the
	    	// task must be created with an Activity context.
	    	Intent i = new Intent(mContext, SliderActivity.class);
	    	mContext.startActivity(i);
	    	((Activity) mContext).finish();
	    }

}
