// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the backend stand-in: communities (state "communities"), buildings ("buildings"), the open
 * areas ("areas"), community reports ("communityReports") and Baidu's nearby search over the
 * communities' positions.
 */
final class CommunityEndpoints {

    /** Rows of one search page. */
    private static final int PAGE_SIZE = 10;

    private CommunityEndpoints() {
    }

    static void register() {
        StubServer.route("/hajAreas/getAreaList.action", CommunityEndpoints::areaList);
        StubServer.route("/hajCommunityPersion/getHajCommunityByID.action", CommunityEndpoints::byId);
        StubServer.route("/hajCommunityPersion/getCommunitySeach.action", CommunityEndpoints::search);
        StubServer.route("/hajCommunityPersion/getHajCommunityByName.action", CommunityEndpoints::byName);
        StubServer.route("/hajCommunityPersion/appointmentVillage2_0.action", CommunityEndpoints::appointment);
        StubServer.route("/hajCommunityBuilding/list.action", CommunityEndpoints::buildings);
        StubServer.route("/userReportApp/userReport.action", CommunityEndpoints::report);
        StubServer.route("/geosearch/v3/nearby", CommunityEndpoints::nearby);
    }

    /** The provinces with their open cities and districts. */
    static JsonObject areaList(StubServer.Request request) {
        JsonObject reply = StubServer.ok();
        reply.add("areaList", StubServer.state.getAsJsonArray("areas"));
        return reply;
    }

    /** The communities of the ids in communityID ("1,2,"), in that order, as "HajCommunityPersion". */
    static JsonObject byId(StubServer.Request request) {
        JsonArray found = new JsonArray();
        for (String id : request.param("communityID").split(",")) {
            JsonObject community = community(id.trim());
            if (community != null) {
                found.add(community);
            }
        }
        if (found.size() == 0) {
            return StubServer.reply("1", "小区不存在");
        }
        JsonObject reply = StubServer.ok();
        reply.add("HajCommunityPersion", found);
        return reply;
    }

    /** Communities of the area (a city code takes in its districts) whose name or address holds keyword. */
    static JsonObject search(StubServer.Request request) {
        String area = request.param("areaCode").replaceAll("(00)+$", "");
        String keyword = request.param("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : StubServer.state.getAsJsonArray("communities")) {
            JsonObject community = element.getAsJsonObject();
            if (community.get("areaCode").getAsString().startsWith(area) && !keyword.isEmpty()
                    && (community.get("communityName").getAsString().contains(keyword)
                    || community.get("address").getAsString().contains(keyword))) {
                found.add(community);
            }
        }
        int from = (Math.max(request.intParam("currentPage", 1), 1) - 1) * PAGE_SIZE;
        if (from >= found.size()) {
            return StubServer.reply("0", "为空");
        }
        JsonArray page = new JsonArray();
        for (JsonObject community : found.subList(from, Math.min(from + PAGE_SIZE, found.size()))) {
            page.add(community);
        }
        JsonObject reply = StubServer.ok();
        reply.add("HajCommunityPersion", page);
        return reply;
    }

    /** The community named communityName (in areaCode's city when given), as "hajCommunityPersion". */
    static JsonObject byName(StubServer.Request request) {
        String area = request.param("areaCode");
        String city = area.length() >= 4 ? area.substring(0, 4) : "";
        for (JsonElement element : StubServer.state.getAsJsonArray("communities")) {
            JsonObject community = element.getAsJsonObject();
            if (community.get("communityName").getAsString().equals(request.param("communityName"))
                    && community.get("areaCode").getAsString().startsWith(city)) {
                JsonObject reply = StubServer.ok();
                reply.add("hajCommunityPersion", community);
                return reply;
            }
        }
        return StubServer.reply("1", "小区不存在");
    }

    /**
     * Books userId into community villageId: "3" no such community, "4" no such user, "2" a community
     * not yet open whose places are taken; else the user moves there (a new community drops the old
     * address) and the counts follow: "5" for an ordinary member (ismember 5), "0" for the others.
     */
    static JsonObject appointment(StubServer.Request request) {
        JsonObject community = community(request.param("villageId"));
        JsonObject user = StubServer.user(request.param("userId"));
        if (community == null) {
            return StubServer.reply("3", "小区为空");
        } else if (user == null) {
            return StubServer.reply("4", "预约失败");
        }
        int old = user.get("villageId").getAsInt();
        if (old != community.get("id").getAsInt()) {
            if (community.get("status").getAsInt() != 1
                    && community.get("appointmentNum").getAsInt() >= community.get("planMemberNumber").getAsInt()) {
                return StubServer.reply("2", "小区会员已满");
            }
            JsonObject oldCommunity = community(String.valueOf(old));
            if (oldCommunity != null && oldCommunity.get("appointmentNum").getAsInt() > 0) {
                oldCommunity.addProperty("appointmentNum", oldCommunity.get("appointmentNum").getAsInt() - 1);
            }
            community.addProperty("appointmentNum", community.get("appointmentNum").getAsInt() + 1);
            user.addProperty("villageId", community.get("id").getAsInt());
            user.addProperty("residential", community.get("communityName").getAsString());
            user.addProperty("areaCode", community.get("areaCode").getAsString());
            user.addProperty("city", areaName(community.get("areaCode").getAsString(), false));
            user.addProperty("address", "");
            user.addProperty("addressSplit", "");
            user.addProperty("shippingAddress", "");
        }
        return "5".equals(user.get("ismember").getAsString()) ? StubServer.reply("5", "普通会员预约成功") : StubServer.ok();
    }

    /** The building tree of communityId and its floor count; a community without one has none. */
    static JsonObject buildings(StubServer.Request request) {
        JsonObject reply = StubServer.ok();
        reply.add("buildingList", new JsonArray());
        reply.addProperty("floor", 0);
        JsonObject tree = buildingTree(request.intParam("communityId", -1));
        if (tree != null) {
            reply.add("buildingList", tree.get("buildingList"));
            reply.add("floor", tree.get("floor"));
        }
        return reply;
    }

    /** Keeps a report of a community not yet served: its area and the name typed. */
    static JsonObject report(StubServer.Request request) {
        String area = request.param("area");
        if (area.isEmpty() || area.equals("null")) {
            return StubServer.reply("1", "请选择小区地址");
        } else if (request.param("villageCode").isEmpty()) {
            return StubServer.reply("1", "请输入小区名称");
        }
        JsonObject report = new JsonObject();
        report.addProperty("userId", request.intParam("userId", 0));
        report.addProperty("area", area);
        report.addProperty("villageCode", request.param("villageCode"));
        report.addProperty("reportTime", request.param("reportTime"));
        report.addProperty("pushStatus", request.intParam("pushStatus", 0));
        StubServer.state.getAsJsonArray("communityReports").add(report);
        return StubServer.ok();
    }

    /**
     * Baidu LBS geosearch v3 nearby over the communities' positions: location "lng,lat", radius in
     * metres, page_index and page_size; answered in Baidu's shape (status, total, size, contents
     * with xqid, title, location, distance), nearest first.
     */
    static JsonObject nearby(StubServer.Request request) {
        JsonObject reply = new JsonObject();
        String[] location = request.param("location").split(",");
        if (request.param("ak").isEmpty()) {
            reply.addProperty("status", 101);
            reply.addProperty("message", "AK参数不存在");
            return reply;
        } else if (location.length != 2 || !location[0].matches("-?[0-9.]+") || !location[1].matches("-?[0-9.]+")) {
            reply.addProperty("status", 2);
            reply.addProperty("message", "参数错误");
            return reply;
        }
        double lng = Double.parseDouble(location[0]);
        double lat = Double.parseDouble(location[1]);
        int radius = request.intParam("radius", 1000);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : StubServer.state.getAsJsonArray("communities")) {
            JsonObject community = element.getAsJsonObject();
            double cLng = community.get("longitude").getAsDouble();
            double cLat = community.get("latitude").getAsDouble();
            int distance = (int) Math.round(distance(lat, lng, cLat, cLng));
            if (distance <= radius) {
                String areaCode = community.get("areaCode").getAsString();
                JsonObject content = new JsonObject();
                content.addProperty("uid", 1000 + community.get("id").getAsInt());
                content.addProperty("geotable_id", request.intParam("geotable_id", 0));
                content.addProperty("title", community.get("communityName").getAsString());
                content.addProperty("address", community.get("address").getAsString());
                content.addProperty("city", areaName(areaCode, false));
                content.addProperty("district", areaName(areaCode, true));
                JsonArray point = new JsonArray();
                point.add(cLng);
                point.add(cLat);
                content.add("location", point);
                content.addProperty("coord_type", 3);
                content.addProperty("distance", distance);
                content.addProperty("xqid", community.get("id").getAsString());
                found.add(content);
            }
        }
        found.sort((a, b) -> a.get("distance").getAsInt() - b.get("distance").getAsInt());
        int size = request.intParam("page_size", 10);
        int from = Math.min(request.intParam("page_index", 0) * size, found.size());
        JsonArray contents = new JsonArray();
        for (JsonObject content : found.subList(from, Math.min(from + size, found.size()))) {
            contents.add(content);
        }
        reply.addProperty("status", 0);
        reply.addProperty("total", found.size());
        reply.addProperty("size", contents.size());
        reply.add("contents", contents);
        return reply;
    }

    /** Metres between two points on the earth (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The community (state "communities") of this id, or null. */
    static JsonObject community(String id) {
        for (JsonElement element : StubServer.state.getAsJsonArray("communities")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The building tree (state "buildings") of the community, or null. */
    static JsonObject buildingTree(int communityId) {
        for (JsonElement element : StubServer.state.getAsJsonArray("buildings")) {
            if (element.getAsJsonObject().get("communityId").getAsInt() == communityId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The names from a top building down to the building of id, or null when id is not in the tree. */
    static List<String> buildingPath(JsonArray buildings, int id) {
        for (JsonElement element : buildings) {
            JsonObject building = element.getAsJsonObject();
            List<String> path = building.get("id").getAsInt() == id ? new ArrayList<String>()
                    : buildingPath(building.getAsJsonArray("subList"), id);
            if (path != null) {
                path.add(0, building.get("name").getAsString());
                return path;
            }
        }
        return null;
    }

    /** The city (or, with district, the district) name of an area code, from state "areas"; "" if none. */
    static String areaName(String areaCode, boolean district) {
        for (JsonElement province : StubServer.state.getAsJsonArray("areas")) {
            for (JsonElement element : province.getAsJsonObject().getAsJsonArray("hajCitys")) {
                JsonObject city = element.getAsJsonObject();
                if (!areaCode.startsWith(city.get("code").getAsString().substring(0, 4))) {
                    continue;
                }
                if (!district) {
                    return city.get("name").getAsString();
                }
                for (JsonElement area : city.getAsJsonArray("hajAreas")) {
                    if (area.getAsJsonObject().get("code").getAsString().equals(areaCode)) {
                        return area.getAsJsonObject().get("name").getAsString();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Sets the user's delivery address from address "path;floor;house" (hajUserUpdate): addressSplit
     * "parts;floor层;house号" with the parts taken from buildingId's place in the community's tree
     * (else the stored parts when they join to path, else path whole) and shippingAddress
     * city+district+community+path+floor层+house号. Answers "3" when another user of the community
     * has that address, else null.
     */
    static JsonObject saveAddress(JsonObject user, StubServer.Request request) {
        String[] address = request.param("address").split(";");
        if (address.length != 3) {
            return StubServer.reply("4", "地址格式错误");
        }
        for (JsonElement element : StubServer.state.getAsJsonArray("users")) {
            JsonObject other = element.getAsJsonObject();
            if (other != user && other.get("villageId").getAsInt() == user.get("villageId").getAsInt()
                    && other.get("address").getAsString().equals(request.param("address"))) {
                return StubServer.reply("3", "地址已被使用");
            }
        }
        JsonObject tree = buildingTree(user.get("villageId").getAsInt());
        List<String> parts = tree == null ? null : buildingPath(tree.getAsJsonArray("buildingList"), request.intParam("buildingId", -1));
        String[] old = user.get("addressSplit").getAsString().split(";");
        if (parts == null && old.length > 2
                && String.join("", Arrays.asList(old).subList(0, old.length - 2)).equals(address[0])) {
            parts = new ArrayList<>(Arrays.asList(old).subList(0, old.length - 2));
        }
        if (parts == null) {
            parts = new ArrayList<>();
            parts.add(address[0]);
        }
        String areaCode = user.get("areaCode").getAsString();
        user.addProperty("address", request.param("address"));
        user.addProperty("addressSplit", String.join(";", parts) + ";" + address[1] + "层;" + address[2] + "号");
        user.addProperty("shippingAddress", areaName(areaCode, false) + areaName(areaCode, true)
                + user.get("residential").getAsString() + address[0] + address[1] + "层" + address[2] + "号");
        return null;
    }
}
