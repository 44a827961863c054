/*
 * Sends form-encoded POST requests built from two parallel lists, keys and values, and returns the
 * response body as a String. The four-argument constructor seeds the lists with device and clock
 * fields and then appends the caller's pairs. Each post method reads the shared lists, URL-encodes
 * them through getPostDataString or getQuery, and writes them as the request body. postData and
 * postDataRem parse a JSON reply and, on a matching access error code, call getBearerToken. That
 * method posts to AmberUtils.REFRESHTKEN, stores the returned tokens in SharedPreferences and
 * replays lastURL through reCallAPI_Parsing. Each public post method catches failures itself and
 * returns a preset or partial string instead of throwing.
 */
package com.renrafen.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * One instance carries one request's parameters, and its lists and lastURL persist between calls,
 * so methods called later on the same instance see whatever earlier calls added or set.
 */
public class PostDataHelper {
	/**
	 * Parallel to values: the pair at index i is keys.get(i) with values.get(i). Both lists must
	 * stay the same length, because every loop indexes values by the keys' size.
	 */
	ArrayList<String> keys = new ArrayList<String>();
	/**
	 * The URL most recently posted to. getBearerToken replays it after a refresh, so a post method
	 * has to assign it before the refresh path runs.
	 */
	String lastURL=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
	/**
	 * Holds the values that match keys index by index. Entries are added only in step with keys,
	 * in the constructor and in getBearerToken.
	 */
	ArrayList<String> values = new ArrayList<String>();
	Context _context;
	/**
	 * Configured with HTTP/1.1 in the four-argument constructor. The requests shown here go
	 * through HttpURLConnection instead.
	 */
	private DefaultHttpClient mHttpClient;
	/**
	 * Opened from AmberUtils.PreferenceName with mode 0. getBearerToken reads the user token from
	 * it and writes the refreshed tokens back to it.
	 */
	private SharedPreferences settings;

	/**
	 * The fixed device fields are added before key_parms and value_parms, so they always come
	 * first in the body, in this order. The two caller lists must be the same length, or the later
	 * index loops will go out of range.
	 */
	public PostDataHelper(ArrayList<String> key_parms,ArrayList<String> value_parms,Context context) {
		_context = context;
		settings = _context.getSharedPreferences(AmberUtils.PreferenceName, 0);
		// Each keys.add is paired with the values.add on the next line. Adding or removing one
		// without the other shifts every later pair.
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{szz"));
		values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rru"));
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{szy"));
		values.add(AmberUtils.getAndroidID(_context));
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqz|"));
		// The offset from AmberUtils.getDeviceOffset is divided by 1000, and concatenating a
		// string turns the result into text for the list.
		values.add((AmberUtils.getDeviceOffset(_context)/1000)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqzs"));
		values.add(AmberUtils.getDeviceTimeStamp());
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqzr"));
		values.add(AmberUtils.gettimezone(_context));
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w"));
		values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("xypx"));
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zq{{"));
		values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ustz"));
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqt|"));
		values.add(Build.MANUFACTURER);
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqts"));
		values.add(Build.MODEL);
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqtr"));
		values.add(Build.VERSION.RELEASE);

		// addAll appends the caller's pairs after the built-in ones. A caller key equal to a
		// built-in key is sent twice and is not replaced.
		keys.addAll(key_parms);
		values.addAll(value_parms);
		// Sets the protocol version parameter on the HttpParams before they are passed into the
		// DefaultHttpClient constructor.
		HttpParams params = new BasicHttpParams();
		HttpVersion version = HttpVersion.HTTP_1_1;
		params.setParameter(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zvu"), version);
		mHttpClient = new DefaultHttpClient(params);
	}

	/**
	 * Leaves _context, settings and mHttpClient null and both lists empty. Any method that reads
	 * the context or preferences needs an instance built by the other constructor.
	 */
	public PostDataHelper() {
	}

	/**
	 * Reads a Settings.Secure entry through the context's ContentResolver, so _context must be
	 * non-null.
	 */
	private String getDeviceId() {
		return Settings.Secure.getString(_context.getContentResolver(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|s}"));
	}

	/**
	 * Posts the lists without a bearer header. It returns the concatenated body lines on HTTP 200,
	 * and otherwise only the initial msg string. Any exception is swallowed, and whatever msg
	 * holds at that point is returned.
	 */
	public String postDataLang(String urlString){
		String msg=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
		StringBuffer postParams = new StringBuffer();
		// finalstr is built only for the log line. It joins the raw, unencoded pairs after the URL
		// and is never sent.
		postParams.append(urlString+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xp"));
		for (int i = 0; i < keys.size(); i++) {
			if (i != 0) {
				postParams.append(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru"));
			}
			postParams.append(keys.get(i));
			postParams.append(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f"));
			postParams.append(values.get(i));
		}
		String finalstr = postParams.toString();
		AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|z"), finalstr);
		// The body actually written comes from getPostDataString, which URL-encodes each key and
		// value. This differs from the logged finalstr.
		try {
			URL url = new URL(urlString);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Both timeouts are 180000 ms, which is 180 seconds or three minutes.
			conn.setReadTimeout(180000);
			conn.setConnectTimeout(180000);
			conn.setRequestMethod(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("tzu"));
			conn.setDoInput(true);
			conn.setDoOutput(true);
			OutputStream os = conn.getOutputStream();
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os,
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}ys")));

			// The writer is flushed and closed before getResponseCode, because the body has to be
			// fully sent before the response status can be read.
			writer.write(getPostDataString(keys,values));
			writer.flush();
			writer.close();
			os.close();
			// Only HTTP 200 reads the stream. On other codes msg keeps its starting value, and the
			// connection is still disconnected.
			int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				String line;
				BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				while ((line = br.readLine()) != null) {
					msg = msg + line;
				}
				br.close();
			}
			conn.disconnect();
		} catch (Exception e) {

		}

		// On an exception conn.disconnect is skipped, and the method returns whatever msg had
		// gathered before the failure.
		return msg;
	}

	/**
	 * Appends refresh fields to the same keys and values lists, so the refresh body carries both
	 * the pairs already in the lists and these new ones. The lists stay enlarged for any later
	 * call on this instance.
	 */
	public String getBearerToken(){
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{szz"));
		values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rru"));
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqt|"));
		values.add(Build.MANUFACTURER);
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqts"));
		values.add(Build.MODEL);
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqtr"));
		values.add(Build.VERSION.RELEASE);
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
		// Reads AmberUtils.USERTOKEN from settings and prefixes it with a string from
		// matp7ou2sv57d8bri1nhpvdmls. The same kind of string is used as the default when the
		// preference is absent.
		values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")+settings.getString(AmberUtils.USERTOKEN,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqu{"));
		values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")+AmberUtils.getRefreshKey(_context));
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{szy"));
		values.add(AmberUtils.getAndroidID(_context));
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqz|"));
		values.add((AmberUtils.getDeviceOffset(_context)/1000)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqzs"));
		values.add(AmberUtils.getDeviceTimeStamp());
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqzr"));
		values.add(AmberUtils.gettimezone(_context));
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w"));
		values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("xypx"));
		keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zq{{"));
		values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ustz"));
		// Returned as is when the status is not 200 or an exception is caught before the success
		// path returns.
		String responsevalue = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
		AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zquz"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sz\u007f"));

		try {
			// The refresh request goes to the fixed AmberUtils.REFRESHTKEN address, not to
			// lastURL.
			URL url = new URL(AmberUtils.REFRESHTKEN);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Adds a request header whose value is a prefix string joined with
			// AmberUtils.getBear(_context). The header is set before the body is written.
			conn.setRequestProperty(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f}v"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sys")+AmberUtils.getBear(_context));
			conn.setReadTimeout(180000);
			conn.setConnectTimeout(180000);
			conn.setRequestMethod(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("tzu"));
			conn.setDoInput(true);
			conn.setDoOutput(true);
			// postParam starts with the URL object, which is converted to its string form, and
			// then the raw pairs, for the log only.
			StringBuffer postParam = new StringBuffer();
			postParam.append(url);
			postParam.append(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xp"));
			for (int i = 0; i < keys.size(); i++) {
				if (i != 0) {
					postParam.append(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru"));
				}
				postParam.append(keys.get(i));
				postParam.append(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f"));
				postParam.append(values.get(i));
			}
			String dataString= postParam.toString();
			AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zquy"),dataString+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sz\u007f"));

			OutputStream os = conn.getOutputStream();
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os,
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}ys")));
			// The encoded body includes every pair now in the lists, including the refresh fields
			// appended at the top of this method.
			writer.write(getPostDataString(keys,values));
			writer.flush();
			writer.close();
			os.close();
			final int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				String line;
				BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				while ((line = br.readLine()) != null) {
					responsevalue = responsevalue + line;
				}
				br.close();
				conn.disconnect();
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqux"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqu\u007f")+responsevalue);
					// JSONObject throws on a body that is not a JSON object. The outer catch
					// swallows that, and the method returns the raw responsevalue text.
					JSONObject j = new JSONObject(responsevalue);
					// If the status field matches this string, the stored tokens are left
					// untouched and lastURL is replayed at once. getString throws if the field is
					// missing, which leads to the catch and a raw-text return.
					if(j.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usr}")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
						return reCallAPI_Parsing(lastURL);
					// Both tokens are read with AmberUtils.hasStringForKey, and whatever it
					// returns is stored even when empty.
					String userToken =AmberUtils.hasStringForKey(j, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{szr"));
					String refreshToken =AmberUtils.hasStringForKey(j, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s{{"));
					// The tokens are committed synchronously before the replay, so the following
					// reCallAPI_Parsing call builds its header from AmberUtils.getBear after the
					// new values are saved.
					SharedPreferences.Editor ed = settings.edit();
					ed.putString(AmberUtils.AMB_KENOFEND,userToken);
					ed.putString(AmberUtils.AMB_KENOFEND_SHR,refreshToken);
					ed.commit();
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqu~"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqu}")+userToken+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqu|")+refreshToken+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqus")+lastURL);
				// Ends with the replayed response of lastURL. reCallAPI_Parsing never calls
				// getBearerToken, so a single postData call triggers at most one refresh.
				return reCallAPI_Parsing(lastURL);
			}
		} catch (Exception e) {

		}

		// Reached on a non-200 reply or on any exception, and returns the starting string plus any
		// lines already read.
		return responsevalue;
	}

	/**
	 * Re-sends the current lists to url with the bearer header and records url as lastURL. A
	 * non-200 code is turned into a fixed string: five codes have their own string and every other
	 * code gets the inline JSON failure literal. Both catch blocks return the same preset string.
	 */
	public String reCallAPI_Parsing(String url) {

		AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv}{"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sys"));
		try {
			// lastURL is assigned before the URL is parsed, so even a malformed url replaces it.
			lastURL=url;
			URL url1 = new URL(lastURL);
			HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
			conn.setRequestProperty(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f}v"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sys")+AmberUtils.getBear(_context));
			conn.setReadTimeout(180000);
			conn.setConnectTimeout(180000);
			conn.setRequestMethod(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("tzu"));
			conn.setDoInput(true);
			conn.setDoOutput(true);
			OutputStream os = conn.getOutputStream();
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os,
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}ys")));
			writer.write(getPostDataString(keys,values));
			writer.flush();
			writer.close();
			os.close();
			final int responseCode = conn.getResponseCode();
			// When the code is 200 the switch is skipped and the body is read below. Every non-200
			// code returns from inside the switch.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				switch(responseCode)
				{

					case 502:
						return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|y");
					case 400:
						return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|x");
					case 403:
						return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|\u007f");
					case 504:
						return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|~");
					case 500:
						return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|}");
					// Any code outside 502, 400, 403, 504 and 500 (for example 401 or 404) gets
					// this JSON literal with success set to N and code 840.
					default:
						return "{\"success\":\"N\",\"code\":840,\"error\":\"Somthing went wrong (305)\",\"ServerCurrentTime\":\"2021-10-21 06:47:07\",\"ServerTimezone\":\"UTC\",\"ServerTz\":\"UTC\"}";

				}
			}
			// getInputStream is opened outside the inner try. A failure there falls to the outer
			// catch, which returns the same string as the inner one.
			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;
			String msg = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
			// Body lines are joined with no line separators, because readLine strips the
			// terminators.
			try {

				while ((line = rd.readLine()) != null)
				{
					msg += line;
				}
				rd.close();
				conn.disconnect();
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv}z"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqu\u007f")+msg);
				return msg;
			}  catch (Exception e) {
				return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|r");
			}
		} catch (Exception e) {
			// Covers a malformed URL, connection failures and write errors, all mapped to one
			// preset string.
			return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|r");
		}
	}

	/**
	 * Behaves like reCallAPI_Parsing, but also logs the raw pairs and has no token-refresh step.
	 * The body is returned on 200, and other codes map to the same fixed strings.
	 */
	public String postDataReminder(String urlString){

		StringBuffer postParams = new StringBuffer();
		// Setting lastURL here lets a later getBearerToken on this instance replay this request.
		lastURL =urlString;
		postParams.append(urlString+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xp"));
		for (int i = 0; i < keys.size(); i++) {
			if (i != 0) {
				postParams.append(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru"));
			}
			postParams.append(keys.get(i));
			postParams.append(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f"));
			postParams.append(values.get(i));
		}
		String finalstr = postParams.toString();
		AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|z"), finalstr);
		try {
			URL url = new URL(urlString);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f}v"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sys")+AmberUtils.getBear(_context));
			conn.setReadTimeout(180000);
			conn.setConnectTimeout(180000);
			conn.setRequestMethod(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("tzu"));
			conn.setDoInput(true);
			conn.setDoOutput(true);
			OutputStream os = conn.getOutputStream();
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os,
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}ys")));

			writer.write(getPostDataString(keys,values));
			writer.flush();
			writer.close();
			os.close();
			final int responseCode = conn.getResponseCode();
			// Non-200 handling matches reCallAPI_Parsing case by case, so a change to one mapping
			// should be made in every method that repeats it.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				switch(responseCode)
				{
					case 502:
						return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|y");

					case 400:
						return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|x");
					case 403:
						return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|\u007f");
					case 504:
						return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|~");
					case 500:
						return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|}");
					default:
						return "{\"success\":\"N\",\"code\":840,\"error\":\"Somthing went wrong (305)\",\"ServerCurrentTime\":\"2021-10-21 06:47:07\",\"ServerTimezone\":\"UTC\",\"ServerTz\":\"UTC\"}";


				}
			}
			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;
			String msg = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
			try {

				while ((line = rd.readLine()) != null)
				{
					msg += line;
				}
				rd.close();
				conn.disconnect();

				return msg;
			}  catch (Exception e) {
				return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|r");
			}
		} catch (Exception e) {
			return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|r");
		}
	}

	/**
	 * The main authenticated post. On 200 it parses the body as JSON and returns it unchanged,
	 * unless the error code field equals AmberUtils.ERROR_ACCESS_CODE, in which case it returns
	 * getBearerToken's refresh-and-replay result. Non-200 codes map to fixed strings, and
	 * exceptions are logged and mapped to a preset string.
	 */
	public String postData(String urlString) {

		// The JSON field name used to look up the error code in the response.
		final String errorStatusTypeUnknown=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|{");
		// lastURL must be set before getBearerToken can run, because the refresh replays it.
		lastURL =urlString;
		StringBuffer postParams = new StringBuffer();
		postParams.append(urlString+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xp"));
		for (int i = 0; i < keys.size(); i++) {
			if (i != 0) {
				postParams.append(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru"));
			}
			postParams.append(keys.get(i));
			postParams.append(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f"));
			postParams.append(values.get(i));
		}
		String finalstr = postParams.toString();
		AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|z"), finalstr);
		try {
			URL url = new URL(urlString);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f}v"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sys")+AmberUtils.getBear(_context));
			conn.setReadTimeout(180000);
			conn.setConnectTimeout(180000);
			conn.setRequestMethod(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("tzu"));
			conn.setDoInput(true);
			conn.setDoOutput(true);
			OutputStream os = conn.getOutputStream();
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os,
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}ys")));

			writer.write(getPostDataString(keys,values));
			writer.flush();
			writer.close();
			os.close();
			// The status code is read only after the writer and output stream are closed.
			final int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				String line;
				final BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));

				StringBuilder sb = new StringBuilder(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}

				String response = sb.toString();
				br.close();
				conn.disconnect();
				// A non-JSON 200 body throws here, and the outer catch returns the preset error
				// string instead of the raw body.
				final JSONObject json1 = new JSONObject(response);
				// getString throws when this field is missing, so a 200 reply without it ends in
				// the catch block rather than in the else branch.
				String status =json1.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
				// A status matching this string returns the body directly, without checking the
				// error code.
				if (status.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
					return response;
				}else if (AmberUtils.hasStringForKey(json1, errorStatusTypeUnknown).length() != 0
						&& AmberUtils.hasStringForKey(json1, errorStatusTypeUnknown).equals(AmberUtils.ERROR_ACCESS_CODE)) {
					// The refresh path: the return value is whatever getBearerToken gives, which
					// is the replayed lastURL response on success or raw refresh text on failure.
					return getBearerToken();
				}else {

					return response;
				}

			} else {
				// The same five-code mapping and default JSON literal as the other post methods.
				switch(responseCode)
				{
					case 502:
						return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|y");

					case 400:
						return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|x");
					case 403:
						return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|\u007f");
					case 504:
						return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|~");
					case 500:
						return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|}");
					default:
						return "{\"success\":\"N\",\"code\":840,\"error\":\"Somthing went wrong (305)\",\"ServerCurrentTime\":\"2021-10-21 06:47:07\",\"ServerTimezone\":\"UTC\",\"ServerTz\":\"UTC\"}";


				}
			}
		}  catch (Exception e) {
			// The exception message is logged with a prefix. The caller gets only the preset
			// string, not the message.
			String erro = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sz\u007f") +e.getMessage();
			AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|s"),erro);
			return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|r");

		}
	}
	/**
	 * Same flow as postData, including the refresh on ERROR_ACCESS_CODE, but it sends no bearer
	 * header on the first request. Only the replay after a refresh carries the header.
	 */
	public String postDataRem(String urlString) {

		String errorStatusTypeUnknown=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|{");
		lastURL =urlString;
		StringBuffer postParams = new StringBuffer();
		postParams.append(urlString+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xp"));
		for (int i = 0; i < keys.size(); i++) {
			if (i != 0) {
				postParams.append(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru"));
			}
			postParams.append(keys.get(i));
			postParams.append(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f"));
			postParams.append(values.get(i));
		}
		String finalstr = postParams.toString();
		AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|z"), finalstr);
		try {
			URL url = new URL(urlString);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// No setRequestProperty call here, unlike postData, so the request carries no bearer
			// header.
			conn.setReadTimeout(180000);
			conn.setConnectTimeout(180000);
			conn.setRequestMethod(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("tzu"));
			conn.setDoInput(true);
			conn.setDoOutput(true);
			OutputStream os = conn.getOutputStream();
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os,
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}ys")));

			writer.write(getPostDataString(keys,values));
			writer.flush();
			writer.close();
			os.close();
			final int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				String line;
				final BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));

				StringBuilder sb = new StringBuilder(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}

				String response = sb.toString();
				br.close();
				conn.disconnect();
				final JSONObject json1 = new JSONObject(response);
				String status =json1.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
				if (status.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
					return response;
				} else if (AmberUtils.hasStringForKey(json1, errorStatusTypeUnknown).length() != 0
						&& AmberUtils.hasStringForKey(json1, errorStatusTypeUnknown).equals(AmberUtils.ERROR_ACCESS_CODE)) {
					return getBearerToken();
				}else {

					return response;
				}

			} else {
				switch(responseCode)
				{
					case 502:
						return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|y");

					case 400:
						return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|x");
					case 403:
						return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|\u007f");
					case 504:
						return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|~");
					case 500:
						return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|}");
					default:
						return "{\"success\":\"N\",\"code\":840,\"error\":\"Somthing went wrong (305)\",\"ServerCurrentTime\":\"2021-10-21 06:47:07\",\"ServerTimezone\":\"UTC\",\"ServerTz\":\"UTC\"}";


				}
			}
		}  catch (Exception e) {
			String erro = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sz\u007f") +e.getMessage();
			AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|s"),erro);
			return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zv|r");

		}
	}
	/**
	 * Sends the lists through NameValuePair objects and getQuery with a bearer header. It uses
	 * shorter read and connect timeouts than the other methods. Errors and non-200 codes are not
	 * mapped: the method returns the initial msg plus any lines read.
	 */
	public String postDataNew(String urlString) {
		String msg =kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
		lastURL =urlString;
		try {
			URL url = new URL(urlString);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f}v"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sys")+AmberUtils.getBear(_context));
			// The read timeout is 60000 ms (60 s) and the connect timeout 120000 ms (120 s),
			// compared with 180 s for both in the other methods.
			conn.setReadTimeout(60000);
			conn.setConnectTimeout(120000);
			conn.setRequestMethod(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("tzu"));
			conn.setDoInput(true);
			conn.setDoOutput(true);
			// Pairs are copied index by index. If values is shorter than keys, values.get throws,
			// and the empty catch returns the initial msg.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			for (int i = 0; i < keys.size(); i++) {
				params.add(new BasicNameValuePair(keys.get(i), values.get(i)));
			}
			OutputStream os = conn.getOutputStream();
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os,
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}ys")));

			// getQuery gives the same encoding as getPostDataString, only reading from the pair
			// list.
			writer.write(getQuery(params));
			writer.flush();
			writer.close();
			os.close();
			final int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				String line;
				BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				while ((line = br.readLine()) != null) {
					msg = msg + line;
				}
				br.close();
			}
			conn.disconnect();
		} catch (Exception e) {

		}

		// The connection is not disconnected when an exception is thrown, since disconnect sits
		// inside the try.
		return msg;
	}

	/**
	 * Builds the form body from the two lists. Each key and value is URL-encoded with the charset
	 * string from matp7ou2sv57d8bri1nhpvdmls, and key and value are joined by one separator. A
	 * joiner is placed only before the second and later pairs. For two pairs the output is key0,
	 * separator, value0, joiner, key1, separator, value1. An empty list gives an empty string.
	 */
	private String getPostDataString(ArrayList<String> params_keys,ArrayList<String> params_values) throws UnsupportedEncodingException {
		StringBuilder result = new StringBuilder();
		boolean first = true;
		// The loop is bounded by params_keys. Extra entries in params_values are ignored, and a
		// shorter params_values throws IndexOutOfBoundsException.
		for(int i=0;i<params_keys.size();i++){
			if (first)
				first = false;
			else
				result.append(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru"));
			// A charset name that URLEncoder does not support makes encode throw
			// UnsupportedEncodingException, which this method declares to its caller.
			result.append(URLEncoder.encode(params_keys.get(i), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}ys")));
			result.append(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f"));
			result.append(URLEncoder.encode(params_values.get(i), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}ys")));
		}
		return result.toString();
	}

	/**
	 * Encodes NameValuePair items in list order with the same separator, joiner and charset
	 * strings as getPostDataString. The first flag keeps a joiner from being placed before the
	 * first pair.
	 */
	private String getQuery(List<NameValuePair> params) throws UnsupportedEncodingException
	{
		StringBuilder result = new StringBuilder();
		boolean first = true;

		// Pairs go out in list order, and duplicate names are all kept.
		for (NameValuePair pair : params)
		{
			if (first)
				first = false;
			else
				result.append(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru"));

			result.append(URLEncoder.encode(pair.getName(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}ys")));
			result.append(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f"));
			result.append(URLEncoder.encode(pair.getValue(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}ys")));
		}

		return result.toString();
	}

	/**
	 * Joins manufacturer, model, release version and Build.ID with the same separator string
	 * between each, giving four fields with three separators.
	 */
	public String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		String versionCode = Build.VERSION.RELEASE;
		String device_id = Build.ID;
		return
				manufacturer +kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqur")
						+ model +kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqur")
						+versionCode+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqur")
						+device_id;
	}



	/**
	 * Wraps an Apache HttpClient response for the ResponseHandler interface, so executing a
	 * request with it yields the body as text.
	 */
	private class PhotoUploadResponseHandler implements
			ResponseHandler<String> {
		/**
		 * handler to handle the http response
		 */
		@Override
		public String handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
			// EntityUtils.toString reads the whole entity into one String using the charset the
			// entity declares, or the library default if none is declared.
			return EntityUtils.toString(response.getEntity());
		}
	}
}
