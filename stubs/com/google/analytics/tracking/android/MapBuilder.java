// Stands in for Google Analytics v3's com.google.analytics.tracking.android.MapBuilder:
// builds an event hit's fields as a map (EasyTracker's stand-in sends nothing).
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
    private final Map<String, String> map = new HashMap<String, String>();

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        MapBuilder b = new MapBuilder();
        b.map.put("&ec", category);
        b.map.put("&ea", action);
        b.map.put("&el", label);
        b.map.put("&ev", value == null ? null : value.toString());
        return b;
    }

    public Map<String, String> build() {
        return map;
    }
}
