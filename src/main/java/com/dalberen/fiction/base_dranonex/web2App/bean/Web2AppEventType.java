package com.dalberen.fiction.base_dranonex.web2App.bean;

/**
 * The web-to-app conversion events reported to the server: eventType is the metaEventType code,
 * eventName the event's name.
 */
public enum Web2AppEventType {
    BOOK_READ(1, "BookRead"),
    CHAPTERS_UNLOCK_SUCCESS(2, "ChaptersUnlockSuccess"),
    LEAD(3, "Lead"),
    PURCHASE(4, "Purchase");

    private final int eventType;
    private final String eventName;

    Web2AppEventType(int eventType, String eventName) {
        this.eventType = eventType;
        this.eventName = eventName;
    }

    public int getEventType() {
        return eventType;
    }

    public String getEventName() {
        return eventName;
    }
}
