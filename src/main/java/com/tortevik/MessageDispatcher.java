package com.tortevik;

import com.telnenor.security.TelnenorSecurity;

public class MessageDispatcher implements TelnenorMessageHandler<ActivationEvent> {

	@Override
	public void handleMessage(ActivationEvent message) {
		// Only these two codes reach TelnenorSecurity; any other code is ignored.
		switch (message.code) {
			case TELNENOR_ACTIVATION:
				TelnenorSecurity.startActivation();
				break;
			case SECURE_PROCESS_AUTHENTICATION:
				TelnenorSecurity.runSecureCheck();
				break;
			default:
				break;
		}
	}
}
