/*
 * When run, calls the static FoToGridActivity.refreshPuzzle with the activity held by the given
 * GridTask, on whichever thread runs it.
 */
package app.collage.listeners;

import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity.GridTask;

public class RefreshRunnable implements Runnable {
    public final GridTask task;
    public RefreshRunnable(GridTask task){
        this.task=task;
    }
    @Override
    public void run() {
        FoToGridActivity.refreshPuzzle(task.activity);

    }
}
