/*
 * Builds the dialog that collects text for one of two host activities and hands the trimmed result
 * to that host's addText. The constructor stores initialText and hostName both in fields and in
 * the arguments bundle. A framework re-creation through the empty constructor can then restore
 * them in B. B inflates the layout, attaches the Done and back listeners and raises the keyboard.
 * It also handles the hardware back key and the editor's Done or Enter action. Done, back and the
 * editor action all cast hostContext by comparing hostName with "FoToTemplateEditActivity".
 */
package app.textedit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class TextDialogFragment extends d.m.a.c_2 {
    public View rootView;
    public ImageView backView;
    public TextView doneView;
    public EditText inputEditText;
    public InputMethodManager inputMethodManager;
    /**
     * Defaults to an empty string, which B treats as no preset text.
     */
    public String initialText = "";
    /**
     * Compared case-insensitively with "FoToTemplateEditActivity"; any other value means the host
     * is a FoToGridActivity.
     */
    public String hostName;
    /**
     * Must be an instance of the activity that hostName selects, because every handler casts it.
     */
    public Context hostContext;

    /** Used by the framework when it re-creates the fragment; the arguments hold the rest. */
    public TextDialogFragment() {
    }

    /**
     * The arguments copy uses the same keys that B reads back.
     */
    public TextDialogFragment(Context hostContext, String initialText, String hostName) {
        this.initialText = initialText;
        this.hostContext = hostContext;
        this.hostName = hostName;
        Bundle args = new Bundle();
        args.putString("initialText", initialText);
        args.putString("hostName", hostName);
        setArguments(args);
    }

    @Override
    public View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.hostContext == null) {
            // Re-created by the framework: the host is the new activity.
            this.hostContext = this.c();
            // These keys match those written by the three-argument constructor.
            this.initialText = getArguments().getString("initialText");
            this.hostName = getArguments().getString("hostName");
        }
        rootView = inflater.inflate(R.layout.foto_fragment_edittext_dialog, container, false);
        this.inputEditText = rootView.findViewById(R.id.add_text_edit_text);
        this.doneView = rootView.findViewById(R.id.add_text_done_tv);
        this.backView = rootView.findViewById(R.id.img_text_edit_back);
        // Kept in a field because DoneClickListener and the editor handler use it to hide the
        // keyboard.
        this.inputMethodManager = (InputMethodManager) this.c().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.doneView.setOnClickListener(new DoneClickListener(this));
        this.backView.setOnClickListener(new ShowBordersClickListener(this));
        this.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // A non-empty initial text pre-fills the field, so existing text can be edited.
        if (!this.initialText.equals("")) {
            this.inputEditText.setText(initialText);
        }
        InputMethodManager inputManager = (InputMethodManager) this.c().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(this.inputEditText, InputMethodManager.SHOW_IMPLICIT);
        }

        // Focus puts typed keys in this field, so the key listener below sees the back key.
        this.inputEditText.setFocusableInTouchMode(true);
        this.inputEditText.requestFocus();

        this.inputEditText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled; the matching ACTION_UP returns false and passes
                // through.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && ((keyCode == KeyEvent.KEYCODE_BACK))) {

                    if (hostName.equalsIgnoreCase("FoToTemplateEditActivity")) {
                        ((FoToTemplateEditActivity) hostContext).textBackButton.performClick();
                    } else {
                        ((FoToGridActivity) hostContext).textBackButton.performClick();
                    }

                    // Returning true after the host's back button click consumes the key, so the
                    // default back handling does not also run.
                    TextDialogFragment.this.a0(false, false);
                    return true;
                } else {
                    return false;
                }
            }
        });
        this.inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so this fires for a non-null Enter key event or for
                // IME_ACTION_DONE, which may arrive with a null event.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Empty or blank input shows a toast and leaves the dialog open. Text is trimmed
                    // before it reaches addText.
                    if (TextDialogFragment.this.inputEditText.getText().toString().trim().length() != 0) {
                        TextDialogFragment.this.inputMethodManager.hideSoftInputFromWindow(TextDialogFragment.this.rootView.getWindowToken(), 0);
                        if (hostName.equalsIgnoreCase("FoToTemplateEditActivity")) {
                            ((FoToTemplateEditActivity) hostContext).addText(TextDialogFragment.this.inputEditText.getText().toString().trim());
                        } else {
                            ((FoToGridActivity) hostContext).addText(TextDialogFragment.this.inputEditText.getText().toString().trim());
                        }
                        TextDialogFragment.this.a0(false, false);
                    } else {
                        Toast.makeText(TextDialogFragment.this.rootView.getContext(), "Enter text", Toast.LENGTH_SHORT).show();
                    }
                }
                // false is returned even after handling, so the editor's own processing of the
                // action still runs.
                return false;
            }
        });
        return this.rootView;
    }

    @Override
    public void H() {
        // Hides the keyboard opened in B, using the window token of F.
        this.D = true;
        ((InputMethodManager) this.c().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.F.getWindowToken(), 0);
    }

    @Override
    public void K() {
        this.D = true;
        // c0 is null-checked before show, and again before its window is sized.
        Dialog dialog = this.c0;
        if (dialog != null) {
            this.d0 = false;
            dialog.show();
        }
        if (this.c0 != null) {
            // The transparent background lets the inflated layout cover the whole window without
            // the default dialog background.
            this.c0.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.c0.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
