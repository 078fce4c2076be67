/*
 * Static, so shared app-wide; MainHistory.refresh empties it.
 */
package com.quabenix.root.over;

import java.util.ArrayList;

/**
 * The ids of the history rows that are checked for deletion.
 */
public class aryList {
    static ArrayList<Integer> ids = new ArrayList<Integer>();
}
