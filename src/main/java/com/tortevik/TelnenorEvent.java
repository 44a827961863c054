package com.tortevik;

/**
 * A message that EventDispatcher queues and hands to the handler registered for its class.
 */
public interface TelnenorEvent extends TelnenorMessage, MessageAction {
}
