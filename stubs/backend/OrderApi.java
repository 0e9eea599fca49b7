// Part of the backend stand-in (a stand-in for the app's unavailable server): areas K, L and M of gaps/endpoints.md.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Store.stuId;

/**
 * Orders and payment (K), e-contracts and invoices (L), delivery addresses and shipments (M).
 * Billing answers "unpaid": a pay request only hands out a payment ticket; nothing here marks an
 * order paid except {@link #markPaid}, which only a test calls. The e-signing service, the
 * courier tracking and the address-text parser answer from the stored tables.
 */
public final class OrderApi {

    private static final String P = "/stu-center/";
    private static final String CA = "/ca/student/";
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private final Store store;

    private OrderApi(BackendServer server) {
        this.store = server.store;
    }

    static void register(BackendServer s) {
        OrderApi a = new OrderApi(s);
        s.tok(P + "my_order/list_v2", a::orders);
        s.tok(CA + "template/preview", a::contractPreview);
        s.tok("/new_crm/pay/gen_qr_mobile_stu", a::payTicket);
        s.tok(P + "my_order/express_info", a::shipments);
        s.tok(P + "my_order/express_query", a::tracking);
        s.tok(CA + "self/sign_state_list", a::contracts);
        s.tok(CA + "self/query_file_url_by_fileid", a::contractFile);
        s.tok(CA + "self/sign_url", a::signUrl);
        s.open("/esign/sign", a::signPage);
        s.open("/esign/submit", a::signSubmit);
        s.open("/esign/file", a::pdf);
        s.tok(P + "invoice_intent/check", a::invoiceIntentCheck);
        s.tok(P + "invoice_intent/update", a::invoiceIntentUpdate);
        s.tok(P + "invoice/pending_list", a::pendingInvoices);
        s.tok(P + "invoice/list", a::invoices);
        s.tok(P + "invoice/apply", a::applyInvoice);
        s.tok(P + "student_info/list_addr", a::addresses);
        s.tok(P + "student_info/add_addr", r -> a.saveAddress(r, null));
        s.tok(P + "student_info/edit_addr", a::editAddress);
        s.tok(P + "student_info/del_addr", a::deleteAddress);
        s.open("/api/address/parse", a::parseAddress);
    }

    /** Test hook (billing is never passed by the stand-in itself): marks the order paid. */
    public static boolean markPaid(BackendServer server, int orderId) {
        JsonObject o = server.store.find("orders", x -> x.get("order_id").getAsInt() == orderId);
        if (o == null) return false;
        o.addProperty("state", 1);
        return true;
    }

    // ---- K. orders and payment ----

    private Reply orders(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows("orders", r)) out.add(pick(o, "order_id", "order_num", "state", "sub_order_list"));
        return Reply.ok(out);
    }

    /** The contract template of one of the user's classes, as a PDF URL. */
    private Reply contractPreview(Request r) {
        String classId = r.p("class_id");
        for (JsonObject o : rows("orders", r)) {
            for (JsonElement s : o.getAsJsonArray("sub_order_list")) {
                if (s.getAsJsonObject().get("real_class_id").getAsString().equals(classId)) {
                    return Reply.ok(base(r) + "/esign/file?id=template_" + classId);
                }
            }
        }
        return Reply.fail(1, "暂无合同模板");
    }

    /** pay_type 2: Alipay order string; 1: WeChat PayReq fields. The order stays unpaid. */
    private Reply payTicket(Request r) {
        JsonObject o = own("orders", r, "order_id", r.p("order_id"));
        if (o == null) return Reply.fail(1, "订单不存在");
        if (o.get("state").getAsInt() != 0) return Reply.fail(1, "该订单无需支付");
        int fen = 0;
        for (JsonElement s : o.getAsJsonArray("sub_order_list")) fen += s.getAsJsonObject().get("price").getAsInt();
        String total = String.format("%d.%02d", fen / 100, fen % 100);
        String no = o.get("order_num").getAsString();
        switch (r.p("pay_type")) {
            case "2":
                // In this stub the sign field is just a fresh id from store.newId. In a real
                // Alipay app-pay order string, sign is a signature computed over the other
                // parameters.
                return Reply.ok("app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                        + "{&quot;out_trade_no&quot;:&quot;" + no + "&quot;,&quot;total_amount&quot;:&quot;" + total
                        + "&quot;}&sign=" + store.newId());
            case "1":
                JsonObject d = new JsonObject();
                d.addProperty("appid", "wx0000000000000000");
                d.addProperty("partnerid", "1600000000");
                d.addProperty("prepayid", "wx" + store.newId());
                d.addProperty("noncestr", store.newId());
                d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // Here sign is only a fresh id in upper case. In a real WeChat Pay PayReq, sign is
                // a signature computed over the other PayReq fields.
                d.addProperty("sign", store.newId().toUpperCase());
                return Reply.ok(d);
            default:
                return Reply.fail(1, "不支持的支付方式");
        }
    }

    private Reply shipments(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject s : rows("shipments", r)) list.add(pick(s, "express_no", "express_content", "mobile"));
        JsonObject d = new JsonObject();
        d.add("list", list);
        return Reply.ok(d);
    }

    /** Courier tracking: the stored shipment with that number, if the phone matches; steps oldest first. */
    private Reply tracking(Request r) {
        JsonObject s = own("shipments", r, "express_no", r.p("express_no"));
        if (s == null || !s.get("mobile").getAsString().equals(r.p("mobile"))) return Reply.fail(1, "暂无物流信息");
        JsonObject d = pick(s, "mailNo", "logisticsCompanyName", "logisticsStatus", "logisticsStatusDesc", "cpCode",
                "cpMobile", "cpUrl", "orderNo", "logisticsTraceDetailList");
        JsonArray steps = s.getAsJsonArray("logisticsTraceDetailList");
        JsonObject last = steps.isEmpty() ? null : steps.get(steps.size() - 1).getAsJsonObject();
        d.addProperty("theLastMessage", last == null ? "" : last.get("desc").getAsString());
        d.addProperty("theLastTime", last == null ? "" : last.get("timeDesc").getAsString());
        return Reply.ok(d);
    }

    // ---- L. e-contracts ----

    private Reply contracts(Request r) {
        String phone = r.p("user_phone");
        JsonArray list = new JsonArray();
        for (JsonObject c : rows("contracts", r)) {
            if (!phone.isEmpty() && !c.get("user_phone").getAsString().equals(phone)) continue;
            JsonObject row = pick(c, "sign_state", "user_name", "user_phone", "flow_id", "filled_file_id", "class_name",
                    "bill_number", "ca_number", "amoun");
            row.addProperty("sign_url", c.get("sign_state").getAsInt() == 5 ? signPageUrl(r, c) : "");
            list.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return Reply.ok(d);
    }

    private Reply contractFile(Request r) {
        JsonObject c = own("contracts", r, "flow_id", r.p("sign_flow_id"));
        if (c == null || !c.get("filled_file_id").getAsString().equals(r.p("file_id"))) return Reply.fail(1, "合同不存在");
        if (c.get("sign_state").getAsInt() != 2) return Reply.fail(1, "合同尚未签署完成");
        return Reply.ok(base(r) + "/esign/file?id=" + c.get("filled_file_id").getAsString());
    }

    /** Starts signing the user's unsigned contracts (state 1 → 5) and answers the signing page. */
    private Reply signUrl(Request r) {
        String name = r.p("user_name");
        if (name.length() < 2) return Reply.fail(1, "请输入合法的姓名格式");
        JsonObject first = null;
        for (JsonObject c : rows("contracts", r)) {
            int state = c.get("sign_state").getAsInt();
            if ((state == 1 || state == 5) && c.get("user_phone").getAsString().equals(r.p("user_phone"))) {
                c.addProperty("sign_state", 5);
                c.addProperty("user_name", name);
                if (first == null) first = c;
            }
        }
        if (first == null) return Reply.fail(1, "暂无待签署的合同");
        return Reply.ok(signPageUrl(r, first));
    }

    private Reply signPage(Request r) {
        JsonObject c = store.find("contracts", x -> x.get("flow_id").getAsString().equals(r.p("flow_id")));
        if (c == null) return html("<p>签署流程不存在</p>");
        return html("<h3>" + c.get("class_name").getAsString() + " 电子合同</h3><p>合同编号 " + c.get("ca_number").getAsString()
                + "</p><a id=\"sign\" href=\"/esign/submit?flow_id=" + r.p("flow_id") + "\">确认签署</a>");
    }

    /** The signer confirmed on the page: the contract is signed and the page calls the app back. */
    private Reply signSubmit(Request r) {
        JsonObject c = store.find("contracts", x -> x.get("flow_id").getAsString().equals(r.p("flow_id")));
        if (c == null || c.get("sign_state").getAsInt() != 5) return html("<p>签署流程不存在</p>");
        c.addProperty("sign_state", 2);
        return html("<script>location.href='esign://yzxt/signBack?signResult=true&flowId=" + r.p("flow_id") + "'</script>");
    }

    /** A one-page PDF naming the file, so the viewer has a real document to show. */
    private Reply pdf(Request r) {
        String text = "Contract " + r.p("id").replaceAll("[^A-Za-z0-9_]", "");
        String stream = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(b.length());
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return Reply.raw(b.toString().getBytes(StandardCharsets.ISO_8859_1), "application/pdf");
    }

    // ---- L. invoices ----

    /** Show the invoice prompt while paid orders wait for an invoice and the user has not answered. */
    private Reply invoiceIntentCheck(Request r) {
        boolean answered = r.user.has("invoice_intent") && r.user.get("invoice_intent").getAsInt() != 0;
        return Reply.ok(!answered && !invoiceable(r).isEmpty());
    }

    private Reply invoiceIntentUpdate(Request r) {
        String status = r.p("status");
        if (!status.equals("1") && !status.equals("2")) return Reply.fail(1, "参数错误");
        r.user.addProperty("invoice_intent", Integer.parseInt(status));
        return Reply.ok(null);
    }

    private Reply pendingInvoices(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject o : invoiceable(r)) {
            JsonObject sub = o.getAsJsonArray("sub_order_list").get(0).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("id", o.get("order_id"));
            row.add("bill_no", o.get("order_num"));
            row.add("class_name", sub.get("class_name"));
            row.add("p_name", sub.get("project_name"));
            row.addProperty("real_price", yuan(o));
            out.add(row);
        }
        return Reply.ok(out);
    }

    private Reply invoices(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject i : rows("invoices", r)) out.add(pick(i, "bill_no", "amount", "add_time", "state"));
        return Reply.ok(out);
    }

    /** One invoice (state 1, applied) per chosen order; each order must be paid and not invoiced yet. */
    private Reply applyInvoice(Request r) {
        if (r.p("rise").isEmpty()) return Reply.fail(1, "请输入发票抬头");
        if (!r.p("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.fail(1, "电子邮箱格式错误");
        if (r.p("s_type").equals("2") && r.p("i_number").isEmpty()) return Reply.fail(1, "请输入企业税号");
        if (r.p("i_type").equals("2") && (r.p("unit_address").isEmpty() || r.p("unit_phone").isEmpty()
                || r.p("bank_name").isEmpty() || r.p("bank_account").isEmpty())) return Reply.fail(1, "专用发票需填写完整的单位信息");
        List<JsonObject> chosen = new ArrayList<>();
        for (String id : r.p("order_total_ids").split(",")) {
            JsonObject o = null;
            for (JsonObject x : invoiceable(r)) if (x.get("order_id").getAsString().equals(id.trim())) o = x;
            if (o == null) return Reply.fail(1, "订单不可开票");
            chosen.add(o);
        }
        for (JsonObject o : chosen) {
            o.addProperty("invoiced", true);
            JsonObject i = new JsonObject();
            i.addProperty("stu_id", stuId(r.user));
            i.add("bill_no", o.get("order_num"));
            i.addProperty("amount", yuan(o));
            i.addProperty("add_time", System.currentTimeMillis() / 1000);
            i.addProperty("state", 1);
            for (String k : List.of("i_type", "s_type", "rise", "email", "i_number", "unit_address", "unit_phone", "bank_name", "bank_account")) {
                i.addProperty(k, r.p(k));
            }
            store.table("invoices").add(i);
        }
        return Reply.ok(null);
    }

    // ---- M. addresses ----

    private static final String[] ADDRESS = {"id", "name", "phone", "pro_name", "city_name", "area_name", "detail", "is_default"};

    private Reply addresses(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject a : rows("addresses", r)) out.add(pick(a, ADDRESS));
        return Reply.ok(out);
    }

    private Reply editAddress(Request r) {
        JsonObject a = own("addresses", r, "id", r.p("id"));
        return a == null ? Reply.fail(1, "地址不存在") : saveAddress(r, a);
    }

    /** Adds (row null) or overwrites an address; a default address clears the user's other defaults. */
    private Reply saveAddress(Request r, JsonObject row) {
        if (r.p("name").isEmpty()) return Reply.fail(1, "请输入收货人");
        if (!PHONE.matcher(r.p("phone")).matches()) return Reply.fail(1, "手机号格式不正确");
        if (r.p("pro_name").isEmpty() || r.p("city_name").isEmpty()) return Reply.fail(1, "请选择所在地区");
        if (r.p("detail").isEmpty()) return Reply.fail(1, "请输入详细地址");
        if (row == null) {
            int max = 0;
            for (JsonElement e : store.table("addresses")) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
            row = new JsonObject();
            row.addProperty("id", max + 1);
            row.addProperty("stu_id", stuId(r.user));
            store.table("addresses").add(row);
        }
        for (String k : List.of("name", "phone", "pro_name", "city_name", "area_name", "detail")) row.addProperty(k, r.p(k));
        int def = r.p("is_default").equals("1") ? 1 : 2;
        if (def == 1) for (JsonObject a : rows("addresses", r)) a.addProperty("is_default", 2);
        row.addProperty("is_default", def);
        return Reply.ok(null);
    }

    private Reply deleteAddress(Request r) {
        JsonObject a = own("addresses", r, "id", r.p("id"));
        if (a == null) return Reply.fail(1, "地址不存在");
        store.table("addresses").remove(a);
        return Reply.ok(null);
    }

    /**
     * The address-text parser: the phone number, the province, city and county named in the
     * stored region table (with or without their 省/市/区 suffix), a short name, and the rest as
     * detail. Replies in the market API's own shape: code 200 and data, no envelope.
     */
    private Reply parseAddress(Request r) {
        String text = r.p("address");
        if (text.isEmpty()) return Reply.raw("{\"code\":400,\"msg\":\"address is empty\"}".getBytes(StandardCharsets.UTF_8), "application/json");
        JsonObject d = new JsonObject();
        Matcher m = PHONE.matcher(text);
        if (m.find()) {
            d.addProperty("phone", m.group());
            text = text.replace(m.group(), " ");
        }
        String rest = text.replaceAll("[,，;；:：]", " ").trim();
        String[] words = rest.split("\\s+");
        StringBuilder other = new StringBuilder();
        for (String w : words) {
            if (!d.has("name") && w.matches("[\\u4E00-\\u9FA5·]{2,4}") && !w.matches(".*[省市区县镇路街号]$")) d.addProperty("name", w);
            else other.append(w);
        }
        String addr = other.toString();
        for (JsonElement pe : store.table("regions")) {
            JsonObject p = pe.getAsJsonObject();
            String pr = prefix(addr, p.get("areaName").getAsString());
            if (pr == null) continue;
            d.add("province", p.get("areaName"));
            addr = addr.substring(pr.length());
            for (JsonElement ce : p.getAsJsonArray("cities")) {
                String city = ce.getAsJsonObject().get("areaName").getAsString();
                String cr = prefix(addr, city);
                if (cr == null && city.equals(p.get("areaName").getAsString())) cr = "";
                if (cr == null) continue;
                d.add("city", ce.getAsJsonObject().get("areaName"));
                addr = addr.substring(cr.length());
                for (JsonElement ae : ce.getAsJsonObject().getAsJsonArray("counties")) {
                    String ar = prefix(addr, ae.getAsJsonObject().get("areaName").getAsString());
                    if (ar == null) continue;
                    d.add("area", ae.getAsJsonObject().get("areaName"));
                    addr = addr.substring(ar.length());
                    break;
                }
                break;
            }
            break;
        }
        Matcher town = Pattern.compile("^(.+?(?:镇|街道|乡))").matcher(addr);
        if (town.find()) {
            d.addProperty("town", town.group(1));
            addr = addr.substring(town.group(1).length());
        } else {
            d.addProperty("town", "");
        }
        d.addProperty("detail", addr);
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "成功");
        o.add("data", d);
        return Reply.raw(Reply.GSON.toJson(o).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** The part of text that names the region: its full name, or the name without its last character (suffix). */
    private static String prefix(String text, String name) {
        if (text.startsWith(name)) return name;
        String bare = name.length() > 2 ? name.substring(0, name.length() - 1) : name;
        return text.startsWith(bare) ? bare : null;
    }

    // ---- helpers ----

    /** The rows of the table that belong to the request's user. */
    private List<JsonObject> rows(String table, Request r) {
        List<JsonObject> out = new ArrayList<>();
        int id = stuId(r.user);
        for (JsonElement e : store.table(table)) {
            if (e.getAsJsonObject().get("stu_id").getAsInt() == id) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject own(String table, Request r, String key, String value) {
        for (JsonObject o : rows(table, r)) if (o.get(key).getAsString().equals(value)) return o;
        return null;
    }

    /** Paid orders of the user that have no invoice yet. */
    private List<JsonObject> invoiceable(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows("orders", r)) {
            if (o.get("state").getAsInt() == 1 && !o.get("invoiced").getAsBoolean()) out.add(o);
        }
        return out;
    }

    private static String yuan(JsonObject order) {
        int fen = 0;
        for (JsonElement s : order.getAsJsonArray("sub_order_list")) fen += s.getAsJsonObject().get("price").getAsInt();
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (row.has(k)) o.add(k, row.get(k).deepCopy());
        return o;
    }

    private static String base(Request r) {
        return "http://" + r.header("Host");
    }

    private static String signPageUrl(Request r, JsonObject c) {
        return base(r) + "/esign/sign?flow_id=" + c.get("flow_id").getAsString();
    }

    private static Reply html(String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>电子合同签署</title></head><body>" + body + "</body></html>";
        return Reply.raw(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
