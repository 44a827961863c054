/*
 * Callback that receives one message of a TelnenorMessage subtype.
 */
package com.tortevik;

public interface TelnenorMessageHandler<E extends TelnenorMessage> {

	public void handleMessage(E message);
}
