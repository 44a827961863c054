/*
 * Checks that EventDispatcher delivers a dispatched ActivationEvent to the handler subscribed for
 * that class. It subscribes a handler that queues what it gets, dispatches one event, then waits
 * for that same instance. The dispatcher is a shared singleton, so a MessageDispatcher is
 * subscribed for ActivationEvent again afterwards.
 */
package com.tortevik;

import static org.junit.Assert.assertSame;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {

	@Test
	public void eachEventGoesToTheHandlerSubscribedForItsClass() throws InterruptedException {
		final BlockingQueue<ActivationEvent> handled = new LinkedBlockingQueue<ActivationEvent>();
		EventDispatcher dispatcher = EventDispatcher.getInstance();
		dispatcher.subscribe(ActivationEvent.class, new TelnenorMessageHandler<ActivationEvent>() {
			@Override
			public void handleMessage(ActivationEvent message) {
				handled.add(message);
			}
		});
		try {
			ActivationEvent event = new ActivationEvent("probe", ActivationInfoProvider.ActivationMode.TELNENOR_ACTIVATION);
			dispatcher.dispatch(event);
			ActivationEvent got;
			// Delivery may come on another thread. Other queued events are skipped, and a 5 s wait
			// with nothing arriving yields null, which fails assertSame.
			do {
				got = handled.poll(5, TimeUnit.SECONDS);
			} while (got != null && got != event);
			assertSame(event, got);
		} finally {
			// Runs in finally, so the singleton is re-subscribed even when the assertion fails.
			dispatcher.subscribe(ActivationEvent.class, new MessageDispatcher());
		}
	}
}
