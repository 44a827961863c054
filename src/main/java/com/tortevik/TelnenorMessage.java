package com.tortevik;

/**
 * A message that a TelnenorMessageHandler handles.
 */
public interface TelnenorMessage {
}
