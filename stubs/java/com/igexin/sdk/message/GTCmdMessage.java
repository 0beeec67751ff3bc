package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK (no registry serves it): the result of a push command.
 */
public class GTCmdMessage {
    private final String action;

    public GTCmdMessage(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
