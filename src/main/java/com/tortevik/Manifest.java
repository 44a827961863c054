/*
 * Constants naming the app's custom permission strings for messaging and maps.
 */
package com.tortevik;

public final class Manifest
{
    public static final class permission {
        public static final String C2D_MESSAGE = "com.tortevik.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.tortevik.permission.MAPS_RECEIVE";
    }
}
