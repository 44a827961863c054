package com.renrafen.utils;

import android.content.Context;
import android.os.Build;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;

/**
 * Posts form fields through AsyncHttpClient with the same fixed device fields and bearer header
 * that PostDataHelper sends. The response goes to the caller's handler.
 */
public class PostDataHelperWithAsyncHttpClient {

	public void post(ArrayList<String> key_parms, ArrayList<String> value_parms, Context context, String url,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{szz"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rru"));
		params.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{szy"), AmberUtils.getAndroidID(context));
		params.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqz|"), (AmberUtils.getDeviceOffset(context)/1000)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		params.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqzs"), AmberUtils.getDeviceTimeStamp());
		params.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqzr"), AmberUtils.gettimezone(context));
		params.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("xypx"));
		params.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zq{{"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ustz"));
		params.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqt|"), Build.MANUFACTURER);
		params.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqts"), Build.MODEL);
		params.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqtr"), Build.VERSION.RELEASE);
		// Caller pairs come after the fixed fields; entry i of keys pairs with entry i of values.
		for (int i = 0; i < key_parms.size(); i++) {
			params.put(key_parms.get(i), value_parms.get(i));
		}
		AsyncHttpClient client = new AsyncHttpClient();
		client.addHeader(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f}v"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sys")+AmberUtils.getBear(context));
		client.setTimeout(180000);
		client.post(context, url, params, responseHandler);
	}
}
