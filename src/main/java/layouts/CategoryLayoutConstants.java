package layouts;

/** Layout type of the category page's two-column category cards. */
public final class CategoryLayoutConstants {
    public static final int layoutType = 18;
}
