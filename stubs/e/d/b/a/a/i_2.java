// Non-functional stand-in for the ads SDK: its banner AdView, here a light-grey box saying "Ad"
// of the ad size; a(request) answers "no fill" to the listener, if any.
package e.d.b.a.a;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The banner placeholder. */
public class i_2 extends FrameLayout {
    private g_2 adSize;
    private c_2 listener;

    public i_2(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.GRAY);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** Kept for the video of a loaded ad; with no ad there is no video, so it never fires. */
    public e.d.b.a.a.u.a videoCallbacks;

    public void setVideoCallbacks(e.d.b.a.a.u.a callbacks) {
        this.videoCallbacks = callbacks;
    }

    /** Loads an ad: there is none, so the listener is told "no fill" (code 3). */
    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.t(3);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize != null) {
            float density = getResources().getDisplayMetrics().density;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    resolveSize(Math.round(adSize.widthDp * density), widthMeasureSpec), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    resolveSize(Math.round(adSize.heightDp * density), heightMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
