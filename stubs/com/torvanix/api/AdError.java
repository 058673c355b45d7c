// Stand-in for the Torvanix ad SDK (which cannot be had here), written only for what this project calls.
package com.torvanix.api;

public class AdError {
    private final String msg;

    public AdError(String msg) {
        this.msg = msg;
    }

    /** Gives the error's text (the SDK names it printStackTrace). */
    public String printStackTrace() {
        return msg;
    }
}
