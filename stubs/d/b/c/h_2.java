// Stand-in for the compat activity base (AppCompatActivity): a framework Activity whose toolbar
// becomes the framework action bar.
package d.b.c;

import android.app.ActionBar;
import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

/** Activity base: E sets a toolbar as the action bar, A returns that action bar. */
public class h_2 extends Activity {

    /** Sets the toolbar as this activity's action bar (its home arrow reaches onOptionsItemSelected). */
    public void E(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar set by E, or null when there is none. */
    public Bar A() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new Bar(bar);
    }

    /** The compat action bar: n home-as-up, o home button, p title. */
    public static class Bar {
        public final ActionBar bar;

        public Bar(ActionBar bar) {
            this.bar = bar;
        }

        public void n(boolean showHomeAsUp) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }

        public void o(boolean enabled) {
            bar.setHomeButtonEnabled(enabled);
        }

        public void p(boolean showTitle) {
            bar.setDisplayShowTitleEnabled(showTitle);
        }
    }
}
