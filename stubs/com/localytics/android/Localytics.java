// Stand-in for Localytics (not served here): its settings are taken and nothing is sent.
package com.localytics.android;

public class Localytics {

    public static void setLoggingEnabled(boolean enabled) {
    }

    public static void setPushDisabled(boolean disabled) {
    }
}
