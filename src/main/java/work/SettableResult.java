package work;

import futures.ResolvableFuture;

/** A future of the work package that its owner completes. */
public final class SettableResult extends ResolvableFuture {
}
