/*
 * Lets the user pick a car's brand, year, model, trim or vehicle type, one panel at a time, and
 * saves each pick to SharedPreferences. The intent extra chooses the first panel. From there,
 * brand Next leads to year, year Next to model, and model Next to trim, while trim and vehicle
 * Next close the screen. Each list panel is filled by an AsyncTask that posts to a server endpoint
 * through PostDataHelper and parses the JSON reply into rows of HashMaps held in shared fields. A
 * tapped row fills the selection fields and sets a flag, and the Next handlers then save either
 * those fields or the text typed in the search box. initparams must run before setCarValues, which
 * reads the preferences and views it binds.
 */
package com.tortevik.carinfo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that initparams can register this one object on all ten Next and
 * Close text views, with onClick telling them apart by identity.
 */
public class Activity_Selection extends Activity implements View.OnClickListener {

    /**
     * Each txt_next_* view is enabled and recoloured once its list finishes loading, once a row is
     * tapped or, for the year panel, once enough text is typed.
     */
    private TextView txt_next_brand, tv_select_vehicle_type_box, txt_close_brand,
            txt_close_model, txt_next_model, txt_next_year, txt_brandname_year,
            tittle_car_trim, txt_close_year, txt_close_vehicle, txt_next_vehicle,
            txt_close_trim, txt_next_trim;
    /**
     * Each search box has two jobs: it filters its list as the user types, and its raw text is
     * saved as a custom value when Next is pressed without a row tapped.
     */
    private EditText edt_search_brand, edt_search_model, edt_year_search, edt_search_vehicle,
            edt_search_trim;
    /**
     * One progress dialog is shared by all four tasks, and each task's onPreExecute replaces this
     * reference with a newly shown dialog.
     */
    private ProgressHUD mProgressHUD;
    private ListView lst_brand, lst_model, lst_vehicle, lst_trim;
    /**
     * Assigned in initparams, so it is null until that has run.
     */
    SharedPreferences settings;
    /**
     * Filled by BrandTask on its background thread with clear-then-add. The adapter built from it
     * wraps this same list, so a row click changes maps the adapter is showing.
     */
    private ArrayList<HashMap<String, String>> brandlist = new ArrayList<HashMap<String, String>>();
    /**
     * Filled by ModelTask, and its rows hold the model id and name read by the model click
     * handler.
     */
    private ArrayList<HashMap<String, String>> modellist = new ArrayList<HashMap<String, String>>();
    /**
     * Filled by TrimTask, and its rows hold the trim name and fuel value read by the trim click
     * handler.
     */
    private ArrayList<HashMap<String, String>> trimlist = new ArrayList<HashMap<String, String>>();
    /**
     * Filled by VehicleTask, and each row holds the vehicle name plus the selection marker.
     */
    private ArrayList<HashMap<String, String>> vehiclelist = new ArrayList<HashMap<String, String>>();
    /**
     * Each adapter stays null until its task succeeds with at least one row, which is why the
     * search listeners check before filtering.
     */
    Brandadapter brandadapter;
    Modeladapter modeladapter;
    Vehicleadapter vehicleadapter;
    Trimadapter trimadapter;
    /**
     * Handles kept only so that onDestroy can cancel any task still running.
     */
    private AsyncTask<String, Void, Boolean> async_engine, async_model, async_trim, async_vehicle;
    /**
     * Process-wide loader singleton; initparams initialises it before setCarValues uses it to show
     * the brand logo.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;
    private ImageView img_logo_year;
    /**
     * Year the user typed or that was saved before. ModelTask sends it, so it must be set before
     * that task runs.
     */
    private String str_year;
    /**
     * Current selection values. They start from a decoded default, setCarValues overwrites them
     * from preferences, and the row click handlers overwrite them again.
     */
    String brand_makeid = StringDecoder.decode("}z{"), brand_makename = StringDecoder.decode("}z{"),
            brand_makelogo = StringDecoder.decode("}z{"), model_id = StringDecoder.decode("}z{"),
            model_name = StringDecoder.decode("}z{"), vehicle_name = StringDecoder.decode("}z{"),
            trim_name = StringDecoder.decode("}z{"), fuel = StringDecoder.decode("}z{");
    /**
     * Each flag turns true once a row in that list is tapped. While it is false and the search box
     * has text, Next saves the typed text instead of the fields.
     */
    private boolean flag_brand = false, flag_model = false, flag_trim = false,
            flag_vehicle = false;

    /**
     * Binds views, loads the saved selection, opens the panel chosen by the intent extra, then
     * wires row clicks and search boxes for all four lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_carinfo_selection);
        // The order matters: setCarValues reads settings, options, the logo view and the brand
        // name view, and all of them are assigned here.
        initparams();
        setCarValues();
        // When the saved language equals one decoded code, two title texts are shrunk to 9sp.
        if (settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{"))
                .equals(StringDecoder.decode("u|tu"))) {
            tittle_car_trim.setTextSize(9.0f);
            tv_select_vehicle_type_box.setTextSize(9.0f);
        }
        Intent intent = getIntent();
        if (intent != null) {

            // The extra read under one decoded key selects one of five panels. Each branch shows
            // its panel and hides the other four, and four branches start that panel's loading
            // task.
            if (intent.getStringExtra(StringDecoder.decode("}{ut\u007f")).equalsIgnoreCase(StringDecoder.decode("}{ut~"))) {
                findViewById(R.id.include_carbrand).setVisibility(View.VISIBLE);
                findViewById(R.id.include_caryear).setVisibility(View.GONE);
                findViewById(R.id.include_carmodel).setVisibility(View.GONE);
                findViewById(R.id.include_cartrim).setVisibility(View.GONE);
                findViewById(R.id.include_carvehicle).setVisibility(View.GONE);
                async_engine = new BrandTask().execute();
            } else if (intent.getStringExtra(StringDecoder.decode("}{ut\u007f")).equalsIgnoreCase(StringDecoder.decode("}{ut}"))) {
                findViewById(R.id.include_carbrand).setVisibility(View.GONE);
                // The year panel loads nothing from the server; it only waits for typed input.
                findViewById(R.id.include_caryear).setVisibility(View.VISIBLE);
                findViewById(R.id.include_carmodel).setVisibility(View.GONE);
                findViewById(R.id.include_cartrim).setVisibility(View.GONE);
                findViewById(R.id.include_carvehicle).setVisibility(View.GONE);
                edt_year_search.requestFocus();
            } else if (intent.getStringExtra(StringDecoder.decode("}{ut\u007f")).equalsIgnoreCase(StringDecoder.decode("}{ut|"))) {
                findViewById(R.id.include_carbrand).setVisibility(View.GONE);
                findViewById(R.id.include_caryear).setVisibility(View.GONE);
                findViewById(R.id.include_carmodel).setVisibility(View.VISIBLE);
                findViewById(R.id.include_cartrim).setVisibility(View.GONE);
                findViewById(R.id.include_carvehicle).setVisibility(View.GONE);
                async_model = new ModelTask().execute();
            } else if (intent.getStringExtra(StringDecoder.decode("}{ut\u007f")).equalsIgnoreCase(StringDecoder.decode("}{uts"))) {
                findViewById(R.id.include_carbrand).setVisibility(View.GONE);
                findViewById(R.id.include_caryear).setVisibility(View.GONE);
                findViewById(R.id.include_carmodel).setVisibility(View.GONE);
                findViewById(R.id.include_cartrim).setVisibility(View.VISIBLE);
                findViewById(R.id.include_carvehicle).setVisibility(View.GONE);
                async_trim = new TrimTask().execute();
            } else if (intent.getStringExtra(StringDecoder.decode("}{ut\u007f")).equalsIgnoreCase(StringDecoder.decode("}{utr"))) {
                findViewById(R.id.include_carbrand).setVisibility(View.GONE);
                findViewById(R.id.include_caryear).setVisibility(View.GONE);
                findViewById(R.id.include_carmodel).setVisibility(View.GONE);
                findViewById(R.id.include_cartrim).setVisibility(View.GONE);
                findViewById(R.id.include_carvehicle).setVisibility(View.VISIBLE);
                async_vehicle = new VehicleTask().execute();
            }
        }

        // Row clicks give single selection. The marker key is reset on every row, then set on the
        // tapped one, and notifyDataSetChanged redraws the list.
        lst_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // Rows are mutated in place. The adapter holds this same list, so the reset is
                // what it shows after the redraw.
                for (HashMap<String, String> map1 : brandlist) {
                    map1.put(StringDecoder.decode("}{uxx"), StringDecoder.decode("u|s{"));
                }
                flag_brand = true;
                // The row is fetched through the adapter at the clicked position, the same adapter
                // the brand search box filters.
                brandadapter.getItem(position).put(StringDecoder.decode("}{uxx"), StringDecoder.decode("u|ru"));
                brandadapter.notifyDataSetChanged();
                // Id, name and logo all come from the tapped row, so brand Next saves a consistent
                // set of the three.
                brand_makeid = brandadapter.getItem(position).get(StringDecoder.decode("}{v}x")).toString()
                        .trim();
                brand_makename = brandadapter.getItem(position).get(StringDecoder.decode("}{uxy")).toString()
                        .trim();
                brand_makelogo = brandadapter.getItem(position).get(StringDecoder.decode("}{uxz")).toString()
                        .trim();
                // Tapping a row enables Next even if the brand load had not enabled it.
                txt_next_brand.setTextColor(getResources().getColor(R.color.car_headercolor));
                txt_next_brand.setEnabled(true);
            }
        });

        // Same single-selection pattern as brands; the tapped model's id and name are kept for
        // model Next and for the TrimTask request.
        lst_model.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                for (HashMap<String, String> map1 : modellist) {
                    map1.put(StringDecoder.decode("}{uxx"), StringDecoder.decode("u|s{"));
                }
                flag_model = true;
                modeladapter.getItem(position).put(StringDecoder.decode("}{uxx"), StringDecoder.decode("u|ru"));
                modeladapter.notifyDataSetChanged();
                // model_id is the value TrimTask later sends to the trim endpoint.
                model_id = modeladapter.getItem(position).get(StringDecoder.decode("}}t")).toString().trim();
                model_name = modeladapter.getItem(position).get(StringDecoder.decode("}{ux|")).toString()
                        .trim();
                txt_next_model.setTextColor(getResources().getColor(R.color.car_headercolor));
                txt_next_model.setEnabled(true);
            }
        });

        // Same pattern for vehicle types; only the name is kept, and the Next label is also
        // replaced with a decoded string.
        lst_vehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                for (HashMap<String, String> map1 : vehiclelist) {
                    map1.put(StringDecoder.decode("}{uxx"), StringDecoder.decode("u|s{"));
                }
                flag_vehicle = true;
                vehicleadapter.getItem(position).put(StringDecoder.decode("}{uxx"), StringDecoder.decode("u|ru"));
                vehicleadapter.notifyDataSetChanged();
                vehicle_name = vehicleadapter.getItem(position).get(StringDecoder.decode("}{v}}")).toString()
                        .trim();
                txt_next_vehicle.setTextColor(getResources().getColor(R.color.car_headercolor));
                txt_next_vehicle.setText(StringDecoder.decode("}{u{r"));
                txt_next_vehicle.setEnabled(true);
            }
        });

        // Same pattern for trims; both the trim name and the fuel value come from the tapped row.
        lst_trim.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                for (HashMap<String, String> map1 : trimlist) {
                    map1.put(StringDecoder.decode("}{uxx"), StringDecoder.decode("u|s{"));
                }

                flag_trim = true;
                trimadapter.getItem(position).put(StringDecoder.decode("}{uxx"), StringDecoder.decode("u|ru"));
                trimadapter.notifyDataSetChanged();
                trim_name = trimadapter.getItem(position).get(StringDecoder.decode("}{v|s")).toString().trim();
                // Trim Next saves fuel whichever branch runs, so this tap is what sets it, apart
                // from the value loaded by setCarValues.
                fuel = trimadapter.getItem(position).get(StringDecoder.decode("}{rtz")).toString().trim();
                txt_next_trim.setTextColor(getResources().getColor(R.color.car_headercolor));
                txt_next_trim.setEnabled(true);
            }
        });

        // Typing sends the text to the adapter's filter so the brand list narrows as the user
        // types.
        edt_search_brand.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the adapter only exists once brands were loaded; a custom brand may be typed without it
                if (brandadapter != null)
                    brandadapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Checking that the list has rows serves as a null check here, because vehicleadapter is
        // only created when vehiclelist has rows.
        edt_search_vehicle.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (vehiclelist.size() > 0)
                    vehicleadapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The year box has no list; its length alone decides when Next becomes available.
        edt_year_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Four or more characters, such as "2015", enable Next. Nothing here disables it
                // again if the text is later shortened.
                if (s.toString().length() >= 4) {
                    txt_next_year.setEnabled(true);
                    txt_next_year.setTextColor(getResources().getColor(
                            R.color.car_headercolor));

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Filters models as typed, guarded by the list size the same way as the vehicle search.
        edt_search_model.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (modellist.size() > 0)
                    modeladapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Filters trims as typed, guarded by the list size the same way as the vehicle and model
        // searches.
        edt_search_trim.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (trimlist.size() > 0)
                    trimadapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Reloads every selection field from preferences, trimming each value, so the fields match
     * what was last committed. It then shows the brand name and logo on the year panel.
     */
    void setCarValues() {

        brand_makeid = settings.getString(AmberUtils.SP_CAR_DUP_MAKEID, StringDecoder.decode("}z{")).trim();
        brand_makename = settings.getString(AmberUtils.SP_CAR_DUP_BRAND, StringDecoder.decode("}z{")).trim();
        brand_makelogo = settings.getString(AmberUtils.SP_CAR_DUP_BRANDIMAGE, StringDecoder.decode("}z{"))
                .trim();
        // str_year is loaded here as well, so ModelTask has a value even when the activity opens
        // directly on the model panel.
        str_year = settings.getString(AmberUtils.SP_CAR_DUP_YEAR, StringDecoder.decode("}z{")).trim();

        model_name = settings.getString(AmberUtils.SP_CAR_DUP_MODEL, StringDecoder.decode("}z{")).trim();
        model_id = settings.getString(AmberUtils.SP_CAR_DUP_MODELID, StringDecoder.decode("}z{")).trim();
        trim_name = settings.getString(AmberUtils.SP_CAR_DUP_TRIM, StringDecoder.decode("}z{")).trim();
        fuel = settings.getString(AmberUtils.SP_CAR_DUP_FUELTYPE, StringDecoder.decode("}z{")).trim();
        vehicle_name = settings.getString(AmberUtils.SP_CAR_DUP_VEHICLETYPE, StringDecoder.decode("}z{"))
                .trim();

        txt_brandname_year.setText(brand_makename);
        // When the stored logo string has characters, it is passed to the image loader as the
        // image URI. Otherwise a bundled drawable is shown.
        if (brand_makelogo.length() > 0) {
            imageLoader.displayImage(brand_makelogo, img_logo_year, options);
        } else {
            img_logo_year.setImageResource(R.drawable.car_bmw_logo);
        }

    }

    /**
     * Binds every view field, registers this activity as the click listener and prepares the
     * preferences and the image loader, all before anything else reads them.
     */
    void initparams() {
        // Mode 0 is Context.MODE_PRIVATE.
        settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
        // Logos are cached in memory and on disk, and a RoundedBitmapDisplayer with radius 0 draws
        // them with square corners.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();

        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        lst_brand = (ListView) findViewById(R.id.lst_brand);
        lst_model = (ListView) findViewById(R.id.lst_model);
        lst_trim = (ListView) findViewById(R.id.lst_trim);
        lst_vehicle = (ListView) findViewById(R.id.lst_vehicle);

        txt_next_brand = (TextView) findViewById(R.id.txt_next);
        txt_next_year = (TextView) findViewById(R.id.txt_next_year);
        edt_year_search = (EditText) findViewById(R.id.edt_year_search);

        txt_close_brand = (TextView) findViewById(R.id.txt_close);
        txt_close_year = (TextView) findViewById(R.id.txt_close_year);
        edt_search_brand = (EditText) findViewById(R.id.edt_search_brand);
        txt_brandname_year = (TextView) findViewById(R.id.txt_brandname_year);
        img_logo_year = (ImageView) findViewById(R.id.img_logo_year);

        edt_search_model = (EditText) findViewById(R.id.edt_search_model);
        txt_next_model = (TextView) findViewById(R.id.txt_next_model);
        txt_close_model = (TextView) findViewById(R.id.txt_close_model);

        edt_search_trim = (EditText) findViewById(R.id.edt_search_trim);
        txt_next_trim = (TextView) findViewById(R.id.txt_next_trim);
        txt_close_trim = (TextView) findViewById(R.id.txt_close_trim);

        edt_search_vehicle = (EditText) findViewById(R.id.edt_search_vehicle);
        txt_next_vehicle = (TextView) findViewById(R.id.txt_next_vehicle);
        txt_close_vehicle = (TextView) findViewById(R.id.txt_close_vehicle);
        tittle_car_trim = (TextView) findViewById(R.id.tittle_car_trim);
        tv_select_vehicle_type_box = (TextView) findViewById(R.id.tv_select_vehicle_type_box);

        // All ten Next and Close views route to onClick, which dispatches by comparing the view
        // reference.
        txt_close_brand.setOnClickListener(this);
        txt_next_brand.setOnClickListener(this);
        txt_next_year.setOnClickListener(this);
        txt_close_year.setOnClickListener(this);
        txt_close_model.setOnClickListener(this);
        txt_next_model.setOnClickListener(this);
        txt_next_trim.setOnClickListener(this);
        txt_close_trim.setOnClickListener(this);
        txt_next_vehicle.setOnClickListener(this);
        txt_close_vehicle.setOnClickListener(this);

    }

    /**
     * The Next branches write to preferences and either move to the next panel or finish. Every
     * Close branch finishes without saving.
     */
    @Override
    public void onClick(View v) {
        if (v == txt_next_brand) {

            SharedPreferences.Editor editor = settings.edit();
            // Logs the brand search text before anything is saved.
            AmberUtils.Logcats(StringDecoder.decode("}~vx"), edt_search_brand.getText().toString());
            // Typed text is used only when no row was tapped and the box is not empty. The id and
            // image are then written as the decoded default, so a custom brand keeps only its
            // name. Example: the user types a brand without tapping a row, so flag_brand is false
            // and the length is above 0, and the typed name is saved with a default id.
            if (!flag_brand && edt_search_brand.length() > 0) {
                editor.putString(AmberUtils.SP_CAR_DUP_MAKEID, StringDecoder.decode("}z{"));
                editor.putString(AmberUtils.SP_CAR_DUP_BRAND,
                        edt_search_brand.getText().toString());
                editor.putString(AmberUtils.SP_CAR_DUP_BRANDIMAGE, StringDecoder.decode("}z{"));
            } else {
                // Otherwise the fields are saved, whether they came from a tap or from
                // setCarValues. A tapped row therefore wins over any text left in the box.
                editor.putString(AmberUtils.SP_CAR_DUP_MAKEID, brand_makeid);
                editor.putString(AmberUtils.SP_CAR_DUP_BRAND, brand_makename);
                editor.putString(AmberUtils.SP_CAR_DUP_BRANDIMAGE, brand_makelogo);
            }

            // commit writes before it returns, so the log below and setCarValues read back the
            // values just saved.
            editor.commit();
            AmberUtils.Logcats(StringDecoder.decode("}~vx"),
                    settings.getString(AmberUtils.SP_CAR_DUP_BRAND, StringDecoder.decode("}{q|")));
            findViewById(R.id.include_carbrand).setVisibility(View.GONE);
            findViewById(R.id.include_caryear).setVisibility(View.VISIBLE);
            // Refreshing here puts the just-saved brand name and logo on the year panel it shows.
            setCarValues();
            edt_year_search.requestFocus();

        } else if (v == txt_close_brand) {
            finish();
        } else if (v == txt_next_model) {

            SharedPreferences.Editor editor = settings.edit();

            // Same rule as brands: typed model text is saved only when no row was tapped, and the
            // model id is then written as the decoded default.
            if (!flag_model && edt_search_model.length() > 0) {
                editor.putString(AmberUtils.SP_CAR_DUP_MODEL,
                        edt_search_model.getText().toString());
                editor.putString(AmberUtils.SP_CAR_DUP_MODELID, StringDecoder.decode("}z{"));
            } else {
                editor.putString(AmberUtils.SP_CAR_DUP_MODEL, model_name);
                editor.putString(AmberUtils.SP_CAR_DUP_MODELID, model_id);
            }

            editor.commit();
            // Reads the committed id back into model_id, so a typed model sends the default id to
            // the trim request.
            model_id = settings.getString(AmberUtils.SP_CAR_DUP_MODELID, model_id);
            findViewById(R.id.include_carmodel).setVisibility(View.GONE);
            findViewById(R.id.include_cartrim).setVisibility(View.VISIBLE);
            // TrimTask sends the model_id field, reloaded above from the preference just written.
            async_trim = new TrimTask().execute();

        } else if (v == txt_close_model) {
            finish();
        } else if (v == txt_next_trim) {
            SharedPreferences.Editor editor = settings.edit();

            // Typed trim text replaces the trim name only; fuel is written from the field in both
            // branches, so a typed trim keeps the last loaded or tapped fuel.
            if (!flag_trim && edt_search_trim.length() > 0) {
                editor.putString(AmberUtils.SP_CAR_DUP_TRIM,
                        edt_search_trim.getText().toString());
                editor.putString(AmberUtils.SP_CAR_DUP_FUELTYPE, fuel);
            } else {
                editor.putString(AmberUtils.SP_CAR_DUP_TRIM, trim_name);
                editor.putString(AmberUtils.SP_CAR_DUP_FUELTYPE, fuel);
            }
            // Committing before finish means the next screen reading these preferences sees the
            // trim.
            editor.commit();
            finish();
        } else if (v == txt_next_vehicle) {
            SharedPreferences.Editor editor = settings.edit();

            // Typed vehicle text is saved when no row was tapped; otherwise the tapped or
            // previously saved name is written back.
            if (!flag_vehicle && edt_search_vehicle.length() > 0) {
                editor.putString(AmberUtils.SP_CAR_DUP_VEHICLETYPE,
                        edt_search_vehicle.getText().toString());

            } else {
                editor.putString(AmberUtils.SP_CAR_DUP_VEHICLETYPE, vehicle_name);

            }
            editor.commit();
            finish();
        } else if (v == txt_close_vehicle) {
            finish();
        } else if (v == txt_close_trim) {
            finish();
        } else if (v == txt_close_year) {
            finish();
        } else if (v == txt_next_year) {

            // The year text is saved as typed, without trimming, and kept in str_year because
            // ModelTask sends that field.
            str_year = edt_year_search.getText().toString();

            SharedPreferences.Editor editor = settings.edit();
            editor.putString(AmberUtils.SP_CAR_DUP_YEAR, str_year);
            editor.commit();
            findViewById(R.id.include_caryear).setVisibility(View.GONE);
            findViewById(R.id.include_carmodel).setVisibility(View.VISIBLE);
            // ModelTask also sends brand_makeid, which holds the brand saved on the brand panel or
            // loaded by setCarValues.
            async_model = new ModelTask().execute();
        }

    }

    /**
     * Loads the brand list. keys and values stay empty, so the post carries no parameters.
     */
    public class BrandTask extends AsyncTask<String, Void, Boolean> {

        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();

        /**
         * The dialog cannot be cancelled, so it stays up until onPostExecute or onDestroy
         * dismisses it.
         */
        @Override
        protected void onPreExecute() {
            mProgressHUD = ProgressHUD.show(Activity_Selection.this,
                    getResources().getString(R.string.str_Loading_dot), true, true);
            mProgressHUD.setCancelable(false);

        }

        /**
         * Returns true only when a response arrives, parses as JSON, and its status field equals
         * the decoded success value, ignoring case. A null response or any exception gives false.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                boolean isStatus = false;

                // Cleared first, so a repeated load does not add duplicate rows.
                brandlist.clear();

                PostDataHelper posthelper = new PostDataHelper(keys, values, getApplicationContext());
                String responce = posthelper.postData(AmberUtils.CARBRANDS.trim());

                if (responce != null) {
                    AmberUtils.Logcats(StringDecoder.decode("\u007fst"), responce);
                    JSONObject resobj = new JSONObject(responce);
                    if (AmberUtils.hasStringForKey(resobj, StringDecoder.decode("~|q{")).equalsIgnoreCase(
                            StringDecoder.decode("u|ru"))) {
                        JSONArray carArray = AmberUtils.hasArrayForKey(resobj, StringDecoder.decode("}{uzs"));
                        if (carArray != null) {
                            // A new map is created after each add, so every row is a separate
                            // object even though the first one is made before the loop.
                            HashMap<String, String> map = new HashMap<String, String>();
                            for (int i = 0; i < carArray.length(); i++) {
                                JSONObject obj = carArray.getJSONObject(i);
                                map.put(StringDecoder.decode("}{v}x"), AmberUtils.hasStringForKey(obj,
                                        StringDecoder.decode("}{v}x")));
                                map.put(StringDecoder.decode("}{uxy"), AmberUtils.hasStringForKey(obj,
                                        StringDecoder.decode("}{uxy")));

                                // A row is pre-marked as selected only when both its name and id
                                // equal the brand already held in the fields, so a saved custom
                                // brand with a default id marks nothing.
                                boolean flag = brand_makename.equals(map.get(StringDecoder.decode("}{uxy"))
                                        .toString().trim());

                                if (flag && brand_makeid.equals(map.get(StringDecoder.decode("}{v}x")).toString().trim()))
                                    map.put(StringDecoder.decode("}{uxx"), StringDecoder.decode("u|ru"));
                                else
                                    map.put(StringDecoder.decode("}{uxx"), StringDecoder.decode("u|s{"));
                                // The logo value is stored under the key the click handler reads
                                // into brand_makelogo.
                                map.put(StringDecoder.decode("}{uxz"),
                                        AmberUtils.hasStringForKey(obj, StringDecoder.decode("}{uxz")));
                                brandlist.add(map);
                                map = new HashMap<String, String>();
                            }
                        }
                        // a valid response without a list still counts as success
                        isStatus = true;
                    }

                }
                return isStatus;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Runs on the UI thread. It dismisses the dialog and, on success, enables Next even when
         * the list came back empty, so a brand can still be typed. On failure Next is left as it
         * was.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            if (mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            if (result) {
                if (brandlist.size() > 0) {

                    txt_next_brand.setTextColor(getResources().getColor(R.color.car_headercolor));
                    txt_next_brand.setEnabled(true);

                    // The adapter is built only for a non-empty list, which is why other code
                    // checks it for null before use.
                    brandadapter = new Brandadapter(getApplicationContext(), brandlist);
                    lst_brand.setAdapter(brandadapter);

                } else {
                    // With no rows, nothing can be tapped, so the flag is reset and Next saves
                    // typed text.
                    flag_brand = false;
                    txt_next_brand.setTextColor(getResources().getColor(R.color.car_headercolor));
                    txt_next_brand.setEnabled(true);
                }
            }
        }

    }

    /**
     * Loads the models for the chosen brand and year, together with the saved language.
     */
    public class ModelTask extends AsyncTask<String, Void, Boolean> {

        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();

        @Override
        protected void onPreExecute() {
            mProgressHUD = ProgressHUD.show(Activity_Selection.this,
                    getResources().getString(R.string.str_Loading_dot), true, true);
            mProgressHUD.setCancelable(false);

        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                boolean isStatus = false;

                modellist.clear();

                // Parameters are sent as matching entries in keys and values: brand id, year and
                // language.
                keys.add(StringDecoder.decode("}{v}x"));
                values.add(brand_makeid);

                keys.add(StringDecoder.decode("}{v|~"));
                values.add(str_year);

                keys.add(StringDecoder.decode("u|sz"));
                // The language comes straight from preferences, read on the background thread.
                values.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));

                PostDataHelper posthelper = new PostDataHelper(keys, values, getApplicationContext());
                String responce = posthelper.postData(AmberUtils.CARMODEL.trim());

                if (responce != null) {
                    AmberUtils.Logcats(StringDecoder.decode("\u007fst"), responce);
                    JSONObject resobj = new JSONObject(responce);
                    if (AmberUtils.hasStringForKey(resobj, StringDecoder.decode("~|q{")).equalsIgnoreCase(
                            StringDecoder.decode("u|ru"))) {
                        JSONArray carArray = AmberUtils.hasArrayForKey(resobj, StringDecoder.decode("}{uzs"));
                        if (carArray != null) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            for (int i = 0; i < carArray.length(); i++) {
                                JSONObject obj = carArray.getJSONObject(i);
                                map.put(StringDecoder.decode("}}t"), AmberUtils.hasStringForKey(obj, StringDecoder.decode("}}t")));
                                map.put(StringDecoder.decode("}{v}\u007f"), AmberUtils.hasStringForKey(obj, StringDecoder.decode("}{v}\u007f")));
                                map.put(StringDecoder.decode("}{ux|"), AmberUtils.hasStringForKey(obj,
                                        StringDecoder.decode("}{ux|")));

                                // Models are pre-marked by a case-insensitive match on name only,
                                // so a typed model name that matches a returned row shows as
                                // selected.
                                boolean flag = model_name.equalsIgnoreCase(map.get(StringDecoder.decode("}{ux|"))
                                        .toString().trim());
                                if (flag)
                                    map.put(StringDecoder.decode("}{uxx"), StringDecoder.decode("u|ru"));
                                else
                                    map.put(StringDecoder.decode("}{uxx"), StringDecoder.decode("u|s{"));
                                // One more field is copied per row under a decoded key; the click
                                // handler does not read it.
                                map.put(StringDecoder.decode("}{rxr"),
                                        AmberUtils.hasStringForKey(obj, StringDecoder.decode("}{rxr")));
                                modellist.add(map);
                                map = new HashMap<String, String>();
                            }
                        }
                        // a valid response without a list still counts as success
                        isStatus = true;
                    }

                }
                return isStatus;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Same result handling as brands. Success enables Next whether or not rows came back, and
         * failure leaves Next unchanged.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            if (mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            if (result) {
                if (modellist.size() > 0) {
                    modeladapter = new Modeladapter(getApplicationContext(), modellist);
                    lst_model.setAdapter(modeladapter);

                    txt_next_model.setTextColor(getResources().getColor(R.color.car_headercolor));
                    txt_next_model.setEnabled(true);

                } else {
                    flag_model = false;
                    txt_next_model.setTextColor(getResources().getColor(R.color.car_headercolor));
                    txt_next_model.setEnabled(true);
                }
            }
        }

    }

    /**
     * Loads the trims for model_id and the saved language.
     */
    public class TrimTask extends AsyncTask<String, Void, Boolean> {

        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();

        @Override
        protected void onPreExecute() {
            mProgressHUD = ProgressHUD.show(Activity_Selection.this,
                    getResources().getString(R.string.str_Loading_dot), true, true);
            mProgressHUD.setCancelable(false);

        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                boolean isStatus = false;

                trimlist.clear();

                // model_id holds the tapped model's id or the value read back from preferences in
                // the model Next branch.
                keys.add(StringDecoder.decode("}}t"));
                values.add(model_id);

                keys.add(StringDecoder.decode("u|sz"));
                values.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));

                PostDataHelper posthelper = new PostDataHelper(keys, values, getApplicationContext());
                String responce = posthelper.postData(AmberUtils.CARTRIM.trim());

                if (responce != null) {
                    AmberUtils.Logcats(StringDecoder.decode("\u007fst"), responce);
                    JSONObject resobj = new JSONObject(responce);
                    if (AmberUtils.hasStringForKey(resobj, StringDecoder.decode("~|q{")).equalsIgnoreCase(
                            StringDecoder.decode("u|ru"))) {
                        JSONArray carArray = AmberUtils.hasArrayForKey(resobj, StringDecoder.decode("}{uzs"));
                        if (carArray != null) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            for (int i = 0; i < carArray.length(); i++) {
                                JSONObject obj = carArray.getJSONObject(i);

                                map.put(StringDecoder.decode("}{u{x"), AmberUtils.hasStringForKey(obj, StringDecoder.decode("}{u{x")));
                                map.put(StringDecoder.decode("}{v|s"), AmberUtils.hasStringForKey(obj,
                                        StringDecoder.decode("}{v|s")));
                                map.put(StringDecoder.decode("}{rtz"), AmberUtils.hasStringForKey(obj,
                                        StringDecoder.decode("}{rtz")));

                                // As with models, a trim row is pre-marked by a case-insensitive
                                // match on trim name alone.
                                boolean flag = trim_name.equalsIgnoreCase(map.get(StringDecoder.decode("}{v|s"))
                                        .toString().trim());
                                if (flag)
                                    map.put(StringDecoder.decode("}{uxx"), StringDecoder.decode("u|ru"));
                                else
                                    map.put(StringDecoder.decode("}{uxx"), StringDecoder.decode("u|s{"));
                                map.put(StringDecoder.decode("}{rxr"), AmberUtils.hasStringForKey(obj, StringDecoder.decode("}{rxr")));

                                trimlist.add(map);
                                map = new HashMap<String, String>();
                            }
                        }
                        // a valid response without a list still counts as success
                        isStatus = true;
                    }

                }
                return isStatus;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Unlike brand and model, this enables Next on failure too, so the user can still type a
         * trim and leave.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            if (mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            if (result) {
                if (trimlist.size() > 0) {
                    trimadapter = new Trimadapter(getApplicationContext(), trimlist);
                    lst_trim.setAdapter(trimadapter);

                    txt_next_trim.setTextColor(getResources().getColor(R.color.car_headercolor));
                    txt_next_trim.setEnabled(true);

                } else {
                    flag_trim = false;
                    txt_next_trim.setTextColor(getResources().getColor(R.color.car_headercolor));
                    txt_next_trim.setEnabled(true);
                }
            } else {
                txt_next_trim.setTextColor(getResources().getColor(R.color.car_headercolor));
                txt_next_trim.setEnabled(true);
            }
        }

    }

    /**
     * Loads the vehicle type list with no parameters, reading rows from a differently named array
     * in the reply than the other three tasks.
     */
    public class VehicleTask extends AsyncTask<String, Void, Boolean> {

        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();

        @Override
        protected void onPreExecute() {
            mProgressHUD = ProgressHUD.show(Activity_Selection.this,
                    getResources().getString(R.string.str_Loading_dot), true, true);
            mProgressHUD.setCancelable(false);

        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                boolean isStatus = false;

                vehiclelist.clear();

                PostDataHelper posthelper = new PostDataHelper(keys, values, getApplicationContext());
                String responce = posthelper.postData(AmberUtils.VEHICLE_LIST.trim());

                if (responce != null) {
                    AmberUtils.Logcats(StringDecoder.decode("\u007fst"), responce);
                    JSONObject resobj = new JSONObject(responce);
                    if (AmberUtils.hasStringForKey(resobj, StringDecoder.decode("~|q{")).equalsIgnoreCase(
                            StringDecoder.decode("u|ru"))) {
                        JSONArray carArray = AmberUtils.hasArrayForKey(resobj, StringDecoder.decode("urs}"));
                        if (carArray != null) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            for (int i = 0; i < carArray.length(); i++) {
                                JSONObject obj = carArray.getJSONObject(i);
                                map.put(StringDecoder.decode("}{v}}"), AmberUtils.hasStringForKey(obj,
                                        StringDecoder.decode("}{v}}")));

                                // Pre-marks the row whose name equals the saved vehicle type,
                                // ignoring case.
                                boolean flag = vehicle_name.equalsIgnoreCase(map.get(StringDecoder.decode("}{v}}"))
                                        .toString().trim());
                                if (flag)
                                    map.put(StringDecoder.decode("}{uxx"), StringDecoder.decode("u|ru"));
                                else
                                    map.put(StringDecoder.decode("}{uxx"), StringDecoder.decode("u|s{"));
                                vehiclelist.add(map);
                                map = new HashMap<String, String>();
                            }
                        }
                        // a valid response without a list still counts as success
                        isStatus = true;
                    }

                }
                return isStatus;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Enables Next on success with or without rows, and also on failure, so a typed vehicle
         * type can always be saved.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            if (mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            if (result) {
                if (vehiclelist.size() > 0) {
                    vehicleadapter = new Vehicleadapter(getApplicationContext(), vehiclelist);
                    lst_vehicle.setAdapter(vehicleadapter);

                    txt_next_vehicle.setTextColor(getResources()
                            .getColor(R.color.car_headercolor));
                    txt_next_vehicle.setEnabled(true);

                } else {
                    // The empty-list branch resets flag_trim, not flag_vehicle.
                    flag_trim = false;
                    txt_next_vehicle.setTextColor(getResources().getColor(
                            R.color.car_headercolor));
                    txt_next_vehicle.setEnabled(true);
                }
            } else {
                txt_next_vehicle.setTextColor(getResources().getColor(R.color.car_headercolor));
                txt_next_vehicle.setEnabled(true);
            }
        }

    }

    /**
     * Dismisses the dialog so that it is not left attached to a destroyed window, then cancels any
     * task still running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        // Only RUNNING tasks are cancelled; cancel(true) may interrupt the background thread, and
        // AsyncTask then calls onCancelled instead of onPostExecute.
        if (async_engine != null && async_engine.getStatus() == AsyncTask.Status.RUNNING) {
            async_engine.cancel(true);
        }
        if (async_model != null && async_model.getStatus() == AsyncTask.Status.RUNNING) {
            async_model.cancel(true);
        }
        if (async_trim != null && async_trim.getStatus() == AsyncTask.Status.RUNNING) {
            async_trim.cancel(true);
        }
        if (async_vehicle != null && async_vehicle.getStatus() == AsyncTask.Status.RUNNING) {
            async_vehicle.cancel(true);
        }
    }
}
