/*
 * Lists gradient background thumbnails given as resource ids and shows a selector on the chosen
 * one. Each bind fills the thumbnail from backgrounds at that index and attaches a
 * GradientClickListener with the row index. selectedPosition is public so that listener can change
 * it before rebinding.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.listeners.GradientSelectListener;
import mitedor.mscllgtem.msmekrtem.R;

public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.GradientViewHolder> {

	public final Context context;
	public int[] backgrounds;
	public GradientSelectListener listener;
	/**
	 * -1 matches no index, so no gradient is marked until a value is set.
	 */
	public int selectedPosition = -1;

	public GradientAdapter(int[] backgrounds, Context context, GradientSelectListener listener) {
		this.backgrounds = backgrounds;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public GradientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.foto_item_bg_gradient, parent, false);
		return new GradientViewHolder(view);
	}

	@Override
	public void onBindViewHolder(GradientViewHolder gradientViewHolder, final int i) {
		((e.c.a.g_2) ((e.c.a.g_2) e.c.a.b.d(context).i().p(200, 200))
			.G(backgrounds[i])
			.i(e.c.a.l.u.k_2.a_4))
			.F(gradientViewHolder.thumbnail);

		// A new listener is made on every bind so its index matches the row now bound.
		gradientViewHolder.thumbnail.setOnClickListener(new GradientClickListener(this, i));
		// Both branches set visibility, so recycled holders do not keep an old selector.
		if (selectedPosition == i) {
			gradientViewHolder.selectorView.setVisibility(View.VISIBLE);
		} else {
			gradientViewHolder.selectorView.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return backgrounds.length;
	}

	public static class GradientViewHolder extends RecyclerView.ViewHolder {

		public ImageView thumbnail, selectorView;

		public GradientViewHolder(View itemView) {
			super(itemView);
			thumbnail = (ImageView) itemView.findViewById(R.id.img_bg_gradient);
			selectorView = (ImageView) itemView.findViewById(R.id.img_bg_gradient_selector);
		}
	}

}
