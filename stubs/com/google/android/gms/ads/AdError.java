package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's error type (that SDK version is not served).
 */
public class AdError {
}
