package com.zalratec.core.base.account;

import com.dalberen.fiction.base_dranonex.account_dranonex.LoginResultBean;
import com.zalratec.app.base.util.SpUtils;

/**
 * The session behind AccountSession: the login result goes to the SpUtils keys the screens read
 * (is_login, is_visitor_login, user_id, user_token, user_name, user_avatar) and to app.setup.AccountManager.
 */
public class AccountManager {
    public static String getUserToken(AccountSession session) {
        return SpUtils.getString("user_token", "");
    }

    public static boolean isLogin(AccountSession session) {
        return SpUtils.getBoolean("is_login", false);
    }

    public static void saveAccountInfo(AccountSession session, LoginResultBean bean, boolean isVisitor) {
        SpUtils.put("is_login", true);
        SpUtils.put("is_visitor_login", isVisitor);
        SpUtils.put("user_id", bean.getUserId());
        SpUtils.put("user_token", bean.getToken());
        SpUtils.put("user_name", bean.getNickname());
        SpUtils.put("user_avatar", bean.getAvatar());
        app.setup.AccountManager.getInstance().saveLoginInfo(bean);
    }
}
