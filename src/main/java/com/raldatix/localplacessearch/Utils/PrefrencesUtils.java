package com.raldatix.localplacessearch.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed access to the app's SharedPreferences, set up once by MapApplication through the Builder.
 */
public class PrefrencesUtils {

    private static SharedPreferences mPrefs;

    public static String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    /**
     * Doubles are kept as their raw long bits, so no precision is lost.
     */
    public static double getDouble(String key, double defValue) {
        return Double.longBitsToDouble(mPrefs.getLong(key, Double.doubleToRawLongBits(defValue)));
    }

    public static void putDouble(String key, double value) {
        mPrefs.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    public static class Builder {
        private Context mContext;
        private int mMode = Context.MODE_PRIVATE;
        private String mPrefsName;
        private boolean mUseDefault;

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setMode(int mode) {
            mMode = mode;
            return this;
        }

        public Builder setPrefsName(String prefsName) {
            mPrefsName = prefsName;
            return this;
        }

        /**
         * When true, the default shared preferences are used and the name and mode are ignored.
         */
        public Builder setUseDefaultSharedPreference(boolean useDefault) {
            mUseDefault = useDefault;
            return this;
        }

        public void build() {
            if (mUseDefault) {
                mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            } else {
                mPrefs = mContext.getSharedPreferences(mPrefsName, mMode);
            }
        }
    }
}
