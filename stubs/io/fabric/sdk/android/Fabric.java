// Stand-in for Fabric, which no registry here serves: with() starts no kit.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
