package com.calvebex.yilaia.bus;

/**
 * An app-wide event posted on EventBus.
 */
public class MessageEvent {

    private final int eventCode;

    public MessageEvent(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }
}
