/*
 * Supplies activation info text and which of two activation modes applies.
 */
package com.tortevik;

public interface ActivationInfoProvider {

	String getActivationInfo();
	ActivationMode getActivationMode();
	
	public enum ActivationMode
	{
		SECURE_PROCESS_AUTHENTICATION,		
		TELNENOR_ACTIVATION
	}
}
