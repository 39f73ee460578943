/*
 * Top-level object of these beans: it wraps one EventBean alongside metaEventType, a list of
 * uuids, a link, a pixelId and an adid. Nothing here builds or validates the event, so callers
 * fill every part through setters.
 */
package com.dalberen.fiction.base_dranonex.web2App.bean;

import java.util.Collections;
import java.util.List;

public class Web2AppBean {

    /**
     * Starts at -1 until setMetaEventType is called.
     */
    private int metaEventType = -1;
    private List<String> uuidList = Collections.emptyList();
    /**
     * This holds an EventBean object, not JSON text, and it stays null until set.
     */
    private EventBean eventJson;
    private String link = "";
    private String pixelId = "";
    private String adid = "";

    public String getAdid() {
        return adid;
    }

    public EventBean getEventJson() {
        return eventJson;
    }

    public String getLink() {
        return link;
    }

    public int getMetaEventType() {
        return metaEventType;
    }

    public String getPixelId() {
        return pixelId;
    }

    public List<String> getUuidList() {
        return uuidList;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setEventJson(EventBean eventJson) {
        this.eventJson = eventJson;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMetaEventType(int metaEventType) {
        this.metaEventType = metaEventType;
    }

    public void setPixelId(String pixelId) {
        this.pixelId = pixelId;
    }

    public void setUuidList(List<String> uuidList) {
        this.uuidList = uuidList;
    }

    @Override
    public String toString() {
        // The label here is adId while the field is adid, so the text output and the field name
        // differ in case.
        return "Web2AppBean{" +
                "metaEventType=" + metaEventType +
                ", uuidList=" + uuidList +
                ", eventJson=" + eventJson +
                ", link='" + link + '\'' +
                ", pixelId='" + pixelId + '\'' +
                ", adId='" + adid + '\'' +
                '}';
    }
}
