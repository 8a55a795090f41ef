/*
 * Fills a RecyclerView with text faces, one inflated item_emoticon cell per string, and uses the
 * list's size as the item count.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import java.util.List;

/** Shows the faces of a text-face pack, one per cell. */
public class EmoticonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<String> faces;

    /**
     * The list is kept by reference, not copied, so a change to it shows only after the adapter is
     * notified.
     */
    public EmoticonAdapter(Context context, List<String> faces) {
        this.inflater = LayoutInflater.from(context);
        this.faces = faces;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A bare anonymous holder is enough because each bind looks up the text view again.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_emoticon, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_emocticon)).setText(faces.get(position));
    }

    @Override
    public int getItemCount() {
        return faces.size();
    }
}
