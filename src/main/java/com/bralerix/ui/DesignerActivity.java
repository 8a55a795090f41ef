/*
 * Reads a Designer from the intent, shows its name and picture, and fills a two-column grid with
 * that designer's themes fetched by the designer's key. Card clicks in the adapter go to a
 * DesignerPageHost bound to this activity. Disposables handed in through addDisposable are
 * disposed in onDestroy.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.widget.AutoMoreRecyclerView;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import app.theme.list.DesignerThemeAdapter;
import app.util2.ExternalLinks;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;

/**
 * A designer's page, opened from a theme's detail: the designer's name and picture over a grid of
 * the designer's themes.
 */
public final class DesignerActivity extends AppCompatActivity {
    public String designerTag;
    public DesignerThemeAdapter adapter;
    public PopupWindow textPopup;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** Hands a text picked in the popup's clipboard list to the page it was opened for. */
    public static final class TextCallback {
        public final DesignerActivity outer;

        public TextCallback(DesignerActivity outer) {
            this.outer = outer;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer);
        // The key_designer extra is a precondition: its key is read on the next line and again for
        // the request.
        Designer designer = getIntent().getParcelableExtra("key_designer");
        designerTag = designer.key;
        AutoMoreRecyclerView list = findViewById(R.id.designerThemesRV);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new DesignerThemeAdapter(this);
        // Routes the adapter's card actions back to this activity through the host.
        adapter.listener = new DesignerPageHost(this);
        list.setAdapter(adapter);
        showDesigner(designer);
        RequestManager.getInstance().getApi().fetchDesignerThemes(designer.key).enqueue(new RequestManager.Callback<ResultData<ThemeList>>() {
            @Override
            public void onSuccess(Response<ResultData<ThemeList>> response, ResultData<ThemeList> result) {
                // Drops the response when the page is finishing or when it carries no theme list,
                // which leaves the grid empty.
                if (isFinishing() || result.data == null || result.data.themeList == null) {
                    return;
                }
                // Appends to the adapter's list, which starts empty here, so after the one
                // response it holds the server's themes in their given order.
                adapter.themes.addAll(result.data.themeList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** Keeps a running request so that it is cancelled when the page closes. */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Disposed before the super call so pending work stops before the page is torn down. After
        // dispose, the container disposes anything added later instead of keeping it.
        disposables.dispose();
        super.onDestroy();
    }

    /** Opens a page of the designer's outside the app. */
    public void openDesigner(String url) {
        ExternalLinks.openUrl(this, url, null);
    }

    public void setDesignText(String text) {
        ((TextView) findViewById(R.id.designerNameTV)).setText(text);
    }

    public void showDesigner(Designer designer) {
        ((TextView) findViewById(R.id.designerNameTV)).setText(designer.name);
        // The placeholder shows while the icon loads, and Glide.with(this) ties the load to this
        // activity's lifecycle.
        Glide.with(this).load(designer.icon).placeholder(R.drawable.ic_theme_placeholder).into((ImageView) findViewById(R.id.designerIconIV));
    }
}
