/*
 * Read-only counts, as the server reports them, of the balances, points and unlocked books that a
 * deletion would forfeit.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex.bean;

/**
 * What the user would lose by deleting the account.
 */
public class AccountCancellationInfo {
    private int coin;
    private int bonus;
    private int point;
    private int freePassCount;
    private int unlockedBooks;

    public int getCoin() {
        return coin;
    }

    public int getBonus() {
        return bonus;
    }

    public int getPoint() {
        return point;
    }

    public int getFreePassCount() {
        return freePassCount;
    }

    public int getUnlockedBooks() {
        return unlockedBooks;
    }
}
