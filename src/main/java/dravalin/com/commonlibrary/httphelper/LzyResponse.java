/*
 * Flat response shape with public code, msg and data fields, unlike BaseResponse's nested Status.
 */
package dravalin.com.commonlibrary.httphelper;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable  {
    private static final long serialVersionUID = 5213230387175987834L;
    public  int code;
    public  String msg;
    public T data;
}
