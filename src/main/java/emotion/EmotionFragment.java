/*
 * Shows the bundled text-face packs in a vertical RecyclerView created in code. Each onResume
 * rebuilds the list from two parallel resource arrays, the titles and the per-pack face arrays,
 * then sets a fresh adapter. A pack is matched against EmoticonStorage by title. Tapping a row
 * opens the detail activity with the pack as the "emoticon" extra.
 */
package emotion;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.emoticon.ui.activity.EmoticonDetailActivity;
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;
import com.ikeyboard.theme.red.heartbeat.live.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.emoticon.EmoticonStorage;

/** The store's text-face page: the bundled packs, each opening its detail page; added packs are type 1. */
public class EmotionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView is the fragment's whole view, which is why onResume can cast
        // requireView to it.
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume so that changes to the stored packs since the last visit show up
        // in each pack's type.
        final List<EmoticonEntity> packs = loadPacks(getResources());
        ((RecyclerView) requireView()).setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An anonymous subclass is used because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoticon, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final EmoticonEntity pack = packs.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_emocticon)).setText(pack.title + "  " + pack.arr.get(0));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole entity goes into the intent, so EmoticonEntity must be
                        // Serializable or Parcelable for this putExtra to compile.
                        startActivity(new Intent(v.getContext(), EmoticonDetailActivity.class).putExtra("emoticon", pack));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return packs.size();
            }
        });
    }

    private static List<EmoticonEntity> loadPacks(Resources res) {
        // titles and emoticon_pack_faces are parallel arrays: entry i of the faces array is the id
        // of pack i's string array, so it needs at least as many entries as titles, in the same
        // order.
        String[] titles = res.getStringArray(R.array.emoticon_pack_titles);
        TypedArray faces = res.obtainTypedArray(R.array.emoticon_pack_faces);
        List<EmoticonEntity> mine = EmoticonStorage.load();
        List<EmoticonEntity> packs = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            EmoticonEntity pack = new EmoticonEntity();
            pack.title = titles[i];
            // getResourceId returns the default 0 when an entry is not a resource, and
            // getStringArray(0) then throws.
            pack.arr.addAll(Arrays.asList(res.getStringArray(faces.getResourceId(i, 0))));
            pack.isResData = true;
            pack.resId = R.drawable.img_share_facetext;
            // The loop does not stop at the first match, so a title stored twice just sets type 1
            // again; a pack with no stored match keeps its default type.
            for (EmoticonEntity added : mine) {
                if (TextUtils.equals(added.title, pack.title)) {
                    pack.type = 1;
                }
            }
            packs.add(pack);
        }
        // After recycle the TypedArray goes back to the system for reuse, so it must not be read
        // after this.
        faces.recycle();
        return packs;
    }
}
