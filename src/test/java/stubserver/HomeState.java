package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Lets the home tests read what the server stand-in's state now holds. */
public final class HomeState {

    private HomeState() {
    }

    /** A copy of the item with this id in the top-level section, or in the "home" section's part when home is true. */
    public static JsonObject item(boolean home, String section, int id) {
        synchronized (StubServer.class) {
            JsonArray items = home ? StubServer.state.getAsJsonObject("home").getAsJsonArray(section) : StubServer.state.getAsJsonArray(section);
            for (JsonElement item : items) {
                if (item.getAsJsonObject().get("id").getAsInt() == id) {
                    return item.getAsJsonObject().deepCopy();
                }
            }
        }
        throw new AssertionError(section + " has no " + id);
    }

    /** The cart lines of userId (state "carts"). */
    public static JsonArray cart(int userId) {
        synchronized (StubServer.class) {
            return StubServer.state.getAsJsonObject("carts").getAsJsonArray(String.valueOf(userId)).deepCopy();
        }
    }
}
