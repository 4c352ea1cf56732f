// Stand-in for the SpotsDialog library: a builder of a plain progress dialog with a message.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

/** Progress dialog. */
public class SpotsDialog {

    /** Builds an AlertDialog showing a spinner and a message. */
    public static class Builder {
        private Context context;
        private String message;
        private boolean cancelable = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog build() {
            return new AlertDialog.Builder(context).setMessage(message).setView(new ProgressBar(context))
                    .setCancelable(cancelable).create();
        }
    }
}
