// Stand-in for the mobile ads SDK's reward type; the app reads none of its members.
package com.google.android.gms.ads.reward

interface RewardItem
