/*
 * Applies a chosen frame to the grid activity through the public fields reached from
 * GridFrameListener. It records the selection and may swap a plain colour background, keeping the
 * background colour list in step. It raises a thin border to 30 and then loads the frame asset as
 * the mask drawable. Position 0 is the no-frame case: the container becomes transparent and a
 * fixed resource replaces the loaded asset as the mask.
 */
package app.gallery.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import app.collage.listeners.GridFrameListener;
import app.gallery.util.BackgroundState;
import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class FrameClickListener implements View.OnClickListener {

	public final FrameAdapter adapter;
	public final int position;

	public FrameClickListener(FrameAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.selectedPosition = position;
		// The listener must be a GridFrameListener, or the cast throws.
		GridFrameListener frameListener = (GridFrameListener) adapter.listener;
		FoToGridActivity activity = frameListener.activity;

		// While a plain colour background is in use, switch it to match the frame choice
		if (activity.frameBgState == 0 && activity.backgroundType.equalsIgnoreCase("Color")) {
			BackgroundState.type = "Color";
			// The colour painted below is stored as the colour index, and the colour list is then
			// highlighted at that same index: 1 for any frame, 0 for no frame.
			BackgroundState.index = position == 0 ? 0 : 1;
			activity.backgroundType = "Color";
			// Both branches show only colorBackgroundView. They differ in frameBgState and in
			// which of the first two backgroundColors entries is painted.
			if (position != 0) {
				activity.frameBgState = 1;
				activity.imageBackgroundView.setVisibility(View.GONE);
				activity.colorBackgroundView.setVisibility(View.VISIBLE);
				activity.gradientBackgroundView.setVisibility(View.GONE);
				activity.patternBackgroundView.setVisibility(View.GONE);
				// The cast needs colorBackgroundView's background to be a GradientDrawable, which
				// is recoloured in place.
				GradientDrawable background = (GradientDrawable) activity.colorBackgroundView.getBackground();
				background.setColor(Color.parseColor(activity.backgroundColors[1]));
				activity.colorBackgroundView.setBackground(background);
			} else {
				activity.frameBgState = 0;
				activity.imageBackgroundView.setVisibility(View.GONE);
				activity.colorBackgroundView.setVisibility(View.VISIBLE);
				activity.gradientBackgroundView.setVisibility(View.GONE);
				activity.patternBackgroundView.setVisibility(View.GONE);
				GradientDrawable background = (GradientDrawable) activity.colorBackgroundView.getBackground();
				background.setColor(Color.parseColor(activity.backgroundColors[0]));
				activity.colorBackgroundView.setBackground(background);
			}
			BgColorAdapter colorAdapter = activity.backgroundColorAdapter;
			// Keeps the background colour list highlighting the colour just painted.
			colorAdapter.selectedPosition = BackgroundState.index;
			colorAdapter.notifyDataSetChanged();
		}

		// Only thin borders change. For example, progress 12 becomes 30 for a frame, or
		// defaultBorderProgress for no frame, while progress 45 is left alone.
		if (activity.borderSeekBar.getProgress() <= 30) {
			if (position != 0) {
				activity.borderSeekBar.setProgress(30);
			} else {
				activity.borderSeekBar.setProgress(activity.defaultBorderProgress);
			}
		}

		InputStream stream = null;
		try {
			// The name comes from activity.frameList, not the adapter's frameNames, so both lists
			// must be in the same order.
			stream = activity.getAssets().open("frame/" + activity.frameList.get(position));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If opening failed, only the stack trace was printed and the null stream is passed on
		// here.
		Drawable drawable = Drawable.createFromStream(stream, null);
		try {
			if (stream != null) stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Position 0 means no frame
		if (position == 0) {
			activity.frameContainer.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
			// The drawable loaded from the asset for position 0 is replaced, so the mask comes
			// from this fixed resource.
			drawable = activity.getResources().getDrawable(R.drawable.a_g_10);
		} else {
			activity.frameContainer.setBackgroundColor(activity.getResources().getColor(R.color.colorWhite));
		}
		activity.maskLayout.setMask(drawable);

		// Rebinding moves the selector in the frame list to the new position.
		adapter.notifyDataSetChanged();
	}
}
