// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Part of the backend stand-in: the home page: config, banners, icons, promotion areas, ad windows and the home goods lists.
 * Its data is state "home"; each item names its areaCode, goods lists name ids of state "commodities".
 */
final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register() {
        StubServer.route("/hajActivity/bannerActivityList.action", HomeEndpoints::bannerActivityList);
        StubServer.route("/appConfig/index.action", HomeEndpoints::appConfig);
        StubServer.route("/appIndexIcon/app/list.action", HomeEndpoints::iconList);
        StubServer.route("/hajCommodity/getProprietorRecommendCommodity.action", HomeEndpoints::proprietorRecommend);
        StubServer.route("/hajCommodity/getFamilyPreferencesNew.action", HomeEndpoints::familyPreferences);
        StubServer.route("/hajCommodity/getBuyLimitCommodity.action", HomeEndpoints::buyLimit);
        StubServer.route("/hajCommodity/getByMarkPage.action", HomeEndpoints::byMarkPage);
        StubServer.route("/hajCommodity/getCommoditysByPromotionAreaId.action", HomeEndpoints::promotionAreaGoods);
        StubServer.route("/hajPromotionArea/areaList.action", HomeEndpoints::promotionAreaList);
        StubServer.route("/hajPromotionArea/selectedActivities.action", HomeEndpoints::selectedActivities);
        StubServer.route("/appAdWindow/app/list.action", HomeEndpoints::adWindowList);
        StubServer.route("/appAdWindowCount/app/increasePopupCount.action", request -> countAd(request, "popupCount"));
        StubServer.route("/appAdWindowCount/app/increaseClickCount.action", request -> countAd(request, "clickCount"));
        StubServer.route("/ingredientsReport/list.action", HomeEndpoints::reportList);
        StubServer.route("/ingredientsReport/reportDetails.action", HomeEndpoints::reportDetails);
        StubServer.route("/systemConfig/getTomorrowWeather.action", request -> systemConfig(request, "tomorrowWeather"));
        StubServer.route("/systemConfig/getOrderDownTime.action", request -> systemConfig(request, "orderDownTime"));
        StubServer.route("/systemConfig/getServiceWeChatID.action", HomeEndpoints::serviceWeChatId);
        StubServer.route("/systemConfig/getServiceByKey.action", HomeEndpoints::serviceByKey);
        StubServer.route("/commodityCommend/app/list.action", HomeEndpoints::commodityCommend);
        // Goods (CategoryEndpoints): the goods list a home icon opens reads the category tree.
        StubServer.route("/appIndexIcon/app/getCategory.action", CategoryEndpoints::secondOfThird);
    }

    /** The top banners of the area: img, link, backgroundImg. */
    static JsonObject bannerActivityList(StubServer.Request request) {
        JsonObject reply = StubServer.ok();
        reply.add("activityList", ofArea("banners", request));
        return reply;
    }

    /** The area's home config: feature banner, special topic, recommend banner, invitation image. */
    static JsonObject appConfig(StubServer.Request request) {
        JsonArray configs = ofArea("appConfigs", request);
        if (configs.size() == 0) {
            return StubServer.reply("1", "该城市暂未开通");
        }
        JsonObject reply = StubServer.ok();
        reply.add("appConfig", configs.get(0));
        return reply;
    }

    /** The area's icon row. */
    static JsonObject iconList(StubServer.Request request) {
        JsonObject reply = StubServer.ok();
        reply.add("list", ofArea("icons", request));
        return reply;
    }

    /** The home notice lines of the area (served under /hajFrontUser/, routed by UserEndpoints). */
    static JsonObject broadcast(StubServer.Request request) {
        JsonObject reply = StubServer.ok();
        reply.add("result", ofArea("broadcasts", request));
        return reply;
    }

    /** 业主推荐: the area's "mustBuy" list. */
    static JsonObject proprietorRecommend(StubServer.Request request) {
        JsonObject reply = StubServer.ok();
        reply.add("mustBuyList", goodsList(request, "mustBuy"));
        return reply;
    }

    /** 猜你喜欢: a page (currentPage from 1) of the area's "family" list, under the capital-H name. */
    static JsonObject familyPreferences(StubServer.Request request) {
        JsonObject reply = StubServer.ok();
        reply.add("HajCommodity", page(goodsList(request, "family"), request));
        return reply;
    }

    /** 今日特价: the area's "buyLimit" list inside promotionActivity. */
    static JsonObject buyLimit(StubServer.Request request) {
        JsonObject activity = new JsonObject();
        activity.add("commodityList", goodsList(request, "buyLimit"));
        JsonObject reply = StubServer.ok();
        reply.add("promotionActivity", activity);
        return reply;
    }

    /** A page of the area's "new" or "hot" list; any other mark has no goods ("为空"). */
    static JsonObject byMarkPage(StubServer.Request request) {
        String mark = request.param("mark");
        if (!mark.equals("new") && !mark.equals("hot")) {
            return StubServer.reply("0", "为空");
        }
        JsonObject reply = StubServer.ok();
        reply.add("commodityList", page(goodsList(request, mark), request));
        return reply;
    }

    /** A page of one promotion area's goods with its name, colour and banner; an unknown area is "为空". */
    static JsonObject promotionAreaGoods(StubServer.Request request) {
        JsonObject area = find(home("promotionAreas"), "id", request.param("promotionAreaId"));
        if (area == null) {
            return StubServer.reply("0", "为空");
        }
        JsonObject head = new JsonObject();
        head.add("name", area.get("name"));
        head.add("bgcolor", area.get("bgcolor"));
        head.add("banner3_2", area.get("banner3_2"));
        JsonObject reply = StubServer.ok();
        reply.add("promotionArea", head);
        reply.add("commodityList", page(goods(area.getAsJsonArray("commodityIds")), request));
        return reply;
    }

    /** The area's promotion areas, each with its first goods. */
    static JsonObject promotionAreaList(StubServer.Request request) {
        JsonArray areas = new JsonArray();
        for (JsonElement item : ofArea("promotionAreas", request)) {
            JsonObject area = item.getAsJsonObject().deepCopy();
            JsonArray goods = goods(area.getAsJsonArray("commodityIds"));
            JsonArray first = new JsonArray();
            for (int i = 0; i < goods.size() && i < 6; i++) {
                first.add(goods.get(i));
            }
            area.add("commodityList", first);
            area.remove("commodityIds");
            areas.add(area);
        }
        JsonObject reply = StubServer.ok();
        reply.add("promotionAreaList", areas);
        return reply;
    }

    /** The images of the area's selected activities: promotion area id and homeBanner. */
    static JsonObject selectedActivities(StubServer.Request request) {
        JsonObject reply = StubServer.ok();
        reply.add("promotionAreaImageList", ofArea("selectedActivities", request));
        return reply;
    }

    /** The area's ad windows and the server time the app stamps a shown ad with. */
    static JsonObject adWindowList(StubServer.Request request) {
        JsonArray ads = new JsonArray();
        for (JsonElement item : ofArea("adWindows", request)) {
            JsonObject ad = item.getAsJsonObject().deepCopy();
            ad.remove("popupCount");
            ad.remove("clickCount");
            ads.add(ad);
        }
        JsonObject reply = StubServer.ok();
        reply.addProperty("now", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        reply.add("list", ads);
        return reply;
    }

    /** Adds one to the ad window's popupCount or clickCount. */
    static JsonObject countAd(StubServer.Request request, String counter) {
        JsonObject ad = find(home("adWindows"), "id", request.param("id"));
        if (ad == null) {
            return StubServer.reply("1", "弹窗不存在");
        }
        ad.addProperty(counter, ad.get(counter).getAsInt() + 1);
        return StubServer.ok();
    }

    /** A page of the area's detection reports, newest first: id and date; none is "为空". */
    static JsonObject reportList(StubServer.Request request) {
        JsonArray reports = new JsonArray();
        JsonArray ofArea = ofArea("reports", request);
        for (int i = ofArea.size() - 1; i >= 0; i--) {
            JsonObject row = new JsonObject();
            row.add("id", ofArea.get(i).getAsJsonObject().get("id"));
            row.add("date", ofArea.get(i).getAsJsonObject().get("date"));
            reports.add(row);
        }
        JsonArray page = page(reports, request);
        if (page.size() == 0) {
            return StubServer.reply("0", "为空");
        }
        JsonObject reply = StubServer.ok();
        reply.add("reportList", page);
        return reply;
    }

    /** One report's date and items; reportId 0 is the area's newest report. */
    static JsonObject reportDetails(StubServer.Request request) {
        JsonArray ofArea = ofArea("reports", request);
        JsonObject report = request.param("reportId").equals("0") && ofArea.size() > 0
                ? ofArea.get(ofArea.size() - 1).getAsJsonObject()
                : find(home("reports"), "id", request.param("reportId"));
        if (report == null) {
            return StubServer.reply("1", "暂无检测报告");
        }
        JsonObject details = new JsonObject();
        details.add("date", report.get("date"));
        details.add("confVoList", report.get("confVoList"));
        JsonObject reply = StubServer.ok();
        reply.add("reportDetails", details);
        return reply;
    }

    /** One setting of the area's system config as "result". */
    static JsonObject systemConfig(StubServer.Request request, String field) {
        JsonObject config = areaConfig(request);
        if (config == null) {
            return StubServer.reply("1", "该城市暂未开通");
        }
        JsonObject reply = StubServer.ok();
        reply.add("result", config.get(field));
        return reply;
    }

    /** The area's service WeChat ids: pre-sale (result, description), after-sale and bulk buying. */
    static JsonObject serviceWeChatId(StubServer.Request request) {
        JsonObject config = areaConfig(request);
        if (config == null) {
            return StubServer.reply("1", "该城市暂未开通");
        }
        JsonObject reply = StubServer.ok();
        reply.add("result", config.get("serviceWeChatId"));
        reply.add("description", config.get("description"));
        reply.add("afterServiceWechatId", config.get("afterServiceWechatId"));
        reply.add("blockTradingWechatId", config.get("blockTradingWechatId"));
        return reply;
    }

    /** A service setting by key. */
    static JsonObject serviceByKey(StubServer.Request request) {
        JsonObject setting = find(home("serviceKeys"), "key", request.param("key"));
        if (setting == null) {
            return StubServer.reply("1", "没有该配置");
        }
        JsonObject reply = StubServer.ok();
        reply.add("result", setting.get("value"));
        return reply;
    }

    /** The cart's "guess you like" goods of the area (id, alias, smallPic, price, weight, discountWord, mark) and its tip. */
    static JsonObject commodityCommend(StubServer.Request request) {
        JsonArray list = new JsonArray();
        JsonArray ofArea = ofArea("cartCommend", request);
        if (ofArea.size() > 0) {
            for (JsonElement item : goods(ofArea.get(0).getAsJsonObject().getAsJsonArray("commodityIds"))) {
                JsonObject commodity = item.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "alias", "smallPic", "weight", "discountWord", "mark"}) {
                    row.add(field, commodity.get(field));
                }
                double promotion = commodity.get("promotionPrice").getAsDouble();
                row.addProperty("price", String.valueOf(promotion > 0 ? promotion : commodity.get("originalPrice").getAsDouble()));
                list.add(row);
            }
        }
        JsonObject config = areaConfig(request);
        JsonObject reply = StubServer.ok();
        reply.addProperty("appConfig", config == null ? "" : config.get("cartCommendTip").getAsString());
        reply.add("list", list);
        return reply;
    }

    private static JsonArray home(String section) {
        return StubServer.state.getAsJsonObject("home").getAsJsonArray(section);
    }

    /** The items of a home section whose areaCode is the request's. */
    private static JsonArray ofArea(String section, StubServer.Request request) {
        JsonArray items = new JsonArray();
        for (JsonElement item : home(section)) {
            if (item.getAsJsonObject().get("areaCode").getAsString().equals(request.param("areaCode"))) {
                items.add(item);
            }
        }
        return items;
    }

    private static JsonObject areaConfig(StubServer.Request request) {
        return areaConfig(request.param("areaCode"));
    }

    /** The system config of areaCode (state "home" systemConfigs), or null. */
    static JsonObject areaConfig(String areaCode) {
        return find(home("systemConfigs"), "areaCode", areaCode);
    }

    /** The goods of the area's named list (state "home" goodsLists); none when the area has no such list. */
    private static JsonArray goodsList(StubServer.Request request, String list) {
        for (JsonElement item : ofArea("goodsLists", request)) {
            if (item.getAsJsonObject().get("list").getAsString().equals(list)) {
                return goods(item.getAsJsonObject().getAsJsonArray("commodityIds"));
            }
        }
        return new JsonArray();
    }

    /** The records of state "commodities" with these ids, in the ids' order. */
    private static JsonArray goods(JsonArray ids) {
        JsonArray goods = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject commodity = find(StubServer.state.getAsJsonArray("commodities"), "id", id.getAsString());
            if (commodity != null) {
                goods.add(commodity);
            }
        }
        return goods;
    }

    /** The request's page (currentPage, from 1) of items; past the last page it is empty. */
    private static JsonArray page(JsonArray items, StubServer.Request request) {
        int from = (Math.max(request.intParam("currentPage", 1), 1) - 1) * CategoryEndpoints.PAGE_SIZE;
        JsonArray page = new JsonArray();
        for (int i = from; i < items.size() && i < from + CategoryEndpoints.PAGE_SIZE; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
