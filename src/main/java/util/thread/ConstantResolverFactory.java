package util.thread;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Ignores the request chain and hands every caller the same EventListener.NONE.
 */
public final class ConstantResolverFactory implements EventListener.Factory {
    public final EventListener resolver = EventListener.NONE;

    @Override
    public EventListener create(Call it) {
        return resolver;
    }
}
