package app.input;

/** One pointer's pressed state now (enrolled) and before (left), for PrimitivePool's event type. */
public final class ActionState {
    public boolean enrolled;
    public boolean left;
}
