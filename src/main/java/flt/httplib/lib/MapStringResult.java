/*
 * String key-value result backed by a HashMap. getValue returns null for a missing key, and
 * setValue replaces an existing value.
 */
package flt.httplib.lib;

import java.util.HashMap;
import java.util.Map;

public class MapStringResult {
    Map<String, String> mMap = new HashMap<String, String>();

    public String getValue(String key) {
        return mMap.get(key);
    }

    public void setValue(String key, String v) {
        mMap.put(key, v);
    }
}
