package com.tortevik;

/**
 * LogStub under the name MyFirebaseInstanceIDService uses.
 */
public class DebugLogger extends LogStub {
}
