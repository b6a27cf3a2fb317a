/*
 * A process-wide event bus. Subscribers register with the event class they accept, and post hands
 * each event, on the main thread, to every matching subscriber in registration order. Access to
 * the registry is synchronized, and delivery copies the matching subscribers first, so callbacks
 * can register or unregister without disturbing the loop.
 */
package eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用内事件总线：post的事件在主线程交给注册了该事件类型的订阅者
 */
public class EventBus {

    private static final EventBus defaultBus = new EventBus();

    /**
     * Keyed by subscriber, so registering again replaces its type. LinkedHashMap keeps the order
     * of first registration.
     */
    private final Map<EventSubscriber<?>, Class<?>> subscribers = new LinkedHashMap<>();

    public static EventBus getDefault() {
        return defaultBus;
    }

    public synchronized <T> void register(EventSubscriber<T> subscriber, Class<T> type) {
        subscribers.put(subscriber, type);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        // Delivery always happens later on the main looper, even when post is called from the main
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(event);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object event) {
        List<EventSubscriber<Object>> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<EventSubscriber<?>, Class<?>> entry : subscribers.entrySet()) {
                // isInstance also matches subclasses, so a subscriber registered for a supertype
                // receives its subtypes too.
                if (entry.getValue().isInstance(event)) {
                    targets.add((EventSubscriber<Object>) entry.getKey());
                }
            }
        }
        for (EventSubscriber<Object> subscriber : targets) {
            // Each subscriber receives its own message object, all wrapping the same event.
            subscriber.onEvent(new EventMessage<>(event));
        }
    }
}
