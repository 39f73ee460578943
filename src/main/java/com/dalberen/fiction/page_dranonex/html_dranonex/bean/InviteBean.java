/*
 * Serializable holder for an invite code, read through getInviteCode.
 */
package com.dalberen.fiction.page_dranonex.html_dranonex.bean;

import java.io.Serializable;

public class InviteBean implements Serializable {
    public String code;

    public String getInviteCode() {
        return code;
    }
}
