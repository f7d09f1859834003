package shared;

/** Type of CommonUtils.sState; nothing reads or writes it. */
public final class SharedState {
}
