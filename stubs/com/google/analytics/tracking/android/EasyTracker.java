// Stands in for Google Analytics v3's com.google.analytics.tracking.android.EasyTracker:
// analytics is not rebuilt, so send drops the hit.
package com.google.analytics.tracking.android;

import java.util.Map;

public class EasyTracker {
    public void send(Map<String, String> params) {
    }
}
