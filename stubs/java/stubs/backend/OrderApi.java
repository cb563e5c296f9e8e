package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.Call.Refusal;
import stubs.backend.Store.Order;
import stubs.backend.Store.Payment;
import stubs.backend.Store.User;

import static stubs.backend.Call.check;

/** Recycle orders (status numbers at Store.Order), the sums paid on them and the back office (review). */
final class OrderApi {

    private static final String[] STATUS = {"待审核", "回收中", "已完成", "已取消"};
    private static final String[] OPTIONS = {"成色", "颜色", "内存容量", "网络类型", "购买渠道"};

    private final Store st;

    OrderApi(Store st) {
        this.st = st;
    }

    void register(Map<String, Call.Handler> routes) {
        routes.put("getMoneyNow", this::getMoneyNow);
        routes.put("getApplyLoanStatus", this::getApplyLoanStatus);
        routes.put("getLoanRecords", this::getLoanRecords);
        routes.put("getMyApplyLoan", this::getMyApplyLoan);
        routes.put("cancelLoanApply", this::cancelLoanApply);
        routes.put("getLoanContract", this::getLoanContract);
        routes.put("getLoanTime", c -> Reply.ok("").list(st.seedList("loanTimes")));
        routes.put("getLoanMoneyInfo", this::getLoanMoneyInfo);
        routes.put("loanApplyRenew", this::loanApplyRenew);
        routes.put("commitRepaymnetLoanApply", this::commitRepaymentLoanApply);
        routes.put("getRepaymentType", c -> Reply.ok("").data(st.seedList("paymentTypes")));
        routes.put("renewOrBackPay", this::renewOrBackPay);
        routes.put("bankCardPay", this::bankCardPay);
        routes.put("getPayStatus", this::getPayStatus);
    }

    /**
     * MobilePricePresenter: {pid, param7..param11 (option ids of propertyid 7..11, 0 when not chosen),
     * isbx}. Price = model Money x each chosen option's Rate (x warrantyRate when isbx is 1), whole
     * yuan; message is the price ("1234.00"). Opens an order (data: its id), or, when one is under
     * way, answers result 2.
     */
    private Reply getMoneyNow(Call c) throws Refusal {
        User u = c.user();
        JsonObject product = Store.byId(st.seedList("products"), c.num("pid"));
        check(product != null, "请选择机型");
        double price = product.get("Money").getAsDouble();
        StringBuilder info = new StringBuilder(Store.name(product, "Model"));
        for (int p = 7; p <= 11; p++) {
            int id = c.num("param" + p);
            if (id == 0) continue;
            JsonObject option = st.term(p, id);
            check(option != null, "请选择" + OPTIONS[p - 7]);
            price *= option.get("Rate").getAsDouble();
            info.append(" / ").append(Store.name(option));
        }
        boolean warranty = c.num("isbx") == 1;
        price = Math.floor(warranty ? price * st.setting("warrantyRate") : price);
        if (st.openOrder(u) != null) return Reply.of(2, Store.money(price));

        Order o = new Order();
        o.ID = st.nextOrder++;
        o.openedAt = Store.now();
        o.ApplyTime = o.AddTime = Store.time(o.openedAt);
        o.TradeNo = "HS" + o.ApplyTime.replaceAll("\\D", "") + o.ID;
        o.LoanNo = "LN" + o.ID;
        o.ProductInfo = info.append(warranty ? " / 在保" : " / 已过保").toString();
        o.ProductID = product.get("ID").getAsInt();
        o.user = u;
        o.MemberID = u.UID;
        o.MemberAccount = o.Mobile = u.Mobile;
        o.TrueName = u.TrueName;
        o.ApplyMoney = o.AdoptMoney = price;
        o.ApplyDay = product.get("Day").getAsInt();
        o.LoanRate = st.setting("dailyRate");
        o.Applyfee = o.serviceCost = product.get("SXMoney").getAsDouble();
        o.Interest = Store.round2(price * o.LoanRate * o.ApplyDay);
        o.BackM = o.AdoptBackM = Store.round2(price + o.Interest + o.serviceCost);
        o.OverdueP = product.get("FJMoney").getAsDouble();
        st.orders.add(o);
        st.message(u, 2, "订单已提交", "订单" + o.TradeNo + "（" + o.ProductInfo + "）估价" + Store.money(price) + "元，正在审核。");
        return Reply.ok(Store.money(price)).data(String.valueOf(o.ID));
    }

    /** Home/OrderSucceedPresenter: result 1, data {Status, ApplyID, QQ}, only while an order is under way. */
    private Reply getApplyLoanStatus(Call c) throws Refusal {
        Order o = st.openOrder(c.user());
        check(o != null, "暂无申请");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Status", o.Status);
        data.put("ApplyID", o.ID);
        data.put("QQ", Store.name(st.seed.getAsJsonObject("service"), "QQ"));
        return Reply.ok(STATUS[o.Status]).data(data);
    }

    /** RecycleRecordPresenter: {rows, page, status (-1 all), type}; dynamic.rows lists bean/LoanRecord newest first. */
    private Reply getLoanRecords(Call c) throws Refusal {
        User u = c.user();
        int status = c.has("status") ? c.num("status") : -1;
        List<Order> mine = new ArrayList<>();
        for (int i = st.orders.size() - 1; i >= 0; i--) {
            Order o = st.orders.get(i);
            if (o.user == u && (status < 0 || o.Status == status)) mine.add(refresh(o));
        }
        return Reply.ok("").rows(c.page(mine));
    }

    /** UndoPresenter: {loanid}; data is JSON text of bean/ApplyLoanModel (plus Status). */
    private Reply getMyApplyLoan(Call c) throws Refusal {
        User u = c.user();
        Order o = refresh(order(u, c.str("loanid")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("BankName", u.card == null ? null : u.card.BankName);
        data.put("BankNo", u.card == null ? null : u.card.BankNo);
        data.put("AdoptApplyfee", o.Applyfee);
        data.put("AdoptBackM", o.AdoptBackM);
        data.put("AdoptBackTime", o.BackTime);
        data.put("AdoptInterest", o.Interest);
        data.put("AdoptMoney", o.AdoptMoney);
        data.put("AdoptUserfee", o.Userfee);
        data.put("CoMoney", o.CoMoney);
        data.put("FinePayable", o.YQMoney);
        data.put("Time", o.LoanSum);
        data.put("Status", o.Status);
        return Reply.ok("").data(data);
    }

    /** RecycleRecordDetailsPresenter: {loanid}; only a pending order (0) can be cancelled. */
    private Reply cancelLoanApply(Call c) throws Refusal {
        User u = c.user();
        Order o = order(u, c.str("loanid"));
        check(o.Status == 0, "订单" + STATUS[o.Status] + "，不能取消");
        o.Status = o.LoanStatus = 3;
        st.message(u, 2, "订单已取消", "订单" + o.TradeNo + "已取消。");
        return Reply.ok("订单已取消");
    }

    /** RecycleRecordDetailsPresenter (no token): {loanid}; data is JSON text {content: the contract as HTML}. */
    private Reply getLoanContract(Call c) throws Refusal {
        Order o = null;
        for (Order x : st.orders) if (matches(x, c.str("loanid"))) o = refresh(x);
        check(o != null, "订单不存在");
        String html = "<h3>手机回收合同</h3><p>合同编号：" + o.LoanNo + "　订单号：" + o.TradeNo + "</p>"
                + "<p>甲方（出售方）：" + (o.user.TrueName.isEmpty() ? o.Mobile : o.user.TrueName) + "　乙方（回收方）：本平台</p>"
                + "<p>回收手机：" + o.ProductInfo + "</p><p>回收金额：" + Store.money(o.AdoptMoney) + " 元；服务费："
                + Store.money(o.serviceCost) + " 元；利息：" + Store.money(o.Interest) + " 元。</p><p>回购期限："
                + o.ApplyDay + " 天" + (o.BackTime.isEmpty() ? "，自审核通过起算" : "，现至 " + o.BackTime) + "；回购金额："
                + Store.money(o.AdoptBackM) + " 元；逾期每日 " + Store.money(o.OverdueP) + " 元。</p><p>订单状态："
                + STATUS[o.Status] + "；已续期 " + o.LoanSum + " 次，共 " + o.RongDay + " 天。</p>";
        JsonObject data = new JsonObject();
        data.addProperty("content", html);
        return Reply.ok("").data(data);
    }

    /**
     * BuyVip/UndoPresenter: {loanid, id (a LoanTime: renewal quote; 0: buy-back quote), days}; data is
     * JSON text of bean/LoanMoneyInfo, whose BackMoney is the sum to pay now.
     */
    private Reply getLoanMoneyInfo(Call c) throws Refusal {
        Order o = inProgress(c, "loanid", "暂不能操作");
        JsonObject term = null;
        if (c.num("id") != 0) {
            term = Store.byId(st.seedList("loanTimes"), c.num("id"));
            check(term != null, "请选择续期期限");
            check(c.num("days") == 0 || c.num("days") == term.get("Num").getAsInt(), "续期期限不正确");
        }
        return Reply.ok("").data(quote(o, term));
    }

    /** BuyVipPresenter: {loanid, days (a LoanTime's Num), paymoney = its quote, ...}; data is the payment id. */
    private Reply loanApplyRenew(Call c) throws Refusal {
        Order o = inProgress(c, "loanid", "不能续期");
        JsonObject term = null;
        for (JsonElement e : st.seedList("loanTimes")) {
            if (e.getAsJsonObject().get("Num").getAsInt() == c.num("days")) term = e.getAsJsonObject();
        }
        check(term != null, "续期期限不正确");
        double due = (Double) quote(o, term).get("BackMoney");
        check(same(c.dbl("paymoney"), due), "费用已变化，请重新获取");
        Payment p = openPayment(o, 1, due);
        p.days = c.num("days");
        return Reply.ok("续期申请已提交").data(String.valueOf(p.id));
    }

    /** UndoPresenter: {money, recordid (order id), backm = the buy-back quote}; data is the payment id. */
    private Reply commitRepaymentLoanApply(Call c) throws Refusal {
        Order o = inProgress(c, "recordid", "不能回购");
        double due = (Double) quote(o, null).get("BackMoney");
        check(same(c.dbl("backm"), due), "回购金额已变化，请重新获取");
        return Reply.ok("回购申请已提交").data(String.valueOf(openPayment(o, 2, due).id));
    }

    /**
     * RepaymentPresenter: {type (1 renew, 2 buy back), renewid (payment id), paymoney, paytype, remark};
     * message is the sum to pay, data the payment id. A transfer (IsBank 0) then waits for review.
     */
    private Reply renewOrBackPay(Call c) throws Refusal {
        Payment p = payment(c.user(), c.str("renewid"), 0);
        check(p.kind == c.num("type"), "支付类型不正确");
        check(p.state < 2, p.state == 2 ? "该笔款项已支付" : "该笔款项已失效");
        check(same(c.dbl("paymoney"), p.amount), "支付金额不正确");
        JsonObject type = Store.byId(st.seedList("paymentTypes"), c.num("paytype"));
        check(type != null, "请选择支付方式");
        p.payType = c.num("paytype");
        p.remark = c.str("remark");
        if (type.get("IsBank").getAsInt() != 1) {
            p.state = 1;
            p.at = Store.now();
        }
        return Reply.ok(Store.money(p.amount)).data(String.valueOf(p.id));
    }

    /**
     * BankPayPresenter.commitBankPay: {money, loanid (payment id, or an order id for its latest
     * payment of this type), type, code?}. The bank's stand-in: without code it "texts" a 6-digit
     * code to the card's mobile (printed "Pay SMS to <mobile>: <code>") and answers data "2" (waiting
     * for the code); with the right code the payment is made and data is "1".
     */
    private Reply bankCardPay(Call c) throws Refusal {
        User u = c.user();
        check(u.card != null, "请先绑定银行卡");
        Payment p = payment(u, c.str("loanid"), c.num("type"));
        check(p.state < 2, p.state == 2 ? "该笔款项已支付" : "该笔款项已失效");
        check(same(c.dbl("money"), p.amount), "支付金额不正确");
        if (!c.has("code")) {
            p.smsCode = st.digits(6);
            p.state = 1;
            st.paySmsCodes.put(u.card.Mobile, new Store.Code(p.smsCode));
            System.out.println("Pay SMS to " + u.card.Mobile + ": " + p.smsCode);
            return Reply.ok("验证码已发送至尾号" + Store.tail(u.card.Mobile) + "的手机").data("2");
        }
        check(p.smsCode != null && p.smsCode.equals(c.str("code").trim()), "验证码错误");
        settle(p);
        return Reply.ok("支付成功").data("1");
    }

    /** BankPayPresenter.getPayStatus: {loanid, type}; result 1 paid, 2 still paying, 0 unknown or replaced. */
    private Reply getPayStatus(Call c) throws Refusal {
        Payment p = payment(c.user(), c.str("loanid"), c.num("type"));
        if (p.state == 2) return Reply.ok("支付成功");
        check(p.state != 3, "该笔款项已失效");
        return Reply.of(2, p.state == 1 ? "支付处理中" : "等待支付");
    }

    /**
     * The back office: approves (pays out) pending orders and confirms transfers older than
     * settings.reviewSeconds, or all of them when now; answers how many it moved.
     */
    int review(boolean now) {
        long limit = Store.now() - (now ? 0 : (long) (st.setting("reviewSeconds") * 1000));
        int moved = 0;
        for (Order o : st.orders) {
            if (o.Status != 0 || o.openedAt > limit) continue;
            o.Status = o.LoanStatus = 1;
            o.loanAt = Store.now();
            o.LoanTime = Store.time(o.loanAt);
            o.backAt = o.loanAt + o.ApplyDay * Store.DAY;
            o.BackTime = Store.time(o.backAt);
            String card = o.user.card == null ? "" : "至尾号" + Store.tail(o.user.card.BankNo) + "的银行卡";
            st.message(o.user, 2, "审核通过", "订单" + o.TradeNo + "审核通过，回收款" + Store.money(o.AdoptMoney)
                    + "元已打款" + card + "，请于" + o.BackTime + "前回购。");
            moved++;
        }
        for (Payment p : st.payments) {
            if (p.state == 1 && p.smsCode == null && p.at <= limit) {
                settle(p);
                moved++;
            }
        }
        return moved;
    }

    /** A paid renewal moves the buy-back date on; a paid buy-back finishes the order. */
    private void settle(Payment p) {
        Order o = p.order;
        p.state = 2;
        if (p.kind == 1) {
            o.backAt = Math.max(o.backAt, Store.now()) + p.days * Store.DAY;
            o.BackTime = Store.time(o.backAt);
            o.RongDay += p.days;
            o.RongP = Store.round2(o.RongP + p.amount);
            o.LoanSum++;
            st.message(o.user, 2, "续期成功", "订单" + o.TradeNo + "已续期" + p.days + "天，请于" + o.BackTime + "前回购。");
        } else {
            o.Status = o.LoanStatus = 2;
            o.RepaymentTime = Store.time(Store.now());
            st.message(o.user, 2, "回购成功", "订单" + o.TradeNo + "已回购，共支付" + Store.money(p.amount) + "元。");
        }
        refresh(o);
    }

    /**
     * bean/LoanMoneyInfo: a renewal quote for term, or the buy-back quote when term is null.
     * TotalDays is the whole term, from approval to the latest send date (plus the quoted term's
     * days); SYDays the days left of it.
     */
    private Map<String, Object> quote(Order o, JsonObject term) {
        int left = (int) Math.max(0, (o.backAt - Store.now() + Store.DAY - 1) / Store.DAY), days = 0;
        double interest = 0, applyfee = 0, userfee = 0, due = o.AdoptBackM + o.YQMoney;
        if (term != null) {
            days = term.get("Num").getAsInt();
            interest = Store.round2(o.AdoptMoney * term.get("Interest").getAsDouble());
            applyfee = Store.round2(o.AdoptMoney * term.get("Applyfee").getAsDouble());
            userfee = Store.round2(o.AdoptMoney * term.get("Userfee").getAsDouble());
            due = interest + applyfee + userfee + o.YQMoney;
        }
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("Money", o.AdoptMoney);
        q.put("Days", days);
        q.put("BackMoney", Store.round2(due));
        q.put("Interest", interest);
        q.put("Applyfee", applyfee);
        q.put("Userfee", userfee);
        q.put("Comoney", 0.0);
        q.put("ServiceCost", Store.round2(applyfee + userfee));
        q.put("SYDays", left);
        q.put("TotalDays", (int) ((o.backAt - o.loanAt + Store.DAY - 1) / Store.DAY) + days);
        return q;
    }

    /** Brings an order's overdue figures up to date. */
    private Order refresh(Order o) {
        long late = Store.now() - o.backAt;
        o.IsYQ = o.Status == 1 && late > 0 ? 1 : 0;
        o.YQDay = o.OverdueDay = o.IsYQ == 1 ? (int) ((late + Store.DAY - 1) / Store.DAY) : 0;
        o.YQMoney = Store.round2(o.YQDay * o.OverdueP);
        return o;
    }

    /** A new payment on the order; an unpaid earlier one is replaced. */
    private Payment openPayment(Order o, int kind, double amount) {
        for (Payment old : st.payments) if (old.order == o && old.state < 2) old.state = 3;
        Payment p = new Payment();
        p.id = st.nextPayment++;
        p.order = o;
        p.kind = kind;
        p.amount = amount;
        st.payments.add(p);
        return p;
    }

    /** The user's payment with this id or, given an order id, that order's latest one of this type. */
    private Payment payment(User u, String id, int type) throws Refusal {
        Payment found = null;
        for (Payment p : st.payments) {
            if (p.order.user != u || (type != 0 && p.kind != type)) continue;
            if (String.valueOf(p.id).equals(id.trim())) return p;
            if (matches(p.order, id)) found = p;
        }
        check(found != null, "支付单不存在");
        return found;
    }

    /** The calling user's order named by dynamic key, which must be in progress. */
    private Order inProgress(Call c, String key, String refusal) throws Refusal {
        Order o = refresh(order(c.user(), c.str(key)));
        check(o.Status == 1, "订单" + STATUS[o.Status] + "，" + refusal);
        return o;
    }

    /** The user's order named by id or trade number. */
    private Order order(User u, String id) throws Refusal {
        for (Order o : st.orders) if (o.user == u && matches(o, id)) return o;
        throw new Refusal("订单不存在");
    }

    private static boolean matches(Order o, String id) {
        return String.valueOf(o.ID).equals(id.trim()) || o.TradeNo.equals(id.trim());
    }

    private static boolean same(double a, double b) {
        return Math.abs(a - b) < 0.005;
    }
}
