package api;

/** Status of a service call. */
public final class ServiceStatus {
    public final int statusCode;

    public ServiceStatus(int statusCode) {
        this.statusCode = statusCode;
    }
}
