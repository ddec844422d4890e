// Stand-in for RongCloud IMKit's RongContext: gives the kit's event bus.
package io.rong.imkit;

import io.rong.eventbus.EventBus;

public class RongContext {
    private static final RongContext INSTANCE = new RongContext();

    public static RongContext getInstance() {
        return INSTANCE;
    }

    /** The same bus as EventBus.getDefault(). */
    public EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
