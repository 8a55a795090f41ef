package feedback;

/** The keyboard's key feedback: what it gave is kept in log. */
public final class FeedbackController {
    private static final FeedbackController instance = new FeedbackController();
    public final FeedbackLog log = new FeedbackLog();

    public static FeedbackController getInstance() {
        return instance;
    }

    public void onSpaceLongPress() {
        // This only queues the event; it reaches the event logger on the log's next flush.
        log.add("space_long_press");
    }
}
