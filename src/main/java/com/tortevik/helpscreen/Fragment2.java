/*
 * Hosts one page of the help-screen pager where the user links a device, either by scanning a QR
 * code or by typing a code into three fields. A scanned text or the joined typed code goes to the
 * QRasyntask inner task, which posts it with the stored user token and language and parses the
 * JSON reply. On success the task writes several preferences and moves the pager to the next page.
 * On failure it clears the fields and shows an error. The btnclick flag picks between scan mode
 * and manual mode, and the lifecycle methods start and stop the camera to match.
 */
package com.tortevik.helpscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.tortevik.R;
import com.tortevik.signup.Activity_HelpScreen;
import com.tortevik.sub.AmberUtils;
import com.tortevik.LogStub;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;

import org.json.JSONObject;

public class Fragment2 extends Fragment implements QRCodeReaderView.OnQRCodeReadListener{
    EditText edt_code1,edt_code2,edt_code3;
    TextView myTextView,tv_scan_code,tv_enter_code;
    TextView tv_continue,tv_skip;
    QRCodeReaderView mydecoderview;
    /**
     * btnclick is true in manual-entry mode and false in scan mode. scanFlag becomes true once a
     * decoded QR has started a request, so later frames are ignored until the user switches modes
     * and back.
     */
    private  boolean btnclick=false,scanFlag=false;
    private ProgressHUD mProgressHUD;
    private SharedPreferences settings;
    /**
     * Read from preferences in onCreateView. UserToken is sent as the first request parameter.
     */
    private String UserToken,AccessToken;
    /**
     * qrvalues holds the joined manual code that is sent to the server.
     */
    String qrvalues,qrtoken;
    LinearLayout layout_camera,layout_enter_scan_code,llt_next;
    String code1, code2, code3;
    /**
     * Holds the most recent request so that onDestroy can cancel it while it is still running.
     */
    AsyncTask<String, Void, Boolean> QrscannerasyTasklist;
    /**
     * Index of this page in the pager. The skip button and a successful request both go to
     * position + 1.
     */
    int position;

    /**
     * Used when the system recreates the fragment. position is then restored from the arguments in
     * onCreateView.
     */
    public Fragment2(){}
    /**
     * position is this page's index in the help-screen pager. Success and skip both move to
     * position + 1. It is kept in the arguments too, so a fragment that the system recreates
     * through the no-arg constructor gets it back.
     */
    public Fragment2(int position){
        this.position=position;
        Bundle args = new Bundle();
        args.putInt("position", position);
        setArguments(args);
    }

    public static Fragment newInstance(String key) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) position = getArguments().getInt("position");
        // Without the first decoded permission, this asks for both decoded permissions under
        // request code 120 and returns a placeholder layout. None of the fields are bound in that
        // case, so onResume and onPause must tolerate a null mydecoderview.
        if (ContextCompat.checkSelfPermission(getActivity(), StringDecoder.decode("u|st")) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{StringDecoder.decode("u|st"),StringDecoder.decode("}rsz")}, 120);
            ViewGroup root = (ViewGroup) inflater.inflate(R.layout.dummy_view_screen, container, false);

            return root;
        }

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_decoder, container, false);
        myTextView = (TextView) root.findViewById(R.id.exampleTextView);
        tv_continue = (TextView) root.findViewById(R.id.tv_continue);
        tv_enter_code = (TextView) root.findViewById(R.id.tv_enter_code);
        tv_skip = (TextView) root.findViewById(R.id.tv_skip);
        edt_code1 = (EditText)root.findViewById(R.id.edt_code1);
        edt_code2 = (EditText)root.findViewById(R.id.edt_code2);
        edt_code3 = (EditText)root.findViewById(R.id.edt_code3);
        layout_camera = (LinearLayout) root.findViewById(R.id.layout_camera);
        layout_enter_scan_code = (LinearLayout) root.findViewById(R.id.layout_enter_scan_code);
        llt_next = (LinearLayout) root.findViewById(R.id.llt_next);

        // Mode 0 opens the app's preference file as private.
        settings = getActivity().getSharedPreferences(AmberUtils.PreferenceName, 0);
        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode("}z{"));
        UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
        tv_continue = (TextView)root.findViewById(R.id.tv_continue);

        myTextView.setText(Html.fromHtml(getResources().getString(R.string.str_scan_the_QR)));
        mydecoderview = (QRCodeReaderView)root.findViewById(R.id.qrdecoderview);
        // The view starts in scan mode, so decoded frames are delivered to onQRCodeRead.
        mydecoderview.setOnQRCodeReadListener(this);
        tv_continue.setText(getResources().getString(R.string.str_Scanning));

        edt_code1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // If the typed text contains the decoded string, the field is rewritten with it
                // replaced and the caret moved to the end. setText fires this watcher again with
                // the new text.
                if (charSequence.toString().contains(StringDecoder.decode("y{w"))) {
                    edt_code1.setText(charSequence.toString().trim().replace(StringDecoder.decode("y{w"), StringDecoder.decode("}z{")));
                    edt_code1.setSelection(edt_code1.getText().toString().length());

                } else {
                    // Once the trimmed text reaches 4 characters, focus moves to the next field.
                    // For example, typing "AB12" makes edt_code2 take focus.
                    if (charSequence.toString().trim().length() >= 4) {
                        edt_code2.requestFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edt_code2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(StringDecoder.decode("y{w"))) {
                    edt_code2.setText(charSequence.toString().trim().replace(StringDecoder.decode("y{w"), StringDecoder.decode("}z{")));
                    edt_code2.setSelection(edt_code2.getText().toString().length());

                } else {
                    // Same rule as the first field, but focus moves on to the third field.
                    if (charSequence.toString().trim().length() >= 4) {
                        edt_code3.requestFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edt_code3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(StringDecoder.decode("y{w"))) {
                    edt_code3.setText(charSequence.toString().trim().replace(StringDecoder.decode("y{w"), StringDecoder.decode("}z{")));
                    edt_code3.setSelection(edt_code3.getText().toString().length());
                } else {
                    // The last field has no successor, so instead of moving focus it disables and
                    // re-enables itself.
                    if (charSequence.toString().trim().length() >= 4) {
                        edt_code3.setEnabled(false);
                        edt_code3.setEnabled(true);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The button acts only in manual mode. In scan mode a tap does nothing, because submission
        // there happens in onQRCodeRead.
        llt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btnclick) {
                    qrvalues = edt_code1.getText().toString() + StringDecoder.decode("}z{") + edt_code2.getText().toString() + StringDecoder.decode("}z{") + edt_code3.getText().toString();
                    // The length is that of the joined string, separators included, not a
                    // per-field check. For example, fields of 4+4+4 characters pass, and so do
                    // fields of 10+1+1.
                    if(qrvalues.length()>=12){
                        // Passes the application context to the task instead of the activity.
                        QrscannerasyTasklist = new QRasyntask(getActivity().getApplicationContext(), qrvalues).execute();
                    }else {
                        Toast.makeText(getActivity(),getResources().getString(R.string.tst_Please_enter_12_digit_unique_code_to_continue), Toast.LENGTH_SHORT).show();
                    }
                }   }
        });

        tv_enter_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Switches to manual mode: it detaches the QR listener and stops the camera so no
                // scan can start a request, clears the three fields, and swaps the visible layout
                // and labels.
                if (!btnclick) {
                    mydecoderview.setOnQRCodeReadListener(null);
                    mydecoderview.stopCamera();
                    btnclick = true;
                    edt_code1.setText(StringDecoder.decode("}z{"));
                    edt_code2.setText(StringDecoder.decode("}z{"));
                    edt_code3.setText(StringDecoder.decode("}z{"));
                    layout_enter_scan_code.setVisibility(View.VISIBLE);
                    layout_camera.setVisibility(View.GONE);
                    tv_continue.setText(getResources().getString(R.string.str_Continue3));
                    tv_enter_code.setText(getResources().getString(R.string.str_Scan_QR_Code));
                    myTextView.setText(Html.fromHtml(getResources().getString(R.string.str_you_can_alter)));
                } else {
                    // Switches back to scan mode. scanFlag is reset here, and only here, so the
                    // next decoded QR can submit again after an earlier scan failed.
                    scanFlag=false;
                    mydecoderview.setOnQRCodeReadListener(Fragment2.this);
                    mydecoderview.startCamera();
                    btnclick = false;
                    layout_enter_scan_code.setVisibility(View.GONE);
                    layout_camera.setVisibility(View.VISIBLE);
                    tv_continue.setText(getResources().getString(R.string.str_Scanning));
                    tv_enter_code.setText(getResources().getString(R.string.str_Enter_Code1));
                    myTextView.setText(Html.fromHtml(getResources().getString(R.string.str_scan_the_QR)));
                }
            }});
        // The host must be an Activity_HelpScreen; the cast throws otherwise.
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity_HelpScreen) getActivity()).getViewPager().setCurrentItem(position + 1, true);

            }
        });

        return root;
    }

    //Called when a QR is decoded
// "text" : the text encoded in QR
// "points" : points where QR control points are placed in View
    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        // The decoded text is shown on every delivered frame, even when no request is started.
        myTextView.setText(text);
        tv_continue.setText(getResources().getString(R.string.str_Continue4));
        // Only the first read in scan mode starts a request. Later frames are dropped while
        // scanFlag stays true.
        if(!btnclick && !scanFlag) {
            scanFlag=true;
            QrscannerasyTasklist = new QRasyntask(getActivity().getApplicationContext(), text).execute();
        }


    }
    @Override
    public void onResume() {
        super.onResume();
        // Restarts the camera only if permission is held, the scanner view was built, and the user
        // is in scan mode. This keeps manual mode from reopening the camera after a pause.
        if (ContextCompat.checkSelfPermission(getActivity(), StringDecoder.decode("u|st")) == PackageManager.PERMISSION_GRANTED) {
            if (!btnclick && mydecoderview != null) {
                mydecoderview.startCamera();
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the scanner view exists and permission is held, whatever
        // the mode.
        if (ContextCompat.checkSelfPermission(getActivity(), StringDecoder.decode("u|st")) == PackageManager.PERMISSION_GRANTED && mydecoderview != null) {
            mydecoderview.stopCamera();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A request still running when the fragment is destroyed is cancelled with interruption,
        // so onPostExecute is not called for it.
        if (QrscannerasyTasklist != null && (QrscannerasyTasklist.getStatus() == AsyncTask.Status.RUNNING)) {
            QrscannerasyTasklist.cancel(true);
        }
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
    }



    /**
     * Posts the scanned or typed code, then records the outcome in fields that doInBackground sets
     * and onPostExecute reads.
     */
    public class QRasyntask extends AsyncTask<String, Void, Boolean> {
        Context context;
        /**
         * Filled in doInBackground: error on a failure reply, and the other three on success.
         */
        String error,CarName,DeviceCategory,text,WaitingFlag;


        public QRasyntask(Context c,String text) {
            this.context = c;
            this.text=text;
        }

        protected void onPreExecute() {
            // Blocks a second manual submission while this one is in flight. onPostExecute makes
            // the button clickable again.
            llt_next.setClickable(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {

            try {

                // Keys and values are parallel lists. The entry at index i of keyList names the
                // value at index i of paramsList.
                ArrayList<String> keyList = new ArrayList<String>();
                ArrayList<String> paramsList = new ArrayList<String>();

                keyList.add(StringDecoder.decode("u|s\u007f"));
                paramsList.add(UserToken);

                keyList.add(StringDecoder.decode("u|sx"));
                paramsList.add(text);

                keyList.add(StringDecoder.decode("u|sz"));
                // Sends the stored language preference, or the decoded default if none is set.
                paramsList.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));

                PostDataHelper postData = new PostDataHelper(keyList, paramsList, context);

                // A null reply skips the parsing below and ends in false with error left unset.
                String data = postData.postData(AmberUtils.QRSCANNER.trim());
                LogStub.logDebug(StringDecoder.decode("u|q}"), StringDecoder.decode("u|q~") + data);
                if (data != null) {
                    JSONObject authjson = new JSONObject(data);
                    // Success is decided by one status key matching a decoded value. Only then are
                    // the waiting flag, device category and car name read.
                    if (AmberUtils.hasStringForKey(authjson, StringDecoder.decode("~|q{")).equals(StringDecoder.decode("u|ru"))) {
                        WaitingFlag=AmberUtils.hasStringForKey(authjson, StringDecoder.decode("u|q\u007f"));
                        DeviceCategory=AmberUtils.hasStringForKey(authjson, StringDecoder.decode("u|qx"));
                        CarName=AmberUtils.hasStringForKey(authjson, StringDecoder.decode("u|qy"));

                            return true;

                    } else {
                       // Two known error codes map to localized messages. Any other code shows the
                       // server's own message field.
                       if(AmberUtils.hasStringForKey(authjson, StringDecoder.decode("\u007fzru")).equals(StringDecoder.decode("u|qz"))){
                           error = getResources().getString(R.string.str_the_device_you_are);
                       }else if (AmberUtils.hasStringForKey(authjson, StringDecoder.decode("\u007fzru")).equals(StringDecoder.decode("\u007fztt"))) {
                            error = getResources().getString(R.string.str_the_code_u_enter);
                        } else {
                            error = AmberUtils.hasStringForKey(authjson, StringDecoder.decode("\u007f{v~"));
                        }
                    }
                }
            } catch (Exception e) {

                // Any failure while posting or parsing, malformed JSON included, is reported as
                // false.
                return false;
            }
            return false;

        }

        @Override
        protected void onPostExecute(Boolean regisReponse) {
            try {
                llt_next.setClickable(true);
                // On success, preferences are changed through one editor and committed together
                // before the pager moves on.
                if (regisReponse) {
                    String preLoginFlag=settings.getString(AmberUtils.LOGINFLAG,StringDecoder.decode("}z{"));
                    SharedPreferences.Editor prefsEditor = settings.edit();
                   // The car name is stored only when the waiting flag matches the decoded value.
                   if(WaitingFlag.equals(StringDecoder.decode("u|s{"))){
                       prefsEditor.putString(AmberUtils.CARNAME,CarName);

                   }
                   // When the previous login flag matches, the submitted code is stored as both
                   // the auth token and the VIN, together with a fixed step count. Otherwise only
                   // the waiting flag and device category are updated.
                   if(preLoginFlag.equals(StringDecoder.decode("u|q{"))){
                        prefsEditor.putString(AmberUtils.AMBERAUTHTOKEN,text);
                        prefsEditor.putString(AmberUtils.VINNUMBER,text);
                        prefsEditor.putString(AmberUtils.AMBER_WAITINGFLAG, WaitingFlag);
                        prefsEditor.putString(AmberUtils.DEVICECATEGORY, DeviceCategory);
                        prefsEditor.putString(AmberUtils.STEPCOUNT,StringDecoder.decode("\u007frsz"));
                    }else {
                       prefsEditor.putString(AmberUtils.AMBER_WAITINGFLAG, WaitingFlag);
                       prefsEditor.putString(AmberUtils.DEVICECATEGORY, DeviceCategory);
                   }
                    // commit writes synchronously, so the next page reads the new values.
                    prefsEditor.commit();
                    ((Activity_HelpScreen) getActivity()).getViewPager().setCurrentItem(position + 1, true);

                } else {
                    // Clears the fields and returns focus to the first one so the user can retry.
                    // In scan mode scanFlag stays true, so a new scan needs a mode switch first.
                    edt_code1.setText(StringDecoder.decode("}z{"));
                    edt_code2.setText(StringDecoder.decode("}z{"));
                    edt_code3.setText(StringDecoder.decode("}z{"));
                    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                    edt_code1.requestFocus();
                }
            } catch (Exception e) {
                // Any exception while handling the result is reported with the generic code
                // message instead of the server error.
                Toast.makeText(getActivity(), getResources().getString(R.string.tst_Please_enter_12_digit_unique_code_to_continue), Toast.LENGTH_SHORT).show();
            }


        }
    }

}
