package app.shape;

/** A drawing shape (MiscHelper kind 0 is the rectangle shape). */
public interface Shape {
}
