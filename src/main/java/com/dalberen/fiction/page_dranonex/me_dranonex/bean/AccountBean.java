/*
 * Read-only fields parsed from the server reply: identity and contact data, gender and birthday,
 * the coin, bonus and free-pass balances, and the membership flag with its end time. There are no
 * setters, so instances change only by being parsed again.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex.bean;

/**
 * The signed-in user's profile and balances, as the server returns it.
 */
public class AccountBean {
    private int userId;
    private String nickname;
    private String avatar;
    private int gender;
    private String birthday;
    private String email;
    /**
     * Stored separately from email; nothing here derives one from the other.
     */
    private String contactEmail;
    private boolean emailRegister;
    private int coin;
    private int bonus;
    private int freePassCount;
    private boolean vip;
    /** When the membership ends, in milliseconds. */
    private long vipExpireTime;

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /** 1 male, 2 female, anything else unset. */
    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public boolean isEmailRegister() {
        return emailRegister;
    }

    public int getCoin() {
        return coin;
    }

    public int getBonus() {
        return bonus;
    }

    public int getFreePassCount() {
        return freePassCount;
    }

    public boolean isVip() {
        return vip;
    }

    public long getVipExpireTime() {
        return vipExpireTime;
    }
}
