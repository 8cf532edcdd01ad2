// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: communities, buildings, areas, community reports and Baidu's nearby search.
 */
final class CommunityEndpoints {

    private CommunityEndpoints() {
    }

    static void register() {
        StubServer.route("/hajCommunityPersion/getHajCommunityByID.action", CommunityEndpoints::communityById);
        StubServer.route("/hajAreas/getAreaList.action", CommunityEndpoints::areaList);
    }

    /** The community of communityID as a one-item list (the app's bean names it with a capital H). */
    static JsonObject communityById(StubServer.Request request) {
        for (JsonElement community : StubServer.state.getAsJsonArray("communities")) {
            if (community.getAsJsonObject().get("id").getAsString().equals(request.param("communityID"))) {
                JsonArray list = new JsonArray();
                list.add(community);
                JsonObject reply = StubServer.ok();
                reply.add("HajCommunityPersion", list);
                return reply;
            }
        }
        return StubServer.reply("1", "小区不存在");
    }

    /** The open provinces with their cities (name, code: the city's areaCode). */
    static JsonObject areaList(StubServer.Request request) {
        JsonObject reply = StubServer.ok();
        reply.add("areaList", StubServer.state.getAsJsonArray("areas"));
        return reply;
    }
}
