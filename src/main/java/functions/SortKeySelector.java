package functions;

/** Picks the sort key of a capture candidate (LanreVanHelper). */
public interface SortKeySelector extends UnaryFunction {
}
