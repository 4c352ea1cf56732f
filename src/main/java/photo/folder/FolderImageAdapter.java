/*
 * Drives a RecyclerView grid whose position 0 is a camera tile and whose position n shows
 * folders[n-1]. Binding an image tile starts a load whose failure callback records the index in
 * failedPositions. Tapping an image raises that PhotoFolder's count, mirrors it into
 * ImageUtils.selectionCounts and passes the index and path to the listener cast to
 * FoToSelectActivity. The constructor sets neither folders nor selectedPaths, so both must be
 * assigned before an image tile is tapped.
 */
package photo.folder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import e.c.a.g_2;
import e.c.a.l.u.k_2;
import e.c.a.l.u.r;
import e.c.a.p.h.h_2;

import app.collage.core.utils.ImageUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.activities.FoToSelectActivity;

public class FolderImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<PhotoFolder> folders;
    public List<String> selectedPaths;
    public int maxCount;
    public int screenWidth;

    public SelectionListener listener;
    public Context context;

    /**
     * Holds indexes into folders, not adapter positions, whose load reported a failure; taps on
     * those tiles show a toast instead of selecting.
     */
    public Set<Integer> failedPositions = new HashSet<>();

    public FolderImageAdapter(Context context, SelectionListener listener, int maxCount) {
        this.context = context;
        this.listener = listener;
        this.maxCount = maxCount;
        // Read once at construction; every tile height is a third of this width.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the camera tile, so with null folders only the camera tile appears.
        return folders != null ? folders.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout resource ids serve as the view type keys that onCreateViewHolder and
        // onBindViewHolder compare against.
        return position == 0 ? R.layout.foto_item_folder_image_camera : R.layout.foto_item_folder_image;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == R.layout.foto_item_folder_image_camera) {
            View view = LayoutInflater.from(context).inflate(R.layout.foto_item_folder_image_camera, parent, false);
            return new CameraViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(context).inflate(R.layout.foto_item_folder_image, parent, false);
            return new ImageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder.getItemViewType() == R.layout.foto_item_folder_image) {
            ImageViewHolder imageHolder = (ImageViewHolder)holder;
            ViewGroup.LayoutParams layoutParams = imageHolder.container.getLayoutParams();
            // each item is a third of the screen width high
            layoutParams.height = screenWidth / 3;
            imageHolder.container.setLayoutParams(layoutParams);
            // Subtracts one because the camera tile occupies position 0, so adapter position 1
            // shows folders[0].
            final int index = position - 1;
            final PhotoFolder folder = folders.get(index);
            final String path = folder.path;

            g_2 requestBuilder = e.c.a.b.d(context).l(path).c().i(k_2.b).q(R.drawable.ic_baseline_image_24);
            requestBuilder.H = null;
            (requestBuilder.H = new ArrayList<>()).add (new e.c.a.p.d_2() {
                @Override
                public boolean b(r exception, Object model, h_2 target, boolean isFirstResource) {
                    // Stores the folders index, which the click handler below checks before
                    // allowing a selection.
                    failedPositions.add(index);
                    return false;
                }

                @Override
                public boolean a(Object resource, Object model, h_2 target, e.c.a.l.a dataSource, boolean isFirstResource) {

                    return false;
                }

            });
            requestBuilder.F(imageHolder.image);

            if(folder.count > 0) {
                imageHolder.label.setVisibility(View.VISIBLE);
                imageHolder.selectedIcon.setVisibility(View.VISIBLE);
                imageHolder.label.setText(String.valueOf(folder.count));
            }
            else {
                imageHolder.label.setVisibility(View.GONE);
                imageHolder.selectedIcon.setVisibility(View.GONE);
            }

            // This check runs after the folder.count block and decides the final label, so a
            // folder with a nonzero count but no selectionCounts entry ends up with its label
            // hidden.
            if(ImageUtils.selectionCounts.containsKey(path)) {
                imageHolder.label.setVisibility(View.VISIBLE);
                imageHolder.selectedIcon.setVisibility(View.VISIBLE);
                int count = ImageUtils.selectionCounts.get(path);
                imageHolder.label.setText(String.valueOf(count));
            }
            else {
                imageHolder.label.setVisibility(View.GONE);
                imageHolder.selectedIcon.setVisibility(View.GONE);
            }

            imageHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A tap is refused only once this tile's load has failed; a tap made before
                    // the load finishes is still accepted.
                    if(!failedPositions.contains(index)) {
                        if (listener != null) {
                            // The limit is checked against the size of selectedPaths, not against
                            // folder.count, so tapping the same image repeatedly raises its count
                            // while each tap adds a selection.
                            if (selectedPaths.size() < maxCount) {
                                // The PhotoFolder object is shared with the folders list, so the
                                // new count survives rebinding, and the shared selectionCounts map
                                // gets the same value.
                                folder.count ++;
                                ImageUtils.selectionCounts.put(path, folder.count);
                                imageHolder.label.setVisibility(View.VISIBLE);
                                imageHolder.selectedIcon.setVisibility(View.VISIBLE);
                                imageHolder.label.setText(String.valueOf(folder.count));
                                ((FoToSelectActivity) listener).addSelectedImage(index ,path);
                            } else {
                                // Picks the singular form only when maxCount is 1, giving "Maximum
                                // 1 photo allowed".
                                Toast.makeText(context, "Maximum " + maxCount + (maxCount == 1 ? " photo allowed" : " photos allowed"), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(context, "Corrupted photo", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }
        else {
            // Only position 0 reaches this branch, so the camera click below passes position 0.
            CameraViewHolder cameraHolder = (CameraViewHolder) holder;
            ViewGroup.LayoutParams layoutParams = cameraHolder.container.getLayoutParams();
            layoutParams.height = screenWidth / 3;
            cameraHolder.container.setLayoutParams(layoutParams);
            cameraHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        // A null selectedPaths counts as room left; the camera tile reports an
                        // empty path to the listener.
                        if(selectedPaths == null || selectedPaths.size() < maxCount)
                            ((FoToSelectActivity) listener).addSelectedImage(position, "");
                        else
                            Toast.makeText(context, "Maximum " + maxCount + " photos allowed", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;
        public ImageView image;
        public ImageView selectedIcon;
        public TextView label;

        public ImageViewHolder(View view) {
            super(view);
            // Both layouts use the same container id, so each holder can resize its tile the same
            // way.
            container = (FrameLayout)view.findViewById(R.id.fram_main);
            image = (ImageView)view.findViewById(R.id.img_fol_image);
            label = (TextView)view.findViewById(R.id.txt_fol_sel_image);
            selectedIcon = (ImageView)view.findViewById(R.id.img_fol_sel_image);
        }
    }

    public static class CameraViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public FrameLayout container;

        public CameraViewHolder(View view) {
            super(view);

            container = (FrameLayout)view.findViewById(R.id.fram_main);
            imageView = (ImageView)view.findViewById(R.id.img_image_camera);
        }
    }

    /**
     * Declares no methods; the adapter casts the listener to FoToSelectActivity to call
     * addSelectedImage, so the listener it receives has to be that activity.
     */
    public interface SelectionListener {
    }
}
