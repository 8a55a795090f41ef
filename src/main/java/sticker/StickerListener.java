package sticker;

/** What a sticker list adapter reports to: the fragment that hosts it. */
public interface StickerListener {
}
