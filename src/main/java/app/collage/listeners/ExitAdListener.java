/*
 * Overrides a with an empty body; the constructor keeps nothing from its activity argument.
 */
package app.collage.listeners;

import mitedor.mscllgtem.msmekrtem.activities.FoToFoToExitActivity;

public class ExitAdListener extends e.d.b.a.a.u.a {

    public ExitAdListener(FoToFoToExitActivity activity) {

    }

    @Override
    public void a() {
    }

}
