/*
 * Handles Firebase instance-ID token refreshes by fetching the new token and passing it to
 * sendRegistrationToServer. The only thing done with the token is logging it through DebugLogger.
 */
package com.tortevik.push;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.tortevik.DebugLogger;
import com.telnenor.security.StringDecoder;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {

        // Get updated InstanceID token.
        final String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        String str_Tokendebug = StringDecoder.decode("usr\u007f");
        // Java string concatenation appends a null token as the text "null" rather than failing.
        str_Tokendebug+=token;
        DebugLogger.logDebug(StringDecoder.decode("usrx"), str_Tokendebug);
    }


}
