// Stand-in for the shop's backend server (not available): see the class comment.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Part of the backend stand-in: the category tree and its goods (state keys "categories" and
 * "commodities"), the search words ("searchWords": commodity ids) and the group buys ("groupBuys").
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
        // Orders' routes under this class's prefixes: my group orders.
        StubServer.route("/app/groupBuying/initiateList.action", OrderEndpoints::initiateList);
        StubServer.route("/app/groupBuying/participateList.action", OrderEndpoints::participateList);

        StubServer.route("/category/app/list.action", CategoryEndpoints::categoryList);
        StubServer.route("/hajCommodity/commodityDetail.action", CategoryEndpoints::commodityDetail);
        StubServer.route("/hajCommodity/getSearchCommodity.action", CategoryEndpoints::searchWords);
        StubServer.route("/hajCommodity/getCommoditySeach.action", CategoryEndpoints::search);
        StubServer.route("/hajCommodity/getById.action", CategoryEndpoints::getById);
        StubServer.route("/commodity/getCommoidtyByNo.action", CategoryEndpoints::getByNo);
        StubServer.route("/app/groupBuying/groupBuyingList.action", CategoryEndpoints::groupBuyingList);
        StubServer.route("/app/groupBuying/detail.action", CategoryEndpoints::groupBuyingDetail);
        StubServer.route("/app/groupBuying/checkGroupIsEffective.action", CategoryEndpoints::checkGroup);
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

    /** The first categories as the goods menu: id and name. */
    static JsonObject categoryList(StubServer.Request request) {
        JsonObject reply = oneList(request);
        if (reply.has("oneList")) {
            reply.add("categoryList", reply.remove("oneList"));
        }
        return reply;
    }

    /**
     * The second category holding the third category categoryId, with its third categories (id,
     * name): the goods list opened from a home icon.
     */
    static JsonObject secondOfThird(StubServer.Request request) {
        for (JsonElement category : categories()) {
            for (JsonElement second : category.getAsJsonObject().getAsJsonArray("twoAndThreeList")) {
                JsonArray threeList = second.getAsJsonObject().getAsJsonArray("threeList");
                if (find(threeList, request.param("categoryId")) == null) {
                    continue;
                }
                JsonObject secondCategory = new JsonObject();
                secondCategory.add("id", second.getAsJsonObject().get("id"));
                secondCategory.add("name", second.getAsJsonObject().get("name"));
                JsonArray thirdCategoryList = new JsonArray();
                for (JsonElement third : threeList) {
                    JsonObject item = new JsonObject();
                    item.add("id", third.getAsJsonObject().get("id"));
                    item.add("name", third.getAsJsonObject().get("name"));
                    thirdCategoryList.add(item);
                }
                JsonObject result = new JsonObject();
                result.add("secondCategory", secondCategory);
                result.add("thirdCategoryList", thirdCategoryList);
                JsonObject reply = StubServer.ok();
                reply.add("result", result);
                return reply;
            }
        }
        return StubServer.reply("1", "类目不存在");
    }

    /** One commodity with its pictures and description rows. */
    static JsonObject commodityDetail(StubServer.Request request) {
        JsonObject commodity = commodity(request.param("commodityId"));
        if (commodity == null) {
            return StubServer.reply("1", "商品不存在");
        }
        JsonObject detail = commodity.deepCopy();
        JsonArray pictures = new JsonArray();
        pictures.add(commodity.get("smallPic"));
        detail.add("sliderPic", pictures);
        detail.add("detailPic", pictures);
        detail.add("detailsDes", describe(commodity.get("weight").getAsString(), commodity.get("description").getAsString()));
        JsonObject reply = StubServer.ok();
        reply.add("commodityDetail", detail);
        return reply;
    }

    /** The words offered on the search screen: the goods of "searchWords", id and name. */
    static JsonObject searchWords(StubServer.Request request) {
        JsonArray words = new JsonArray();
        for (JsonElement id : StubServer.state.getAsJsonArray("searchWords")) {
            JsonObject commodity = commodity(id.getAsString());
            JsonObject word = new JsonObject();
            word.add("id", commodity.get("id"));
            word.add("name", commodity.get("name"));
            words.add(word);
        }
        if (words.size() == 0) {
            return StubServer.reply("0", "为空");
        }
        JsonObject reply = StubServer.ok();
        reply.add("HajCommodity", words);
        return reply;
    }

    /** A page of the goods whose name or type holds the word wd; none: "为空". */
    static JsonObject search(StubServer.Request request) {
        String word = request.param("wd");
        JsonArray found = new JsonArray();
        for (JsonElement commodity : StubServer.state.getAsJsonArray("commodities")) {
            JsonObject item = commodity.getAsJsonObject();
            if (!word.isEmpty() && (item.get("name").getAsString().contains(word) || item.get("typeName").getAsString().contains(word))) {
                found.add(item);
            }
        }
        int from = (Math.max(request.intParam("currentPage", 1), 1) - 1) * PAGE_SIZE;
        JsonArray page = new JsonArray();
        for (int i = from; i < found.size() && i < from + PAGE_SIZE; i++) {
            page.add(found.get(i));
        }
        if (page.size() == 0) {
            return StubServer.reply("0", "为空");
        }
        JsonObject reply = StubServer.ok();
        reply.add("HajCommodity", page);
        return reply;
    }

    /** One commodity by commodityId. */
    static JsonObject getById(StubServer.Request request) {
        JsonObject commodity = commodity(request.param("commodityId"));
        if (commodity == null) {
            return StubServer.reply("0", "为空");
        }
        JsonObject reply = StubServer.ok();
        reply.add("commodity", commodity);
        return reply;
    }

    /** One commodity by commodityNo (its commodityNo, or its id where it has none), for its shelves. */
    static JsonObject getByNo(StubServer.Request request) {
        for (JsonElement item : StubServer.state.getAsJsonArray("commodities")) {
            JsonObject commodity = item.getAsJsonObject();
            JsonElement number = commodity.has("commodityNo") ? commodity.get("commodityNo") : commodity.get("id");
            if (number.getAsString().equals(request.param("commodityNo"))) {
                JsonObject reply = StubServer.ok();
                reply.add("HajCommodity", commodity);
                return reply;
            }
        }
        return StubServer.reply("1", "商品不存在");
    }

    /** A page (currentPage, from 1) of the group buys; the first page also lists who joined lately. */
    static JsonObject groupBuyingList(StubServer.Request request) {
        JsonArray groupBuys = StubServer.state.getAsJsonArray("groupBuys");
        int currentPage = Math.max(request.intParam("currentPage", 1), 1);
        JsonArray page = new JsonArray();
        JsonArray joined = new JsonArray();
        for (int i = 0; i < groupBuys.size(); i++) {
            JsonObject groupBuy = groupBuys.get(i).getAsJsonObject();
            joined.addAll(groupBuy.getAsJsonArray("allGroupInfoList"));
            if (i < (currentPage - 1) * PAGE_SIZE || i >= currentPage * PAGE_SIZE) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "name", "groupPic", "groupType", "userNum", "salesVolume"}) {
                item.add(field, groupBuy.get(field));
            }
            item.addProperty("groupPrice", groupBuy.get("groupPrice").getAsString());
            item.addProperty("originalPrice", groupBuy.get("originalPrice").getAsString());
            item.addProperty("leftTime", groupBuy.get("leftTime").getAsString());
            page.add(item);
        }
        if (page.size() == 0) {
            return StubServer.reply("0", "为空");
        }
        JsonObject reply = StubServer.ok();
        reply.add("hajGroupBuyingList", page);
        reply.add("allGroupInfoList", currentPage == 1 ? joined : new JsonArray());
        return reply;
    }

    /** One group buy (groupBuyingId) with its pictures, rules and open groups. */
    static JsonObject groupBuyingDetail(StubServer.Request request) {
        JsonObject groupBuy = find(StubServer.state.getAsJsonArray("groupBuys"), request.param("groupBuyingId"));
        if (groupBuy == null) {
            return StubServer.reply("1", "团购不存在");
        }
        JsonObject detail = groupBuy.deepCopy();
        detail.add("groupBuyingId", groupBuy.get("id"));
        JsonArray pictures = new JsonArray();
        pictures.add(groupBuy.get("groupPic"));
        detail.add("smallPic", groupBuy.get("groupPic"));
        detail.add("sliderPic", pictures);
        detail.add("detailPic", pictures);
        detail.add("detailsDes", describe(groupBuy.get("weight").getAsString(), groupBuy.get("description").getAsString()));
        JsonObject reply = StubServer.ok();
        reply.add("detail", detail);
        return reply;
    }

    /**
     * Whether userId may buy commodityCount of group buy groupId as a new head (headId 0), in the
     * group of headId, or presold (-1): "0" yes, else the code the detail screens act on.
     */
    static JsonObject checkGroup(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("userId"));
        JsonObject groupBuy = find(StubServer.state.getAsJsonArray("groupBuys"), request.param("groupId"));
        int count = request.intParam("commodityCount", 0);
        int headId = request.intParam("headId", 0);
        if (user == null || groupBuy == null) {
            return StubServer.reply("102", user == null ? "请先登录" : "团购不存在");
        }
        if (user.get("shippingAddress").getAsString().isEmpty()) {
            return StubServer.reply("100", "请完善你的收获信息");
        }
        if (groupBuy.get("leftTime").getAsLong() <= 0) {
            return StubServer.reply("106", "团购已结束");
        }
        if (count < groupBuy.get("startLimitNum").getAsInt() || count > groupBuy.get("endLimitNum").getAsInt()) {
            return StubServer.reply("102", "该商品每人可购买" + groupBuy.get("startLimitNum").getAsInt() + "-" + groupBuy.get("endLimitNum").getAsInt() + "件");
        }
        if (headId > 0 && findHead(groupBuy, headId) == null) {
            return StubServer.reply("107", "该团已拼满，请选择其他团");
        }
        return StubServer.ok();
    }

    private static JsonObject findHead(JsonObject groupBuy, int headId) {
        for (JsonElement head : groupBuy.getAsJsonArray("groupHeadVos")) {
            if (head.getAsJsonObject().get("headId").getAsInt() == headId) {
                return head.getAsJsonObject();
            }
        }
        return null;
    }

    /** The goods' description rows: weight and origin. */
    private static JsonArray describe(String weight, String description) {
        JsonArray rows = new JsonArray();
        String[][] fields = {{"规格", weight}, {"产地", description}};
        for (String[] field : fields) {
            JsonObject row = new JsonObject();
            row.add("title", new JsonPrimitive(field[0]));
            row.add("content", new JsonPrimitive(field[1]));
            rows.add(row);
        }
        return rows;
    }

    /** The commodity (state "commodities") of id, or null. */
    static JsonObject commodity(String id) {
        return find(StubServer.state.getAsJsonArray("commodities"), id);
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
