package com.zalratec.core.module.game.event;

/**
 * Asks the game page to reload.
 */
public class GameRefreshEvent {
}
