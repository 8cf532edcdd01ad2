package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** What the server stand-in now holds of orders and coupons, as the order and coupon tests check it. */
public final class OrderCouponState {

    private OrderCouponState() {
    }

    /** The record of state section whose field key reads value. */
    public static JsonObject find(String section, String key, String value) {
        // Under the server's lock: its thread may be changing the section meanwhile.
        synchronized (StubServer.class) {
            for (JsonElement item : StubServer.state.getAsJsonArray(section)) {
                if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                    return item.getAsJsonObject();
                }
            }
        }
        throw new AssertionError(section + " has no " + key + " " + value);
    }

    /** The records of state section whose field key reads value. */
    public static JsonArray all(String section, String key, String value) {
        JsonArray found = new JsonArray();
        synchronized (StubServer.class) {
            for (JsonElement item : StubServer.state.getAsJsonArray(section)) {
                if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                    found.add(item.deepCopy());
                }
            }
        }
        return found;
    }
}
