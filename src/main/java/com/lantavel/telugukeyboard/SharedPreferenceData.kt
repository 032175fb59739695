package com.lantavel.telugukeyboard

import android.app.Activity
import android.content.Context

/**
 * All helpers use the "preferenceName" file, which is separate from the one behind
 * getMyPreferences.
 */
class SharedPreferenceData {
    companion object {
        /**
         * This fun is used to put Boolean value in Shared Preference..
         * @param  key for which value has to put
         * @param value  which needs to pass to put in shared preferences
         */
        fun putBoolean(context: Context, key: String, value: Boolean) {
            val preferences = context.getSharedPreferences("preferenceName", Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putBoolean(key, value)
            editor.apply()
        }

        /**
         * This fun is used to get Boolean value from Shared Preference..
         * @param activity context family object for which we need  the value from Shared Preference
         * @param key whose value is read from Shared Preference
         */
        fun getBoolean(activity: Activity, key: String, value: Boolean = true): Boolean {
            val preferences = activity.getSharedPreferences("preferenceName", Context.MODE_PRIVATE)
            return preferences.getBoolean(key, value)
        }

        /**
         * apply writes asynchronously, but a read right after in the same process already sees the
         * new value.
         */
        fun putString(context: Context, key: String, value: String) {
            val preferences = context.getSharedPreferences("preferenceName", Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putString(key, value)
            editor.apply()
        }

        /**
         * The !! cannot fail on a missing key because the non-null default is returned instead.
         */
        fun getString(activity: Activity, key: String, value: String): String {
            val preferences = activity.getSharedPreferences("preferenceName", Context.MODE_PRIVATE)
            return preferences.getString(key, value)!!
        }
    }

}
