package keys;

import java.util.ArrayList;
import java.util.List;

/** The keys laid out over the key area, found by position. typing: cleared by the key handler's typing timer. */
public final class Keyboard {
    public static final int CODE_DELETE = -5;
    public static final int CODE_SETTINGS = -6;
    private static final String[] ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
    public final List<KeyItem> keys = new ArrayList<>();
    public boolean typing;

    /** Four even rows: three of letters (the third ends with delete), then comma (held: settings), space and period. */
    public void layout(int width, int height) {
        keys.clear();
        int rowHeight = height / 4;
        for (int r = 0; r < 4; r++) {
            String row = r < 3 ? ROWS[r] : ", .";
            int count = r == 2 ? row.length() + 1 : 10;
            int keyWidth = width / count;
            int x = (width - keyWidth * (r == 3 ? 10 : count)) / 2;
            for (int i = 0; i < row.length(); i++) {
                char c = row.charAt(i);
                int w = r == 3 && c == ' ' ? keyWidth * 8 : keyWidth;
                KeyItem key = new KeyItem(c, String.valueOf(c));
                if (c == ',') {
                    key.flags = 0x10000000;
                    key.moreKeys = new KeyItem[]{new KeyItem(CODE_SETTINGS, "settings")};
                }
                add(key, x, r * rowHeight, w, rowHeight);
                x += w;
            }
            if (r == 2) {
                add(new KeyItem(CODE_DELETE, "delete"), x, r * rowHeight, keyWidth, rowHeight);
            }
        }
    }

    private void add(KeyItem key, int x, int y, int w, int h) {
        key.bounds.set(x, y, x + w, y + h);
        keys.add(key);
    }

    public KeyItem detectKey(int x, int y, boolean ignored) {
        for (KeyItem key : keys) {
            if (key.bounds.contains(x, y)) {
                return key;
            }
        }
        return null;
    }
}
