/*
 * Stores the signed-in user's account and login result as JSON in SharedPreferences through
 * SPUtils, and reads the account back for email and user-id lookups. Every read parses
 * "user_account" again, so callers see the latest save without any cache in this class.
 */
package app.setup;

import android.text.TextUtils;

import com.dalberen.fiction.base_dranonex.account_dranonex.LoginResultBean;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AccountBean;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * Service for managing user account information
 */
public class AccountManager {
    public static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * Removes only the account entry; the "user_login" entry written by saveLoginInfo stays.
     */
    public void clearAccount() {
        SPUtils.getInstance().remove("user_account");
    }

    public void saveAccountInfo(AccountBean account) {
        SPUtils.getInstance().put("user_account", GsonUtils.toJson(account));
    }

    public void saveLoginInfo(LoginResultBean loginResult) {
        SPUtils.getInstance().put("user_login", GsonUtils.toJson(loginResult));
    }

    public AccountBean getAccountInfo() {
        String accountJson = SPUtils.getInstance().getString("user_account");
        // An absent or empty entry yields null without parsing, which the getters below turn into
        // "" and 0.
        return TextUtils.isEmpty(accountJson) ? null : GsonUtils.fromJson(accountJson, AccountBean.class);
    }

    public String getAccountEmail() {
        AccountBean account = getAccountInfo();
        return account == null ? "" : account.getContactEmail();
    }

    public int getAccountUserId() {
        AccountBean account = getAccountInfo();
        return account == null ? 0 : account.getUserId();
    }
}
