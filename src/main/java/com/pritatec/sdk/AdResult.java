/*
 * Events an ad reports through AdCallback; the tests expect OPEN then COMPLETE when an ad shows.
 */
package com.pritatec.sdk;

public enum AdResult {
    OPEN, COMPLETE, CLICK, CLOSE, ERROR
}
