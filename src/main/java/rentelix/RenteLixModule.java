/*
 * Builds the theme-board screen and drives it through its lifecycle. createView inflates the
 * layout and colors the menu, buttons, divider and title from the current theme through AppFilter.
 * It also hosts a KeyboardBoard inside a ComponentPresenter. onCreate must run before onResume,
 * because it opens the KeyboardSize state request that onResume reads without a null check and
 * onDestroy releases. The layout intent extra is forwarded to the QuickThemePopup on creation and
 * on every new intent.
 */
package rentelix;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import boardsize.KeyboardBoard;
import app.clipboard.ThemeMenu;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.menu.view.pop.PopViewGroup;
import presenter.ComponentPresenter;
import app.keyboard.support.KeyboardBoards;
import component.BaseModule;
import app.pipeline.PipelineRequest;
import popup.QuickThemePopup;
import services.ServiceManager;
import services.ServiceType;
import servicemodules.StateService;
import core.AppFilter;
import app.theme.AppInfoProvider;

public final class RenteLixModule extends BaseModule {
    public PopViewGroup popContainer;
    public View moduleView;
    public AppCompatTextView titleView;
    /**
     * State request opened in onCreate; a non-null value on resume makes the board clear its size.
     */
    public PipelineRequest sizeSession;
    public KeyboardBoard themeBoard;
    public ComponentPresenter presenter;
    /**
     * Set by onPause and cleared by onResume; reported through isPaused.
     */
    public boolean paused;
    public String layoutName;
    public QuickThemePopup layoutState = new QuickThemePopup();

    @Override
    public final View createView(ViewGroup viewGroup) {
        Context context = KeyboardBoards.getContext();
        // The app theme is set on the context before inflation so the layout's theme attributes
        // resolve against it.
        context.setTheme(R.style.KBAppTheme);
        RelativeLayout container = new RelativeLayout(context);
        // With a non-null root, inflate attaches the layout to container and returns container, so
        // moduleView and the returned view are the same RelativeLayout.
        this.moduleView = LayoutInflater.from(context).inflate(R.layout.board_theme_module, container);
        AppFilter appFiltwrManager2 = AppFilter.Blocklist.instance;
        View findViewById = this.moduleView.findViewById(R.id.main_menu);
        AppInfoProvider appPolicy2 = appFiltwrManager2.currentTheme;
        String name = appPolicy2 != null ? appPolicy2.name : null;
        // These themes always use a fixed light menu mask
        int intOrDefault1 = !"Concise".equals(name) && !"Dolomite".equals(name) && !"Wind".equals(name)
                ? appFiltwrManager2.getColor("colorMenuBgMask", 855638016) : 872415231;

        findViewById.setBackgroundColor(intOrDefault1);
        int colorSuggested = appFiltwrManager2.getColor("colorSuggested", 0);
        this.popContainer = (PopViewGroup) this.moduleView.findViewById(R.id.pop_container);
        AppCompatImageView themeBtn = (AppCompatImageView) this.moduleView.findViewById(R.id.theme_btn);
        AppCompatImageView backBtn = (AppCompatImageView) this.moduleView.findViewById(R.id.back_btn);
        // MULTIPLY tints both icons with the theme's suggestion color.
        themeBtn.setColorFilter(colorSuggested, PorterDuff.Mode.MULTIPLY);
        backBtn.setColorFilter(colorSuggested, PorterDuff.Mode.MULTIPLY);
        backBtn.setOnClickListener(new ui.dialog.KeyboardClickListener(this, 1));
        themeBtn.setOnClickListener(new DialogActionClickListener(this, 0));
        // Keeps the low 24 color bits of colorSuggested and replaces its top byte with that of the
        // constant.
        this.moduleView.findViewById(R.id.divider).setBackgroundColor((colorSuggested & 16777215) | 855638016);
        this.titleView = (AppCompatTextView) this.moduleView.findViewById(androidx.media.R.id.title);
        this.titleView.setTextColor(colorSuggested);
        this.themeBoard = new KeyboardBoard();
        this.presenter = new ComponentPresenter(container);
        this.presenter.addComponent(0, this.themeBoard);
        this.presenter.bind(null);
        String title = context.getResources().getString(R.string.edit_tool_bar_theme);
        this.titleView.setText(title);
        // Showing the board is deferred by 100 ms through ThemeBoardShowTask on the view's message
        // queue.
        this.moduleView.postDelayed(new ThemeBoardShowTask(this, context, title, 2), 100L);
        return container;
    }

    @Override
    public final void onDestroy() {
        ComponentPresenter pipelineContract = this.presenter;
        if (pipelineContract != null) {
            pipelineContract.release();
        }
        PipelineRequest pipelineSession = this.sizeSession;
        // The request is released and cleared only when it has a non-empty key; otherwise the
        // field is left as is.
        if (pipelineSession != null && !TextUtils.isEmpty(pipelineSession.key)) {
            this.sizeSession.release();
            this.sizeSession = null;
        }
    }

    public final void applyIntent(Intent intent) {
        // A null intent leaves the layout name unchanged. Otherwise the layout extra, possibly
        // null, replaces it in both the popup state and its theme holder.
        if (intent != null) {
            this.layoutName = intent.getStringExtra("layout");
            QuickThemePopup layoutState2 = this.layoutState;
            String name = this.layoutName;
            layoutState2.themeId = name;
            ThemeMenu menu = layoutState2.themeHolder;
            if (menu != null) {
                menu.source = name;
            }
        }
    }

    @Override
    public final boolean isPaused() {
        return this.paused;
    }

    @Override
    public final void onCreate(Intent intent) {
        applyIntent(intent);
        this.sizeSession = ((StateService) ServiceManager.getService(ServiceType.SERVICE_STATE)).createRequest("RenteLixModule", "KeyboardSize");
    }

    @Override
    public final void onNewIntent(Intent intent) {
        applyIntent(intent);
    }

    @Override
    public final void onPause() {
        QuickThemePopup menuState = this.layoutState;
        // Any open popup is dismissed from popContainer before the module is marked paused; before
        // createView popContainer is null and nothing is dismissed.
        if (menuState != null) {
            PopViewGroup popContainer2 = this.popContainer;
            if (popContainer2 != null) {
                menuState.dismiss(popContainer2);
            }
        }
        this.paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.paused = false;
        // A non-null size value clears the board's size and writes null under reset_size_pipeline;
        // applyBoard then runs in every case.
        if (this.sizeSession.getValue() != null) {
            this.themeBoard.clearSize();
            this.sizeSession.putParam("reset_size_pipeline", null);
        }
        this.themeBoard.applyBoard();
    }
}
