/*
 * Shows a two-column grid of themes for the key passed in the intent. onCreate sets up the title,
 * close button, status view and adapter, shows the loading state, then calls loadThemes. The
 * request callback refills the adapter's items and switches the status view either to the content
 * or, through showMessage, to the empty state with a text. Responses that arrive once the activity
 * is finishing are dropped.
 */
package com.bralerix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.bralerix.widget.EmptyLayout;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import java.io.IOException;

import adapters.ThemeAdapter;
import app.ui.listeners.CategoryThemesCloseClickListener;
import app.ui.listeners.CategoryThemesEmptyCallback;
import core.AppFilter;
import retrofit2.Response;
import utils.PackageUtils;

/** Lists the themes of one category or colour group picked on the category page. */
public final class CategoryThemesActivity extends AppCompatActivity {
    public String category;
    public EmptyLayout statusView;
    public TextView emptyTitle;
    public TextView emptyButton;
    private ThemeAdapter adapter;

    public static Intent newIntent(Context context, String key, String name, int type, String source) {
        return new Intent(context, CategoryThemesActivity.class).putExtra("key", key).putExtra("name", name)
                .putExtra("type", type).putExtra("source", source);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_themes);
        // The key extra is also the request key passed to loadThemes.
        category = getIntent().getStringExtra("key");
        ((TextView) findViewById(R.id.titleTV)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.closeIV).setOnClickListener(new CategoryThemesCloseClickListener(this));
        statusView = findViewById(R.id.emptyLayout);
        statusView.setEmptyLifeCycle(new CategoryThemesEmptyCallback(this));
        statusView.setup();
        RecyclerView list = findViewById(R.id.contentContainer);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ThemeAdapter(this);
        list.setAdapter(adapter);
        // Content hidden and loading shown until a response arrives; the success branch or
        // showMessage ends this state.
        statusView.showContent(false);
        statusView.showLoading(true);
        loadThemes(category);
    }

    public void loadThemes(String key) {
        RequestManager.getInstance().getApi().fetchThemeList(key).enqueue(new RequestManager.Callback<ResultData<ThemeList>>() {
            @Override
            public void onSuccess(Response<ResultData<ThemeList>> response, ResultData<ThemeList> result) {
                // The callback can arrive after the page was closed, so nothing is touched once
                // the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                // Cleared before the refill so that a repeated call replaces the list rather than
                // appending to it.
                adapter.items.clear();
                if (result.data != null && result.data.themeList != null) {
                    for (Theme theme : result.data.themeList) {
                        // Leaves out themes whose package is already installed on the device and
                        // those the blocklist filters out.
                        if (!PackageUtils.isInstalled(CategoryThemesActivity.this, theme.pkg_name)
                                && !AppFilter.Blocklist.instance.isFiltered(theme.pkg_name)) {
                            // The last flag uses the count before this add, so kept themes
                            // alternate true, false, true by their place among kept themes. For
                            // example, if the first received theme is skipped, the second received
                            // one is still the first kept and gets true.
                            adapter.items.add(new SingleCategoryThemeThumb(theme.preview, "GET", theme.pkg_name,
                                    theme.download_url, theme.key, theme.name, adapter.items.size() % 2 == 0));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // A list left empty by filtering, for example when every theme is already
                // installed, shows the empty-data message instead of a blank grid.
                if (adapter.items.isEmpty()) {
                    showMessage(getString(R.string.empty_data));
                } else {
                    statusView.showLoading(false);
                    statusView.showContent(true);
                }
            }

            @Override
            public void onNetworkError(IOException e) {
                // Input or output failures show the fixed server-error text, while server-reported
                // errors show the message passed with them.
                showMessage(getString(R.string.server_error_text));
            }

            @Override
            public void onError(RequestManager.Error error, String message) {
                showMessage(message);
            }
        });
    }

    private void showMessage(String message) {
        if (isFinishing()) {
            return;
        }
        statusView.showLoading(false);
        statusView.showContent(false);
        statusView.showEmpty(true);
        // Sets the title only after the empty state is made visible.
        emptyTitle.setText(message);
    }
}
