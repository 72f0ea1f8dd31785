package com.zalmevel.derivedlancaster.listener;

/**
 * Marks the screen that holds the bottom tabs. It has no members.
 */
public interface TabListener {
}
