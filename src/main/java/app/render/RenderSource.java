package app.render;

/** What MiscHelper's kind-1 constructor is built from. */
public interface RenderSource {
}
