/*
 * Keeps a stack of board panels whose views share one container, with the top panel as the active
 * one. show pauses the current top, reuses a cached panel or creates one, attaches its view,
 * resumes it and pushes it. dismiss, popToBase and popAll pop through retire, which pauses and
 * detaches a panel, then destroys it or caches it by class name for a later show. clear destroys
 * stacked and cached panels alike.
 */
package app.panel;

import android.content.Intent;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.HashMap;
import java.util.Stack;

import component.BoardComponent;

public final class PanelStack {
    public ViewGroup container;
    public final Stack<BoardComponent> panels = new Stack();
    /**
     * Maps a class name to a retired panel. show removes the entry it reuses, so that panel is not
     * left in the cache while it is on the stack.
     */
    public final HashMap cachedPanels = new HashMap();

    public PanelStack(ViewGroup container) {
        this.container = container;
    }

    public final boolean isShowing() {
        if (!this.panels.isEmpty()) {
            return this.panels.peek().isShowing();
        }
        return false;
    }

    // Panels with tab index 0 are kept for reuse, all others are destroyed.
    public final void retire(BoardComponent panel) {
        panel.onPause();
        container.removeView(panel.view);
        if (panel.getTabIndex() != 0) {
            panel.onDestroy();
        } else {
            cachedPanels.put(panel.getClass().getName(), panel);
        }
    }

    /**
     * Iterates from the bottom of the stack, so the lowest matching panel wins, and returns null
     * when none matches. The cast to T is unchecked.
     */
    public final <T extends BoardComponent> T findPanel(PanelType type) {
        for (BoardComponent panel : panels) {
            if (panel.getClass().getName().equals(type.getClassName())) {
                return (T) panel;
            }
        }
        return null;
    }

    public final BoardComponent peekTop() {
        if (panels.size() > 0) {
            return (BoardComponent) panels.peek();
        }
        return null;
    }

    /**
     * Acts only when the top panel has this type; matching panels lower in the stack stay where
     * they are.
     */
    public final PanelStack dismiss(PanelType type) {
        if (!panels.isEmpty() && ((BoardComponent) panels.peek()).getClass().getName().equals(type.getClassName())) {
            if (panels.size() > 0) {
                retire((BoardComponent) panels.peek());
                panels.pop();
            }
            // The exposed panel was paused when the dismissed one was shown over it, so it is
            // resumed here.
            if (panels.size() > 0) {
                ((BoardComponent) panels.peek()).onResume();
            }
        }
        return this;
    }

    public final PanelStack popToBase() {
        while (panels.size() > 1) {
            retire((BoardComponent) panels.peek());
            panels.pop();
        }
        return this;
    }

    public final PanelStack popAll() {
        while (panels.size() > 0) {
            retire((BoardComponent) panels.peek());
            panels.pop();
        }
        return this;
    }

    public final PanelStack show(PanelType type, Intent intent) {
        if (panels.size() > 0) {
            // A layer 0 panel that is already on top is not shown again.
            if (type.layer == 0 && type.getClassName().contentEquals(((BoardComponent) panels.peek()).getClass().getName())) {
                return this;
            }
            ((BoardComponent) panels.peek()).onPause();
        }
        BoardComponent panel = null;
        // Only layer-0 types consult the cache. For example, BOARD_INPUT can reuse a cached panel,
        // while BOARD_LANGUAGE is created anew each time.
        if (type.layer != 0 || (panel = (BoardComponent) cachedPanels.get(type.getClassName())) == null) {
            try {
                panel = (BoardComponent) type.panelClass.newInstance();
            } catch (Exception exception) {

            }
            panel.onCreate(intent);
            panel.view = panel.createView(container);
        } else {
            panel.onNewIntent(intent);
            cachedPanels.remove(type.getClassName());
        }
        // A reused panel's view was removed in retire. The check avoids adding a view that already
        // has a parent, which ViewGroup.addView rejects.
        if (panel.view.getParent() == null) {
            container.addView(panel.view);
        }
        panel.onResume();
        panels.push(panel);
        return this;
    }

    public final void resumeTop() {
        if (!panels.isEmpty()) {
            ((BoardComponent) panels.peek()).onShow();
        }
    }

    /**
     * Stacked panels are destroyed whatever their tab index, and cached panels, whose views are
     * already detached, are destroyed as well.
     */
    public final void clear() {
        while (panels.size() > 0) {
            BoardComponent panel = (BoardComponent) panels.peek();
            panel.onPause();
            container.removeView(panel.view);
            panel.onDestroy();
            panels.pop();
        }
        for (BoardComponent panel : (Collection<BoardComponent>) this.cachedPanels.values()) {
            panel.onDestroy();
        }
        cachedPanels.clear();
    }
}
