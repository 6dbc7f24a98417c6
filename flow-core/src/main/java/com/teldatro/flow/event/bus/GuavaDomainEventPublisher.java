package com.teldatro.flow.event.bus;

import com.google.common.eventbus.AsyncEventBus;
import com.google.common.eventbus.EventBus;

import java.util.concurrent.Executors;

/**
 * Publishes on Guava event buses: publish delivers on the caller's thread, asyncPublish on a
 * thread of its own. A listener receives the events through its @Subscribe methods.
 */
public abstract class GuavaDomainEventPublisher<T extends DomainEvent> implements DomainEventPublisher<T> {

	private final EventBus syncBus = new EventBus(identify());

	private final AsyncEventBus asyncBus = new AsyncEventBus(identify(), Executors.newCachedThreadPool());

	@Override
	public void register(Object listener) {
		syncBus.register(listener);
		asyncBus.register(listener);
	}

	@Override
	public void publish(T event) {
		syncBus.post(event);
	}

	@Override
	public void asyncPublish(T event) {
		asyncBus.post(event);
	}
}
