/*
 * Runs a keyboard board that shows a menu list together with a keyboard size control. onCreate
 * makes the menu presenter and a size request from the state service. createView builds or reuses
 * the menu view and wraps it, a new listener and a new size control in one presenter. onPause and
 * onResume detach and reattach the list adapter and switch a shared session flag off and on, and
 * onDestroy releases the presenter and the request. onResume and onDestroy dereference fields that
 * only createView assigns, so createView must run before them.
 */
package rentelix;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.keyboard.support.KeyboardBoards;

import boardsize.BoardListener;
import boardsize.KeyboardBoard;

import component.BoardComponent;

import config.AppConfig;
import config.ConfigManager;

import presenter.ComponentPresenter;

import launch.StartupState;

import menu.MenuManager;
import menu.MenuView;

import menuitem.MenuItem;

import app.pipeline.PipelineRequest;

import services.ServiceManager;
import services.ServiceType;

import session.SessionFlags;

import settings.DictStore;
import servicemodules.StateService;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class BoardMenuModule extends BoardComponent {
    public ComponentPresenter pageAdapter;
    public MenuManager menuPresenter;
    public KeyboardBoard sizeController;
    public PipelineRequest sizeRequest;

    @Override
    public final int getTabIndex() {
        return 0;
    }

    @Override
    public final void onCreate(Intent startIntent) {
        // Records the startup time only on the first creation; a later onCreate keeps the earlier
        // value because it is no longer zero.
        if (StartupState.instance.startTime == 0L) {
            StartupState.instance.startTime = SystemClock.elapsedRealtime();
        }
        menuPresenter = new MenuManager();
        // The request is keyed by this module's name and a size topic; onResume reads its value
        // and onDestroy releases it.
        sizeRequest = ((StateService) ServiceManager.getService(ServiceType.SERVICE_STATE)).createRequest("BoardMenuModule", "KeyboardSize");
    }

    @Override
    public final View createView(ViewGroup container) {
        final BoardListener cb = new BoardListener();
        final MenuManager presenter = this.menuPresenter;
        presenter.listener = cb;
        final Context context = KeyboardBoards.getContext();
        final Reference<MenuView> menuRef = presenter.menuRef;
        MenuView rowController;
        // The menu is held through a Reference and may have been cleared; a missing reference and
        // a cleared one both lead to a new menu view.
        if (menuRef != null && menuRef.get() != null) {
            rowController = presenter.menuRef.get();
            final ArrayList<MenuItem> items = presenter.itemSource.buildMenuItems(context);
            final List current = rowController.items;
            // the existing menu is reused only while its item titles are unchanged
            boolean sameItems = false;
            // Compares titles position by position, so a list of a different length, or the same
            // length with any one title changed, builds a new view.
            if (current.size() == items.size()) {
                sameItems = true;
                for (int i = 0; i < current.size(); ++i) {
                    if (!((MenuItem) current.get(i)).getTitle().equals(items.get(i).getTitle())) {
                        sameItems = false;
                        break;
                    }
                }
            }
            if (!sameItems) {
                rowController = presenter.createMenuView(context, container);
            }
        } else {
            rowController = presenter.createMenuView(context, container);
        }
        sizeController = new KeyboardBoard();
        pageAdapter = new ComponentPresenter(rowController);
        pageAdapter.addComponent(0, cb);
        pageAdapter.addComponent(0, sizeController);
        pageAdapter.bind(null);
        return rowController;
    }

    @Override
    public final void onDestroy() {
        pageAdapter.release();
        // A request with an empty key is left alone; a released request is set to null so a second
        // onDestroy cannot release it again.
        if (sizeRequest != null && !TextUtils.isEmpty(sizeRequest.key)) {
            sizeRequest.release();
            sizeRequest = null;
        }
    }

    @Override
    public final void onPause() {
        final Reference<MenuView> menuView = this.menuPresenter.menuRef;
        if (menuView != null) {
            final MenuView menu = menuView.get();
            if (menu != null) {
                // Clears the shared session flag that onResume sets, then lets each item react to
                // the dismissal before the list loses its adapter.
                SessionFlags.active = false;
                if (menu.items != null) {
                    for (int i = 0; i < menu.items.size(); ++i) {
                        ((MenuItem) menu.items.get(i)).onDismiss();
                    }
                }
                menu.recyclerView.setAdapter(null);
                menu.dismissPopItems();
            }
        }
    }

    @Override
    public final void onResume() {
        final MenuView menuView = this.menuPresenter.menuRef.get();
        if (menuView != null) {
            SessionFlags.active = true;
            final ExecutorService executor = AppConfig.executor;
            // the config value is read but its result is not used
            "1".equals(ConfigManager.getInstance().getString("menu_login_test", "0"));
            if (menuView.recyclerView != null) {
                menuView.recyclerView.setVisibility(View.VISIBLE);
                // The adapter's changed flag is refreshed from the tablet check on every resume,
                // before the same adapter is attached again.
                menuView.adapter.changed = DictStore.isTablet();
                menuView.recyclerView.setAdapter(menuView.adapter);
            }
            if (menuView.manageThemeButton != null) {
                menuView.manageThemeButton.setVisibility(View.GONE);
            }
        }
        // A pending value on the size request clears the size and the request's reset parameter
        // before the board is applied; without a value the board is applied as is.
        if (sizeRequest.getValue() != null) {
            sizeController.clearSize();
            sizeRequest.putParam("reset_size_pipeline", null);
        }
        sizeController.applyBoard();
    }

    @Override
    public final boolean isShowing() {
        boolean shown = false;
        if (menuPresenter != null) {
            final Reference<MenuView> menuView = this.menuPresenter.menuRef;
            if (menuView != null) {
                final MenuView menu = menuView.get();
                // Counts as showing only while the menu view is attached to a parent, not merely
                // while it is still referenced.
                if (menu != null && menu.getParent() != null) {
                    shown = true;
                }
            }
        }
        return shown;
    }
}
