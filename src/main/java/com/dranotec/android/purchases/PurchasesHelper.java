/*
 * Builds the fixed list of in-app product SKUs.
 */
package com.dranotec.android.purchases;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PurchasesHelper {

    public static List<String> getInAppSkus() {
        List<String> inAppSkus = new ArrayList<>();
        // Copying into an ArrayList gives callers a list they can add to, which the fixed-size
        // Arrays.asList result does not allow.
        inAppSkus.addAll(Arrays.asList("removeadsfinal", "darehotfullfinal", "neverhotfullfinal",
                "stripteasefullfinal", "mixhotfullfinal"));
        return inAppSkus;
    }
}
