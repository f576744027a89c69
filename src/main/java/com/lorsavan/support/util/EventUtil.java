package com.lorsavan.support.util;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * Events between screens: a registered object receives each event in its onEvent(Type) method.
 */
public class EventUtil {

    public static void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * An object without an onEvent method is left out.
     */
    public static void register(Object subscriber) {
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            // no onEvent method: nothing to deliver
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
