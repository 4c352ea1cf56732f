/*
 * Shows SeekBar progress as a percentage and passes the same raw value to
 * puzzleView.setPieceRadian on every change, user or programmatic, with no scaling or rounding.
 */
package app.collage.listeners;

import android.widget.SeekBar;

import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class PieceRadianListener implements SeekBar.OnSeekBarChangeListener {

    public final FoToGridActivity activity;

    public PieceRadianListener(FoToGridActivity activity){
        this.activity=activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        activity.radianValueText.setText(String.valueOf(progress) + " %");
        activity.puzzleView.setPieceRadian(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
