package functions;

/** A one-argument function (ChainComparator's key selectors). */
public interface UnaryFunction {
    Object invoke(Object value);
}
