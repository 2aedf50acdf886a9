package app.window;

/** A colour-space transfer curve: maps one channel value to another (WindowInsetsDispatcher variants 0-1). */
public interface TransferFunction {
    double apply(double value);
}
