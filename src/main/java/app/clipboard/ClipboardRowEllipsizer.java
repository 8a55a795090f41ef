package app.clipboard;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

/** Run once a clipboard row is laid out: long texts are cut to maxLines lines with an ellipsis. */
public final class ClipboardRowEllipsizer implements Runnable {
    private final RecyclerView.ViewHolder holder;
    private final int maxLines;

    public ClipboardRowEllipsizer(RecyclerView.ViewHolder holder, int maxLines) {
        this.holder = holder;
        this.maxLines = maxLines;
    }

    @Override
    public void run() {
        // Run after layout, because getLineCount is 0 until the text has been laid out.
        TextView text = holder.itemView.findViewById(R.id.tv1);
        // Texts within maxLines keep their settings; only longer ones are cut.
        if (text.getLineCount() > maxLines) {
            text.setMaxLines(maxLines);
            text.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
