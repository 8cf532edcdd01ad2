/*
 * Unit of work for CallbackTaskRunner: an optional onStart hook plus required run and onFinish.
 */
package dravalin.com.commonlibrary.httphelper;

/**
 * 耗时回调
 */

public abstract class TaskCallback {
    public void onStart(){};

    public abstract void run();

    public abstract void onFinish();
}
