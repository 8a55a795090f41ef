/*
 * Robolectric tests that start LatinIME the way the system does, then drive it through touch
 * events on KeyboardBoards' views, taps on menu and panel items, and shadows of system services.
 * Each test checks a visible outcome: text committed to the bound editor, which board shows, the
 * intent of a started activity, report bundles, or pixels drawn on screen. The fields hold the
 * service, its controller, the editor connection and the cached input view. Anything that rebuilds
 * the keyboard, such as a font, a theme or settings, makes inputView stale until layout() reads it
 * again. Several tests change singletons, so tearDown and some tests put them back.
 */
package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.InputMethodService;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics3.ClipboardStore;
import analytics3.StickerManager;
import com.bralerix.inputmethod.keyboard.Sticker2ContainerLayout;
import com.bralerix.inputmethod.keyboard.ui.view.fun.FunContainerView;
import com.bralerix.model.Sticker2;
import sticker.StickerPanel;
import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import component.BaseModule;
import app.popup.PopupManager;
import com.bralerix.inputmethod.keyboard.search.SearchActivity;
import com.bralerix.ui.SettingsActivity;
import app.report.ReportService;
import servicemodules.LogService;
import services.ServiceManager;
import services.ServiceType;
import com.bralerix.ui.PermissionRequestActivity;
import config.ConfigManager;
import rentelix.FunctionBar;
import rentelix.InputBoardModule;
import app.theme.AppInfoProvider;
import app.theme.list.MenuThemeAdapter;
import com.bralerix.menu.model.KeyboardThemeItem;
import com.bralerix.model.app.ClipBoardItem;
import core.AppFilter;
import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.red.heartbeat.live.R;
import settings.DictStore;
import sounds.SoundManager;
import sync.CloudSyncManager;
import util.PrefStore;
import emoji.EmojiKeyUtils;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import android.net.Uri;
import android.os.Vibrator;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.CoroutineLauncher;
import app.lanberen.ZalleRioManager;
import com.bralerix.model.CustomTheme2;
import com.bralerix.ui.KeyboardTryActivity;
import com.bralerix.ui.ThemeContentActivity;
import com.bralerix.ui.ThemeContentActivityTest;
import com.bralerix.ui.detail.DetailActivity;
import com.bralerix.zallerio.model.ZalleRioResouce;
import customtheme.CustomTheme;
import unlock.UnlockStore;

import keys.KeyItem;
import keys.Keyboard;

import themestore.ThemeStoreServer;

/** The keyboard as the system starts it: service created, bound to an editor, input view made, shown in its window and started. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardServiceTest {
    /**
     * Drives the service lifecycle; destroyed in tearDown so every test gets a newly created
     * LatinIME.
     */
    private ServiceController<LatinIME> controller;
    private LatinIME ime;
    /**
     * Cached view; reassigned by layout(), because applying a font or theme replaces the view that
     * KeyboardBoards returns.
     */
    private View inputView;
    /**
     * Created with fullEditor true, so getEditable() holds everything the keyboard commits; the
     * tests read their typed text from it.
     */
    private BaseInputConnection editor;
    /**
     * Its packageName is the value the input-start report carries in
     * startingInputLogsTheFieldUnlessItTakesAPassword.
     */
    private EditorInfo info;

    @Before
    public void setUp() throws Exception {
        ThemeStoreServer.start();
        // Clears the ClipboardStore singleton through reflection, so clips and pins from one test
        // do not show up in the next.
        ReflectionHelpers.setStaticField(ClipboardStore.class, "instance", null);
        controller = Robolectric.buildService(LatinIME.class).create();
        ime = controller.get();
        editor = new BaseInputConnection(new View(ime), true);
        info = new EditorInfo();
        info.packageName = "com.example.notes";
        // The order copies the system: bind to the field, build the input view, attach its window,
        // then start the input view.
        startInput(editor, info);
        ime.setInputView(ime.onCreateInputView());
        // Adding the decor view to the WindowManager attaches the keyboard's views to a window,
        // which the theme test checks with isAttachedToWindow.
        ime.getApplication().getSystemService(WindowManager.class).addView(ime.getWindow().getWindow().getDecorView(), new WindowManager.LayoutParams());
        ime.onStartInputView(info, false);
        // setUp's calls all pass restarting false, which is the kb_restart value the report test
        // expects for the first start.
        inputView = KeyboardBoards.getInputView();
        layout();
    }

    @After
    public void tearDown() {
        controller.destroy();
        // Resets the current theme held by the AppFilter.Blocklist singleton, which the theme
        // tests change and which would otherwise outlive the destroyed service.
        AppFilter.Blocklist.instance.currentTheme = null;
    }

    /** The system binds the keyboard to a field. */
    private void startInput(InputConnection connection, EditorInfo field) {
        // Calls InputMethodService's non-public doStartInput by reflection with restarting false.
        // Tests that move to a new field call this and then onStartInputView themselves, as the
        // system would.
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, ime, "doStartInput",
                ClassParameter.from(InputConnection.class, connection),
                ClassParameter.from(EditorInfo.class, field),
                ClassParameter.from(boolean.class, false));
    }

    /** Lays out the input view showing now (a font or theme applied builds a new one). */
    private void layout() {
        // Idling first runs any posted rebuild, so the view read next is the one now showing.
        ShadowLooper.idleMainLooper();
        inputView = KeyboardBoards.getInputView();
        // Exact specs fix the view at 1080 by 1400 pixels, the same size as the bitmap
        // keyAreaPixel draws into.
        inputView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        inputView.layout(0, 0, 1080, 1400);
        // A second idle runs any work that measuring and layout posted.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text matches char by
     * char through contentEquals, so styled text still matches. It returns null when no view in
     * the tree matches.
     */
    private View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the keyboard menu's item of that title, as its list shows it. */
    private void tapMenuItem(int titleRes) {
        KeyboardBoards.showBoard(PanelType.BOARD_MENU);
        layout();
        View item = findText(inputView, ime.getString(titleRes));
        assertNotNull(item);
        // The title's TextView need not be clickable itself, so the loop climbs to the nearest
        // ancestor with a click listener, which is the menu row.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        layout();
    }

    @Test
    public void inputViewShowsWithTheInputBoard() {
        // No rebuild happened after setUp, so the view that layout() cached is still the current
        // one.
        assertSame(inputView, KeyboardBoards.getInputView());
        assertTrue(KeyboardBoards.isShowing(PanelType.BOARD_INPUT));
        assertTrue(KeyboardBoards.getInputView().getKeyboardContainer().getChildCount() > 0);
    }

    @Test
    public void holdingDeleteRemovesSeveralCharacters() {
        editor.commitText("hello world", 1);
        View keys = KeyboardBoards.getKeyboardView();
        KeyItem delete = null;
        for (KeyItem key : KeyboardBoards.getKeyboardView().getKeyboard().keys) {
            // Keeps the last key whose code is CODE_DELETE.
            delete = key.code == Keyboard.CODE_DELETE ? key : delete;
        }
        long down = SystemClock.uptimeMillis();
        keys.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, delete.bounds.centerX(), delete.bounds.centerY(), 0));
        // Within 625 ms there is the press plus repeats at 400, 450, 500, 550 and 600 ms, which
        // makes six deletions, so the 11 characters of "hello world" drop to the 5 of "hello".
        ShadowLooper.idleMainLooper(625, TimeUnit.MILLISECONDS);
        // One on the press, then repeats at 400 ms and every 50 ms after.
        assertEquals("hello", editor.getEditable().toString());
        keys.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, delete.bounds.centerX(), delete.bounds.centerY(), 0));
        // After the key is released, another second of idle time must delete nothing more, which
        // shows the repeat stopped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("hello", editor.getEditable().toString());
    }

    /** A board takes the keys' place, hiding them, at the keyboard's own height; closed, the keys show again. */
    @Test
    public void boardsShowAndClose() {
        // The height is read while the input board shows; every other board must match it.
        int height = KeyboardBoards.getInputView().board.getHeight();
        for (PanelType type : new PanelType[]{PanelType.BOARD_THEME, PanelType.BOARD_EMOJI, PanelType.BOARD_MENU}) {
            KeyboardBoards.showBoard(type);
            layout();
            assertTrue(type.name(), KeyboardBoards.isShowing(type));
            assertEquals(type.name(), height, KeyboardBoards.getInputView().board.getHeight());
            assertEquals(type.name(), View.INVISIBLE, KeyboardBoards.getKeyboardView().getVisibility());
            // closeBoard is checked without a layout pass, so showing the keys again happens at
            // once and needs no posted work.
            KeyboardBoards.closeBoard(type);
            assertFalse(type.name(), KeyboardBoards.isShowing(type));
            assertEquals(type.name(), View.VISIBLE, KeyboardBoards.getKeyboardView().getVisibility());
        }
    }

    @Test
    public void layoutMenuSwitchesToOneHand() {
        tapMenuItem(R.string.layout);
        View oneHand = inputView.findViewById(R.id.one_hand);
        assertNotNull(oneHand);
        oneHand.performClick();
        // Picking one-hand both sets the mode in DictStore and closes the menu board.
        assertTrue(DictStore.isOneHandMode());
        assertFalse(KeyboardBoards.isShowing(PanelType.BOARD_MENU));
    }

    @Test
    public void copiedTextShowsInTheClipboardAndATapCommitsIt() {
        ClipboardManager clipboard = (ClipboardManager) ime.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is set before the clipboard board opens, so it is already listed when the board
        // is laid out.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "meet at noon"));
        tapMenuItem(R.string.clip_board);
        View row = findText(inputView, "meet at noon");
        assertNotNull(row);
        row.performClick();
        ShadowLooper.idleMainLooper();
        // The editor started empty, so after the tap its whole text is exactly the clip's text.
        assertEquals("meet at noon", editor.getEditable().toString());
    }

    /** The function bar's entry showing that icon. */
    private View entry(int iconRes) {
        // Entries are matched by the resource id of the drawable their icon was created from. Null
        // is returned when none matches, and a caller's performClick would then fail.
        FunctionBar bar = ((InputBoardModule) KeyboardBoards.getBoard(PanelType.BOARD_INPUT)).renteLix;
        for (int i = 0; i < bar.getChildCount(); i++) {
            ImageView icon = bar.getChildAt(i).findViewById(R.id.entry_image_button);
            if (icon != null && icon.getDrawable() != null && Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId() == iconRes) {
                return bar.getChildAt(i);
            }
        }
        return null;
    }

    private Intent nextStarted() {
        // Each call pops one intent from the application shadow's queue, so a second call returns
        // the next started activity, not the same one.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void themeEntryOpensTheThemeBoard() {
        entry(R.drawable.ic_keyboard_theme).performClick();
        layout();
        assertTrue(KeyboardBoards.isShowing(PanelType.BOARD_THEME));
        assertFalse(((BaseModule) KeyboardBoards.getBoard(PanelType.BOARD_THEME)).isPaused());
    }

    @Test
    public void searchEntryLaunchesSearchActivityWithTheKeyword() {
        // Makes this keyboard the default input method before the search entry is used.
        Settings.Secure.putString(ime.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime.getPackageName() + "/" + LatinIME.class.getName());
        // Writes remote config turning on the function_entry_search entry; the restart that
        // follows makes the function bar show the search icon.
        ConfigManager.getInstance().cache.writeContent("{\"function_entry_search\":\"1\"}");
        ime.onStartInputView(info, true);
        entry(R.drawable.ic_toolbar_search1).performClick();
        layout();
        ((TextView) inputView.findViewById(R.id.search_edit_text)).setText("red roses");
        inputView.findViewById(R.id.search_enter).performClick();
        Intent started = nextStarted();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("red roses", started.getStringExtra("search_keyword"));
    }

    @Test
    public void voiceEntryWithoutMicrophoneAsksInThePermissionPopup() {
        // Robolectric grants no microphone permission here, so tapping the voice entry shows the
        // permission popup instead of starting voice input.
        entry(R.drawable.ic_keyboard_bar_vioce).performClick();
        layout();
        assertNotNull(findText(inputView, ime.getString(R.string.voice_permission_content)));
        findText(inputView, ime.getString(R.string.permission_popup_allow)).performClick();
        Intent started = nextStarted();
        assertEquals(PermissionRequestActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("android.permission.RECORD_AUDIO", started.getStringArrayExtra("permissions")[0]);
        // Tapping allow both starts the request activity with RECORD_AUDIO first in its
        // permissions array and closes the popup.
        assertFalse(PopupManager.getInstance().isShowing());
    }

    @Test
    public void theEmojiKeyOpensTheFunPanelAndATapTypesAnEmoji() {
        tapKey(Keyboard.CODE_EMOJI);
        layout();
        // The first view showing this character is tapped; the editor was empty, so it must then
        // hold that character alone.
        findText(inputView, "\uD83D\uDE00").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("\uD83D\uDE00", editor.getEditable().toString());
    }

    @Test
    public void stickerTabShowsMyGroupAndATapSendsASticker() {
        Sticker2 sticker = new Sticker2();
        sticker.key = "s1";
        sticker.image = new Sticker2.Image();
        sticker.image.url = "https://stickers.example/s1.png";
        Sticker2.StickerGroup group = new Sticker2.StickerGroup();
        group.key = "pack";
        group.name = "My pack";
        group.stickers.add(sticker);
        // addStickerGroup returns true when the group is added; the panel reads it from
        // StickerManager.
        assertTrue(StickerManager.getInstance().addStickerGroup(ime, group));
        // Runs AsyncTasks inline, so the sticker panel's loading finishes during layout instead of
        // on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        KeyboardBoards.showBoard(PanelType.BOARD_EMOJI);
        layout();
        ((ViewGroup) inputView.findViewById(R.id.bottom_view)).getChildAt(2).findViewById(R.id.fun_bottom_image).performClick();
        layout();
        assertNotNull(findText(inputView, "My pack"));
        FunContainerView fun = inputView.findViewById(R.id.container_view);
        Sticker2ContainerLayout stickers = (Sticker2ContainerLayout) ((ViewGroup) fun.contentView).getChildAt(0);
        ((StickerPanel) stickers.pageAdapter.getPage(1)).getRecyclerView().getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // Sending a sticker to this field commits its image URL as text, and the sticker becomes
        // first in the recents.
        assertEquals(sticker.image.url, editor.getEditable().toString());
        assertEquals(sticker, StickerManager.getInstance().getRecentStickers().get(0));
    }

    @Test
    public void aThemeChosenOnTheThemeBoardIsApplied() {
        tapMenuItem(R.string.edit_tool_bar_theme);
        assertTrue(KeyboardBoards.isShowing(PanelType.BOARD_THEME));
        // 200 ms lets the theme board's delayed loading fill the My themes list before it is laid
        // out.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        layout();
        RecyclerView mine = inputView.findViewById(R.id.myThemesRV);
        // Adapter position 1 matches recycler child 1 tapped below, because the list is unscrolled
        // and children start at position 0.
        AppInfoProvider chosen = ((KeyboardThemeItem) ((MenuThemeAdapter) mine.getAdapter()).items.get(1)).getKeyboardTheme();
        // Precondition: the chosen theme is not already current, so the assertion after the tap
        // shows the tap applied it.
        assertFalse(AppFilter.Blocklist.instance.isCurrentTheme(chosen));
        mine.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertSame(chosen, AppFilter.Blocklist.instance.currentTheme);
        View themed = KeyboardBoards.getInputView();
        assertTrue(themed.isAttachedToWindow());
        // The rebuilt input view's context is themed with the chosen theme's style resource, which
        // confirms the view was made again under the new theme.
        assertEquals(chosen.innerTheme.themeStyle, ((ContextThemeWrapper) themed.getContext()).getThemeResId());
        assertTrue(((InputBoardModule) KeyboardBoards.getBoard(PanelType.BOARD_INPUT)).renteLix.getChildCount() > 0);
    }

    @Test
    public void aFontAppliedInTheAppRebuildsTheOpenKeyboard() {
        ZalleRioManager.getInstance().applyFont(ime, ZalleRioManager.getInstance().getFontByKey("\u24d7\u24d4\u24db\u24db\u24de"));
        ShadowLooper.idleMainLooper();
        // Applying a font rebuilds the open keyboard, so KeyboardBoards returns a different input
        // view whose function bar is filled again.
        assertNotSame(inputView, KeyboardBoards.getInputView());
        assertTrue(((InputBoardModule) KeyboardBoards.getBoard(PanelType.BOARD_INPUT)).renteLix.getChildCount() > 0);
        ZalleRioManager.getInstance().applyFont(ime, ZalleRioManager.getInstance().getFontByKey(""));
    }

    @Test
    public void aCopiedTextIsPinnedAndRemovedInTheClipboardPanel() {
        ClipboardManager clipboard = (ClipboardManager) ime.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "first"));
        clipboard.setPrimaryClip(ClipData.newPlainText("", "second"));
        tapMenuItem(R.string.clip_board);
        // Pinning "first", the older clip, marks it as top in the store, where it stays at index 1
        // behind "second". The panel instead lists the pinned row first, with the pin icon
        // showing.
        clickInRow("first", R.id.button_top);
        assertTrue(ClipboardStore.getInstance().getItems().get(1).isTop());
        RecyclerView rows = inputView.findViewById(R.id.coverflow);
        assertEquals("first", ((TextView) rows.getChildAt(0).findViewById(R.id.tv1)).getText().toString());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_clipboard_item_top).getVisibility());
        clickInRow("second", R.id.button_remove);
        // Removing "second" drops it from both the store and the panel, leaving only the pinned
        // "first".
        assertEquals(1, ClipboardStore.getInstance().getItems().size());
        assertNull(findText(inputView, "second"));
    }

    @Test
    public void aSixthTextIsNotPinned() {
        ClipboardStore store = ClipboardStore.getInstance();
        // Five pinned items are put straight into the store's list, which is the limit the panel
        // allows.
        for (int i = 0; i < 5; i++) {
            store.items.add(new ClipBoardItem("pinned " + i, i, true));
        }
        ClipboardManager clipboard = (ClipboardManager) ime.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "sixth"));
        tapMenuItem(R.string.clip_board);
        ((RecyclerView) inputView.findViewById(R.id.coverflow)).scrollToPosition(5);
        layout();
        clickInRow("sixth", R.id.button_top);
        // The new clip sits at index 0 of the store; tapping pin on it leaves it unpinned and
        // shows the clipboard_top_limited toast.
        assertFalse(store.getItems().get(0).isTop());
        assertEquals(ime.getString(R.string.clipboard_top_limited), ShadowToast.getTextOfLatestToast());
    }

    private void clickInRow(String text, int button) {
        // Two parents up from the row's text view is the row layout that holds its buttons.
        View row = (View) findText(inputView, text).getParent().getParent();
        row.findViewById(button).performClick();
        layout();
    }

    @Test
    public void holdingCommaOpensInputOptionsAndSettings() {
        View keys = KeyboardBoards.getKeyboardView();
        KeyItem comma = null;
        for (KeyItem key : KeyboardBoards.getKeyboardView().getKeyboard().keys) {
            // Keeps the last key labelled with a comma.
            comma = ",".equals(key.label) ? key : comma;
        }
        long down = SystemClock.uptimeMillis();
        keys.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, comma.bounds.centerX(), comma.bounds.centerY(), 0));
        // 400 ms of holding turns the press into a long press, so releasing types no comma and the
        // options dialog shows instead.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        keys.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, comma.bounds.centerX(), comma.bounds.centerY(), 0));
        assertEquals("", editor.getEditable().toString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(ime.getString(R.string.language_selection_title), dialog.getListView().getAdapter().getItem(0));
        // Item 0 is language selection; item 1 opens SettingsActivity and dismisses the dialog.
        Shadows.shadowOf(dialog).clickOnItem(1);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void startingInputLogsTheFieldUnlessItTakesAPassword() {
        ReportService reports = ((LogService) ServiceManager.getService(ServiceType.SERVICE_LOG)).reportService;
        // Reports are built on the ReportService handler's own looper, so it must be idled before
        // pending is read.
        Shadows.shadowOf(reports.handler.getLooper()).idle();
        // The last pending bundle is the one from setUp's input start, made with restarting false.
        Bundle trace = reports.pending.get(reports.pending.size() - 1);
        assertEquals("com.example.notes", trace.getString("pkg"));
        assertEquals("false", trace.getString("kb_restart"));
        int count = reports.pending.size();
        info.inputType = android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD;
        ime.onStartInputView(info, true);
        Shadows.shadowOf(reports.handler.getLooper()).idle();
        // Starting on a password field adds no bundle, so the count is unchanged.
        assertEquals(count, reports.pending.size());
        info.inputType = android.text.InputType.TYPE_CLASS_TEXT;
        ime.onStartInputView(info, true);
        Shadows.shadowOf(reports.handler.getLooper()).idle();
        // A plain text restart adds exactly one bundle at index count, with kb_restart now true.
        assertEquals("true", reports.pending.get(count).getString("kb_restart"));
    }

    /** The keys as they show on screen: the input view drawn, the pixel at (x, y) of the key area. */
    private int keyAreaPixel(int x, int y) {
        // Lays out first, so the drawn view is the current one after any rebuild a theme change
        // caused.
        layout();
        Bitmap screen = Bitmap.createBitmap(1080, 1400, Bitmap.Config.ARGB_8888);
        inputView.draw(new Canvas(screen));
        int[] keys = new int[2];
        int[] root = new int[2];
        KeyboardBoards.getKeyboardView().getLocationInWindow(keys);
        inputView.getLocationInWindow(root);
        // Key-area coordinates become bitmap coordinates through the offset between the two views'
        // window positions. For example, keys at window y 600 and the input view at y 500 put key
        // y 8 at bitmap y 108.
        return screen.getPixel(keys[0] - root[0] + x, keys[1] - root[1] + y);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void keysAreDrawnInTheAppliedTheme() throws Exception {
        // The first key's bounds give the sample points: its top-left corner for the background
        // between keys, and a point 8 pixels inside for the key face.
        KeyItem q = KeyboardBoards.getKeyboardView().getKeyboard().keys.get(0);
        // The default Wind theme: its background between the keys, its key colour.
        assertEquals(0xFF0277BD, keyAreaPixel(q.bounds.left, q.bounds.top));
        assertEquals(0xFF546E7A, keyAreaPixel(q.bounds.left + 8, q.bounds.top + 8));
        ThemeContentActivity detail = ThemeContentActivityTest.downloadFromDetail();
        // Marks this keyboard as the default input method before the detail page's apply button is
        // tapped.
        Settings.Secure.putString(ime.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime.getPackageName() + "/.LatinIME");
        ThemeContentActivityTest.tap(detail, R.id.tv_theme_apply);
        // Rose Glow's pack: its colour between the keys, translucent white keys.
        assertEquals(0xFFC2185B, keyAreaPixel(q.bounds.left, q.bounds.top));
        assertEquals(0xFFD25284, keyAreaPixel(q.bounds.left + 8, q.bounds.top + 8));
        CustomTheme2 diy = new CustomTheme2();
        diy.backgroundColor = 0xFF2E7D32;
        // A DIY theme, as My themes applies it.
        AppFilter.Blocklist.instance.applyTheme(new CustomTheme(diy));
        assertEquals(0xFF2E7D32, keyAreaPixel(q.bounds.left, q.bounds.top));
    }

    /** A tap on the key of that code (a character types itself). */
    private void tapKey(int code) {
        // Uses the first key whose code matches, with a character code standing for its own key.
        // If no key matches, nothing is dispatched and the caller's assertion fails instead.
        for (KeyItem key : KeyboardBoards.getKeyboardView().getKeyboard().keys) {
            if (key.code == code) {
                long down = SystemClock.uptimeMillis();
                KeyboardBoards.getKeyboardView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, key.bounds.centerX(), key.bounds.centerY(), 0));
                // Down and up carry event times 50 ms apart but are dispatched back to back with
                // no idle between them, so they count as a tap, not a hold.
                KeyboardBoards.getKeyboardView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, key.bounds.centerX(), key.bounds.centerY(), 0));
                return;
            }
        }
    }

    @Test
    public void aCoolFontPickedInTheMenuTypesTheLetters() {
        ZalleRioResouce circled = ZalleRioManager.getInstance().getFontByKey("\u24d7\u24d4\u24db\u24db\u24de");
        // Adding the font to the recents makes it show in the cool-font menu list.
        ZalleRioManager.getInstance().addRecentFont(circled);
        tapMenuItem(R.string.cool_font);
        View font = findText(inputView, circled.getPreview());
        ((View) font.getParent()).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(KeyboardBoards.isShowing(PanelType.BOARD_MENU));
        layout();
        tapKey('h');
        tapKey('i');
        // After the font is picked, h and i type as that font's letters, not as plain ASCII.
        assertEquals("\u24d7\u24d8", editor.getEditable().toString());
        // The ZalleRioManager singleton keeps the applied font after this test, so a font is
        // applied again here before the test ends.
        ZalleRioManager.getInstance().applyFont(ime, ZalleRioManager.getInstance().getFontByKey(""));
    }

    @Test
    public void theTelegramTryFieldTellsTheKeyboardTheApp() {
        UnlockStore.unlock(ime, "tg_unlocked");
        InputMethodManager imm = (InputMethodManager) ime.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The enabled list plus the default setting below make this keyboard both enabled and
        // selected, which the detail page needs before its apply button opens the try activity.
        Shadows.shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(ime.getPackageName(), LatinIME.class.getName(), "Keyboard", null)));
        Settings.Secure.putString(ime.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime.getPackageName() + "/.LatinIME");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, new Intent(ime, DetailActivity.class).putExtra("index", 1)).setup().get();
        detail.findViewById(R.id.applyTV).performClick();
        KeyboardTryActivity tryOut = Robolectric.buildActivity(KeyboardTryActivity.class, Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        EditorInfo field = new EditorInfo();
        field.packageName = ime.getPackageName();
        // The try activity's field is bound through its own input connection, so the package name
        // the keyboard records comes from that field's EditorInfo.
        startInput(tryOut.getBinding().editText.onCreateInputConnection(field), field);
        // CoroutineLauncher.lastPackageName holds the package reported to the keyboard for that
        // field.
        assertEquals("org.telegram.messenger", CoroutineLauncher.lastPackageName);
    }

    /** The keys follow the settings: without the emoji key it is gone, the number row types digits. */
    @Test
    public void theEmojiKeyAndNumberRowFollowTheSettings() {
        PrefStore.putBoolean("pref_emoji_key", false);
        // The keyboard is reloaded after each change, and then laid out so the rebuilt keys are
        // read.
        EmojiKeyUtils.reloadKeyboard();
        DictStore.numberInputKeyEnabled = true;
        EmojiKeyUtils.reloadKeyboard();
        layout();
        for (KeyItem key : KeyboardBoards.getKeyboardView().getKeyboard().keys) {
            assertNotEquals(Keyboard.CODE_EMOJI, key.code);
        }
        // With the number row on, the key coded '1' is on the board and types a digit.
        tapKey('1');
        assertEquals("1", editor.getEditable().toString());
    }

    /**
     * In a sentence-caps search field the first letter is a capital, shift makes the next one upper case,
     * ?123 and ABC switch to marks and back, enter searches; in a multi-line field enter types a new line.
     */
    @Test
    public void shiftSymbolsAndEnterTypeAsTheFieldAsks() {
        List<Integer> actions = new ArrayList<>();
        android.widget.EditText search = new android.widget.EditText(ime);
        search.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Records each editor action id; add returns true, which marks the action as handled.
        search.setOnEditorActionListener((v, action, event) -> actions.add(action));
        EditorInfo field = new EditorInfo();
        startInput(search.onCreateInputConnection(field), field);
        // Binding and then starting the input view, as the system would, lets the keyboard read
        // this field's caps and action flags.
        ime.onStartInputView(field, true);
        tapKey('h');
        tapKey(Keyboard.CODE_SHIFT);
        tapKey('i');
        tapKey(Keyboard.CODE_SWITCH);
        tapKey('!');
        tapKey(Keyboard.CODE_SWITCH);
        tapKey('a');
        tapKey(Keyboard.CODE_ENTER);
        // Traced: sentence caps give "H", shift gives "I", the symbols board types "!", after
        // switching back "a" stays lower case, and enter fires the search action without typing a
        // character.
        assertEquals("HI!a", search.getText().toString());
        assertEquals(Collections.singletonList(EditorInfo.IME_ACTION_SEARCH), actions);
        android.widget.EditText notes = new android.widget.EditText(ime);
        notes.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        field = new EditorInfo();
        startInput(notes.onCreateInputConnection(field), field);
        ime.onStartInputView(field, true);
        tapKey('a');
        tapKey(Keyboard.CODE_ENTER);
        // In a multi-line field, enter commits a newline instead of firing an action.
        assertEquals("a\n", notes.getText().toString());
    }

    /**
     * A downloaded sound applied from its detail page plays on each key press at the keypress volume, also
     * after a restart, and the press vibrates for the set length; with sound on keypress off it is silent.
     */
    @Test
    public void aKeyPressPlaysTheAppliedSoundAndVibrates() throws Exception {
        Sound piano = new Sound();
        piano.name = "Piano";
        piano.type = 5;
        File dir = new File(SoundManager.getInstance().getSoundDir(piano));
        dir.mkdirs();
        File wav = new File(dir, "key.wav");
        // An empty file is enough, because the media info registered below tells the shadow player
        // its duration, 100 ms, and a preparation delay of 0.
        wav.createNewFile();
        SoundManager.getInstance().saveSound(piano);
        SoundManager.setCurrentSound(piano);
        // The sound try page's volume, the settings' vibration length.
        DictStore settings = ServiceManager.getService(ServiceType.SERVICE_SETTING);
        settings.preferences.edit().putFloat("pref_keypress_sound_volume", 0.8f).apply();
        CloudSyncManager.getInstance().setVibrationDuration(30);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ime, Uri.fromFile(wav)), new ShadowMediaPlayer.MediaInfo(100, 0));
        List<ShadowMediaPlayer> played = new ArrayList<>();
        // Collects the shadow of every MediaPlayer created, so the test can count plays and check
        // each player's state and volume.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
        tapKey('q');
        assertEquals(ShadowMediaPlayer.State.STARTED, played.get(0).getState());
        assertEquals(0.8f, played.get(0).getLeftVolume(), 0.001f);
        // The Vibrator shadow reports the length of the last vibration, which must equal the 30 ms
        // set above.
        assertEquals(30, Shadows.shadowOf(ime.getSystemService(Vibrator.class)).getMilliseconds());
        // As after a restart: the keyboard reads the sound last applied.
        CloudSyncManager.getInstance().setSound(null);
        // After the in-memory sound is cleared, refresh reloads the sound last applied, and the
        // next press makes a second player.
        CloudSyncManager.getInstance().refresh();
        tapKey('q');
        assertEquals(2, played.size());
        settings.setSoundEnabled(false);
        tapKey('q');
        // With keypress sound off, the press creates no player, so the count stays at two.
        assertEquals(2, played.size());
    }
}
