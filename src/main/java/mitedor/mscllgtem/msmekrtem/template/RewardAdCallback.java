/*
 * Reacts to the activity's rewardedAd on behalf of one unlock click: it restores the unlock button
 * when the pack stays locked and drops the spent ad reference.
 */
package mitedor.mscllgtem.msmekrtem.template;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import e.d.b.a.a.a;
import e.d.b.a.a.m_2;

public class RewardAdCallback extends m_2 {
    public final RewardAdClickListener rewardClickListener;

    @Override
    public void a() {
        Log.d("Template", "Ad was dismissed.");
        // rewardEarned is set by UserEarnedRewardListener; while it is false, the loading view is
        // hidden, the unlock button comes back and a hint is shown.
        if (!rewardClickListener.activity.rewardEarned) {
            rewardClickListener.activity.loadingView.setVisibility(View.GONE);
            rewardClickListener.activity.unlockButton.setVisibility(View.VISIBLE);
            rewardClickListener.activity.refreshPackUi();
            Toast.makeText(rewardClickListener.activity, "To use this premium pack watch full video ads.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void b(a adError) {
        Log.d("Template", "Ad failed to show.");
        rewardClickListener.activity.loadingView.setVisibility(View.GONE);
        rewardClickListener.activity.unlockButton.setVisibility(View.VISIBLE);
        rewardClickListener.activity.refreshPackUi();
        Toast.makeText(rewardClickListener.activity, "Sorry, you can't use this premium pack.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void c() {
        Log.d("Template", "Ad was shown.");
        // With the reference cleared, a later click takes the listener's not-ready path until
        // rewardedAd is assigned again.
        rewardClickListener.activity.rewardedAd = null;
    }

    public RewardAdCallback(RewardAdClickListener rewardAdClickListener) {
        this.rewardClickListener = rewardAdClickListener;
    }

}
