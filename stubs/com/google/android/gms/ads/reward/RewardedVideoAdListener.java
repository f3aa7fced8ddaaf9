// Stand-in for the ad SDK's rewarded video listener, which no reachable registry serves.
// a(): the ad opened; d(): the ad closed.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    void a();

    void b();

    void c();

    void d();

    void e();

    void f();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
