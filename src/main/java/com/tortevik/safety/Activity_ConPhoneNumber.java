/*
 * Shows ten pairs of name and number fields for phone contacts, fills them from a JSON array kept
 * in shared preferences, lets each pair be filled from the system contact picker, and posts the
 * filled pairs to a server. onCreate runs initparams first, which loads preferences and tokens,
 * binds every view, sets the entry animation and wires the save button. It then restores stored
 * rows and wires the ten picker buttons. A picker result goes through onActivityResult into
 * retrieveContactName and retrieveContactNumber, which share the uriContact field. Saving builds
 * jsoninput, which SaveContactTask posts and, on success, writes back under the same preference
 * key that onCreate reads.
 */
package com.tortevik.safety;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for up to ten contact rows; row N is the pair edt_nameN and edt_peopleN, and its picker
 * button is img_addN.
 */
public class Activity_ConPhoneNumber extends Activity {
    // Task
    private AsyncTask<String, Void, Boolean> async_save;
    /**
     * Request codes 1 to 10 tie a picker launch to a row: onActivityResult matches the returned
     * code to choose which pair of fields to fill, so each value must stay unique and different
     * from the permission request code 0.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS1 = 1;
    private static final int REQUEST_CODE_PICK_CONTACTS2 = 2;
    private static final int REQUEST_CODE_PICK_CONTACTS3 = 3;
    private static final int REQUEST_CODE_PICK_CONTACTS4 = 4;
    private static final int REQUEST_CODE_PICK_CONTACTS5 = 5;
    private static final int REQUEST_CODE_PICK_CONTACTS6 = 6;
    private static final int REQUEST_CODE_PICK_CONTACTS7 = 7;
    private static final int REQUEST_CODE_PICK_CONTACTS8 = 8;
    private static final int REQUEST_CODE_PICK_CONTACTS9 = 9;
    private static final int REQUEST_CODE_PICK_CONTACTS10 = 10;
    /**
     * Set in onActivityResult just before the two retrieve methods run, and read by both of them,
     * so it only holds the most recent pick.
     */
    private Uri uriContact;
    /**
     * Written by the first query in retrieveContactNumber and used as the selection argument of
     * the second; if the first query finds no row, the value from an earlier pick remains.
     */
    private String contactID;
    /**
     * Null until initparams assigns it, so nothing in onCreate may read preferences before that
     * call.
     */
    private SharedPreferences settings;
    /**
     * Read once in initparams with the helper's default string and sent unchanged by
     * SaveContactTask; a later change to the stored tokens is not seen until the screen is opened
     * again.
     */
    private String AccessToken, UserToken, VinNumber;
    // views
    EditText edt_name1;
    /**
     * Name fields for rows 2 to 10, matching edt_name1; bound in initparams.
     */
    EditText edt_name2;
    EditText edt_name3;
    EditText edt_name4;
    EditText edt_name5;
    EditText edt_name6;
    EditText edt_name7;
    EditText edt_name8;
    EditText edt_name9;
    EditText edt_name10;
    /**
     * Save button; its click handler in initparams builds jsoninput and starts SaveContactTask.
     */
    TextView txt_save;
    /**
     * Header bar, made visible 1000 ms after the entry animation ends.
     */
    RelativeLayout rlt_header;
    /**
     * Container that carries the slide-in animation.
     */
    LinearLayout rlt_whole;
    /**
     * Section made visible as soon as the entry animation ends.
     */
    RelativeLayout rlt_emergency;
    /**
     * Picker buttons; the click handler of img_addN launches the contact picker with request code
     * N.
     */
    private ImageView img_add1;
    private ImageView img_add2;
    private ImageView img_add3;
    private ImageView img_add4;
    private ImageView img_add5;
    private ImageView img_add6;
    private ImageView img_add7;
    private ImageView img_add8;
    private ImageView img_add9;
    private ImageView img_add10;
    /**
     * Created in SaveContactTask.onPreExecute; dismissed in onPostExecute, or in onDestroy if the
     * screen closes while it is still showing.
     */
    private ProgressHUD mProgressHUD;

    /**
     * Number fields, one per row; a row is saved or restored only when both its name and its
     * number are non-empty.
     */
    EditText edt_people1;
    EditText edt_people2;
    EditText edt_people3;
    EditText edt_people4;
    EditText edt_people5;
    EditText edt_people6;
    EditText edt_people7;
    EditText edt_people8;
    EditText edt_people9;
    EditText edt_people10;

    /**
     * Language preference value read in onCreate; it decides whether the number fields use a
     * smaller text size.
     */
    private String spa;
    ArrayList<String> Name = new ArrayList<String>();
    ArrayList<String> Addpeople = new ArrayList<String>();
    /**
     * Rebuilt on each valid save click, then read by SaveContactTask both in the background post
     * and in onPostExecute when it is persisted.
     */
    JSONArray jsoninput = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initparams, because initparams looks up every view by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_conphoneno);
        // Must run before the settings reads below, since it is where settings is assigned.
        initparams();

        // The language key falls back to the helper's default string when unset.
        spa = settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

        // For one specific language value, all ten number fields drop to 12 sp; any other value
        // keeps the layout's size.
        if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tu"))) {
            edt_people1.setTextSize(12);
            edt_people2.setTextSize(12);
            edt_people3.setTextSize(12);
            edt_people4.setTextSize(12);
            edt_people5.setTextSize(12);
            edt_people6.setTextSize(12);
            edt_people7.setTextSize(12);
            edt_people8.setTextSize(12);
            edt_people9.setTextSize(12);
            edt_people10.setTextSize(12);
        }


        // Stored contact list from the last successful save, or the default string when none has
        // been saved.
        String strInfo = settings.getString(AmberUtils.SHRD_PHONE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        // Parsing is skipped when the stored value equals the default string (case-insensitive
        // compare).
        if (!strInfo.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
            JSONArray Info = null;
            try {
                // Expects an array of objects, each read for a name key and a number key; both
                // values are trimmed before use.
                Info = new JSONArray(strInfo);
                // Array index i fills row i+1, so entries past index 9 are ignored. An entry with
                // a blank name or number is skipped but still uses up its index, so that row stays
                // empty.
                for (int i = 0; i < Info.length(); i++) {
                    String name = AmberUtils.hasStringForKey(Info.getJSONObject(i), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx")).toString().trim();
                    String add = AmberUtils.hasStringForKey(Info.getJSONObject(i), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f")).toString().trim();
                    // Each filled row moves focus to the next row's name field. With three stored
                    // entries, rows 1 to 3 are filled and focus ends on edt_name4.
                    if (name.length() > 0 && add.length() > 0) {
                        if (i == 0) {
                            edt_name1.setText(name);
                            edt_people1.setText(add);
                            edt_name2.requestFocus();
                        }
                        if (i == 1) {
                            edt_name2.setText(name);
                            edt_people2.setText(add);
                            edt_name3.requestFocus();
                        }
                        if (i == 2) {
                            edt_name3.setText(name);
                            edt_people3.setText(add);
                            edt_name4.requestFocus();
                        }
                        if (i == 3) {
                            edt_name4.setText(name);
                            edt_people4.setText(add);
                            edt_name5.requestFocus();
                        }
                        if (i == 4) {
                            edt_name5.setText(name);
                            edt_people5.setText(add);
                            edt_name6.requestFocus();
                        }
                        if (i == 5) {
                            edt_name6.setText(name);
                            edt_people6.setText(add);
                            edt_name7.requestFocus();
                        }
                        if (i == 6) {
                            edt_name7.setText(name);
                            edt_people7.setText(add);
                            edt_name8.requestFocus();
                        }
                        if (i == 7) {
                            edt_name8.setText(name);
                            edt_people8.setText(add);
                            edt_name9.requestFocus();
                        }
                        if (i == 8) {
                            edt_name9.setText(name);
                            edt_people9.setText(add);
                            edt_name10.requestFocus();
                        }
                        if (i == 9) {
                            edt_name10.setText(name);
                            edt_people10.setText(add);
                        }
                    }

                }
            } catch (Exception e) {

            }

        }


        // Retreive the contact information
        img_add1.setOnClickListener(new View.OnClickListener() {
            // The first tap without the permission only shows the permission request, with code 0;
            // the picker opens on a later tap once the permission is granted.
            public void onClick(View v) {
                // Let the user select a contact.
                String permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz|");
                // If no app can handle the picker intent, the exception is swallowed and the tap
                // does nothing.
                try {
                    if (ContextCompat.checkSelfPermission(Activity_ConPhoneNumber.this, permission) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Activity_ConPhoneNumber.this, new String[]{permission}, 0);

                    } else {
                        // Opens a pick on the contacts content URI; request code 1 makes
                        // onActivityResult write the choice into row 1.
                        Intent recoveryCode = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"), ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(recoveryCode, REQUEST_CODE_PICK_CONTACTS1);
                    }
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        // Same flow as row 1, with request code 2 so the pick fills row 2.
        img_add2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Let the user select a contact.
                String permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz|");
                try {
                    if (ContextCompat.checkSelfPermission(Activity_ConPhoneNumber.this, permission) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Activity_ConPhoneNumber.this, new String[]{permission}, 0);

                    } else {
                        Intent recoveryCode = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"), ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(recoveryCode, REQUEST_CODE_PICK_CONTACTS2);
                    }
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        // Same flow, with request code 3 for row 3.
        img_add3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Let the user select a contact.
                String permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz|");
                try {
                    if (ContextCompat.checkSelfPermission(Activity_ConPhoneNumber.this, permission) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Activity_ConPhoneNumber.this, new String[]{permission}, 0);

                    } else {
                        Intent recoveryCode = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"), ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(recoveryCode, REQUEST_CODE_PICK_CONTACTS3);
                    }
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        // Same flow, with request code 4 for row 4.
        img_add4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Let the user select a contact.
                String permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz|");
                try {
                    if (ContextCompat.checkSelfPermission(Activity_ConPhoneNumber.this, permission) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Activity_ConPhoneNumber.this, new String[]{permission}, 0);

                    } else {
                        Intent recoveryCode = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"), ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(recoveryCode, REQUEST_CODE_PICK_CONTACTS4);
                    }
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        // Same flow, with request code 5 for row 5.
        img_add5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Let the user select a contact.
                String permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz|");
                try {
                    if (ContextCompat.checkSelfPermission(Activity_ConPhoneNumber.this, permission) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Activity_ConPhoneNumber.this, new String[]{permission}, 0);

                    } else {
                        Intent recoveryCode = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"), ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(recoveryCode, REQUEST_CODE_PICK_CONTACTS5);
                    }
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        // Same flow, with request code 6 for row 6.
        img_add6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Let the user select a contact.
                String permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz|");
                try {
                    if (ContextCompat.checkSelfPermission(Activity_ConPhoneNumber.this, permission) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Activity_ConPhoneNumber.this, new String[]{permission}, 0);

                    } else {
                        Intent recoveryCode = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"), ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(recoveryCode, REQUEST_CODE_PICK_CONTACTS6);
                    }
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        // Same flow, with request code 7 for row 7.
        img_add7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Let the user select a contact.
                String permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz|");
                try {
                    if (ContextCompat.checkSelfPermission(Activity_ConPhoneNumber.this, permission) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Activity_ConPhoneNumber.this, new String[]{permission}, 0);

                    } else {
                        Intent recoveryCode = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"), ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(recoveryCode, REQUEST_CODE_PICK_CONTACTS7);
                    }
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        // Same flow, with request code 8 for row 8.
        img_add8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Let the user select a contact.
                String permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz|");
                try {
                    if (ContextCompat.checkSelfPermission(Activity_ConPhoneNumber.this, permission) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Activity_ConPhoneNumber.this, new String[]{permission}, 0);

                    } else {
                        Intent recoveryCode = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"), ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(recoveryCode, REQUEST_CODE_PICK_CONTACTS8);
                    }
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        // Same flow, with request code 9 for row 9.
        img_add9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Let the user select a contact.
                String permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz|");
                try {
                    if (ContextCompat.checkSelfPermission(Activity_ConPhoneNumber.this, permission) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Activity_ConPhoneNumber.this, new String[]{permission}, 0);

                    } else {
                        Intent recoveryCode = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"), ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(recoveryCode, REQUEST_CODE_PICK_CONTACTS9);
                    }
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        // Same flow, with request code 10 for row 10, the last row.
        img_add10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Let the user select a contact.
                String permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz|");
                try {
                    if (ContextCompat.checkSelfPermission(Activity_ConPhoneNumber.this, permission) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Activity_ConPhoneNumber.this, new String[]{permission}, 0);

                    } else {
                        Intent recoveryCode = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"), ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(recoveryCode, REQUEST_CODE_PICK_CONTACTS10);
                    }
                } catch (ActivityNotFoundException e) {
                }
            }
        });
    }

    /**
     * Loads preferences and tokens, binds all views, attaches the entry animation and installs the
     * save handler; it runs once from onCreate after setContentView.
     */
    private void initparams() {
        // Private mode keeps the preference file to this app; the same file is read for tokens
        // here and written with the contact list after a successful save.
        settings = getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        txt_save = (TextView) findViewById(R.id.txt_save);
        edt_name1 = (EditText) findViewById(R.id.edt_name1);
        edt_name2 = (EditText) findViewById(R.id.edt_name2);
        edt_name3 = (EditText) findViewById(R.id.edt_name3);
        edt_name4 = (EditText) findViewById(R.id.edt_name4);
        edt_name5 = (EditText) findViewById(R.id.edt_name5);
        edt_name6 = (EditText) findViewById(R.id.edt_name6);
        edt_name7 = (EditText) findViewById(R.id.edt_name7);
        edt_name8 = (EditText) findViewById(R.id.edt_name8);
        edt_name9 = (EditText) findViewById(R.id.edt_name9);
        edt_name10 = (EditText) findViewById(R.id.edt_name10);
        rlt_whole = (LinearLayout) findViewById(R.id.rlt_whole);
        rlt_header = (RelativeLayout) findViewById(R.id.rlt_header);
        rlt_emergency = (RelativeLayout) findViewById(R.id.rlt_emergency);
        edt_people1 = (EditText) findViewById(R.id.edt_people1);
        edt_people2 = (EditText) findViewById(R.id.edt_people2);
        edt_people3 = (EditText) findViewById(R.id.edt_people3);
        edt_people4 = (EditText) findViewById(R.id.edt_people4);
        edt_people5 = (EditText) findViewById(R.id.edt_people5);
        edt_people6 = (EditText) findViewById(R.id.edt_people6);
        edt_people7 = (EditText) findViewById(R.id.edt_people7);
        edt_people8 = (EditText) findViewById(R.id.edt_people8);
        edt_people9 = (EditText) findViewById(R.id.edt_people9);
        edt_people10 = (EditText) findViewById(R.id.edt_people10);
        img_add1 = (ImageView) findViewById(R.id.img_add1);
        img_add2 = (ImageView) findViewById(R.id.img_add2);
        img_add3 = (ImageView) findViewById(R.id.img_add3);
        img_add4 = (ImageView) findViewById(R.id.img_add4);
        img_add5 = (ImageView) findViewById(R.id.img_add5);
        img_add6 = (ImageView) findViewById(R.id.img_add6);
        img_add7 = (ImageView) findViewById(R.id.img_add7);
        img_add8 = (ImageView) findViewById(R.id.img_add8);
        img_add9 = (ImageView) findViewById(R.id.img_add9);
        img_add10 = (ImageView) findViewById(R.id.img_add10);

        // The container starts 1400 px below its final place and slides up to its resting position
        // (y delta 1400 to 0), with no horizontal move.
        TranslateAnimation animation2 = new TranslateAnimation(0, 0, 1400, 0);
        // The slide lasts 500 ms.
        animation2.setDuration(500);
        // Only onAnimationEnd acts: the emergency section appears at once, and the header appears
        // 1000 ms later.
        animation2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A Handler created here is bound to the main looper, because animation callbacks
                // run on the UI thread, so the delayed visibility change runs there too.
                Handler h1 = new Handler();
                h1.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        rlt_header.setVisibility(View.VISIBLE);

                    }
                }, 1000);
                rlt_emergency.setVisibility(View.VISIBLE);
            }
        });
        // setAnimation only attaches the animation; it plays when the container is first drawn,
        // which is after onCreate returns.
        rlt_whole.setAnimation(animation2);

        // The save handler validates the rows, rebuilds jsoninput and starts the post.
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saving goes ahead only if at least one row has both fields non-empty; otherwise
                // a toast asks for contacts. Lengths are not trimmed here, so a field holding only
                // spaces counts as filled.
                if ((edt_name1.getText().length() > 0 && edt_people1.getText().length() > 0) || (edt_name2.getText().length() > 0 && edt_people2.getText().length() > 0) || (edt_name3.getText().length() > 0 && edt_people3.getText().length() > 0) || (edt_name4.getText().length() > 0 && edt_people4.getText().length() > 0) || (edt_name5.getText().length() > 0 && edt_people5.getText().length() > 0) || (edt_name6.getText().length() > 0 && edt_people6.getText().length() > 0)
                        || (edt_name7.getText().length() > 0 && edt_people7.getText().length() > 0) || (edt_name8.getText().length() > 0 && edt_people8.getText().length() > 0) || (edt_name9.getText().length() > 0 && edt_people9.getText().length() > 0) || (edt_name10.getText().length() > 0 && edt_people10.getText().length() > 0)) {

                    // Start from an empty list so repeated saves do not send duplicates
                    jsoninput = new JSONArray();

                    // Each complete row becomes an object with the name, a type key and the
                    // number. Incomplete rows are skipped and not kept as gaps, so filling only
                    // rows 2 and 5 gives a two-element array.
                    if (edt_name1.getText().length() > 0 && edt_people1.getText().length() > 0) {
                        JSONObject jsonobj = new JSONObject();
                        try {
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx"), edt_name1.getText().toString());
                            // Row 1's type value differs from the one written for rows 2 to 10.
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}s{x"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{}"));
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"), edt_people1.getText().toString());
                            jsoninput.put(jsonobj);
                        } catch (JSONException e) {
                        }
                    }
                    if (edt_name2.getText().length() > 0 && edt_people2.getText().length() > 0) {
                        JSONObject jsonobj = new JSONObject();
                        try {
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx"), edt_name2.getText().toString());
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}s{x"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{|"));
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"), edt_people2.getText().toString());
                            jsoninput.put(jsonobj);
                        } catch (JSONException e) {
                        }
                    }
                    if (edt_name3.getText().length() > 0 && edt_people3.getText().length() > 0) {
                        JSONObject jsonobj = new JSONObject();
                        try {
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx"), edt_name3.getText().toString());
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}s{x"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{|"));
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"), edt_people3.getText().toString());
                            jsoninput.put(jsonobj);
                        } catch (JSONException e) {
                        }
                    }
                    if (edt_name4.getText().length() > 0 && edt_people4.getText().length() > 0) {
                        JSONObject jsonobj = new JSONObject();
                        try {
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx"), edt_name4.getText().toString());
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}s{x"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{|"));
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"), edt_people4.getText().toString());
                            jsoninput.put(jsonobj);
                        } catch (JSONException e) {
                        }
                    }
                    if (edt_name5.getText().length() > 0 && edt_people5.getText().length() > 0) {
                        JSONObject jsonobj = new JSONObject();
                        try {
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx"), edt_name5.getText().toString());
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}s{x"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{|"));
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"), edt_people5.getText().toString());
                            jsoninput.put(jsonobj);
                        } catch (JSONException e) {
                        }
                    }
                    if (edt_name6.getText().length() > 0 && edt_people6.getText().length() > 0) {
                        JSONObject jsonobj = new JSONObject();
                        try {
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx"), edt_name6.getText().toString());
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}s{x"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{|"));
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"), edt_people6.getText().toString());
                            jsoninput.put(jsonobj);
                        } catch (JSONException e) {
                        }
                    }
                    if (edt_name7.getText().length() > 0 && edt_people7.getText().length() > 0) {
                        JSONObject jsonobj = new JSONObject();
                        try {
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx"), edt_name7.getText().toString());
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}s{x"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{|"));
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"), edt_people7.getText().toString());
                            jsoninput.put(jsonobj);
                        } catch (JSONException e) {
                        }
                    }
                    if (edt_name8.getText().length() > 0 && edt_people8.getText().length() > 0) {
                        JSONObject jsonobj = new JSONObject();
                        try {
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx"), edt_name8.getText().toString());
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}s{x"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{|"));
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"), edt_people8.getText().toString());
                            jsoninput.put(jsonobj);
                        } catch (JSONException e) {
                        }
                    }
                    if (edt_name9.getText().length() > 0 && edt_people9.getText().length() > 0) {
                        JSONObject jsonobj = new JSONObject();
                        try {
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx"), edt_name9.getText().toString());
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}s{x"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{|"));
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"), edt_people9.getText().toString());
                            jsoninput.put(jsonobj);
                        } catch (JSONException e) {
                        }
                    }
                    if (edt_name10.getText().length() > 0 && edt_people10.getText().length() > 0) {
                        JSONObject jsonobj = new JSONObject();
                        try {
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx"), edt_name10.getText().toString());
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}s{x"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{|"));
                            jsonobj.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"), edt_people10.getText().toString());
                            jsoninput.put(jsonobj);
                        } catch (JSONException e) {
                        }
                    }

                    // The handle is kept so onDestroy can cancel a post still running when the
                    // screen closes.
                    async_save = new SaveContactTask().execute(jsoninput.toString());
                } else
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_Please_add_your_phone_book_contacts), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cleanup runs after the superclass teardown.
        super.onDestroy();

        // Cancels with interruption allowed, so the background post may be interrupted; a task
        // that has already finished is left alone.
        if (async_save != null && async_save.getStatus() == AsyncTask.Status.RUNNING)
            async_save.cancel(true);
        // Dismissing a HUD that is still showing stops its window from outliving the activity.
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();

    }

    /**
     * Makes two lookups: the first reads an id column from the picked uriContact into contactID,
     * and the second queries the phone data table with a selection bound to that id. The parameter
     * is the row's number field, not the field of the same name.
     */
    private void retrieveContactNumber(EditText edt_people3) {

        // Stays null when the phone query returns no row.
        String contactNumber = null;

        // getting contacts ID
        Cursor cursorID = getContentResolver().query(uriContact,
                new String[]{kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{zu~")},
                null, null, null);

        // With no row, contactID keeps its earlier value and the phone lookup uses that stale id.
        if (cursorID.moveToFirst()) {

            // The column is found by name on the cursor, so it must match the single column
            // requested in the projection above.
            contactID = cursorID.getString(cursorID.
                    getColumnIndex(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{zu~")));
        }

        // Closed before the second query so the two cursors are never open together.
        cursorID.close();

        // Using the contact ID now we will get contact phone number
        Cursor cursorPhone = getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,

                new String[]{kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wts")},

                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wtr"),
                new String[]{contactID},
                null);

        // Only the first matching phone row is used, so a contact with several numbers yields just
        // one.
        if (cursorPhone.moveToFirst()) {
            // The column name must match the single column in the projection above.
            contactNumber = cursorPhone.getString(cursorPhone.getColumnIndex(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wts")));
        }

        // The cursor is closed before the field is updated.
        cursorPhone.close();
        // A fixed substring is removed from the number before display; when no number is found,
        // the field is set to the default string instead.
        if (contactNumber != null)
            edt_people3.setText(contactNumber.replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}\u007fv|"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
        else

            edt_people3.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
    }

    /**
     * Reads one display column from the first row of the picked uriContact, querying all columns
     * with no selection.
     */
    private void retrieveContactName(EditText edt_name) {
        // Stays null if the cursor has no row.
        String contactName = null;

        // querying contact data store
        Cursor cursor = getContentResolver().query(uriContact, null, null, null, null);

        // An empty result leaves contactName null, and setText(null) then shows an empty field.
        if (cursor.moveToFirst()) {

            contactName = cursor.getString(cursor.getColumnIndex(
                    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wt|")));
        }

        // Closed before the field is updated.
        cursor.close();

        // Overwrites whatever the user had typed in this row's name field.
        edt_name.setText(contactName);
    }


    /**
     * Each branch matches one request code and fills that row, name first, then number. Both
     * retrieve methods read uriContact, so it must be set first in every branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick (result not OK) matches no branch and leaves the row as it was.
        super.onActivityResult(requestCode, resultCode, data);

        // check whether the result is ok
        if (requestCode == REQUEST_CODE_PICK_CONTACTS1 && resultCode == RESULT_OK) {
            // Get Contact URI
            uriContact = data.getData();

            // Get Contact Name
            retrieveContactName(edt_name1);

            // Get Contact Number
            retrieveContactNumber(edt_people1);


        }
        // Row 2's branch, with the same order as row 1.
        if (requestCode == REQUEST_CODE_PICK_CONTACTS2 && resultCode == RESULT_OK) {

            uriContact = data.getData();

            retrieveContactName(edt_name2);

            retrieveContactNumber(edt_people2);


        }
        // Row 3's branch.
        if (requestCode == REQUEST_CODE_PICK_CONTACTS3 && resultCode == RESULT_OK) {
            // Get Contact URI
            uriContact = data.getData();

            // Get Contact Name
            retrieveContactName(edt_name3);

            // Get Contact Number
            retrieveContactNumber(edt_people3);


        }
        // Row 4's branch.
        if (requestCode == REQUEST_CODE_PICK_CONTACTS4 && resultCode == RESULT_OK) {

            uriContact = data.getData();

            retrieveContactName(edt_name4);

            retrieveContactNumber(edt_people4);


        }
        // Row 5's branch.
        if (requestCode == REQUEST_CODE_PICK_CONTACTS5 && resultCode == RESULT_OK) {
            // Get Contact URI
            uriContact = data.getData();

            // Get Contact Name
            retrieveContactName(edt_name5);

            // Get Contact Number
            retrieveContactNumber(edt_people5);


        }
        // Row 6's branch.
        if (requestCode == REQUEST_CODE_PICK_CONTACTS6 && resultCode == RESULT_OK) {

            uriContact = data.getData();

            retrieveContactName(edt_name6);

            retrieveContactNumber(edt_people6);


        }
        // Row 7's branch.
        if (requestCode == REQUEST_CODE_PICK_CONTACTS7 && resultCode == RESULT_OK) {
            // Get Contact URI
            uriContact = data.getData();

            // Get Contact Name
            retrieveContactName(edt_name7);

            // Get Contact Number
            retrieveContactNumber(edt_people7);


        }
        // Row 8's branch.
        if (requestCode == REQUEST_CODE_PICK_CONTACTS8 && resultCode == RESULT_OK) {

            uriContact = data.getData();

            retrieveContactName(edt_name8);

            retrieveContactNumber(edt_people8);


        }
        // Row 9's branch.
        if (requestCode == REQUEST_CODE_PICK_CONTACTS9 && resultCode == RESULT_OK) {
            // Get Contact URI
            uriContact = data.getData();

            // Get Contact Name
            retrieveContactName(edt_name9);

            // Get Contact Number
            retrieveContactNumber(edt_people9);


        }
        // Row 10's branch, the last request code.
        if (requestCode == REQUEST_CODE_PICK_CONTACTS10 && resultCode == RESULT_OK) {

            uriContact = data.getData();

            retrieveContactName(edt_name10);

            retrieveContactNumber(edt_people10);


        }
    }

    /**
     * Shows a blocking HUD on the UI thread, posts the form in the background, and on success
     * persists the list and closes the screen. A new instance is made per save because an
     * AsyncTask can run only once.
     */
    private class SaveContactTask extends AsyncTask<String, Void, Boolean> {

        /**
         * Parallel lists: key i is sent with value i, so every add to keys must be matched by an
         * add to values in the same order.
         */
        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();

        @Override
        protected void onPreExecute() {
            // The HUD is shown before the background work starts and is stored in the activity
            // field so onDestroy can also dismiss it.
            mProgressHUD = ProgressHUD.show(Activity_ConPhoneNumber.this, getResources().getString(R.string.str_Loading_dot), true, true);
            // Back cannot dismiss the HUD while the post is running.
            mProgressHUD.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Any exception, including a network failure or an unparsable response, ends in false.
            try {

                // Sends five pairs in this order: user token, access token, VIN, the contact JSON
                // and the language preference.
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
                values.add(UserToken);

                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
                values.add(AccessToken);

                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
                values.add(VinNumber);

                // The contact list is read from the jsoninput field as built by the save click.
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz~"));
                values.add(jsoninput.toString());

                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
                values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

                // PostDataHelper posts the pairs to the trimmed SAFETY_PHONE address and returns
                // the response body, or null.
                String data_posted = new PostDataHelper(keys, values, getApplicationContext()).postData(AmberUtils.SAFETY_PHONE.trim());

                // Success needs a non-null response that parses as a JSON object whose status key
                // equals one specific value; any other value gives false.
                if (data_posted != null &&
                        AmberUtils.hasStringForKey(new JSONObject(data_posted), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).
                                equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
                    return true;
                else
                    return false;
            } catch (Exception e) {
                // Returning false keeps the screen open in onPostExecute, and no error message is
                // shown.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean yesnO) {
            // Runs on the UI thread; the HUD is dismissed whatever the result.
            if (mProgressHUD.isShowing())
                mProgressHUD.dismiss();
            // Only on success is the sent list saved and the screen closed; on failure the user's
            // entries stay in the fields.
            if (yesnO) {
                SharedPreferences.Editor editor = settings.edit();
                // Stores the same JSON that was posted, under the key onCreate reads, so the next
                // opening shows exactly the saved rows.
                editor.putString(AmberUtils.SHRD_PHONE, jsoninput.toString());
                // commit writes synchronously, so the value is stored before finish closes the
                // screen.
                editor.commit();
                // Closing happens only after the save succeeds.
                finish();
            }
        }
    }


}
