package com.lantavel.telugukeyboard.helper;

/**
 * Keys of the preferences behind getMyPreferences.
 */
public class Constants {
    public static final String isRatingDoneFirstTime = "isRatingDoneFirstTime";
}
