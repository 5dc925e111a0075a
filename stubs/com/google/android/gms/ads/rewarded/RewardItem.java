package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the mobile ads SDK's reward item (that SDK version is not served).
 */
public class RewardItem {
}
