/*
 * Publish/subscribe bus keyed by event type. Listeners register per type, and send posts delivery
 * to the main looper, so listeners always run on the main thread and never inside send itself. The
 * lists hold listeners until they are unregistered.
 */
package com.dorrivik.nnxy.biz;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用内事件，在主线程分发
 */
public class EventCenter {

    public enum EventType {
        EVT_INVITEGAME, EVT_DoFriend, EVT_EDITINFO, EVT_RZSUCCESS, EVT_LOGOUT, EVT_DOYH, EVT_PaySuccess, EVT_WxPay
    }

    public static class HcbEvent {
        public EventType type;

        public HcbEvent(EventType type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(HcbEvent event);
    }

    /**
     * Each type maps to a list that is created on first registration and never removed.
     */
    private final Map<EventType, List<EventListener>> listeners = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void registEvent(EventListener listener, EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            listeners.put(type, list = new ArrayList<>());
        }
        // Duplicates are kept, so a listener registered twice receives each event twice.
        list.add(listener);
    }

    public void unregistEvent(EventListener listener, EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list != null) {
            // Removes only the first matching entry. If the listener is absent, nothing changes.
            list.remove(listener);
        }
    }

    public void send(HcbEvent event) {
        handler.post(() -> {
            // The lookup happens when the posted runnable runs. A listener registered after send
            // but before delivery still gets the event.
            List<EventListener> list = listeners.get(event.type);
            if (list != null) {
                // Iterating a copy lets a listener unregister itself during delivery without a
                // ConcurrentModificationException.
                for (EventListener l : new ArrayList<>(list)) {
                    l.onEvent(event);
                }
            }
        });
    }

    public void sendType(EventType type) {
        send(new HcbEvent(type));
    }
}
