// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: communities, buildings, areas, community reports and Baidu's nearby search.
 */
final class CommunityEndpoints {

    private CommunityEndpoints() {
    }

    static void register() {
        StubServer.route("/hajCommunityPersion/appointmentVillage2_0.action", CommunityEndpoints::appointmentVillage);
    }

    /**
     * Binds the user (userId) to the community villageId, leaving oldCommunityId: each community's
     * appointmentNum counts its members; "2" when planMemberNumber is reached, "3" for no community.
     */
    static JsonObject appointmentVillage(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("userId"));
        if (user == null) {
            return StubServer.reply("1", "用户不存在");
        }
        JsonObject community = community(request.intParam("villageId", -1));
        if (community == null) {
            return StubServer.reply("3", "小区为空");
        }
        int members = community.get("appointmentNum").getAsInt();
        if (members >= community.get("planMemberNumber").getAsInt()) {
            return StubServer.reply("2", "小区会员已满");
        }
        JsonObject old = community(request.intParam("oldCommunityId", 0));
        if (old != null && old != community) {
            old.addProperty("appointmentNum", old.get("appointmentNum").getAsInt() - 1);
        }
        community.addProperty("appointmentNum", members + 1);
        user.add("villageId", community.get("id"));
        user.add("residential", community.get("communityName"));
        user.add("areaCode", community.get("areaCode"));
        return StubServer.ok();
    }

    /** The community (state "communities") of id, or null. */
    static JsonObject community(int id) {
        for (JsonElement community : StubServer.state.getAsJsonArray("communities")) {
            if (community.getAsJsonObject().get("id").getAsInt() == id) {
                return community.getAsJsonObject();
            }
        }
        return null;
    }
}
