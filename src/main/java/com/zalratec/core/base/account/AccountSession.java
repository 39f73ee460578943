package com.zalratec.core.base.account;

import com.dalberen.fiction.base_dranonex.account_dranonex.LoginResultBean;

/** A screen or presenter that holds the signed-in session: it reads the token and stores a login result. */
public interface AccountSession {
    default String getUserToken() {
        return AccountManager.getUserToken(this);
    }

    default void saveAccountInfo(LoginResultBean bean, boolean isVisitor) {
        AccountManager.saveAccountInfo(this, bean, isVisitor);
    }
}
