/*
 * Callback that receives each ad's events as AdResult values, one per call.
 */
package com.pritatec.sdk;

public interface AdCallback {
    void result(AdResult result);
}
