/*
 * Holds the client details attached to an EventBean: IP address, user agent, external ids, em
 * values and the fbc and fbp strings. Each external id and em has both a single-string field and a
 * list field, and no code here keeps the pair in step, so each is set and read on its own. Setters
 * keep the given references as they are.
 */
package com.dalberen.fiction.base_dranonex.web2App.bean;

import java.util.Collections;
import java.util.List;

public class UserData {
    private String clientIpAddress = "";
    private String clientUserAgent = "";
    /**
     * Both list fields start as the shared immutable empty list, so callers must swap in their own
     * list through the setter before adding elements.
     */
    private List<String> externalIds = Collections.emptyList();
    /**
     * Changing this does not touch externalIds, and the same holds for em and emails; toString
     * prints all four so they can be compared.
     */
    private String externalId = "";
    private List<String> emails = Collections.emptyList();
    private String em = "";
    private String fbc = "";
    private String fbp = "";


    public String getClientIpAddress() {
        return clientIpAddress;
    }

    public String getClientUserAgent() {
        return clientUserAgent;
    }

    public String getEm() {
        return em;
    }

    public List<String> getEmails() {
        return emails;
    }

    public String getExternalId() {
        return externalId;
    }

    public List<String> getExternalIds() {
        return externalIds;
    }

    public String getFbc() {
        return fbc;
    }

    public String getFbp() {
        return fbp;
    }



    public void setClientIpAddress(String clientIpAddress) {
        this.clientIpAddress = clientIpAddress;
    }

    public void setClientUserAgent(String clientUserAgent) {
        this.clientUserAgent = clientUserAgent;
    }

    public void setEm(String em) {
        this.em = em;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setExternalIds(List<String> externalIds) {
        this.externalIds = externalIds;
    }

    public void setFbc(String fbc) {
        this.fbc = fbc;
    }

    public void setFbp(String fbp) {
        this.fbp = fbp;
    }

    @Override
    public String toString() {
        return "UserData{" +
                "clientIpAddress='" + clientIpAddress + '\'' +
                ", clientUserAgent='" + clientUserAgent + '\'' +
                ", externalIds=" + externalIds +
                ", externalId='" + externalId + '\'' +
                ", emails=" + emails +
                ", em='" + em + '\'' +
                ", fbc='" + fbc + '\'' +
                ", fbp='" + fbp + '\'' +
                '}';
    }
}
