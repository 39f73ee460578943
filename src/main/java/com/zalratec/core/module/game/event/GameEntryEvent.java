package com.zalratec.core.module.game.event;

/**
 * Asks the main page to open the game entry.
 */
public class GameEntryEvent {
}
