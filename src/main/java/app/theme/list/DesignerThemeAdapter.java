/*
 * Binds a designer's themes into single-theme cards inside a load-more RecyclerView base, with the
 * rows held in the public themes list. Each card gets two click handlers. Tapping the card opens
 * ThemeContentActivity with the theme, its designer and source extras, then logs a card event.
 * Tapping the action button either opens the theme's download_url externally and reports the
 * download to the server, or falls back to the detail screen. Both handlers read the listener
 * field at click time and do nothing while it is null; a non-null listener must be a
 * DesignerPageHost, whose activity supplies the context and the tag.
 */
package app.theme.list;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.event.app.EventLogger;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.DesignerActivity;
import com.bralerix.ui.DesignerPageHost;
import com.bralerix.ui.ThemeContentActivity;
import com.bralerix.widget.SingleThemeView;

import analytics3.AnalyticsTracker;
import app.device.AppInfo;
import config.AppConfig;
import app.util2.ExternalLinks;
import themelist.SingleThemeViewHolder;

import java.util.ArrayList;
import java.util.Locale;

public final class DesignerThemeAdapter extends ThemeAutoMoreBase {
    public final Object lock = new Object();
    /**
     * Positions index this list directly and its size is the data item count, so it must stay in
     * step with what the adapter has been told.
     */
    public final ArrayList<Theme> themes = new ArrayList<>();
    /**
     * Read when a click happens rather than at bind time, so setting or clearing it later changes
     * the behaviour of cards that are already bound.
     */
    public DesignerActionListener listener;

    @Override
    public final void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Holders of any other type are left unbound here.
        if (holder instanceof SingleThemeViewHolder) {
            // The listeners below capture item and position, so every rebind replaces both
            // listeners to keep them pointing at the current row.
            final Theme item = themes.get(position);
            SingleThemeViewHolder viewHolder = (SingleThemeViewHolder) holder;
            viewHolder.themeView.setTheme(item);

            viewHolder.themeView.setPreviewHintImageRes(0);
            viewHolder.themeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DesignerActionListener actionListener = listener;
                    if (actionListener != null) {
                        // The listener is cast to DesignerPageHost, so any other implementation
                        // throws ClassCastException on the first tap.
                        DesignerPageHost host = (DesignerPageHost) actionListener;
                        Context context = host.activity;
                        // The intent is built with the application context but started from the
                        // host activity, so it needs no new-task flag.
                        Context applicationContext = v.getContext().getApplicationContext();
                        Designer author = item.author;
                        boolean vip = item.isVIP();
                        Intent intent = new Intent(applicationContext, ThemeContentActivity.class);
                        intent.putExtra("key_theme", item);
                        intent.putExtra("key_designer", (Parcelable) author);
                        intent.putExtra("key_source", "designer_page");
                        intent.putExtra("key_postion", 0);
                        intent.putExtra("key_show_ad", true);
                        intent.putExtra("key_for_vip", vip);
                        context.startActivity(intent);
                        EventLogger.EventParams params = new EventLogger.EventParams();
                        params.bundle.putString("n", item.name);
                        params.bundle.putString("n", item.name);
                        params.bundle.putString("ad_on", String.valueOf(true));
                        params.bundle.putString("tag", host.activity.designerTag);
                        // p records the position captured when the row was bound.
                        params.bundle.putString("p", String.valueOf(position));
                        // The same bundle is sent to both the internal event logger and the
                        // analytics tracker.
                        EventLogger.logEvent("designer", "card", "item", params);
                        AnalyticsTracker.getInstance().logEvent("designer_card", params.bundle);
                    }
                }
            });

            viewHolder.themeView.setOnActionClickListener(new SingleThemeView.OnActionClickListener() {
                @Override
                public void onClick(View v) {
                    DesignerActionListener actionListener = listener;
                    if (actionListener != null) {
                        DesignerPageHost host = (DesignerPageHost) actionListener;
                        DesignerActivity activity = host.activity;
                        // The external branch runs only when download_url is non-empty and openUrl
                        // reports success; an empty url or a failed open leads to the detail
                        // screen instead.
                        if (!TextUtils.isEmpty(item.download_url) && ExternalLinks.openUrl(activity, item.download_url, null)) {
                            // The report is queued asynchronously and its success callback is
                            // empty, so the response does not affect the UI.
                            RequestManager.getInstance().getApi()
                                    .reportThemeDownload(item.key, item.name, AppConfig.getDeviceUid(), AppInfo.getVersion(),
                                            String.valueOf(System.currentTimeMillis()), "designer", "YOUR_APP_KEY",
                                            Locale.getDefault().getLanguage())
                                    .enqueue(new RequestManager.Callback() {
                                        public void onSuccess(retrofit2.Response response, Object result) {
                                        }
                                    });
                        } else {
                            host.activity.startActivity(ThemeContentActivity.factory.createIntent(activity, item, "designer_page"));
                        }
                        // Logged after either branch has run.
                        EventLogger.logEvent("category", "download", "item", "n", item.name);
                    }
                }
            });

        }
    }

    public DesignerThemeAdapter(Context context) {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // getContentItemViewType returns 0 for every position, so this branch serves every content
        // row.
        if (viewType == 0) {
            return new SingleThemeViewHolder(inflater.inflate(R.layout.item_theme_single, parent, false));
        }
        return null;
    }

    @Override
    public final int getDataItemCount() {
        return themes.size();
    }

    @Override
    public final int getContentItemViewType(int position) {
        return 0;
    }

    public interface DesignerActionListener {
    }
}
