/*
 * Handles a tap on a locked pack. With a network and the activity's connected flag, a held
 * rewardedAd gets a RewardAdCallback and a UserEarnedRewardListener built on this listener's
 * activity and index. With no ad held, the pack unlocks at once; offline, only a toast appears.
 */
package mitedor.mscllgtem.msmekrtem.template;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.collage.core.utils.ImageUtils;

public class RewardAdClickListener implements View.OnClickListener {
    public final FoToTemplateEditActivity activity;
    public final int index;

    @Override
    public void onClick(View v) {
        if (ImageUtils.isNetworkAvailable(activity.context) && activity.connected) {
            Log.d("Template", "Show ad");
            if (activity.rewardedAd != null) {
                activity.rewardedAd.b(new RewardAdCallback(this));
                activity.rewardedAd.c(activity, new UserEarnedRewardListener(this));
                return;
            }
            Log.d("Template", "The rewarded ad wasn't ready yet.");
            // No ad is held, so the pack at index unlocks without one.
            FoToTemplateEditActivity.unlockPack(activity, index);
            activity.refreshPackUi();
            return;
        } else {
            Toast.makeText(activity.context, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public RewardAdClickListener(FoToTemplateEditActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
