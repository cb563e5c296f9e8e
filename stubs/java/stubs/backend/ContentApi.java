package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

import stubs.backend.Call.Refusal;

import static stubs.backend.Call.check;

/** Seeded content: pages, FAQ, tips, banner, ticker, version, service, popup and option lists. */
final class ContentApi {

    private final Store st;

    ContentApi(Store st) {
        this.st = st;
    }

    void register(Map<String, Call.Handler> routes) {
        routes.put("getFAQ", this::getFAQ);
        routes.put("getSinglePage", this::getSinglePage);
        routes.put("getTermInfo", this::getTermInfo);
        routes.put("getProvinceArea", this::getProvinceArea);
        routes.put("getLoanProductList", this::getLoanProductList);
        // Service/RepaymentPresenter: data is JSON text of bean/ServiceBean.
        routes.put("getServiceInfo", c -> Reply.ok("").data(st.withUrls(object("service"), "WeChatQR")));
        // MobilePrice/RecycleRecord/UndoPresenter: data is JSON text of bean/TipsBean.
        routes.put("getTipsInfo", c -> Reply.ok("").data(object("tips")));
        // HomePresenter: data is the banner's absolute URL.
        routes.put("getBanner", c -> Reply.ok("").data(st.url(Store.name(st.seed, "banner"))));
        // HomePresenter: list holds the ticker lines.
        routes.put("getLunBoInfo", c -> Reply.ok("").list(st.seedList("ticker")));
        // HomePresenter: data is JSON text of bean/UpdateInfo; Addr is the served apk, IsUpdate 1 forces.
        routes.put("checkAppVersion", c -> Reply.ok("").data(st.withUrls(object("version"), "Addr")));
        // BankCertPresenter: list holds bean/BankInfo.
        routes.put("getBankCardList", c -> Reply.ok("").list(st.seedList("banks")));
        // RecycleRecord(Details)Presenter hand this raw reply to the view: {"result":1,"message":"",
        // "data":"{\"ImgUrl\":<image URL>,\"LinkUrl\":<page URL>,\"Title\":...,\"IsShow\":1,\"IsDrag\":1}"};
        // IsShow 1 asks to show the picture, IsDrag 1 lets it be dragged.
        routes.put("getPopuIv", c -> Reply.ok("").data(st.withUrls(object("popup"), "ImgUrl", "LinkUrl")));
    }

    /** HelpCenterPresenter: {categoryid}; dynamic.rows lists that category's bean/HelpItem. */
    private Reply getFAQ(Call c) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : st.seedList("faq")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (o.get("CategoriesID").getAsInt() != c.num("categoryid")) continue;
            o.addProperty("IsPublish", 1);
            o.addProperty("Sort", rows.size() + 1);
            rows.add(o);
        }
        return Reply.ok("").rows(rows);
    }

    /** HelpCenter/Setting/Register/MobilePrice/BuyVipPresenter: {pageid}; data is JSON text {ID, Title, content}. */
    private Reply getSinglePage(Call c) throws Refusal {
        JsonObject page = page(c.num("pageid"));
        check(page != null, "页面不存在");
        JsonObject data = page.deepCopy();
        data.addProperty("ID", c.num("pageid"));
        return Reply.ok("").data(data);
    }

    /**
     * MemberInfo/SocialCert/ChoosePhonePresenter: {type, propertyid}; list holds the terms as
     * EducationInfo/ProfessionInfo/RelationShip/bean.product.* read them. Phone options (propertyid
     * 7-11) also carry Rate, the price factor getMoneyNow applies.
     */
    private Reply getTermInfo(Call c) throws Refusal {
        int property = c.num("propertyid");
        JsonArray terms = object("terms").getAsJsonArray(String.valueOf(property));
        check(terms != null, "参数错误");
        JsonArray list = new JsonArray();
        for (JsonElement e : terms) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("PropertyID", property);
            o.add("PropertyName", JsonNull.INSTANCE);
            o.add("Desc", JsonNull.INSTANCE);
            o.addProperty("Status", 1);
            o.addProperty("Sort", list.size() + 1);
            o.addProperty("AdminID", 0);
            list.add(o);
        }
        return Reply.ok("").list(list);
    }

    /** MemberInfo/BankCertPresenter: {provinceid, name}; dynamic.rows lists bean/ProvinceInfo (city, county). */
    private Reply getProvinceArea(Call c) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : st.seedList("provinces")) {
            JsonObject p = e.getAsJsonObject();
            boolean idOk = c.num("provinceid") == 0 || p.get("ID").getAsInt() == c.num("provinceid");
            if (idOk && Store.name(p).contains(c.str("name"))) rows.add(p);
        }
        return Reply.ok("").rows(rows);
    }

    /** Home/ChoosePhonePresenter: list holds bean/ProductModel with absolute ImgUrl. */
    private Reply getLoanProductList(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : st.seedList("products")) {
            JsonObject o = st.withUrls(e.getAsJsonObject(), "ImgUrl");
            o.addProperty("Status", 1);
            list.add(o);
        }
        return Reply.ok("").list(list);
    }

    /** A seeded single page {Title, content}, or null. */
    JsonObject page(int id) {
        JsonObject pages = object("pages");
        return pages.has(String.valueOf(id)) ? pages.getAsJsonObject(String.valueOf(id)) : null;
    }

    private JsonObject object(String key) {
        return st.seed.getAsJsonObject(key);
    }
}
