package app.gallery.adapter;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mitedor.mscllgtem.msmekrtem.R;

public class StickerAdapter extends RecyclerView.Adapter{
    public ArrayList<String>stickerNames;
    /**
     * Callback for a tapped sticker; it receives the adapter position, not the name.
     */
    public interface StickerListener{
        void onStickerSelected(int position);
    }
    public StickerListener listener;
    /**
     * online selects how onBindViewHolder builds the load source; folder is only used when online
     * is true.
     */
    public boolean online ;public String folder;
    public Context context;public int screenWidth;
    public StickerAdapter(Context context, ArrayList<String> stickerNames, boolean online, String folder, StickerListener listener){
        this.stickerNames=stickerNames;this.listener=listener;
        this.online=online;this.folder=folder;this.context=context;
        // The width is read only here, so a later rotation or window resize does not change the
        // cell height.
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
         screenWidth = size.x;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.foto_item_online_sticker,parent,false);
        return new StickerViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         StickerViewHolder vh= (StickerViewHolder) holder;
         ViewGroup.LayoutParams params= vh.container.getLayoutParams();
         // The height is a sixth of the screen width; for example, 1080 px gives 180 px. Only the
         // height is set, and the width comes from the layout.
         params.height = screenWidth /6;
         vh.container.setLayoutParams(params);
         final String name= stickerNames.get(position);
         e.c.a.p.a builder;
         if (online) {
             // Stickers bundled in the assets folder
             Uri uri=Uri.parse("file:///android_asset/stickers/"+folder+"/"+name);
             e.c.a.g_2 requestBuilder = e.c.a.b.d(context).j();
             requestBuilder.G = uri;
             requestBuilder.J = true;
             builder = requestBuilder.i(e.c.a.l.u.k_2.b);
         }else {

           // Here the name itself is passed as the load source, and folder is ignored.
           builder =   e.c.a.b.d(context).l(name).i(e.c.a.l.u.k_2.b);
            }
        ((e.c.a.g_2) builder).F(vh.image);
         // The listener is replaced on every bind, so a recycled view reports its current
         // position.
         vh.image.setOnClickListener(new StickerClickListener(this,position));

    }
    @Override
    public int getItemCount() {
        return stickerNames.size();
    }
    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public LinearLayout container;
        public StickerViewHolder(View itemView) {
            super(itemView);
            image= itemView.findViewById(R.id.img_bg_image);
            container= itemView.findViewById(R.id.main_sticker_lin);
        }
    }
}
