// Stand-in for Getui push's GTCmdMessage (Getui is not served): the receipt of a command.
package com.igexin.sdk.message;

/** A command receipt; the action tells which command. */
public class GTCmdMessage {

    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
