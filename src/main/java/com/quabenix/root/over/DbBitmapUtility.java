package com.quabenix.root.over;

/**
 * The type of a DatabaseHelper field; nothing calls a member of it, so it has none.
 */
public class DbBitmapUtility {
}
