/*
 * Callback for one event type, which EventBus calls on the main thread.
 */
package eventbus;

/**
 * 事件订阅者
 */
public interface EventSubscriber<T> {

    void onEvent(EventMessage<T> message);
}
