/*
 * Turns a tap on a background category into a switch from the category list to its detail panel,
 * titled with the category name. The position chooses which option layout is shown: positions 0 to
 * 3 each leave exactly one of the four layouts visible. Any higher position opens the panel but
 * leaves the option layouts unchanged.
 */
package app.gallery.adapter;

import android.view.View;

import app.collage.listeners.ItemClickBinder;

public class BgItemClickListener implements View.OnClickListener {
    public final BackgroundAdapter adapter;
    public final int position;

    public BgItemClickListener(BackgroundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With a null listener the tap does nothing at all.
        if (adapter.listener != null) {
            String bgName=adapter.names.get(position);

            ItemClickBinder bgListener=(ItemClickBinder)adapter.listener;
            bgListener.activity.backgroundListLayout.setVisibility(View.GONE);
            bgListener.activity.backgroundDetailLayout.setVisibility(View.VISIBLE);

            bgListener.activity.backgroundTitleText.setText(bgName);
            // Positions 0 to 2 set the first three layouts and then fall through to hide the
            // fourth below. Position 3 returns early after showing the fourth.
            if (position==0)
            {
                bgListener.activity.firstOptionLayout.setVisibility(View.VISIBLE);
                bgListener.activity.secondOptionLayout.setVisibility(View.GONE);
                bgListener.activity.thirdOptionLayout.setVisibility(View.GONE);
            }
            else if (position==1)
            {
                bgListener.activity.firstOptionLayout.setVisibility(View.GONE);
                bgListener.activity.secondOptionLayout.setVisibility(View.VISIBLE);
                bgListener.activity.thirdOptionLayout.setVisibility(View.GONE);
            }
            else if (position==2)
            {
                bgListener.activity.firstOptionLayout.setVisibility(View.GONE);
                bgListener.activity.secondOptionLayout.setVisibility(View.GONE);
                bgListener.activity.thirdOptionLayout.setVisibility(View.VISIBLE);
            }
            else if (position==3)
            {
                bgListener.activity.firstOptionLayout.setVisibility(View.GONE);
                bgListener.activity.secondOptionLayout.setVisibility(View.GONE);
                bgListener.activity.thirdOptionLayout.setVisibility(View.GONE);
                bgListener.activity.fourthOptionLayout.setVisibility(View.VISIBLE);
                return;
            }
            else
            {
                return;
            }
            // Reached only for positions 0, 1 and 2.
            bgListener.activity.fourthOptionLayout.setVisibility(View.GONE);
        }
    }
}
