/*
 * Lists crop modes as icon-and-label rows and tints the row whose index equals selectedPosition.
 * Each bind gives the icon a CropModeClickListener holding that row's index. On a tap, that
 * listener writes selectedPosition directly, applies the matching crop setting and rebinds every
 * row. labels sets the item count while icons is read at the same index, so icons needs at least
 * as many entries as labels.
 */
package app.gallery.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mitedor.mscllgtem.msmekrtem.R;

public class CropAdapter extends RecyclerView.Adapter<CropAdapter.CropViewHolder> {
    public Context context;
    public ArrayList<String> labels;
    public CropListener listener;
    /**
     * Index of the tinted row. It starts at 1, so the second entry looks selected before any tap.
     */
    public int selectedPosition = 1;
    public int[] icons;

    /**
     * Declares no methods. CropModeClickListener casts the stored listener to the crop activity's
     * CropModeListener to reach its crop view.
     */
    public interface CropListener {
    }

    public CropAdapter(Context context, ArrayList<String> labels, int[] icons, CropListener listener) {
        this.context = context;
        this.labels = labels;
        this.listener = listener;
        this.icons = icons;
    }

    @Override
    public CropViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the context given to the constructor. attachToRoot is false because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.foto_item_crop_list, parent, false);

        return new CropViewHolder(view);

    }

    @Override

    public void onBindViewHolder(CropViewHolder cropViewHolder, int i) {

        cropViewHolder.icon.setImageResource(icons[i]);
        cropViewHolder.label.setText(labels.get(i));

        // A new listener is made on every bind so the captured index matches the row now shown,
        // since holders are reused for other positions.
        cropViewHolder.icon.setOnClickListener(new CropModeClickListener(this, i));
        // Both branches set the icon filter and the text colour, so a recycled holder never keeps
        // the tint of the row it showed before.
        if (selectedPosition == i) {
            cropViewHolder.icon.setColorFilter(context.getResources().getColor(R.color.cropTextSelectedColor), PorterDuff.Mode.SRC_IN);
            cropViewHolder.label.setTextColor(context.getResources().getColor(R.color.cropTextSelectedColor));
        } else {
            cropViewHolder.icon.setColorFilter(context.getResources().getColor(R.color.cropTextUnSelectedColor), PorterDuff.Mode.SRC_IN);
            cropViewHolder.label.setTextColor(context.getResources().getColor(R.color.cropTextUnSelectedColor));
        }
    }

    @Override

    public int getItemCount() {
        return labels.size();
    }

    public static class CropViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public TextView label;

        public CropViewHolder(View itemView) {

            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.crop_img);

            // The label view is found by the id button, not by a crop-specific id.
            label = (TextView) itemView.findViewById(R.id.button);
        }

    }
}
