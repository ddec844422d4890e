// Stand-in for RongCloud's bundled io.rong.eventbus.EventBus: one shared greenrobot EventBus 2.4 bus.
package io.rong.eventbus;

/**
 * The same instance is handed out by {@link #getDefault()} and by
 * io.rong.imkit.RongContext.getEventBus(), so posts reach subscribers registered either way.
 * Subscribers use the EventBus 2 method names (onEvent, onEventMainThread, ...).
 */
public class EventBus extends de.greenrobot.event.EventBus {
    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }
}
