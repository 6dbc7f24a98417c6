/*
 * Eagerly created single publisher for action events, keyed like ActionEvent.
 */
package com.teldatro.flow.event.bus;

public class ActionEventPublisher extends GuavaDomainEventPublisher {

	@Override
	public String identify() {
		return "action_event";
	}

	private static ActionEventPublisher instance = new ActionEventPublisher();

	public static ActionEventPublisher getInstance() {
		return instance;
	}
}
