package matcher;

import java.util.ArrayList;
import java.util.List;

/** Matches the keyboards of the server's download ranking, in ranking order. */
public final class DownloadListMatcher extends KeyboardMatcher {
    public final List<String> packageNames = new ArrayList<>();
}
