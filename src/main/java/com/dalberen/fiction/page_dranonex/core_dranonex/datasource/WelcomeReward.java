/*
 * Carries a single nullable Integer field, emailRecallAward.
 */
package com.dalberen.fiction.page_dranonex.core_dranonex.datasource;

public class WelcomeReward {
    public Integer emailRecallAward;
}
