/*
 * Builds a plain Dialog in code from a ClearDataDialogBuilder. It lays out a padded vertical
 * layout, then a body that is either an inflated layout or a text view, then a row with the
 * negative button added before the positive one. addButton makes each button: it hides the button
 * when it has no text, and on click it calls the listener with this dialog and the button's
 * action, then dismisses.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's confirm dialog: a message or a custom layout over a positive and a negative button,
 * each handing its DialogAction to the listener set for it before the dialog closes.
 */
public class ClearDataDialog extends Dialog {
    public final Button positiveButton;
    public final Button negativeButton;

    public ClearDataDialog(ClearDataDialogBuilder builder) {
        super(builder.context);
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp of padding is converted to pixels; at a density of 2.0 this gives 32 px on each
        // side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        // A custom layout wins: when customView is non-zero, content is ignored, and when neither
        // is set the body is empty and only the buttons show.
        if (builder.customView != 0) {
            root.addView(LayoutInflater.from(context).inflate(builder.customView, root, false));
        } else if (builder.content != null) {
            TextView text = new TextView(context);
            text.setText(builder.content);
            root.addView(text);
        }
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        // A colour applies only when its ColorSet flag is true, so a colour field set without its
        // flag is ignored; the negative button is added first, so it comes before the positive one
        // in the row.
        negativeButton = addButton(buttons, builder.negativeText, builder.negativeColorSet ? builder.negativeColor : null,
                builder.onNegative, DialogAction.NEGATIVE);
        positiveButton = addButton(buttons, builder.positiveText, builder.positiveColorSet ? builder.positiveColor : null,
                builder.onPositive, DialogAction.POSITIVE);
        setContentView(root);
    }

    private Button addButton(LinearLayout parent, CharSequence text, ColorStateList color,
                             final DialogButtonListener listener, final DialogAction action) {
        Button button = new Button(getContext());
        button.setText(text);
        if (color != null) {
            button.setTextColor(color);
        }
        // A button whose text was never set is GONE, so a builder with only positiveText gives a
        // single button.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it can still read the dialog's views; with
                // no listener the click only closes the dialog.
                if (listener != null) {
                    listener.onClick(ClearDataDialog.this, action);
                }
                dismiss();
            }
        });
        parent.addView(button);
        return button;
    }

    /** Marks who waits on a clear-data confirmation; it carries the row the prompt is about. */
    public interface ConfirmCallback {
    }

    public interface DialogButtonListener {
        void onClick(ClearDataDialog dialog, DialogAction action);
    }

    /**
     * The setters cover only the body and the button texts; colours, their flags and the listeners
     * are assigned directly on the public fields.
     */
    public static class ClearDataDialogBuilder {
        public final Context context;
        public int customView;
        public CharSequence content;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public ColorStateList positiveColor;
        public boolean positiveColorSet;
        public ColorStateList negativeColor;
        public boolean negativeColorSet;
        public DialogButtonListener onPositive;
        public DialogButtonListener onNegative;

        public ClearDataDialogBuilder(Context context) {
            this.context = context;
        }

        public ClearDataDialogBuilder customView(int layoutRes) {
            this.customView = layoutRes;
            return this;
        }

        public ClearDataDialogBuilder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public ClearDataDialogBuilder positiveText(int res) {
            // The text is resolved from resources right away, using the builder's context.
            this.positiveText = context.getText(res);
            return this;
        }

        public ClearDataDialogBuilder negativeText(int res) {
            this.negativeText = context.getText(res);
            return this;
        }
    }
}
