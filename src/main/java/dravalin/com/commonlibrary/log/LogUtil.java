/*
 * Static wrappers over the Logger library, grouped by level: error, JSON, warning, debug, verbose
 * and info. Every method does nothing unless enabled is true. Most methods put the shared tag in
 * front of subTag, so subTag "Net" logs under "SampleApp-Net". The three-argument forms pass the
 * Throwable to Logger.log with priority 1 instead of calling a level-specific method.
 */
package dravalin.com.commonlibrary.log;

import com.orhanobut.logger.Logger;

/**
 * log日志
 */

public class LogUtil {

    /**
     * Off by default; it must be set to true for any output, because each method checks it before
     * calling Logger.
     */
    public static boolean enabled = false;
    /**
     * Joined directly to subTag with no separator, so "SampleApp-" plus "Http" gives
     * "SampleApp-Http".
     */
    public static String tag = "SampleApp-";

    /** e **/
    public static void logError(String msg) {
        if (enabled) {
            Logger.t(tag).e(msg);
        }
    }
    public static void logError(String subTag, String msg) {
        if (enabled) {
            Logger.t(tag + subTag).e(msg);
        }
    }
    public static void logError(String subTag, String msg, Throwable t) {
        if (enabled) {
            // Every Throwable variant uses Logger.log with the same fixed priority 1, whatever
            // level its method name suggests.
            Logger.log(1, tag + subTag, msg, t);
        }
    }

    /** json **/
    public static void logJson(String msg) {
        if (enabled) {
            // The cast to Object selects Logger's d(Object) overload instead of d(String,
            // Object...).
            Logger.t(tag).d((Object) msg);
        }
    }
    public static void logJson(String subTag, String msg) {
        if (enabled) {
            Logger.t(tag + subTag).d((Object) msg);
        }
    }
    public static void logJson(String subTag, String msg, Throwable t) {
        if (enabled) {
            // Unlike the other Throwable variants, this one uses subTag alone, without the shared
            // tag prefix.
            Logger.log(1, subTag, msg, t);
        }
    }

    /** w **/
    public static void logWarning(String msg) {
        if (enabled) {
            Logger.t(tag).w(msg);
        }
    }
    public static void logWarning(String subTag, String msg) {
        if (enabled) {
            Logger.t(tag + subTag).w(msg);
        }
    }
    public static void logWarning(String subTag, String msg, Throwable t) {
        if (enabled) {
            Logger.log(1, tag + subTag, msg, t);
        }
    }

    /** d **/
    public static void logDebug(String msg) {
        if (enabled) {
            // The empty Object array calls the varargs d(String, Object...) overload with no
            // format arguments.
            Logger.t(tag).d(msg, new Object[0]);
        }
    }

    public static void logDebug(String subTag, String msg) {
        if (enabled) {
            Logger.t(tag + subTag).d(msg, new Object[0]);
        }
    }

    public static void logDebug(String subTag, String msg, Throwable t) {
        if (enabled) {
            Logger.log(1, tag + subTag, msg, t);
        }
    }

    /** v **/
    public static void logVerbose(String msg) {
        if (enabled) {
            Logger.t(tag).v(msg, new Object[0]);
        }
    }

    public static void logVerbose(String subTag, String msg) {
        if (enabled) {
            Logger.t(tag + subTag).v(msg, new Object[0]);
        }
    }

    public static void logVerbose(String subTag, String msg, Throwable t) {
        if (enabled) {
            Logger.log(1, tag + subTag, msg, t);
        }
    }

    /** i **/
    public static void logInfo(String msg) {
        if (enabled) {
            Logger.t(tag).i(msg);
        }
    }

    /**
     * OkGoEngine calls this overload with the sub-tags "invokeGet" and "invokePost".
     */
    public static void logInfo(String subTag, String msg) {
        if (enabled) {
            Logger.t(tag + subTag).i(msg);
        }
    }
}
