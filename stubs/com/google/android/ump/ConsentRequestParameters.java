/* Stand-in for the Google User Messaging Platform consent SDK (not served): only the members the app calls. */
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
