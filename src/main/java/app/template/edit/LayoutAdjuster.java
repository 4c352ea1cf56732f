package app.template.edit;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class LayoutAdjuster implements Runnable {

    public final FoToTemplateEditActivity activity;

    public LayoutAdjuster(FoToTemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Size the wrapper and the overlay to the canvas, centred
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.activity.canvasView.getWidth(), this.activity.canvasView.getHeight());
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.canvasWrapper.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.activity.canvasView.getWidth(), this.activity.canvasView.getHeight());
        // Both sizes come from the canvas view's current width and height, so this must run after
        // that view has been laid out.
        params.gravity = Gravity.CENTER;
        this.activity.overlayFrame.setLayoutParams(params);
    }
}
