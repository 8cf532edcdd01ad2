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
        StubServer.route("/hajCommunityPersion/getHajCommunityByID.action", CommunityEndpoints::byId);
    }

    /** The community of communityID (state "communities") as a one-item HajCommunityPersion list. */
    static JsonObject byId(StubServer.Request request) {
        for (JsonElement community : StubServer.state.getAsJsonArray("communities")) {
            if (community.getAsJsonObject().get("id").getAsString().equals(request.param("communityID"))) {
                JsonArray list = new JsonArray();
                list.add(community);
                JsonObject reply = StubServer.ok();
                reply.add("HajCommunityPersion", list);
                return reply;
            }
        }
        return StubServer.reply("0", "为空");
    }
}
