package app.collage.listeners;

import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

/**
 * Runnable that passes the update task's grid activity to FoToGridActivity.finishGridUpdate when
 * run, so that finishing step can be posted as a separate piece of work.
 */
public class GridRefreshTask implements Runnable {
   public final FoToGridActivity.GridUpdateTask task;

   public GridRefreshTask(FoToGridActivity.GridUpdateTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      FoToGridActivity.finishGridUpdate(this.task.gridActivity);
   }
}
