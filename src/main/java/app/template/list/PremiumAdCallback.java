/*
 * Reacts to rewarded-ad events for one premium template at a fixed position, reading and changing
 * the item list and activity through the shared TemplateClickHandler. When the ad ends without the
 * reward flag set, or fails, the item goes back to not downloaded and not downloading, its row is
 * redrawn and another ad is requested. A finished ad is also dropped from the activity.
 */
package app.template.list;

import android.widget.Toast;

import e.d.b.a.a.m_2;

public class PremiumAdCallback extends m_2 {

        public final TemplateClickHandler clickHandler;
        public final int position;

        public PremiumAdCallback(TemplateClickHandler clickHandler, int position) {
            this.clickHandler = clickHandler;
            this.position = position;
        }

        // Resets the item unless the reward was earned
        @Override
        public void a() {
            // UnlockRewardListener sets templatesLoaded to true when the reward is earned, which
            // is what lets this method skip the reset.
            if (!clickHandler.activity.templatesLoaded) {
                clickHandler.items.get(position).downloaded = false;
                clickHandler.items.get(position).downloading = false;
                clickHandler.activity.templateAdapter.notifyItemChanged(position);
                clickHandler.activity.loadRewardedAd();
                // A Toast duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(clickHandler.activity, "To use this premium pack watch full video ads.", 0).show();
            }
        }

        @Override
        public void b(e.d.b.a.a.a adError) {
            // This method does not check the reward flag, so any failure resets the row, shows a
            // message and asks for another ad.
            clickHandler.items.get(position).downloaded = false;
            clickHandler.items.get(position).downloading = false;
            clickHandler.activity.templateAdapter.notifyItemChanged(position);
            clickHandler.activity.loadRewardedAd();
            Toast.makeText(clickHandler.activity, "Sorry, you can't use this premium pack.", 0).show();
        }

        // Clears the used rewarded ad
        @Override
        public void c() {
            // With rewardedAd null, the next premium tap in TemplateItemClickListener takes the
            // branch that downloads without an ad.
            clickHandler.activity.rewardedAd = null;
        }
    }
