package common;

/** Picks the action BackgroundTask hands to SdkSupport.process. */
public final class ActionSelector {
    public final int action;

    public ActionSelector(int action) {
        this.action = action;
    }
}
