// Stands in for util.Inventory of the store app's in-app billing, which is not rebuilt here:
// the purchases the user owns. The stand-in's store knows of none, so it stays empty.
package util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    /**
     * Always false here, since nothing fills the map.
     */
    public boolean hasPurchase(String sku) {
        return mPurchaseMap.containsKey(sku);
    }
}
