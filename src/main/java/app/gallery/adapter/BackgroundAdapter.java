/*
 * Shows a list of background categories, each row pairing a name with an icon taken from two
 * parallel collections at the same position. Tapping an icon hands this adapter and the row
 * position to BgItemClickListener, which reads names and listener back from here to open the
 * matching detail panel.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mitedor.mscllgtem.msmekrtem.R;

public class BackgroundAdapter extends RecyclerView.Adapter {
    /**
     * Sets the row count. icons is indexed by the same position, so it must hold at least
     * names.size() entries or binding throws ArrayIndexOutOfBoundsException.
     */
    public ArrayList<String> names;
    public final Context context;
    /**
     * BgItemClickListener casts this to ItemClickBinder, and a tap does nothing when it is null.
     */
    public OnBackgroundListener listener;
    public int icons[];

    /**
     * Declares no methods, so callers must cast the stored listener to a concrete type before
     * using it.
     */
    public interface OnBackgroundListener {
    }

    public static class BackgroundHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;

        public BackgroundHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.background_image);
            textView = (TextView) itemView.findViewById(R.id.background_text);
        }

    }

    public BackgroundAdapter(Context context, ArrayList<String> names, int[] icons,
                             OnBackgroundListener listener) {
        this.context = context;
        this.names = names;
        this.listener = listener;
        this.icons = icons;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundHolder(LayoutInflater.from(context).inflate(R.layout.foto_background_items, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BackgroundHolder viewHolder = (BackgroundHolder) holder;
        viewHolder.textView.setText(names.get(position));
        // The icon's resource id is boxed and passed to the image request chain, which loads it
        // into this row's image view.
        e.c.a.b.d(context).j().G(Integer.valueOf(icons[position])).F(viewHolder.imageView);
        viewHolder.imageView.setOnClickListener(new BgItemClickListener(this, position));
        // Only the first row gets a 5-pixel inset on each side. Other rows are reset to 0 because
        // holders are recycled, and a reused first-row holder would otherwise keep its inset.
        int padding = position == 0 ? 5 : 0;
        viewHolder.imageView.setPadding(padding, padding, padding, padding);
    }
}
