// Stand-in for the shop's backend server (not available): see the class comment.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: the category tree and its goods (state keys "categories" and
 * "commodities").
 */
final class CategoryEndpoints {

    static final int PAGE_SIZE = 10;

    private CategoryEndpoints() {
    }

    static void register() {
        StubServer.route("/hajCategoryThree/app/oneList.action", CategoryEndpoints::oneList);
        StubServer.route("/hajCategoryThree/app/twoList.action", CategoryEndpoints::twoList);
        StubServer.route("/hajCategoryThree/app/getCommodityList.action", CategoryEndpoints::commodityList);

        // The group-buy share panel's mini program code (share job).
        StubServer.route("/app/groupBuying/QRCode.action", CategoryEndpoints::groupBuyingQrCode);
        // Orders' routes under this class's prefixes: a group order's goods shelf check, my group orders.
        StubServer.route("/commodity/getCommoidtyByNo.action", CategoryEndpoints::commodityByNo);
        StubServer.route("/app/groupBuying/initiateList.action", OrderEndpoints::initiateList);
        StubServer.route("/app/groupBuying/participateList.action", OrderEndpoints::participateList);
    }

    /** The commodity of commodityNo (its id as orders name it) as HajCommodity, with its shelves flag. */
    static JsonObject commodityByNo(StubServer.Request request) {
        JsonObject commodity = find(StubServer.state.getAsJsonArray("commodities"), request.param("commodityNo"));
        if (commodity == null) {
            return StubServer.reply("1", "商品不存在");
        }
        JsonObject reply = StubServer.ok();
        reply.add("HajCommodity", commodity);
        return reply;
    }

    /** The first categories: id and name. */
    static JsonObject oneList(StubServer.Request request) {
        if (request.param("areaCode").isEmpty()) {
            return StubServer.reply("1", "请先选择小区");
        }
        JsonArray oneList = new JsonArray();
        for (JsonElement category : categories()) {
            JsonObject item = new JsonObject();
            item.add("id", category.getAsJsonObject().get("id"));
            item.add("name", category.getAsJsonObject().get("name"));
            oneList.add(item);
        }
        if (oneList.size() == 0) {
            return StubServer.reply("0", "为空");
        }
        JsonObject reply = StubServer.ok();
        reply.add("oneList", oneList);
        return reply;
    }

    /** One first category's promotion area and its second categories, each with its third ones. */
    static JsonObject twoList(StubServer.Request request) {
        JsonObject category = find(categories(), request.param("oneId"));
        if (category == null) {
            return StubServer.reply("1", "类目不存在");
        }
        JsonObject reply = StubServer.ok();
        reply.add("promotionArea", category.get("promotionArea"));
        reply.add("twoAndThreeList", category.get("twoAndThreeList"));
        return reply;
    }

    /** A page (currentPage, from 1) of a third category's goods; past the last page the list is empty. */
    static JsonObject commodityList(StubServer.Request request) {
        String threeId = request.param("threeId");
        if (findThird(threeId) == null) {
            return StubServer.reply("1", "类目不存在");
        }
        JsonArray goods = new JsonArray();
        for (JsonElement commodity : StubServer.state.getAsJsonArray("commodities")) {
            if (threeId.equals(commodity.getAsJsonObject().get("threeId").getAsString())) {
                goods.add(commodity);
            }
        }
        int from = (Math.max(request.intParam("currentPage", 1), 1) - 1) * PAGE_SIZE;
        JsonArray page = new JsonArray();
        for (int i = from; i < goods.size() && i < from + PAGE_SIZE; i++) {
            page.add(goods.get(i));
        }
        JsonObject reply = StubServer.ok();
        reply.add("commodityList", page);
        return reply;
    }

    private static JsonArray categories() {
        return StubServer.state.getAsJsonArray("categories");
    }

    private static JsonObject findThird(String threeId) {
        for (JsonElement category : categories()) {
            for (JsonElement second : category.getAsJsonObject().getAsJsonArray("twoAndThreeList")) {
                JsonObject third = find(second.getAsJsonObject().getAsJsonArray("threeList"), threeId);
                if (third != null) {
                    return third;
                }
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** A group buy's mini program code (sceneStr: the group buy, path: its page): the address of the code image. */
    static JsonObject groupBuyingQrCode(StubServer.Request request) {
        if (request.param("sceneStr").isEmpty() || request.param("path").isEmpty()) {
            return StubServer.reply("1", "参数错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("img", "https://img.shop.example/qrcode/" + request.param("sceneStr") + ".png");
        JsonObject reply = StubServer.ok();
        reply.add("data", data);
        return reply;
    }
}
