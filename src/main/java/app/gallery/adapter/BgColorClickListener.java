/*
 * Handles a tap on a background color swatch. It records the selection in both the adapter and the
 * activity, leaves only the color layer visible among the four background views, and recolors that
 * layer with the tapped entry. It relies on adapter.listener being a BgColorListener whose
 * activity exposes these views and a bgColors array.
 */
package app.gallery.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.collage.listeners.BgColorListener;

public class BgColorClickListener implements View.OnClickListener {
    public final BgColorAdapter adapter;
    public final int position;

    public BgColorClickListener(BgColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        BgColorListener bgColorListener = (BgColorListener) adapter.listener;

        // The type string and index are stored on the activity. The sibling listeners write
        // "Texture" and "Gradient" into the same fields.
        bgColorListener.activity.backgroundType = "Color";
        bgColorListener.activity.backgroundIndex = position;

        bgColorListener.activity.textureBgView.setVisibility(View.GONE);
        bgColorListener.activity.colorBgView.setVisibility(View.VISIBLE);
        bgColorListener.activity.gradientBgView.setVisibility(View.GONE);
        bgColorListener.activity.customBgView.setVisibility(View.GONE);

        // Recolors the activity's existing drawable in place. The hex value comes from the
        // activity's bgColors, not the adapter's colors, so the two arrays must line up by
        // position.
        GradientDrawable drawable = (GradientDrawable) bgColorListener.activity.colorBgView.getBackground();
        drawable.setColor(Color.parseColor(bgColorListener.activity.bgColors[position]));
        bgColorListener.activity.colorBgView.setBackground(drawable);
        // Rebinds every swatch so the selector moves to the tapped one.
        adapter.notifyDataSetChanged();
    }
}
