/*
 * Publisher contract keyed by identify(), for synchronous or asynchronous dispatch.
 */
package com.teldatro.flow.event.bus;

public interface DomainEventPublisher<T extends DomainEvent> {
	
	String identify();
	
	void register(Object listener);   //向EventBus中注册Listener对象
	
	void publish(T event);  // 发布事件
	
	void asyncPublish(T event);  //异步发布
}
