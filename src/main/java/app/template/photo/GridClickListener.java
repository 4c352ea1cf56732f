/*
 * Click listener built with a photo grid layout; clicks take no action.
 */
package app.template.photo;

import android.view.View;

public class GridClickListener implements View.OnClickListener {

    public GridClickListener(PhotoGridLayout photoGridLayout) {
    }

    @Override
    public void onClick(View view) {
    }
}
