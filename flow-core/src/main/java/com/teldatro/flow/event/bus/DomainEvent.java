package com.teldatro.flow.event.bus;

/**
 * An event of the domain; identify() names its kind, e.g. "action_event".
 */
public abstract class DomainEvent {

	protected abstract String identify();
}
