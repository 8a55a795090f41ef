/*
 * A service module with no work of its own; it keeps BaseService's empty steps.
 */
package servicemodules;

public class EmojiService extends BaseService {
}
