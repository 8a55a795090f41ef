package inputcore;

import e0.Candidate;

/** Told by the keyboard about subtype changes, suggestions, commits and the input's life cycle. */
public interface KeyboardEventListener {
    boolean selectSubtypeByName(String name);

    void showOptionsDialog();

    boolean switchSubtype(int direction);

    void onFinish();

    void onCandidateSelected(Candidate candidate, boolean flag);

    void onTextCommitted(String text);

    void onStartInput();

    void onFinishInput();

    void onCursorMoved(int start, int end);

    void onCancelInput();
}
