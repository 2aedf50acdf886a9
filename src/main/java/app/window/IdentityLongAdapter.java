/*
 * Returns every long input unchanged, while the input space, output space and factor still go to
 * the superclass.
 */
package app.window;

public final class IdentityLongAdapter extends LongAdapter {
    public IdentityLongAdapter(ValueSpace input, ValueSpace output, int factor) {
        super(input, output, factor);
    }

    @Override
    public final long convert(long source) {
        return source;
    }
}
