package com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.model_dranonex;

/**
 * The pass-card history tabs. The ordinal is the type sent to the server, so the order is fixed.
 */
public enum PassCardHistoryType {
    RECEIVED, CONSUMPTION, EXPIRE
}
