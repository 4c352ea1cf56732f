/*
 * Marks the reward as earned, unlocks the pack at the click listener's index and refreshes the UI;
 * the set flag keeps RewardAdCallback's dismissal path from restoring the unlock button.
 */
package mitedor.mscllgtem.msmekrtem.template;

import android.util.Log;

import e.d.b.a.a.i0.a;
import e.d.b.a.a.r;

public class UserEarnedRewardListener implements r {
    public final RewardAdClickListener rewardClickListener;

    @Override
    public void a(a rewardItem) {
        Log.d("Template", "The user earned the reward.");
        rewardClickListener.activity.rewardEarned = true;
        FoToTemplateEditActivity.unlockPack(rewardClickListener.activity, rewardClickListener.index);
        rewardClickListener.activity.refreshPackUi();
    }

    public UserEarnedRewardListener(RewardAdClickListener rewardAdClickListener) {
        this.rewardClickListener = rewardAdClickListener;
    }

}
