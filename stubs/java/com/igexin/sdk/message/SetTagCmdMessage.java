// Stand-in for Getui push's SetTagCmdMessage (Getui is not served): the receipt of a set-tag command.
package com.igexin.sdk.message;

/** Set-tag receipt (action 10009): the request's serial number and the result code. */
public class SetTagCmdMessage extends GTCmdMessage {

    private final String sn;
    private final String code;

    public SetTagCmdMessage(String sn, String code) {
        super(10009);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
