/*
 * Shows photo items in a RecyclerView and tracks a multi-selection of them, both by adapter
 * position and by file path. On each bind, a cell gets a tap listener and a long-press listener.
 * Those listeners edit the two public selection sets directly and then pass both sets to the
 * AlbumSelectionListener. onBindViewHolder redraws each cell's selector overlay from
 * selectedPositions, so recycled cells show the right state, and clearSelection empties both sets
 * and rebinds every cell.
 */
package app.gallery.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.gallery.common.listeners.AlbumSelectionListener;
import app.template.photo.PhotoItem;
import mitedor.mscllgtem.msmekrtem.R;

public class AlbumPhotoAdapter extends RecyclerView.Adapter{
    public Context context;
    /**
     * Holds the positions of selected cells. The listeners change this set and selectedPaths
     * together, so each selected position has its path in the other set.
     */
    public Set<Integer> selectedPositions = new HashSet<>();
    /**
     * Holds the paths of selected items. Because it is a HashSet, two items with the same path
     * count once here even though their positions count separately in selectedPositions.
     */
    public Set<String> selectedPaths = new HashSet<>();
    public ArrayList<PhotoItem> items;
    public AlbumSelectionListener selectionListener;
    /**
     * The context must be an Activity, because the constructor casts it to one; any other Context
     * throws ClassCastException.
     */
    public AlbumPhotoAdapter(Context context, ArrayList<PhotoItem>items, AlbumSelectionListener listener){
        this.context= context;
        this.items=items;
        this.selectionListener = listener;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.foto_my_album_photo_items,parent,false);
        return new AlbumViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final AlbumViewHolder albumHolder= (AlbumViewHolder) holder;
        final String path = items.get(position).path;
        ((e.c.a.g_2) e.c.a.b.d(context).l(path).q(R.drawable.ic_baseline_image_24)).F(albumHolder.photo);
        // A new pair of listeners is made on every bind and replaces any pair left on a recycled
        // view. Each listener captures this bind's position and path.
        albumHolder.photo.setOnClickListener(new AlbumPhotoClickListener(this,position,path,albumHolder));
        albumHolder.photo.setOnLongClickListener(new AlbumPhotoLongClickListener(this,position,path,albumHolder));
        // Both branches are needed because a recycled holder may still show the overlay from its
        // previous item. The visibility is only changed when it differs from the wanted state.
        if(selectedPositions.contains(position)){
            if(albumHolder.selector.getVisibility()!=View.VISIBLE){
                albumHolder.selector.setVisibility(View.VISIBLE);
            }

        }else {
            if(albumHolder.selector.getVisibility()== View.VISIBLE){
                albumHolder.selector.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public int getItemCount() {
        // A null list gives an empty grid instead of a NullPointerException.
        return items==null?0:items.size();
    }
    public static class AlbumViewHolder extends RecyclerView.ViewHolder{
        public ImageView photo;public ImageView selector;
        public AlbumViewHolder(View itemView) {
            super(itemView);
            photo= itemView.findViewById(R.id.iv_photo);
            RelativeLayout mainLayout= itemView.findViewById(R.id.photo_item_main_layout);
            selector= itemView.findViewById(R.id.img_album_selector);
        }
    }
    /**
     * notifyDataSetChanged rebinds every cell, so each overlay is hidden by the else branch in
     * onBindViewHolder. The selection listener is not called here.
     */
    public void clearSelection(){
        selectedPositions.clear();
        selectedPaths.clear();
        notifyDataSetChanged();
    }
}
