/*
 * Shows one repair record read-only: the date, description and cost each come from an Intent
 * extra. The cost is prefixed with a currency symbol. That symbol is found by parsing the stored
 * currency code as properties text, the same lookup the expense screen uses.
 */
package com.tortevik.carinfo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.renrafen.utils.MyTextView;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Properties;

public class Activity_ViewRepair extends Activity{
	private MyTextView txt_date_viewrepair,txt_expcost_viewrepair,txt_desp_viewrepair;
	private SharedPreferences settings;
	SimpleDateFormat format = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uxr"));
	SimpleDateFormat formatdatetime = new SimpleDateFormat(
			kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}y"));
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_carinfo_viewrepair);
		settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
		txt_date_viewrepair = (MyTextView) findViewById(R.id.txt_date_viewrepair);
		txt_expcost_viewrepair = (MyTextView) findViewById(R.id.txt_expcost_viewrepair);
		txt_desp_viewrepair = (MyTextView) findViewById(R.id.txt_desp_viewrepair);
		Intent intent = getIntent();
		// With no Intent the method returns early, after the views are bound, so all three fields
		// keep their layout text.
		if(intent == null)
			return;
		
		txt_date_viewrepair.setText(intent.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xz")));
		txt_desp_viewrepair.setText(intent.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{~")));
		// The currency code from settings (or its default) is appended to a fixed prefix and
		// loaded as properties. The symbol is then read under a fixed key.
		Properties config = new Properties();
		try {
			config.load(new StringReader(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|") +settings.getString(AmberUtils.CURRENCYCODE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))));
            // Cost text is the symbol, then a separator literal, then the cost extra. An
            // IOException skips this, leaving the cost field unset.
            txt_expcost_viewrepair.setText(config.getProperty(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yzrz"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+intent.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u\u007fy")));
		} catch (IOException e) {
		}
		
		
	}
}
