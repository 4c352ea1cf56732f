/*
 * Subclasses c_2 and overrides t with an empty body; the exit activity argument is not stored.
 */
package app.collage.listeners;

import e.d.b.a.a.c_2;
import mitedor.mscllgtem.msmekrtem.activities.FoToFoToExitActivity;

public class ExitBannerListener extends c_2 {

    public ExitBannerListener(FoToFoToExitActivity activity){

    }
    @Override
    public void t(int i) {


    }
}
