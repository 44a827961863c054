/*
 * Shows one saved expense from values passed in the launching Intent; nothing here edits or sends
 * data. onCreate reads three tokens from shared preferences, sets up the shared ImageLoader with
 * caching off, and binds the widgets through findViews. It then picks a temp file location and
 * fills the mileage, cost, date and volume fields from Intent extras, loading an image whose URI
 * comes from an extra. findViews must run before any field is filled, because each fill step uses
 * the view fields it sets. Tapping the image shows dialog only when one has been assigned.
 */
package com.tortevik.carinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrafen.utils.MyTextView;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Properties;

public class Activity_ViewExpense extends Activity implements View.OnClickListener{
    private EditText edtExpenseCost, edt_mileage_cost, edt_mileage_cost1;
    private ImageView  logo;
    private MyTextView  txtExpenseSave, txtExpenseDate, txt_mileage1, top, below;    
    private TextView tv_sybol;
    private ProgressHUD mProgressHUD;
    private AsyncTask<String, Void, Boolean> async_expense,Image_upload;
    String sdate, datetimevalue;
    SimpleDateFormat format = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uxr"));
    SimpleDateFormat formatdatetime = new SimpleDateFormat(
    		kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}y"));
    private AlertDialog dialog;
    int mYear, mMonth, mDay;
    boolean saveStatus;
    private SharedPreferences settings;
    private String AccessToken, UserToken, VinNumber;
    ImageView img_crop;
    Bitmap mUserBitmap = null;
    /**
     * ImageLoader.getInstance returns the one process-wide loader, so the init call in onCreate
     * and the other screens' init calls all act on the same object.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();    
    DisplayImageOptions options;
    /** Activity Code for using camera. */
    private final static int CAMERA_CAPTURE = 1;

    /** Activity Code for performing image cropping. */
    private final static int CROP_PIC = 2;

    /** URI of a given image. */
    private Uri picUri;

    public static final String TEMP_PHOTO_FILE_NAME = "expense.jpg";

    public static final int REQUEST_CODE_GALLERY = 0x1;

    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;

    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

    private File mFileTemp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.aty_carinfo_viewexpense);
	// Mode 0 is Context.MODE_PRIVATE, and the file is named by AmberUtils.PreferenceName, so any
	// screen using that name sees the same values.
	settings = getSharedPreferences(
		AmberUtils.PreferenceName, 0);
	// Each of the three tokens falls back to the same default string when its key has never been
	// stored.
	AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN,
		kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
	UserToken = settings.getString(AmberUtils.USERTOKEN,
		kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
	VinNumber = settings.getString(AmberUtils.VINNUMBER,
		kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

	// The loader must be initialised before displayImage is called later in onCreate.
	imageLoader.init(ImageLoaderConfiguration.createDefault(this));
	// Memory and disc caching are both off, so each visit loads the image again.
	// RoundedBitmapDisplayer(0) uses a zero corner radius, which leaves square corners.
	options = new DisplayImageOptions.Builder()
	.cacheInMemory(false)
	.cacheOnDisc(false)
	.displayer(new RoundedBitmapDisplayer(0))
	.build();

	// Must come before the extras are read below, since those steps call setText on the fields
	// findViews assigns.
	findViews();
	// Determine Ext. Storage availability
	String state = Environment.getExternalStorageState();
	// When the external storage state equals the string from matp7ou2sv57d8bri1nhpvdmls, the temp
	// file goes in the external storage root. Otherwise it goes in the app's private files
	// directory, under the same name in both cases.
	if (kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}\u007ftz").equals(state)) {
	    mFileTemp = new File(Environment.getExternalStorageDirectory(),
		    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ut{"));
	} else {
	    // Use device's internal storage to save file instead of SD Card
	    mFileTemp = new File(getFilesDir(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ut{"));
	}
	
	// Each extra is fetched twice, once for the null test and once for its value. A present value
	// gets a fixed prefix, and an absent one shows a fallback text instead.
	if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uyr")) != null){
		edt_mileage_cost.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uyr")));
	}else{
		edt_mileage_cost.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u{y"));
	}
	if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uys")) != null)
		edt_mileage_cost1.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uys")));
	else{
		edt_mileage_cost1.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u{y"));
	}
	// The image is only requested when the extra exists. Otherwise img_crop keeps whatever
	// drawable the layout gives it.
	if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q}")) != null)
		imageLoader.displayImage(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q}")), img_crop, options);
	
	// The stored currency code is appended to a fixed prefix and parsed as properties text, so
	// getProperty can read a symbol under a fixed key. The symbol then leads the cost text. An
	// IOException is caught and ignored, which leaves the cost field as the layout set it.
	Properties config = new Properties();
	try {
		config.load(new StringReader(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|") +settings.getString(AmberUtils.CURRENCYCODE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))));
		if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u\u007fy")) != null)
			edtExpenseCost.setText(config.getProperty(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yzrz"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u\u007fy")));
		else
			edtExpenseCost.setText(config.getProperty(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yzrz"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u{y"));
	} catch (IOException e) {
	}	
	// There is no else branch, so without this extra the date field keeps its layout text.
	if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xz")) != null)
		txtExpenseDate.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xz")));
	// The volume label is the string resource, a literal, the fuel unit from
	// AmberUtils.getFuelUnit(settings) and a closing literal, joined in that order.
	txt_mileage1.setText(getResources().getString(R.string.str_Volume)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wz")+AmberUtils.getFuelUnit(settings)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("x\u007fu"));
	img_crop.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The null check means a tap does nothing until dialog has been assigned.
			if (dialog != null)
				dialog.show();
		}
	});

    }


    /**
     * Each cast assumes the layout declares that widget type under the id. A mismatch throws
     * ClassCastException during onCreate.
     */
    private void findViews() {

	logo = (ImageView) findViewById(R.id.logo);
	top = (MyTextView) findViewById(R.id.top);
	img_crop = (ImageView) findViewById(R.id.img_crop);
	below = (MyTextView) findViewById(R.id.below);
	txtExpenseDate = (MyTextView) findViewById(R.id.txt_expense_date);
	tv_sybol = (TextView) findViewById(R.id.tv_sybol);
	txt_mileage1 = (MyTextView) findViewById(R.id.txt_mileage1);
	edtExpenseCost = (EditText) findViewById(R.id.edt_expense_cost);
	edt_mileage_cost = (EditText) findViewById(R.id.edt_mileage_cost);
	edt_mileage_cost1 = (EditText) findViewById(R.id.edt_mileage_cost1);
	txtExpenseSave = (MyTextView) findViewById(R.id.txt_expense_save);
    }
    @Override
    public void onDestroy() {
	super.onDestroy();
    }

    /**
     * Satisfies View.OnClickListener; the body is empty, so any click routed here has no effect.
     */
    @Override
    public void onClick(View v) {
    }
}
