package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.Call.Refusal;
import stubs.backend.Store.Card;
import stubs.backend.Store.Contact;
import stubs.backend.Store.Task;
import stubs.backend.Store.User;

import static stubs.backend.Call.check;

/** Certification: each call checks its form and sets a status in the user's CertState. */
final class CertApi {

    private static final String[] FACE = {"url_frontcard", "url_backcard", "url_photoliving", "result_auth"};

    private final Store st;

    CertApi(Store st) {
        this.st = st;
    }

    void register(Map<String, Call.Handler> routes) {
        routes.put("getCertState", this::getCertState);
        routes.put("certSetInfo", this::certSetInfo);
        routes.put("trueNameCert", this::trueNameCert);
        routes.put("idCartCert", this::idCardCert);
        routes.put("memberInfoCert", this::memberInfoCert);
        routes.put("saveSocialInfo", this::saveSocialInfo);
        routes.put("saveSocialCert", this::saveSocialCert);
        routes.put("bankCardCert", this::bankCardCert);
        routes.put("getMyBankInfo", this::getMyBankInfo);
        routes.put("getTDMobileCertUrl", c -> certUrl(c, "carrier"));
        routes.put("getAliPayCertUrl", c -> certUrl(c, "alipay"));
        routes.put("addTaoBaoInfo", c -> addTask(c, "TaoBaoStatus", "淘宝认证成功"));
        routes.put("addAliPayInfo", c -> addTask(c, "AliPayStatus", "支付宝认证成功"));
    }

    /** AllCertList/MobilePricePresenter (ResponseMsg): data is JSON text of bean/CertState. */
    private Reply getCertState(Call c) throws Refusal {
        User u = c.user();
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("MemberID", u.UID);
        state.putAll(u.cert);
        return Reply.ok("").data(state);
    }

    /**
     * AllCertList/MobilePricePresenter (ResponseMsg): list holds bean/CertBean (IsShow 0 shown,
     * IsCert 1 done); data is the key DataSPUtils.saveIdCerKey keeps for the ID-card check.
     */
    private Reply certSetInfo(Call c) throws Refusal {
        User u = c.user();
        JsonArray list = new JsonArray();
        for (JsonElement e : st.seedList("certItems")) {
            JsonObject item = st.withUrls(e.getAsJsonObject(), "ImgUrl");
            int done = u.cert.get(item.remove("State").getAsString());
            item.addProperty("IsCert", done);
            item.addProperty("isTiJiao", done);
            list.add(item);
        }
        return Reply.ok("").data(u.idCertKey).list(list);
    }

    /** IdCardCertPresenter.certTrueName (ResponseMsg): {truename, cardno}. */
    private Reply trueNameCert(Call c) throws Refusal {
        User u = c.user();
        identify(u, c.str("truename"), c.str("cardno"), "已完成实名认证，不能修改");
        return Reply.ok("实名认证成功");
    }

    /**
     * IdCardCertPresenter.IdCardCert: the face check's url_frontcard, url_backcard, url_photoliving,
     * result_auth (F/0/false/fail is a failed check), id_name and id_no.
     */
    private Reply idCardCert(Call c) throws Refusal {
        User u = c.user();
        for (String k : FACE) check(!c.str(k).trim().isEmpty(), "请完成身份证拍照与活体检测");
        check(!c.str("result_auth").trim().matches("(?i)f|0|false|fail"), "活体检测未通过");
        identify(u, c.str("id_name"), c.str("id_no"), "身份证信息与实名信息不一致");
        for (String k : FACE) u.faceCheck.put(k, c.str(k));
        u.cert.put("CardStatus", 1);
        return Reply.ok("身份证认证成功");
    }

    /** MemberInfoPresenter.commitMemberInfo (ResponseMsg): education, marriage, home, job, company. */
    private Reply memberInfoCert(Call c) throws Refusal {
        User u = c.user();
        JsonObject education = st.term(5, c.num("educationid"));
        check(education != null, "请选择学历");
        String[] home = place(c, "jt", "请选择家庭住址");
        check(!c.str("jtaddress").trim().isEmpty(), "请填写家庭详细地址");
        check(!c.str("jjtime").trim().isEmpty(), "请选择居住时长");
        JsonObject job = st.term(1, c.num("occupationid"));
        check(job != null, "请选择职业");
        check(!c.str("companyname").trim().isEmpty(), "请填写单位名称");
        String[] work = place(c, "gz", "请选择单位地址");
        check(!c.str("gzaddress").trim().isEmpty(), "请填写单位详细地址");
        check(c.str("companymobile").trim().matches("[\\d-]{7,13}"), "请填写正确的单位电话");

        u.EducationID = c.num("educationid");
        u.EducationName = Store.name(education);
        u.marriage = c.num("isMarriage");
        u.JTProvinceID = c.num("jtprovinceid");
        u.JTCityID = c.num("jtcityid");
        u.JTDisID = c.num("jtdisid");
        u.JTProvinceName = home[0];
        u.JTCityName = home[1];
        u.JTDisName = home[2];
        u.JTAddress = c.str("jtaddress").trim();
        u.jjtime = c.str("jjtime").trim();
        u.occupationId = c.num("occupationid");
        u.OccupationName = Store.name(job);
        u.CompanyName = c.str("companyname").trim();
        u.GZProvinceID = c.num("gzprovinceid");
        u.GZCityID = c.num("gzcityid");
        u.GZDisID = c.num("gzdisid");
        u.GZProvinceName = work[0];
        u.GZCityName = work[1];
        u.GZDisName = work[2];
        u.GZAddress = c.str("gzaddress").trim();
        u.companyMobile = c.str("companymobile").trim();
        u.cert.put("MemberInfoStatus", 1);
        return Reply.ok("提交成功");
    }

    /** SocialCertPresenter.saveSocialInfo: one contact {name, mobile, proid, paramid, socialid}; data is its id. */
    private Reply saveSocialInfo(Call c) throws Refusal {
        User u = c.user();
        Contact k = contact(u, c.num("proid"), c.num("paramid"), c.str("name"), c.str("mobile"));
        for (int i = 0; i < u.contacts.size(); i++) {
            Contact old = u.contacts.get(i);
            if (old.ID == c.num("socialid") || old.Mobile.equals(k.Mobile)) {
                k.ID = old.ID;
                u.contacts.set(i, k);
                return Reply.ok("保存成功").data(String.valueOf(k.ID));
            }
        }
        u.contacts.add(k);
        return Reply.ok("保存成功").data(String.valueOf(k.ID));
    }

    /**
     * SocialCertPresenter.saveSocialCert: qq and wechat sit beside token, and "dynamic" holds the
     * contacts as a JSON array of SocialModel objects. Needs a family (3) and a social (4) contact;
     * sets AddressStatus (紧急联系人).
     */
    private Reply saveSocialCert(Call c) throws Refusal {
        User u = c.user();
        JsonElement raw = c.envelope.get("dynamic");
        check(raw != null && raw.isJsonArray() && raw.getAsJsonArray().size() > 0, "请添加联系人");
        List<Contact> list = new ArrayList<>();
        boolean family = false, social = false;
        for (JsonElement e : raw.getAsJsonArray()) {
            check(e.isJsonObject(), "联系人格式不正确");
            JsonObject o = e.getAsJsonObject();
            Contact k = contact(u, Call.toInt(field(o, "PropertyID")), Call.toInt(field(o, "ProParamID")),
                    field(o, "Name"), field(o, "Mobile"));
            for (Contact old : u.contacts) if (old.Mobile.equals(k.Mobile)) k.ID = old.ID;
            family |= k.PropertyID == 3;
            social |= k.PropertyID == 4;
            list.add(k);
        }
        check(family && social, "请至少填写一位家庭联系人和一位社会联系人");
        u.contacts.clear();
        u.contacts.addAll(list);
        u.qq = Call.text(c.envelope.get("qq")).trim();
        u.wechat = Call.text(c.envelope.get("wechat")).trim();
        u.cert.put("AddressStatus", 1);
        return Reply.ok("提交成功");
    }

    /**
     * BankCertPresenter.commitBankCert: name and cardno (holder and ID number, matching a finished
     * real-name cert), mobile, bankid, bankno (card number), provinceid/cityid/disid, address,
     * openbankname; code is not checked. data is the card id.
     */
    private Reply bankCardCert(Call c) throws Refusal {
        User u = c.user();
        String name = c.str("name").trim(), idNo = c.str("cardno").trim().toUpperCase();
        check(name.length() >= 2 && name.length() <= 20, "请输入持卡人姓名");
        check(Store.isIdNumber(idNo), "请输入正确的18位身份证号");
        if (u.cert.get("TrueNameStatus") == 1) {
            check(name.equals(u.TrueName) && idNo.equals(u.CardNo), "持卡人信息与实名信息不一致");
        }
        check(Store.isMobile(c.str("mobile").trim()), "请输入银行预留的11位手机号");
        JsonObject bank = Store.byId(st.seedList("banks"), c.num("bankid"));
        check(bank != null, "请选择银行");
        String bankNo = c.str("bankno").replace(" ", "");
        check(bankNo.matches("\\d{16,19}"), "请输入正确的银行卡号");
        String[] where = place(c, "", "请选择开户地区");

        Card card = u.card != null ? u.card : new Card();
        if (card.ID == 0) card.ID = st.nextOther++;
        card.BankID = c.num("bankid");
        card.BankName = Store.name(bank);
        card.BankNo = bankNo;
        card.Mobile = c.str("mobile").trim();
        card.ProvinceID = c.num("provinceid");
        card.CityID = c.num("cityid");
        card.DisID = c.num("disid");
        card.ProName = where[0];
        card.CityName = where[1];
        card.DisName = where[2];
        card.Address = c.str("address").trim();
        card.OpenBankName = c.str("openbankname").trim().isEmpty() ? name : c.str("openbankname").trim();
        u.card = card;
        u.cert.put("BankStatus", 1);
        return Reply.ok("银行卡绑定成功").data(String.valueOf(card.ID));
    }

    /** BankCert/BankPayPresenter: data is JSON text of bean/BankCardInfo; result 0 while no card is bound. */
    private Reply getMyBankInfo(Call c) throws Refusal {
        User u = c.user();
        check(u.card != null, "暂未绑定银行卡");
        return Reply.ok("").data(u.card);
    }

    /** AllCertListPresenter: data is the URL of a stand-in outside page (see Pages.outside). */
    private Reply certUrl(Call c, String kind) throws Refusal {
        Task t = new Task();
        t.id = st.hex(12);
        t.kind = kind;
        t.user = c.user();
        st.tasks.put(t.id, t);
        return Reply.ok("").data(st.url("outside/" + kind + "?task=" + t.id));
    }

    /** AllCertListPresenter: {taskid}; one of this server's own pages must be the user's and finished. */
    private Reply addTask(Call c, String state, String message) throws Refusal {
        User u = c.user();
        check(!c.str("taskid").trim().isEmpty(), "任务编号不能为空");
        Task t = st.tasks.get(c.str("taskid").trim());
        check(t == null || (t.user == u && t.done), "认证尚未完成");
        u.cert.put(state, 1);
        return Reply.ok(message);
    }

    /** Checks a name and ID number (against a finished real-name cert) and records the real-name cert. */
    private static void identify(User u, String name, String idNo, String mismatch) throws Refusal {
        name = name.trim();
        idNo = idNo.trim().toUpperCase();
        check(name.length() >= 2 && name.length() <= 20, "请输入真实姓名");
        check(Store.isIdNumber(idNo), "请输入正确的18位身份证号");
        if (u.cert.get("TrueNameStatus") == 1) check(name.equals(u.TrueName) && idNo.equals(u.CardNo), mismatch);
        u.TrueName = name;
        u.CardNo = idNo;
        u.cert.put("TrueNameStatus", 1);
    }

    private Contact contact(User u, int property, int param, String name, String mobile) throws Refusal {
        check(property == 3 || property == 4, "联系人类型错误");
        JsonObject relation = st.term(property, param);
        check(relation != null, "请选择与联系人的关系");
        check(!name.trim().isEmpty() && !"null".equals(name.trim()), "请填写联系人姓名");
        check(Store.isMobile(mobile.trim()), "请填写联系人的11位手机号");
        check(!mobile.trim().equals(u.Mobile), "联系人不能是本人");
        Contact k = new Contact();
        k.ID = st.nextOther++;
        k.MemberID = u.UID;
        k.PropertyID = property;
        k.ProParamID = param;
        k.Name = name.trim();
        k.Mobile = mobile.trim();
        k.ProRelation = property == 3 ? "家庭联系人" : "社会联系人";
        k.ParamRelation = Store.name(relation);
        return k;
    }

    /** Names for dynamic <prefix>provinceid/cityid/disid; a city that has counties needs one. */
    private String[] place(Call c, String prefix, String message) throws Refusal {
        JsonObject province = Store.byId(st.seedList("provinces"), c.num(prefix + "provinceid"));
        check(province != null, message);
        JsonObject city = Store.byId(province.getAsJsonArray("city"), c.num(prefix + "cityid"));
        check(city != null, message);
        JsonArray counties = city.getAsJsonArray("county");
        JsonObject county = Store.byId(counties, c.num(prefix + "disid"));
        check(county != null || counties == null || counties.size() == 0, message);
        return new String[] {Store.name(province), Store.name(city), county == null ? "" : Store.name(county)};
    }

    /** A contact field by name, ignoring case (json.org's bean maps write propertyID, name, ...). */
    private static String field(JsonObject o, String key) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) return Call.text(e.getValue());
        }
        return "";
    }
}
