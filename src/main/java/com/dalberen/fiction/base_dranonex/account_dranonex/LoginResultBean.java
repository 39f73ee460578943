/*
 * Serializable holder for a login result: user id, token, nickname, avatar, award bonus and a
 * registration flag, each with a plain getter and setter and no checks. Because it implements
 * Serializable, the whole object can be put into an Intent or Bundle extra.
 */
package com.dalberen.fiction.base_dranonex.account_dranonex;

import java.io.Serializable;

public class LoginResultBean  implements Serializable {
    private String avatar;

    private int awardBonus;

    /**
     * Its getter is isRegister() and its setter is setRegister(); like the int fields, which read
     * 0, it reads false until set.
     */
    private boolean isRegister;

    private String nickname;

    private String token;

    private int userId;

    public String getAvatar() {
        return avatar;
    }

    public int getAwardBonus() {
        return awardBonus;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAwardBonus(int awardBonus) {
        this.awardBonus = awardBonus;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
