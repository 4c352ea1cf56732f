/*
 * Runnable that, when run, selects a stored grid position on the activity held by the given
 * BgTextureListener, so the selection can be posted to run later.
 */
package app.collage.listeners;

public class GridPositionTask implements Runnable {
   public final BgTextureListener holder;
   public final int position;

   public GridPositionTask(BgTextureListener holder, int position) {
      this.holder = holder;
      this.position = position;
   }

   @Override
   public void run() {
      this.holder.activity.selectGridItem(this.position);
   }
}
