/*
 * Builds a RecyclerView grid with one cell per code point from U+1F600 to U+1F64F, each turned
 * into an emoji string by EmojiCodec. The same items feed FunSpanSizeLookup, which sizes each cell
 * on the eight-column GridLayoutManager. A cell's click posts the text the cell shows at that
 * moment, so a recycled cell types the emoji it was last bound to.
 */
package fun;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.inputmethod.keyboard.ui.model.fun.FunItemModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.event.EventMsg;
import emoji.EmojiCodec;

/** The fun panel's emoji page: a grid of the Unicode emoticons block; a tap types the emoji (event 17). */
public final class EmojiPage {
    private static final int COLUMNS = 8;

    public static View create(Context context) {
        final List<FunItemModel> items = new ArrayList<>();
        // Inclusive bounds give 0x1f64f − 0x1f600 + 1 = 80 items, which is ten full rows of eight.
        for (int code = 0x1f600; code <= 0x1f64f; code++) {
            // Integer.toHexString gives lowercase digits with no prefix, so 128512 becomes
            // "1f600".
            items.add(new EmojiItem(EmojiCodec.toEmoji(Integer.toHexString(code), -1)));
        }
        RecyclerView grid = new RecyclerView(context);
        GridLayoutManager manager = new GridLayoutManager(context, COLUMNS);
        manager.setSpanSizeLookup(new FunSpanSizeLookup(items));
        grid.setLayoutManager(manager);
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return items.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView cell = new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(26);
                // Opaque, so the emoji show in their full colours.
                cell.setTextColor(Color.BLACK);
                // The listener is set once per holder and reads the text at click time, so it
                // stays correct after the holder is rebound.
                cell.setOnClickListener(v -> EventBus.getDefault().post(new EventMsg(17, ((TextView) v).getText().toString())));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(((EmojiItem) items.get(position)).emoji);
            }
        });
        return grid;
    }

    private static final class EmojiItem extends FunItemModel {
        final String emoji;

        EmojiItem(String emoji) {
            super(1);
            this.emoji = emoji;
        }
    }
}
