// Stand-in for the app's backend: the in-memory state behind AppServer.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app backend's database: everything the local server ({@link AppServer}) knows, in memory.
 * Tests read and change it directly; the server reads and changes it on each request (under its lock).
 */
public class State {

    /** One account. Fields named as the app's MemberBean.Data reads them; transient ones stay on the server. */
    public static class User {
        public String AppId = "1", id, mobile = "", user_img = "", gold = "0", nickname, token, weChat_nickname = "", weChat_img = "", status = "1";
        /** Flags as the app reads them: 2 = done (bound / verified / member), 1 = not; vip_type 1 none, 2 gold, 3 platinum, 4 diamond. */
        public int is_identity = 1;
        public String identity_name = "", identity_number = "", integral = "0";
        public int is_look_point, is_have_deal, is_deal = 2, is_vip = 1, is_we_chat = 1;
        public String alipay = "", card = "", is_salesman = "0";
        public int salesman_id, alert_type, is_done_alert, is_alipay = 1;
        public String al_identity_name = "", al_identity_number = "", diamond = "0", vip_name = "";
        public int is_vip_rights, is_address, is_new = 1, vip_type = 1, is_real_diff, is_invitation, is_al_real_diff;
        public String frist_channel_id = "", expireTime = "", invite, is_pay_pwd = "0";
        /** Server-side only. */
        public transient String password = "", payPassword = "", wxOpenId = "", wxUnionId = "", inviterId = "", comboToken, created = Api.now();
        public transient boolean guideDone, cancelled;
        public transient int vipReceived, clipDraws, freeDraws;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** Last SMS code issued per phone number. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Every request the server answered: {path, body}. */
    public final List<JsonObject> requests = new ArrayList<>();
    /** Bodies posted to /AddUserAction. */
    public final List<JsonObject> actions = new ArrayList<>();
    /** Records, each tagged with the owner's "user_id" where it has one. */
    public final List<JsonObject> bills = new ArrayList<>(), transfers = new ArrayList<>(), pushMessages = new ArrayList<>(),
            addresses = new ArrayList<>(), feedback = new ArrayList<>(), forms = new ArrayList<>(), orders = new ArrayList<>(),
            withdrawals = new ArrayList<>(), alertsShown = new ArrayList<>(), cards = new ArrayList<>(), devices = new ArrayList<>();
    /** Uploaded files by path (e.g. /img/avatar_1000_1001.png), served back as they were sent. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Task progress per user id and task type: number of times done. */
    public final Map<String, Map<String, Integer>> taskProgress = new LinkedHashMap<>();
    /** Content from the data files (menus, second lists, configs); tests may edit it. */
    public JsonObject content = new JsonObject();
    int nextId = 1000;

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.mobile) && !u.cancelled) return u;
        return null;
    }

    public synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token) && !u.cancelled) return u;
        return null;
    }

    /** Registers an account with this phone and login password, as a sign-up through the app would. */
    public synchronized User addUser(String phone, String password) {
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.mobile = phone == null ? "" : phone;
        u.password = password == null ? "" : password;
        u.nickname = "用户" + u.id;
        u.invite = "YQ" + u.id;
        users.put(u.id, u);
        return u;
    }

    /** Makes the user a member of this level (kept if already higher) for 30 days from now. */
    public synchronized void makeVip(User u, int level, String name) {
        u.is_vip = 2;
        u.vip_type = Math.max(u.vip_type, level);
        if (u.vip_type == level) u.vip_name = name;
        u.expireTime = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
    }

    /** Changes a balance ("gold", "diamond" = red-packet money, or "integral" = diamonds / shop points) and writes the bill. */
    public synchronized void credit(User u, String kind, double amount, String what) {
        String before = kind.equals("gold") ? u.gold : kind.equals("diamond") ? u.diamond : u.integral;
        if (amount < 0 && new BigDecimal(before).add(BigDecimal.valueOf(amount)).signum() < 0) throw new Api.Fail(400, "余额不足");
        String after = Api.plus(before, amount);
        if (kind.equals("gold")) u.gold = after;
        else if (kind.equals("diamond")) u.diamond = after;
        else u.integral = after;
        // Bill types as MyBillFragment names them: 1 red packets, 2 shop points (diamonds), 3 platform coins (gold).
        String type = kind.equals("diamond") ? "1" : kind.equals("integral") ? "2" : "3";
        bills.add(Api.obj("user_id", u.id, "Id", String.valueOf(nextId++), "type", type, "goodsName", what, "memName", what,
                "questNum", (amount >= 0 ? "+" : "") + Api.plus("0", amount), "createTime", Api.now(), "create_time", Api.now(), "app_id", u.AppId,
                "revenue_type", amount >= 0 ? "1" : "2", "money", Api.plus("0", Math.abs(amount)), "integral", after, "status", "1",
                "cause", what, "show_name", what, "remark", "", "order_id", "", "channel", "", "today_time", Api.now().substring(0, 10),
                "money_str", Api.plus("0", amount)));
    }

    /** Records every alert of the data file as closed by this user, so none pops up for them. */
    public synchronized void closeAlerts(User u) {
        for (com.google.gson.JsonElement a : section("alerts"))
            alertsShown.add(Api.obj("user_id", u.id, "indexAlertId", a.getAsJsonObject().get("Id").getAsString(), "type", "2", "time", Api.now()));
    }

    /** Gives the user a new login token (as a login does) and returns it. */
    public synchronized String issueToken(User u) {
        u.token = java.util.UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Records whose "user_id" is this user's id. */
    public synchronized List<JsonObject> of(List<JsonObject> list, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (o.has("user_id") && o.get("user_id").getAsString().equals(u.id)) out.add(o);
        return out;
    }

    JsonArray section(String name) {
        return content.has(name) ? content.getAsJsonArray(name) : new JsonArray();
    }
}
