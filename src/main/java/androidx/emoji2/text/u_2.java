package androidx.emoji2.text;

/** Remote-config settings builder: a = fetch timeout, b = minimum fetch interval (seconds). */
public class u_2 {
    public long a = 60L;
    public long b = data.FetchHandler.minFetchInterval;
}
