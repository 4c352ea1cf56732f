// Stand-in for the support DialogFragment, built on the framework's DialogFragment: B is
// onCreateView, K onStart, H onDestroyView, c() the activity, a0 dismisses. Hosts show it with the
// inherited show(activity.getFragmentManager(), tag).
package d.m.a;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Dialog fragment base; fields: D called, F the view, c0 the dialog, d0 view destroyed. */
public class c_2 extends DialogFragment {
    public boolean D;
    public View F;
    public Dialog c0;
    public boolean d0;

    /** The content view of the dialog; none by default. */
    public View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Runs when the fragment starts, with c0 holding the dialog. */
    public void K() {
        D = true;
        if (c0 != null) {
            d0 = false;
            c0.show();
        }
    }

    /** Runs when the view is destroyed, before the dialog is dismissed. */
    public void H() {
        D = true;
    }

    /** The host activity. */
    public Activity c() {
        return getActivity();
    }

    /** Dismisses the dialog (allowing state loss when the first flag is set). */
    public void a0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        F = B(inflater, container, savedInstanceState);
        return F;
    }

    @Override
    public void onStart() {
        super.onStart();
        c0 = getDialog();
        K();
    }

    @Override
    public void onDestroyView() {
        H();
        d0 = true;
        super.onDestroyView();
    }
}
