package com.tortevik;

/**
 * Receives messages of type E, and subscribe maps a message class to its handler.
 */
public interface MessageListener<E extends TelnenorMessage> {
    /* Here, in your handler function, implement what to do with each message you receive */
    public void dispatch(E message);

    void subscribe(Class messageType, TelnenorMessageHandler messageHandler);
}
