/*
 * Event that carries an activation name and mode and acts as its own ActivationInfoProvider, so
 * getAction hands back this same object, whose getters return the two constructor values.
 */
package com.tortevik;

public class ActivationEvent implements TelnenorEvent, ActivationInfoProvider {
    String eventName;
    ActivationInfoProvider.ActivationMode code;

    public ActivationEvent(String eventName, ActivationInfoProvider.ActivationMode code) {
        this.eventName = eventName;
        this.code = code;
    }

    @Override
    public Class<? extends TelnenorMessage> getType() {
        // The runtime class is reported, so a subclass reports itself rather than ActivationEvent.
        return (Class<? extends TelnenorMessage>) getClass();
    }

    @Override
    public ActivationInfoProvider.ActivationMode getActivationMode() {
        return code;
    }

    @Override
    public String getActivationInfo() {
        return eventName;
    }

    @Override
    public ActivationInfoProvider getAction() {
        return this;
    }
}
