/*
 * A callback interface whose only method, onSuccess, takes no arguments and returns nothing.
 */
package com.dranotec.android.sounds;

public interface ISoundPoolLoaded {
    void onSuccess();
}
