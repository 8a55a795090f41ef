/*
 * Handles clicks for three different lists, chosen by kind, and casts adapter and data to whatever
 * types that branch needs. Kind 0 pins or unpins a clipboard item and then hides the tip and logs.
 * Kind 1 marks a searched language as added and tells the chooser activity. Any other kind opens a
 * theme detail screen for a "for you" thumbnail. The position captured at construction is used as
 * an index into the adapter's data and as an analytics value.
 */
package app.clipboard;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.model.app.ClipBoardItem;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.ThemeContentActivity;
import com.bralerix.ui.store.foryou.model.ForyouThumb;

import app.keyboard.support.KeyboardBoards;
import app.obvobex.InputSubtype;
import app.obvobex.SubtypeContainer;
import app.theme.list.LanguageSearchAdapter;
import adapters.ThemeAdapter;

import analytics3.AnalyticsTracker;

import com.bralerix.event.app.EventLogger;

import tips.TipController;

import java.util.Collections;

public final class MultiActionClickListener implements View.OnClickListener {
    private final int kind;
    private final int position;
    private final RecyclerView.Adapter adapter;
    private final Object data;

    public MultiActionClickListener(RecyclerView.Adapter adapter, Object data, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                ClipboardPanel.ClipAdapter clipAdapter = (ClipboardPanel.ClipAdapter) adapter;
                ClipBoardItem item = (ClipBoardItem) data;
                int position = this.position;
                // The data item only decides whether to pin or unpin; the item actually changed is
                // the one read from the panel list at the captured position.
                if (item.isTop()) {
                    ClipboardPanel clipboardPanel = clipAdapter.outer;
                    if (position >= 0 && clipboardPanel.items != null && position < clipboardPanel.items.size()) {
                        ClipBoardItem clipBoardItem = clipboardPanel.items.get(position);
                        if (clipBoardItem == null || !clipBoardItem.isValid() || clipboardPanel.clipboardManager == null) {
                            // no-op
                        } else {
                            // The timestamp is refreshed and the pin cleared, then the list is
                            // re-sorted so the item moves to wherever compareTo now places it.
                            clipBoardItem.setTimestamp(System.currentTimeMillis());
                            clipBoardItem.setTop(false);
                            Collections.sort(clipboardPanel.items);
                            // Persists the changed item to the store so the unpin survives a
                            // reload.
                            clipboardPanel.clipboardManager.update(clipBoardItem);
                            if (clipboardPanel.adapter != null) {
                                if (clipboardPanel.items.size() > 1) {
                                    int newPos = clipboardPanel.items.indexOf(clipBoardItem);
                                    if (newPos >= 0) {
                                        // When the item moves up, for example from position 4 to
                                        // newPos 1, rows 1 to 4 are rebound (4 - 1 + 1 = 4 rows),
                                        // so every shifted row gets fresh listener positions.
                                        if (position > newPos) {
                                            clipboardPanel.adapter.notifyItemMoved(position, newPos);
                                            clipboardPanel.adapter.notifyItemRangeChanged(newPos, position - newPos + 1);
                                        } else if (position == newPos) {
                                            // If the item stays in place, only its own row
                                            // rebinds, which drops the pin styling.
                                            clipboardPanel.adapter.notifyItemRangeChanged(newPos, 1);
                                        } else {
                                            // When the item moves down, for example from 0 to 3,
                                            // rows 0 to 3 are rebound (3 - 0 + 1 = 4 rows).
                                            clipboardPanel.adapter.notifyItemMoved(position, newPos);
                                            clipboardPanel.adapter.notifyItemRangeChanged(position, newPos - position + 1);
                                        }
                                    }
                                } else {
                                    // With a single item there is nothing to move, so the whole
                                    // list is refreshed.
                                    clipboardPanel.adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                } else {
                    ClipboardPanel clipboardPanel = clipAdapter.outer;
                    // At most five items may be pinned at the same time
                    boolean topLimited;
                    if (clipboardPanel.items == null || clipboardPanel.items.isEmpty()) {
                        topLimited = false;
                    } else {
                        // Null entries are skipped while pinned items are counted; a null or empty
                        // list never hits the limit.
                        int topCount = 0;
                        for (ClipBoardItem one : clipboardPanel.items) {
                            if (one != null && one.isTop()) {
                                topCount++;
                            }
                        }
                        topLimited = topCount >= 5;
                    }
                    if (topLimited) {
                        // At the limit the pin is refused with a toast and the list is left
                        // unchanged.
                        KeyboardBoards.showToast(R.string.clipboard_top_limited);
                    } else if (position >= 0 && clipboardPanel.items != null && position < clipboardPanel.items.size()) {
                        ClipBoardItem clipBoardItem = clipboardPanel.items.get(position);
                        if (clipBoardItem == null || !clipBoardItem.isValid() || clipboardPanel.clipboardManager == null) {
                            // no-op
                        } else {
                            clipBoardItem.setTimestamp(System.currentTimeMillis());
                            clipBoardItem.setTop(true);
                            // A newly pinned item goes straight to index 0 without a re-sort, so
                            // it sits above the items that were already pinned.
                            clipboardPanel.items.remove(position);
                            clipboardPanel.items.add(0, clipBoardItem);
                            clipboardPanel.clipboardManager.update(clipBoardItem);
                            if (clipboardPanel.adapter != null) {
                                if (clipboardPanel.items.size() > 1) {
                                    // Every row from 0 to the old position shifts, so all rows are
                                    // rebound, and the list scrolls to the top to show the pinned
                                    // item.
                                    clipboardPanel.adapter.notifyItemMoved(position, 0);
                                    clipboardPanel.adapter.notifyItemRangeChanged(0, clipboardPanel.items.size());
                                    if (clipboardPanel.layoutManager != null)
                                        clipboardPanel.layoutManager.scrollToPositionWithOffset(0, 0);
                                } else {
                                    clipboardPanel.adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
                // The tip is hidden and the pin click logged on every path, including refused and
                // no-op clicks.
                TipController.getInstance().hide();
                EventLogger.logEvent("copy_paste_tip", "pin", "click", null, null);
                AnalyticsTracker.getInstance().logEvent("copy_paste_tip".concat("_").concat("pin"), null);
            } break;
            case 1: {
                LanguageSearchAdapter vmAdapter = (LanguageSearchAdapter) adapter;
                InputSubtype lang = (InputSubtype) data;
                int position = this.position;
                // The locale tag goes into both the checked and the checkable sets before the
                // activity is told.
                String tag = lang.localeTag;
                vmAdapter.checkedCodes.add(tag);
                vmAdapter.checkableCodes.add(tag);
                LanguageSearchAdapter.LanguageSelectListener listener = vmAdapter.selectListener;
                if (listener != null) {
                    LanguageChooserActivity activity = (LanguageChooserActivity) listener;
                    // The activity and the logging are reached only when SubtypeContainer is
                    // instantiated; the two sets are updated either way.
                    if (SubtypeContainer.isInstantiated()) {
                        activity.onLanguageAdded(null, lang);
                        EventLogger.logEvent("language", "search_add", "click", null);
                        AnalyticsTracker.getInstance().logEvent("language_search_add", null);
                    }
                }
                // Rebinds only the clicked row so it shows its new checked state.
                vmAdapter.notifyItemRangeChanged(position, 1);
            } break;
            default: {
                ThemeAdapter themeAdapter = (ThemeAdapter) adapter;
                ForyouThumb model = (ForyouThumb) data;
                int position = this.position;
                // Copies the thumbnail's url, cover, key, name and package into a Theme that is
                // passed to ThemeContentActivity.
                Theme theme = new Theme();
                theme.download_url = model.getDownloadUrl();
                theme.preview = model.getCover();
                theme.key = model.getKey();
                theme.name = model.getName();
                theme.pkg_name = model.getPackageName();
                // The activity is started from the theme adapter's context, and the "for you"
                // category title is read from that context's resources.
                Context context = themeAdapter.context;
                String categoryName = context.getString(R.string.title_category_foryou);
                Intent intent = new Intent(context, ThemeContentActivity.class);
                intent.putExtra("key_theme", theme);
                intent.putExtra("key_source", "store_foryou");
                intent.putExtra("key_category_name", categoryName);
                intent.putExtra("key_postion", position);
                intent.putExtra("key_show_ad", true);
                intent.putExtra("key_for_vip", true);
                context.startActivity(intent);
                EventLogger.EventParams params = new EventLogger.EventParams();
                params.bundle.putString("n", model.getName());
                params.bundle.putString("ad_on", String.valueOf(true));
                params.bundle.putString("s", "theme_key");
                params.bundle.putString("tag", "theme_foryou");
                // The clicked position goes to analytics as a string, alongside the theme name and
                // fixed source tags.
                params.bundle.putString("p", String.valueOf(position));
                EventLogger.logEvent("store_foryou", "card", "item", params);
            }
        }
    }
}
