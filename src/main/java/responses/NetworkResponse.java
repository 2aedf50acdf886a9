package responses;

/** A response NetworkStateTracker.onResponse receives. */
public interface NetworkResponse {
}
