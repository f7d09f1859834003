package api;

/** A service call that failed with a status. */
public class ServiceException extends Exception {
    public final ServiceStatus status;

    public ServiceException(ServiceStatus status) {
        super("Service call failed: " + status.statusCode);
        this.status = status;
    }
}
