// Stand-in for the IM SDK event: its kind and its data (the EMMessage, or a List of them for
// offline messages).
package com.easemob;

public class EMNotifierEvent {
    public enum Event { EventNewMessage, EventNewCMDMessage, EventReadAck, EventDeliveryAck, EventOfflineMessage }

    final Event event;
    final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() { return event; }

    public Object getData() { return data; }
}
