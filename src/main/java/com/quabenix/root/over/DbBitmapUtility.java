package com.quabenix.root.over;

/**
 * Created by CropPreview and declared by DatabaseHelper; nothing calls a member of it, so it has
 * none.
 */
public class DbBitmapUtility {
}
