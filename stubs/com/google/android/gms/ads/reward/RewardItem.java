// Stand-in for the ad SDK's RewardItem, which no reachable registry serves.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
