/*
 * Empty marker interface; it declares no members for implementers.
 */
package dravalin.com.commonlibrary.httphelper;

public interface Marker {
}
