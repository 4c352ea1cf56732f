/*
 * Acts on a tap on one template card. For a downloaded item, it copies the image count and the
 * full tray and mask addresses into the activity, takes a folder name from the tray file name,
 * opens FoToSelectActivity and closes the current screen. Otherwise it shows the progress overlay.
 * If the network is up, it downloads free templates directly. For other types it shows a loaded
 * rewarded ad with PremiumAdCallback and UnlockRewardListener, or downloads directly when no ad is
 * loaded.
 */
package app.template.list;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.collage.core.utils.ImageUtils;

import java.io.File;

import mitedor.mscllgtem.msmekrtem.activities.FoToSelectActivity;
import mitedor.mscllgtem.msmekrtem.template.online.FoToSelectTemplate;

public class TemplateItemClickListener implements View.OnClickListener {

    public final TemplateAdapter adapter;
    public final TemplateItem item;
    public final int position;
    public final TemplateAdapter.TemplateViewHolder holder;

    public TemplateItemClickListener(TemplateAdapter adapter, TemplateItem item, int position, TemplateAdapter.TemplateViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens without a listener. When one is set it must be a TemplateClickHandler,
        // since both branches cast it.
        if (adapter.listener != null) {
            if (item.downloaded) {


                TemplateClickHandler handler = (TemplateClickHandler) adapter.listener;
                handler. activity.imageCount = handler. items.get(position).imageCount;
                handler. activity.trayUrl = e.g.a.b.i_2.B() + "collage/" + handler. items.get(position).trayPath;
                handler. activity.maskUrl = e.g.a.b.i_2.B() + "collage/" + handler. items.get(position).maskPath;
                File filepath = new File(String.valueOf(Uri.parse(handler.activity.trayUrl)));
                // Example: a tray address ending in "frame1.png" gives the name "frame1.png", the
                // last dot at index 6 and the folder name "frame1".
                int pos = filepath.getName().lastIndexOf(".");
                // A name with no dot, or whose only dot is the first character, leaves folderName
                // at its previous value.
                if (pos > 0) {
                    handler.activity. folderName = filepath.getName().substring(0, pos);
                }

                // Opens the image picker for the downloaded template
                FoToSelectTemplate activity = handler.activity;
                Intent intent = new Intent(activity, FoToSelectActivity.class);
                // These extras carry the folder name and image count set above, so those
                // assignments must come first.
                intent.putExtra("from", "FoToSelectTemplate");
                intent.putExtra("folder_name", activity.folderName);
                intent.putExtra("image_count", activity.imageCount);
                activity.startActivity(intent);
                // Finishing the template screen means going back from the picker does not return
                // to it.
                activity.finish();
            } else {
                holder.progressContainer.setVisibility(View.VISIBLE);
                holder.downloadText.setText("Downloading...");
                TemplateClickHandler handler = (TemplateClickHandler) adapter.listener;
                // This local shadows the field with the same value, the row's position when it was
                // bound.
                int position = this.position;
                String type = item.type;

                // Without a network no download starts, and the offline layout replaces the list.
                if(!ImageUtils.isNetworkAvailable(handler.activity)){
                    handler.activity. noNetLayout.setVisibility(View.VISIBLE);
                    handler.activity. templateRecycler.setVisibility(View.GONE);
                }else {


                // Only type "free", compared ignoring case, skips the ad; "premium" and any other
                // value take the ad path.
                if (type.equalsIgnoreCase("free")) {
                    FoToSelectTemplate.downloadTemplate(handler.activity, position);
                } else {
                    // Premium templates are unlocked by a rewarded ad when one is loaded
                    if (handler.activity.rewardedAd != null) {
                        handler.activity.rewardedAd.b(new PremiumAdCallback(handler, position));
                        handler.activity.rewardedAd.c(handler.activity, new UnlockRewardListener(handler, position));
                    } else {
                        // Without a loaded ad, the premium template is downloaded anyway and a new
                        // ad is requested for later taps.
                        FoToSelectTemplate.downloadTemplate(handler.activity, position);
                        handler.activity.loadRewardedAd();
                    }
                }
            }
            }
        }
    }
}
