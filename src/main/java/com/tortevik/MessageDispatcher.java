package com.tortevik;

import com.telnenor.security.TelnenorSecurity;

public class MessageDispatcher implements TelnenorMessageHandler {

	@Override
	public void handleMessage(TelnenorMessage message) {
		// Only these two codes reach TelnenorSecurity; any other code is ignored.
		switch (message.code) {
			case TELNENOR_ACTIVATION:
				TelnenorSecurity.actvn4av1s07a0466halh2rc931();
				break;
			case SECURE_PROCESS_AUTHENTICATION:
				TelnenorSecurity.secj1ekth61973mmbdjk4tpfm22();
				break;
			default:
				break;
		}
	}
}
