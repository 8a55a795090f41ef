package util.thread;

import http.RequestChain;
import http.Resolver;

/**
 * Ignores the request chain and hands every caller the same Resolver.INSTANCE.
 */
public final class ConstantResolverFactory implements Resolver.ResolverFactory {
    public final Resolver resolver = Resolver.INSTANCE;

    @Override
    public Resolver create(RequestChain it) {
        return resolver;
    }
}
