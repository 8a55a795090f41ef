package keys;

import java.util.ArrayList;
import java.util.List;

import settings.DictStore;
import util.PrefStore;

/**
 * The keys laid out over the key area, found by position. typing: cleared by the key handler's typing timer;
 * shifted: the next letter is upper case; symbols: the letter rows show digits and marks (after ?123).
 */
public final class Keyboard {
    public static final int CODE_SHIFT = -1;
    public static final int CODE_SWITCH = -3;
    public static final int CODE_DELETE = -5;
    public static final int CODE_SETTINGS = -6;
    public static final int CODE_EMOJI = -11;
    public static final int CODE_ENTER = '\n';
    /**
     * Index 0 is the letter rows and index 1 the digit and mark rows, chosen by symbols.
     */
    private static final String[][] ROWS = {{"qwertyuiop", "asdfghjkl", "zxcvbnm"}, {"1234567890", "@#$%&-+()/", "*\"':;!?"}};
    public final List<KeyItem> keys = new ArrayList<>();
    public boolean typing;
    public boolean shifted;
    public boolean symbols;

    /**
     * Even rows: 1–0 when the number row is on, three rows of letters (or digits and marks) with shift and
     * delete around the third, then ?123 (ABC), the emoji key when it is on, comma (held: settings), space,
     * period and enter. Keys are a tenth of the width, space takes what is left of its row.
     */
    public void layout(int width, int height) {
        // Rebuilt on each call: keys from an earlier layout are dropped, along with their pressed
        // state.
        keys.clear();
        List<List<KeyItem>> rows = new ArrayList<>();
        if (DictStore.numberInputKeyEnabled) {
            rows.add(row("1234567890"));
        }
        for (String chars : ROWS[symbols ? 1 : 0]) {
            rows.add(row(chars));
        }
        // Shift and delete go on the last row added, the third letter row; the number row never
        // gets them.
        rows.get(rows.size() - 1).add(0, new KeyItem(CODE_SHIFT, "shift"));
        rows.get(rows.size() - 1).add(new KeyItem(CODE_DELETE, "delete"));
        List<KeyItem> bottom = row(", .");
        // On the comma, a long press types settings, its first more key.
        bottom.get(0).flags = 0x10000000;
        bottom.get(0).moreKeys = new KeyItem[]{new KeyItem(CODE_SETTINGS, "settings")};
        // Inserted first, so the emoji key at index 1 lands right after it.
        bottom.add(0, new KeyItem(CODE_SWITCH, symbols ? "ABC" : "?123"));
        if (PrefStore.getBoolean("pref_emoji_key", true)) {
            bottom.add(1, new KeyItem(CODE_EMOJI, "emoji"));
        }
        bottom.add(new KeyItem(CODE_ENTER, "enter"));
        rows.add(bottom);
        // Integer division: 5 rows in a height of 503 give 100 px rows, and the last 3 px go
        // unused.
        int rowHeight = height / rows.size();
        for (int r = 0; r < rows.size(); r++) {
            List<KeyItem> row = rows.get(r);
            // A tenth of the width at most; a row of more than ten keys shrinks its keys to fit.
            int keyWidth = width / Math.max(10, row.size());
            // Other rows are centred: 9 keys of 108 px on a width of 1080 start at x 54.
            int x = row == bottom ? 0 : (width - keyWidth * row.size()) / 2;
            for (KeyItem key : row) {
                // Space takes the rest: 6 bottom keys on a width of 1080 give 108 px keys and a
                // 540 px space.
                int w = key.code == ' ' ? width - keyWidth * (row.size() - 1) : keyWidth;
                key.bounds.set(x, r * rowHeight, x + w, (r + 1) * rowHeight);
                keys.add(key);
                x += w;
            }
        }
    }

    private static List<KeyItem> row(String chars) {
        List<KeyItem> row = new ArrayList<>();
        for (char c : chars.toCharArray()) {
            row.add(new KeyItem(c, String.valueOf(c)));
        }
        return row;
    }

    /**
     * Returns the first key containing the point, or null outside every key; on a shared edge, the
     * right or lower key wins.
     */
    public KeyItem detectKey(int x, int y, boolean ignored) {
        for (KeyItem key : keys) {
            if (key.bounds.contains(x, y)) {
                return key;
            }
        }
        return null;
    }
}
