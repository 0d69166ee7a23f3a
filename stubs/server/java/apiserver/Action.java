package apiserver;

/** Stand-in API server: one action, named by the request's field {@code ac}; returns the reply object (see {@link Reply}). */
public interface Action {
    Object handle(Req r);
}
