/*
 * Shows template thumbnails in a RecyclerView, each with a label and a progress overlay that
 * follow the item's downloaded, downloading and type fields. Every bind attaches a
 * TemplateItemClickListener holding the adapter, the item, its position and the holder. That
 * listener reads the adapter's listener field, which must be a TemplateClickHandler, to reach the
 * activity and the item list.
 */
package app.template.list;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mitedor.mscllgtem.msmekrtem.R;

public class TemplateAdapter extends RecyclerView.Adapter {

    public final Context context;
    public List<TemplateItem> templates;
    /**
     * OnTemplateClickListener declares no methods, so code that uses this field casts it to the
     * concrete handler.
     */
    public OnTemplateClickListener listener;

    @Override
    public int getItemCount() {
        return templates.size();
    }

    public interface OnTemplateClickListener {
    }

    public TemplateAdapter(Context context, List<TemplateItem> templates, OnTemplateClickListener listener) {
        this.context = context;
        this.templates = templates;
        this.listener = listener;

        // The context must be an Activity, or this cast throws ClassCastException.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.foto_item_template, parent, false);
        return new TemplateViewHolder(view);
    }

    public static class TemplateViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView thumbnail;
        public TextView downloadText;
        public FrameLayout progressContainer;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.temp_item_main);
            thumbnail = itemView.findViewById(R.id.img_templete_item);
            downloadText = itemView.findViewById(R.id.txt_download);
            progressContainer = itemView.findViewById(R.id.progress);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TemplateViewHolder templateHolder = (TemplateViewHolder) holder;
        TemplateItem item = templates.get(position);

        // The thumbnail address is the value of i_2.B() followed by "collage/" and the item's
        // thumbnail name. The click listener builds the tray and mask addresses with the same
        // prefix.
        String url = e.g.a.b.i_2.B() + "collage/" + item.thumbnail;
        ((e.c.a.g_2) e.c.a.b.d(context).l(url).q(R.drawable.ic_baseline_image_24)).F(templateHolder.thumbnail);

        // A downloaded item always reads Use, whatever its type. Otherwise type must be non-null:
        // "premium", compared ignoring case, reads Premium, and every other value reads Download.
        if (item.downloaded) {
            templateHolder.downloadText.setText("Use");
        } else {
            if (item.type.equalsIgnoreCase("premium")) {
                templateHolder.downloadText.setText("Premium");
            } else {
                templateHolder.downloadText.setText("Download");
            }
        }

        // The overlay is shown only while downloading is true, so redrawing a row after that flag
        // is cleared hides it.
        templateHolder.progressContainer.setVisibility(item.downloading ? View.VISIBLE : View.GONE);
        templateHolder.card.setOnClickListener(new TemplateItemClickListener(this, item, position, templateHolder));
    }

}
