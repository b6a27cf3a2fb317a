/*
 * The wrapper EventBus hands to subscribers, with the posted event in value.
 */
package eventbus;

/**
 * 事件总线传递的消息
 */
public class EventMessage<T> {

    public T value;

    public EventMessage(T value) {
        this.value = value;
    }
}
