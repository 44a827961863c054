/*
 * Delivers TelnenorEvent objects to handlers on a background thread: dispatch enqueues events, and
 * a loop thread started by the constructor takes them one at a time and calls the handler
 * registered through subscribe for the event's exact class.
 */
package com.tortevik;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class EventDispatcher implements MessageListener<TelnenorEvent> {

    public static EventDispatcher mDispatcherInstance = null;

   /**
    * Keyed by concrete runtime class; subscribing a class again replaces its handler, and a
    * handler registered for a superclass is not found for its subclasses.
    */
   private Map<Class<? extends TelnenorEvent>, TelnenorMessageHandler> telnenorHandlers = new HashMap<Class<? extends TelnenorEvent>, TelnenorMessageHandler>();
   
   private BlockingQueue<TelnenorEvent> telnenorEvents = new LinkedBlockingQueue<TelnenorEvent>();
   
  public static EventDispatcher getInstance() {
		
	  if (mDispatcherInstance == null) {
	    	mDispatcherInstance = new EventDispatcher();
    }
      return mDispatcherInstance;
  }
  
   public EventDispatcher() { 
      eventLoop();
   } 

   @Override
   public void subscribe(@SuppressWarnings("rawtypes") Class contentType, TelnenorMessageHandler channel) {
      telnenorHandlers.put(contentType, channel);
   }

   private void eventLoop() {
      Thread thread = new Thread(new Runnable() {
         @Override
         public void run() {
            while (true) {
               try {
            	   
                  while (telnenorEvents.isEmpty()) {
                     continue;
                  }
                 
                  TelnenorEvent content = telnenorEvents.poll();
  						
                  if (content != null) {
                     // An event with no handler makes get return null; the resulting exception is
                     // caught below and that event is dropped.
                     telnenorHandlers.get(content.getClass()).handleMessage(content);
                  }
                  // The 10 ms pause after each event caps delivery at about 100 events per second.
                  Thread.sleep(10);
              } catch(Exception e){
                  continue;
              }
            }
         }
      });
      thread.start();
   }

   @Override
   public synchronized void dispatch(TelnenorEvent content) {
	   telnenorEvents.offer(content);
   }
   
}
