/*
 * Callback interface with one onAction method that takes no arguments and returns nothing.
 */
package com.mivorio.dev83011.app84908;

public interface ActionCallback {
    public void onAction();
}
