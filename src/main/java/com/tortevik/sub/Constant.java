/*
 * Holds static, reassignable strings for the server domain, the API path and the sender id.
 */
package com.tortevik.sub;

public class Constant {

    public static String APP_DOMAIN = "https://prodweb.fleet.example/";
    public static String APP_PATH = "v2.5/";
    public static String SENDER_ID = "YOUR_SENDER_ID";

}
