/*
 * Runs a TaskCallback in a one-off AsyncTask: onStart on the UI thread, then run on a background
 * thread, then onFinish back on the UI thread.
 */
package dravalin.com.commonlibrary.httphelper;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

public class CallbackTaskRunner {

    /**
     * 运行耗时回调任务
     *
     * @param callback 回调对象
     */
    @SuppressLint("StaticFieldLeak")
    public static void execute(final TaskCallback callback) {
        // A null callback is ignored and nothing runs.
        if (callback != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    callback.onStart();
                }

                @Override
                protected Void doInBackground(Void... params) {
                    // onFinish is reached only if run returns normally, and run must not touch
                    // views because it runs off the main thread.
                    callback.run();
                    return null;
                }

                @Override
                protected void onPostExecute(final Void result) {
                    callback.onFinish();
                }
            }.execute();

        }
    }
}
