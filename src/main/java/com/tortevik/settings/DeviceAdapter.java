/*
 * Turns a list of device records, each a map of string fields, into rows of the
 * row_account_setting layout, and keeps an outside TextView showing how many records remain.
 * Tapping a row's deactivate text opens a password dialog. A non-empty password starts
 * PasswordCheck, which posts the device id, the stored user token, the password and the language
 * to AmberUtils.PASSWORD_CHECK. Only when that reply passes the status check does its
 * onPostExecute start DeActivateTask, which posts to AmberUtils.ACCOUNT_DEACTIVATE, removes the
 * tapped entry from toplist, rebinds the list and opens a dialog whose image area saveBitmap
 * writes to external storage. Both tasks share the adapter's settings, UserToken and mProgressHUD.
 */
package com.tortevik.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAdapter extends BaseAdapter {

    /**
     * Label outside the list that shows the row count. getView rewrites it each time it binds a
     * row, and DeActivateTask rewrites it after a removal.
     */
    TextView tv_connecteddevice;
    Context context;
    DisplayImageOptions options;
    /**
     * Opened once in the constructor. Both tasks read the language entry from it again at request
     * time, so a language change made after construction is still sent.
     */
    private SharedPreferences settings;
    LayoutInflater mInflater;
    /**
     * The caller's own list, not a copy. DeActivateTask removes entries from this same object, so
     * the caller's list shrinks too.
     */
    ArrayList<HashMap<String, String>> toplist;
    /**
     * Holds one HUD at a time. PasswordCheck shows one and dismisses it in onPostExecute before it
     * starts DeActivateTask, whose onPreExecute then puts a new HUD in this field.
     */
    private ProgressHUD mProgressHUD;
    /**
     * Parses the raw activation date string from a row map. format_date below then turns the
     * parsed Date into the shorter text shown in tv_activate_date.
     */
    SimpleDateFormat format_fulldate = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}y"));
    SimpleDateFormat format_date = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}x"));
    /**
     * Shared singleton loader. The constructor initializes it, and it must be initialized before
     * DeActivateTask calls displayImage on it.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    // Counter used to build a free file name when saving the QR image
    int fileIndex = 0;

    /**
     * Reads the user token once, builds the image display options and initializes the image
     * loader. The token is not reread later, so both tasks send the value held when the adapter
     * was created.
     */
    public DeviceAdapter(Context context, ArrayList<HashMap<String, String>> toplist, TextView tv_connecteddevice) {
        this.context = context;
        this.toplist = toplist;
        this.tv_connecteddevice = tv_connecteddevice;
        mInflater = LayoutInflater.from(context);
        // Mode 0 is Context.MODE_PRIVATE. The same preference file supplies the token here and the
        // language in both tasks.
        settings = context.getSharedPreferences(AmberUtils.PreferenceName, 0);
        UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        // Images are cached in memory and on disc. RoundedBitmapDisplayer with radius 0 draws them
        // with square corners.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public int getCount() {
        return toplist.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return toplist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position. After a removal the rows that follow shift down, so ids are
        // not stable across removals.
        return position;
    }

    /**
     * Caches the six TextView lookups of one inflated row. The holder is stored as the view's tag
     * so a recycled view skips findViewById.
     */
    public class ViewHolder {
        TextView tv_device_id;
        TextView tv_activate_date;
        TextView tv_connect_car;
        TextView tv_deactivate;
        TextView tv_device_type;
        TextView tv_imei_type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder row;
        // Runs on every bind, so the label follows toplist.size(). For example, after a removal
        // from three entries, the next bind writes 2 followed by the appended string.
        tv_connecteddevice.setText(toplist.size() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        // Inflates a new row only when the list has no view to recycle. Otherwise it takes the
        // holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_account_setting, null);
            row = new ViewHolder();
            row.tv_device_id = (TextView) convertView.findViewById(R.id.tv_device_id);
            row.tv_activate_date = (TextView) convertView.findViewById(R.id.tv_activate_date);
            row.tv_connect_car = (TextView) convertView.findViewById(R.id.tv_connect_car);
            row.tv_deactivate = (TextView) convertView.findViewById(R.id.tv_deactivate);
            row.tv_device_type = (TextView) convertView.findViewById(R.id.tv_device_type);
            row.tv_imei_type = (TextView) convertView.findViewById(R.id.tv_imei_type);
            convertView.setTag(row);
        } else {
            row = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener below captures this row's map when the view is bound.
        final HashMap<String, String> value = getItem(position);

        // Each field is read with get(...).toString(). A map that lacks one of these keys throws
        // NullPointerException here, so every row map must carry all of them.
        row.tv_device_id.setText(value.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx")).toString());

        row.tv_connect_car.setText(value.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|qy")).toString());

        row.tv_device_type.setText(value.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}\u007f")).toString());

        row.tv_imei_type.setText(value.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}~")).toString());

        // When the raw date differs from the compared string, it is parsed with the full pattern
        // and shown in the short pattern. Otherwise the field is cleared so a recycled row does
        // not keep an older date.
        if (!value.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqy")).toString().equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
            Date date = null;
            try {
                date = format_fulldate.parse(value.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqy")).toString());
            } catch (ParseException e) {
            }
            // If parsing failed, date stays null and the field is set to empty text instead of the
            // old value.
            row.tv_activate_date.setText(date != null ? format_date.format(date) : "");
        } else {
            row.tv_activate_date.setText("");
        }

        // A new listener is set on every bind and replaces the one a recycled view carried. A
        // click therefore always acts on the map and position of the row currently shown.
        row.tv_deactivate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                final AlertDialog.Builder alert = new AlertDialog.Builder(
                        context);
                alert.setMessage(context.getResources().getString(R.string.str_If_you_deact) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xp"));

                // A fresh EditText is made for each click. The password variation masks the typed
                // characters.
                final EditText input = new EditText(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                input.setHint(context.getResources().getString(R.string.str_Enter_your_password_info));
                input.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                input.setLayoutParams(lp);
                alert.setView(input);

                alert.setPositiveButton(context.getResources().getString(R.string.str_Ok_sm),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // An empty field only shows a toast and starts no request. The
                                // three arguments go in the order PasswordCheck reads them: device
                                // id, position as text, password.
                                if (input.getText().toString().length() > 0) {
                                    // The alert's DialogInterface is handed on so that
                                    // DeActivateTask can cancel it after a successful
                                    // deactivation.
                                    new PasswordCheck(dialog,
                                            context)
                                            .execute(value.get(
                                                    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"))
                                                            .toString(),
                                                    String.valueOf(position), input.getText()
                                                    .toString());
                                } else {
                                    Toast.makeText(context, context.getResources().getString(R.string.login_pwd), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                alert.setNegativeButton(context.getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Cancel closes the dialog without any request.
                                dialog.cancel();
                            }
                        });

                AlertDialog alertDialog = alert.create();

                alertDialog.show();

            }
        });

        return convertView;
    }

    /**
     * Async Task to Check password for Deactivate account
     */
    public class PasswordCheck extends
            AsyncTask<String, Void, Boolean> {
        /**
         * Parsed reply from the server. onPostExecute reads its message field when the check
         * fails.
         */
        JSONObject obj;
        Context context;
        DialogInterface dialog;
        /**
         * Set in doInBackground to the first argument, the device id, and handed on unchanged to
         * DeActivateTask.
         */
        String token = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
        /**
         * Stays -1 until doInBackground parses the position argument.
         */
        int devPos = -1;

        public PasswordCheck(DialogInterface dialog, Context context) {
            this.dialog = dialog;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // The HUD is made non-cancelable, so it stays up until onPostExecute dismisses it.
            mProgressHUD = ProgressHUD.show(context, context.getResources().getString(R.string.str_Loading_dot), true, true);
            mProgressHUD.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... paramss) {
            try {
                // key and value are parallel lists: entry i of one pairs with entry i of the
                // other, so each add to key must be followed by its matching add to value. Four
                // pairs are built: device id, user token, password, language.
                ArrayList<String> key = new ArrayList<String>();
                ArrayList<String> value = new ArrayList<String>();
                key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
                value.add(paramss[0]);
                token = paramss[0];
                // A position that is not a number throws here. The catch below then turns that
                // into a false result.
                devPos = Integer.parseInt(paramss[1]);
                key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
                value.add(UserToken);
                key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usr|"));
                value.add(paramss[2]);
                key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
                value.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
                PostDataHelper postDataHelper = new PostDataHelper(key, value, context.getApplicationContext());
                // The reply is logged before parsing. A null reply yields false without parsing.
                String setPasswordMF = postDataHelper.postData(AmberUtils.PASSWORD_CHECK.trim());

                AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), setPasswordMF);
                if (setPasswordMF != null) {
                    // A reply that is not valid JSON throws JSONException, which ends in the catch
                    // and returns false.
                    obj = new JSONObject(setPasswordMF);
                    if (obj != null) {
                        // Success needs the status field read by AmberUtils.hasStringForKey to
                        // equal the expected string, ignoring case. Any other value gives false.
                        if (AmberUtils.hasStringForKey(obj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }

            } catch (Exception ex) {

            }

            // Reached only after an exception in the block above.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            try {

                // Dismissed before anything else, so the HUD is gone whether or not the next task
                // starts.
                if (mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }

                if (result) {
                    // Passes the same device id and the position turned back into text, so
                    // DeActivateTask removes the row that was tapped.
                    new DeActivateTask(dialog).execute(token, devPos + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                } else {
                    // Shows the server's message on failure. If no JSON was parsed, obj is null,
                    // the exception is caught below and no toast appears.
                    Toast.makeText(context, obj.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f{v~")), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {

            }
        }

    }

    /**
     * Async Task to Deactivate account
     */
    public class DeActivateTask extends
            AsyncTask<String, Void, Boolean> {
        JSONObject obj;
        /**
         * The password alert passed through from PasswordCheck, cancelled once the removal
         * succeeds.
         */
        DialogInterface dialog;
        int devPos = -1;

        public DeActivateTask(DialogInterface dialog) {
            this.dialog = dialog;
        }

        @Override
        protected void onPreExecute() {
            mProgressHUD = ProgressHUD.show(context, context.getResources().getString(R.string.str_Loading_dot), true, true);
            mProgressHUD.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... paramss) {
            try {
                ArrayList<String> key = new ArrayList<String>();
                ArrayList<String> value = new ArrayList<String>();
                key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
                value.add(paramss[0]);
                // Taken from the second argument. onPostExecute uses it as the index to remove.
                devPos = Integer.parseInt(paramss[1]);
                key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
                value.add(UserToken);
                key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
                value.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
                PostDataHelper postDataHelper = new PostDataHelper(key, value, context.getApplicationContext());
                String setPasswordMF = postDataHelper.postData(AmberUtils.ACCOUNT_DEACTIVATE.trim());

                AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), setPasswordMF);
                if (setPasswordMF != null) {
                    obj = new JSONObject(setPasswordMF);
                    if (obj != null) {
                        // Uses the same status check as PasswordCheck: only a case-insensitive
                        // match of the expected string counts as success.
                        if (AmberUtils.hasStringForKey(obj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }

            } catch (Exception ex) {

            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            try {

                if (mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }

                if (result) {

                    // devPos is an int, so remove(int) deletes by index, not by matching an
                    // object. notifyDataSetChanged then rebinds the visible rows.
                    toplist.remove(devPos);
                    DeviceAdapter.this.notifyDataSetChanged();

                    if (dialog != null) {
                        dialog.cancel();
                    }

                    // Set here as well because getView is not called once the list is empty.
                    // Without this line, removing the last entry would leave the old count on
                    // screen.
                    tv_connecteddevice.setText(toplist.size() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

                    // This local dialog shadows the dialog field. The continue listener below
                    // works on this new result dialog, not on the password alert.
                    final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.setContentView(R.layout.layout_deactviate);
                    dialog.setTitle(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

                    TextView txt_deviceid;
                    ImageView img_qrimage;
                    LinearLayout llt_continue, llt_layout_qrbg;

                    txt_deviceid = (TextView) dialog.findViewById(R.id.txt_deviceid);

                    img_qrimage = (ImageView) dialog.findViewById(R.id.img_qrimage);
                    llt_continue = (LinearLayout) dialog.findViewById(R.id.llt_continue);
                    llt_layout_qrbg = (LinearLayout) dialog.findViewById(R.id.layout_qrbg);

                    try {
                        // The device id shown here comes from the reply, not from the removed row
                        // map.
                        txt_deviceid.setText(context.getResources().getString(R.string.str_DeviceId) + obj.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx")));
                        imageLoader.displayImage(obj.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pyx")), img_qrimage, options);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    llt_continue.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // Saves the QR background layout. saveBitmap dismisses this dialog
                            // only after the file is written.
                            saveBitmap(dialog, llt_layout_qrbg);
                        }
                    });

                    dialog.show();

                }

            } catch (Exception e) {

            }
        }

    }

    /**
     * Does nothing unless external storage is in the expected state and the folder can be written.
     * In those cases, and after an IOException, the dialog stays open.
     */
    public void saveBitmap(Dialog qrcodeDialog, View layout_qrbg) {
        // Save the rendered layout as a PNG and add it to the gallery
        layout_qrbg.setDrawingCacheEnabled(true);
        Bitmap bitmap = layout_qrbg.getDrawingCache();
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        String state = Environment.getExternalStorageState();
        if (kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}\u007ftz").equals(state)) {
            File sdCard = Environment.getExternalStorageDirectory();
            // mkdirs is called without checking its result. An existing folder is used as is.
            File dir = new File(sdCard.getAbsolutePath() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r}}"));
            dir.mkdirs();
            // Starts from the current fileIndex and counts up until the name is unused. For
            // example, if names 0 and 1 exist and fileIndex is 0, the loop stops at 2.
            String fileName = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}}") + fileIndex + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r}s");
            File outFile = new File(dir, fileName);
            while (outFile.exists()) {
                fileIndex++;
                fileName = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}}") + fileIndex + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r}s");
                outFile = new File(dir, fileName);
            }
            // Needs a writable folder as well as a free name, otherwise nothing is written.
            if (!outFile.exists() && dir.canWrite()) {
                try {
                    FileOutputStream outStream = new FileOutputStream(outFile, true);
                    // PNG is lossless, so Android ignores the quality value of 90 for this format.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, outStream);
                    outStream.flush();
                    outStream.close();

                    // Adds the same bitmap to the MediaStore as its own entry, with the given
                    // title and description, apart from the file written above.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}|"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}s"));
                    qrcodeDialog.dismiss();
                    // Moves the index on so the next save starts its search at the following name.
                    fileIndex++;
                } catch (IOException e) {
                }
            }
        }
    }


    /**
     * Read once in the constructor and sent as a form value by both tasks.
     */
    String UserToken;

}
