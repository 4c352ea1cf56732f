/*
 * Handles an earned reward for a premium template: it records the reward in the activity,
 * downloads the template at the stored position and requests another ad.
 */
package app.template.list;

import e.d.b.a.a.r;

import mitedor.mscllgtem.msmekrtem.template.online.FoToSelectTemplate;

public class UnlockRewardListener implements r {

        public final TemplateClickHandler clickHandler;
        public final int position;

        public UnlockRewardListener(TemplateClickHandler clickHandler, int position) {
            this.clickHandler = clickHandler;
            this.position = position;
        }

        @Override
        public void a(e.d.b.a.a.i0.a reward) {
            // PremiumAdCallback.a reads this flag and skips resetting the item when it is true.
            clickHandler.activity.templatesLoaded = true;
            FoToSelectTemplate.downloadTemplate(clickHandler.activity, position);
            clickHandler.activity.loadRewardedAd();
        }
    }
