package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's load error (that SDK version is not served); the stand-in loads never fail.
 */
public class LoadAdError extends AdError {
}
