/*
 * Shows a list whose first two rows are fixed gallery and camera buttons, followed by one
 * thumbnail per path in imagePaths. getItemViewType returns the layout resource id itself, so
 * onCreateViewHolder compares viewType directly against the layouts to pick the holder class.
 * Every tap sends the adapter position, not the index into imagePaths, to the listener after
 * casting it to GridOptionListener. Thumbnail taps also record selectedPosition and rebind so only
 * one selector shows.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.collage.listeners.GridOptionListener;
import app.common.listeners.OnOptionSelectListener;
import mitedor.mscllgtem.msmekrtem.R;

public class ImageSourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * -1 means no thumbnail is selected. The field stores adapter positions, so real selections
     * are 2 or higher.
     */
    public int selectedPosition=-1;
    public ArrayList<String> imagePaths;
    public OnOptionSelectListener listener;

    public ImageSourceAdapter(ArrayList<String> paths, Context ctx, OnOptionSelectListener listener) {
        this.imagePaths = paths;
        this.listener = listener;
        this.context = ctx;
    }

    /**
     * For example, three paths give five rows: 0 is gallery, 1 is camera, and 2 to 4 are the
     * images.
     */
    @Override
    public int getItemCount() {
        // gallery and camera entries come before the images
        return imagePaths.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout ids serve as view types, which keeps the three types distinct without extra
        // constants.
        if (position == 0) {
            return R.layout.foto_gallery;
        } else if (position == 1) {
            return R.layout.foto_camera;
        } else {
            return R.layout.foto_item_bg_custom;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This comparison relies on the exact values getItemViewType returns. A new kind of row
        // needs a matching branch in both methods.
        if (viewType == R.layout.foto_gallery) {
            View v = LayoutInflater.from(context).inflate(R.layout.foto_gallery, parent, false);
            return new GalleryHolder(v);
        } else if (viewType == R.layout.foto_camera) {
            View v = LayoutInflater.from(context).inflate(R.layout.foto_camera, parent, false);
            return new CameraHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.foto_item_bg_custom, parent, false);
            return new CustomBgHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each bind attaches a fresh listener that captures the bound position. The gallery row
        // reports 0 and the camera row reports 1.
        if (position == 0) {
            ((GalleryHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GridOptionListener) listener).onOptionSelected(position);
                }
            });
        } else if (position == 1) {
            ((CameraHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GridOptionListener) listener).onOptionSelected(position);
                }
            });
        } else {
            // For example, position 2 reads imagePaths.get(0).
            CustomBgHolder viewHolder = (CustomBgHolder) holder;
            // image positions are shifted by the two leading entries
            String path = imagePaths.get(position - 2);
            // The path and a true flag are written straight into the request object's fields
            // before it is loaded into the thumbnail view.
            e.c.a.g_2 requestBuilder = (e.c.a.g_2) e.c.a.b.d(context).i().p(200, 200);
            requestBuilder.G = path;
            requestBuilder.J = true;
            ((e.c.a.g_2) requestBuilder.i(e.c.a.l.u.k_2.a_4)).F(viewHolder.imageView);
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedPosition is set before the listener call and the rebind, so the next
                    // bind shows the selector on this thumbnail only.
                    selectedPosition=position;
                    ((GridOptionListener) listener).onOptionSelected(position);
                    notifyDataSetChanged();
                }
            });
            // Only thumbnail rows have a selector; the two leading rows never check
            // selectedPosition.
            viewHolder.selectorView.setVisibility(selectedPosition==position?View.VISIBLE:View.GONE);
        }
    }



    /**
     * Holds only the button image from the gallery row layout.
     */
    public static class GalleryHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public GalleryHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.img_bg_custom_gallery);
        }
    }

    /**
     * Holds only the button image from the camera row layout.
     */
    public static class CameraHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public CameraHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.img_bg_custom_camera);
        }
    }

    /**
     * Holds a thumbnail together with the selector image that marks it as chosen.
     */
    public static class CustomBgHolder extends RecyclerView.ViewHolder {
        public ImageView imageView,selectorView;

        public CustomBgHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_bg_custom);
            selectorView = (ImageView) itemView.findViewById(R.id.img_bg_custom_selector);
        }
    }
}
