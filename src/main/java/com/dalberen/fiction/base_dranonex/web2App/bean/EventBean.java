/*
 * Describes one event: its name, time, source, source URL and id, plus a UserData and a CustomData
 * held by reference. A Web2AppBean holds one of these in its eventJson field, and toString
 * includes the text of both child objects.
 */
package com.dalberen.fiction.base_dranonex.web2App.bean;

public class EventBean {
    private String eventName = "";
    /**
     * Boxed Long, so setEventTime can store null; getEventTime then returns null, and unboxing
     * that to long throws NullPointerException.
     */
    private Long eventTime = 0L;
    /**
     * The only field here with a non-empty default, so an event reads back as source app unless
     * setActionSource is called.
     */
    private String actionSource = "app";
    private String eventSourceUrl = "";
    private String eventId = "";
    /**
     * Both child objects start null, and toString then prints userData=null or customData=null
     * rather than failing.
     */
    private UserData userData;
    private CustomData customData;

    public String getActionSource() {
        return actionSource;
    }
    public CustomData getCustomData() {
        return customData;
    }
    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventSourceUrl() {
        return eventSourceUrl;
    }

    public Long getEventTime() {
        return eventTime;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setActionSource(String actionSource) {
        this.actionSource = actionSource;
    }

    public void setCustomData(CustomData customData) {
        this.customData = customData;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventSourceUrl(String eventSourceUrl) {
        this.eventSourceUrl = eventSourceUrl;
    }

    public void setEventTime(Long eventTime) {
        this.eventTime = eventTime;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    @Override
    public String toString() {
        return "EventBean{" +
                "eventName='" + eventName + '\'' +
                ", eventTime=" + eventTime +
                ", actionSource='" + actionSource + '\'' +
                ", eventSourceUrl='" + eventSourceUrl + '\'' +
                ", eventId='" + eventId + '\'' +
                ", userData=" + userData +
                ", customData=" + customData +
                '}';
    }
}
