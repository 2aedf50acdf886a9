package functions;

/** The value stored under a semantics action key (LanreVanHelper); also DispatchAdapter's kind-20 argument. */
public interface Payload {
}
