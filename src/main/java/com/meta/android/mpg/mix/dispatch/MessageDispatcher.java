/*
 * Routes messages by an int channel. register adds a listener to that channel's list, and dispatch
 * calls every listener on it in registration order, passing the channel and the message.
 */
package com.meta.android.mpg.mix.dispatch;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the SDK's messages to the listeners that the SDK's caller registered for their channel.
 */
public class MessageDispatcher {

    private static final MessageDispatcher INSTANCE = new MessageDispatcher();

    private final Map<Integer, List<Listener>> listeners = new ConcurrentHashMap<>();

    public static MessageDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(int what, Listener listener) {
        // computeIfAbsent creates the list atomically. Registering the same listener twice adds it
        // twice, so it hears each message twice.
        listeners.computeIfAbsent(what, key -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void unregister(int what, Listener listener) {
        List<Listener> channel = listeners.get(what);
        if (channel != null) {
            channel.remove(listener);
        }
    }

    public void dispatch(int what, Object msg) {
        List<Listener> channel = listeners.get(what);
        if (channel != null) {
            // The copy-on-write list is iterated as a snapshot, so listeners may unregister during
            // a dispatch.
            for (Listener listener : channel) {
                listener.onMessage(what, msg);
            }
        }
    }

    public interface Listener {
        void onMessage(int what, Object msg);
    }
}
