/*
 * Pairs a TelnenorMessage subtype with the ActivationInfoProvider that handles it.
 */
package com.tortevik;

public interface MessageAction {
    Class<? extends TelnenorMessage> getType();

    ActivationInfoProvider getAction();
}
