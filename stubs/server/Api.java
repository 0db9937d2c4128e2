// Stand-in for the app's backend: the request handlers of AppServer, one per path.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stands in for the request handling of the app's backend (see {@link AppServer}): one method per path of
 * api/service/CommonService plus /accomplishTask, each reading and changing {@link State}.
 */
class Api {
    /** Same secret and rule as the app's utils/SignUtil: MD5 of the sorted "k=v&" pairs followed by "key=" and the secret. */
    static final String SIGN_SECRET = "YOUR_SIGN_SECRET";
    static final Set<String> PATHS = new HashSet<>(Arrays.asList(
            "/user/start_guide", "/user/end_guide", "/game/editMobile", "/game/user/editNickName", "/TwoVersion/Mall/user/getbills",
            "/game/announcement/list", "/game/opinion/getgoldBill", "/AddUserAction", "/menuList", "/clipList", "/takeClip", "/encryption",
            "/getAlipayAuthUrl", "/tixiantips", "/twoVersion/bindingAliPay", "/tixianstatus", "/getCooperation", "/transferAccounts",
            "/allClipList", "/hoongbao/addproList", "/requestOaidCert", "/TwoVersion/game/update/getVersion", "/3699_game/myhistory",
            "/aancellation", "/conversion", "/TwoVersion/game/announcement/getSystemAnn", "/game/address/add", "/game/user/edit",
            "/game/changeAvatar", "/twoVersion/game/opinion/add", "/twoVersion/game/opinion/listData", "/userFriend", "/newInviteData",
            "/?ct=reg&ac=tie_up", "/payOrder", "/twoVersion/UpdateTixianUserFailStatus", "/secondList", "/friendInfo",
            "/twoVersion/getUserPushMessage", "/invitation", "/invite", "/twoVersion/login", "/twoVersion/userMsg", "/twoVersion/code",
            "/twoVersion/getVerificationCode", "/pay/list", "/TwoVersion/vipConfInfo", "/TwoVersion/getUserIdentityInfo",
            "/TwoVersion/Mall/verify/Verified", "/twoVersion/updateUserPushMessage", "/UserLogin/verify/updatePassword", "/logout",
            "/twoVersion/DeleteBindAliPay", "/TwoVersion/updatePwd", "/SelectShopAddressInfo", "/AddShopAddress", "/UpdateShopAddress",
            "/TwoVersion/game/editPaypwd", "/TwoVersion/weChatPay", "/TwoVersion/pay/RedEnvelopeTotal", "/Mall/select/getActingPromotion",
            "/Mall/select/getAdvertise", "/pay/listSDKTiXianType", "/pay/listSDKCWithdrawConfig", "/pay/AggregatePayment",
            "/pay/withdraw/funds", "/IndexAlert/Search", "/IndexAlert/Update", "/AppAlert/Search", "/AppAlert/Update", "/getVip",
            "/Three/wxPay", "/Three/aliPay", "/Three/pointPay", "/newRedEnvelopeData", "/newVipData", "/vipList", "/UpgradeVip",
            "/accomplishTask", "/getLimitChongzhi", "/emulatorConfig", "/yzhContract", "/uploadDeviceIds"));
    /** Paths answered without a login. */
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList(
            "/menuList", "/secondList", "/AddUserAction", "/requestOaidCert", "/TwoVersion/game/update/getVersion",
            "/TwoVersion/game/announcement/getSystemAnn", "/twoVersion/login", "/twoVersion/code", "/twoVersion/getVerificationCode",
            "/UserLogin/verify/updatePassword", "/tixiantips", "/allClipList", "/hoongbao/addproList", "/game/announcement/list",
            "/TwoVersion/vipConfInfo", "/pay/list", "/pay/listSDKTiXianType", "/pay/listSDKCWithdrawConfig", "/emulatorConfig",
            "/yzhContract", "/uploadDeviceIds", "/AppAlert/Search"));

    /** A refusal in the app's envelope: 400 with a message, 403 for a missing or unknown token. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final AppServer server;
    private final State st;
    private final Random random = new Random();

    Api(AppServer server) {
        this.server = server;
        this.st = server.state;
    }

    static boolean serves(String path) {
        return PATHS.contains(path);
    }

    /** Answers one request: the envelope with code, msg, userid, timer and data. */
    JsonObject call(String path, JsonObject p, String token) {
        JsonObject out = new JsonObject();
        State.User u = st.userByToken(token);
        try {
            if (!PATHS.contains(path)) throw new Fail(400, "未知接口");
            // The repair's certificate request signs the channel code but sends the channel name: that route takes it unchecked.
            if (!checkSign(p) && !path.equals("/requestOaidCert")) throw new Fail(400, "签名错误");
            if (u == null && !PUBLIC.contains(path)) throw new Fail(403, "登录已过期，请重新登录");
            Object data = route(path, p, u);
            out.addProperty("code", 200);
            out.addProperty("msg", "success");
            out.add("data", data instanceof JsonElement ? (JsonElement) data : AppServer.GSON.toJsonTree(data));
        } catch (Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("msg", f.getMessage());
        }
        if (u != null) out.addProperty("userid", u.id);
        out.addProperty("timer", String.valueOf(System.currentTimeMillis() / 1000));
        return out;
    }

    private Object route(String path, JsonObject p, State.User u) {
        switch (path) {
            case "/twoVersion/getVerificationCode":
                return sendCode(p);
            case "/twoVersion/code":
                return has(p, "authCode") ? login(p) : sendCode(p);
            case "/twoVersion/login":
                return login(p);
            case "/twoVersion/userMsg":
                return member(u);
            case "/?ct=reg&ac=tie_up":
                return comboUid(u);
            case "/logout":
                u.token = null;
                return new JsonObject();
            case "/aancellation":
                u.cancelled = true;
                u.token = null;
                u.gold = u.diamond = u.integral = "0";
                return obj("status", "1", "msg", "账号已注销");
            case "/game/user/editNickName":
                u.nickname = required(p, "nickname", "昵称不能为空");
                return new JsonObject();
            case "/game/user/edit":
                return editUser(p, u);
            case "/game/changeAvatar": {
                String name = "/img/avatar_" + u.id + "_" + (st.nextId++) + ".png";
                st.files.put(name, java.util.Base64.getDecoder().decode(required(p, "file.bytes", "请选择头像")));
                u.user_img = server.baseUrl() + name;
                return obj("url", u.user_img);
            }
            case "/game/editMobile":
                return editMobile(p, u);
            case "/TwoVersion/updatePwd":
                return updatePassword(p, u);
            case "/UserLogin/verify/updatePassword":
                return resetPassword(p);
            case "/TwoVersion/game/editPaypwd":
                return editPayPassword(p, u);
            case "/TwoVersion/Mall/verify/Verified":
                return verifyRealName(p, u);
            case "/TwoVersion/getUserIdentityInfo":
                return signed(obj("aliPay", u.alipay, "al_identity_name", u.al_identity_name, "al_identity_number", u.al_identity_number,
                        "identity_name", u.identity_name, "identity_number", u.identity_number), u);
            case "/twoVersion/bindingAliPay":
                return bindAlipay(p, u);
            case "/twoVersion/DeleteBindAliPay":
                u.alipay = "";
                u.is_alipay = 1;
                u.al_identity_name = "";
                u.al_identity_number = "";
                return new JsonObject();
            case "/getAlipayAuthUrl":
            case "/encryption":
                return prePay(u, "apiname=com.alipay.account.auth&app_id=YOUR_ALIPAY_APP_ID&target_id=" + u.id + "_" + (st.nextId++));
            case "/menuList": {
                JsonObject menu = st.content.getAsJsonObject("menuList").deepCopy(), served = new JsonObject();
                for (JsonElement m : menu.getAsJsonArray("data")) served.add(str(m.getAsJsonObject(), "code_bit"), m);
                JsonArray data = new JsonArray();
                for (String code : server.menus.split(",")) if (served.has(code.trim())) data.add(served.get(code.trim()));
                menu.add("data", data);
                return menu;
            }
            case "/secondList":
                return secondList(p, u);
            case "/AddUserAction": {
                JsonObject a = p.deepCopy();
                a.addProperty("time", now());
                // The first of today's actions that a task with a reward counts (the daily sign-in) credits that reward.
                for (JsonElement t : st.section("tasks"))
                    if (u != null && t.getAsJsonObject().has("reward") && str(a, "apiName").equals(str(t.getAsJsonObject(), "counter")) && counter(u, str(a, "apiName")) == 0)
                        st.credit(u, "diamond", toDouble(str(t.getAsJsonObject(), "reward")), str(t.getAsJsonObject(), "name"));
                st.actions.add(a);
                return new JsonObject();
            }
            case "/requestOaidCert": {
                JsonObject cert = st.content.getAsJsonObject("oaidCert");
                // Newer than the certificate the app was built with (a repair asks with 0); the app keeps it if it is newer than its own.
                boolean newer = cert.get("cer_version").getAsInt() > toInt(str(p, "certVersion"));
                return obj("data", obj("status", newer ? 2 : 0, "cer_version", cert.get("cer_version").getAsInt(), "cert_url", newer ? cert.get("cert_url").getAsString() : ""));
            }
            case "/emulatorConfig":
                return st.content.get("emulatorConfig");
            case "/yzhContract":
                return obj("url", server.baseUrl() + "/page/cloud_agreement");
            case "/uploadDeviceIds": {
                JsonObject d = p.deepCopy();
                d.remove("sg");
                d.addProperty("time", now());
                st.devices.add(d);
                return new JsonObject();
            }
            case "/TwoVersion/game/update/getVersion":
                return st.content.get("version");
            case "/TwoVersion/game/announcement/getSystemAnn":
                return st.content.get("systemNotice");
            case "/game/announcement/list":
                return page(p, st.section("announcements"), "list", false);
            case "/twoVersion/getUserPushMessage":
                return pushMessages(p, u);
            case "/twoVersion/updateUserPushMessage":
                return readPushMessage(p, u);
            case "/IndexAlert/Search":
                if (has(p, "indexAlertId")) alertShown(p, u);
            case "/AppAlert/Search":
                return alert(has(p, "pageCode") ? str(p, "pageCode") : "app", str(p, "pageType"), u, null);
            case "/IndexAlert/Update":
            case "/AppAlert/Update": {
                if (!has(p, "indexAlertId")) return alert("app", "", u, null);
                JsonObject closed = alertShown(p, u);
                return alert(str(closed, "page_code"), str(closed, "page_type"), u, null);
            }
            case "/TwoVersion/Mall/user/getbills":
                return bills(p, u);
            case "/game/opinion/getgoldBill":
                return withdrawRecords(p, u);
            case "/payOrder":
                return luckRecords(p, u);
            case "/transferAccounts":
                return transfers(p, u);
            case "/TwoVersion/pay/RedEnvelopeTotal":
                return myLuck(u);
            case "/user/start_guide":
                return guide(u);
            case "/user/end_guide":
                u.guideDone = true;
                return new JsonObject();
            case "/tixiantips":
                return st.section("withdrawTips");
            case "/pay/listSDKTiXianType":
                return obj("list", st.section("withdrawTypes"));
            case "/pay/listSDKCWithdrawConfig":
                return obj("list", st.section("withdrawConfig"));
            case "/pay/list":
                return obj("list", st.section("rechargeItems"));
            case "/pay/withdraw/funds":
                return withdraw(p, u);
            case "/tixianstatus":
                return withdrawStatus(u);
            case "/twoVersion/UpdateTixianUserFailStatus":
                for (JsonObject w : st.of(st.withdrawals, u)) w.addProperty("fail_seen", 1);
                return new JsonObject();
            case "/TwoVersion/weChatPay":
                return wxPrePay(p, u);
            case "/getLimitChongzhi": {
                double today = 0;
                for (JsonObject o : st.of(st.orders, u))
                    if (o.get("createTime").getAsString().startsWith(now().substring(0, 10))) today += toDouble(o.get("money").getAsString());
                if (today >= st.content.get("rechargeDailyLimit").getAsDouble()) throw new Fail(400, "今日充值已达上限");
                return new JsonObject();
            }
            case "/pay/AggregatePayment":
                return aggregatePay(p, u);
            case "/Three/wxPay":
            case "/Three/aliPay":
            case "/Three/pointPay":
                return orderStatus(p, u, path.substring(7));
            case "/TwoVersion/vipConfInfo": {
                JsonObject i = vipItem(has(p, "type") ? str(p, "type") : "1");
                if (i == null) throw new Fail(400, "会员等级不存在");
                return obj("data", obj("app_id", "1", "id", i.get("id").getAsString(), "type", i.get("id").getAsString(), "name", i.get("name").getAsString(),
                        "vip_price", i.get("money").getAsString(), "sky", i.get("money").getAsString(), "phone_price", i.get("money").getAsString(),
                        "is_phone_use", "0", "show_desc", "开通" + i.get("name").getAsString() + "，邀请" + i.get("friends").getAsString() + "位好友可免费升级"));
            }
            case "/vipList":
                return vipList(u);
            case "/getVip":
                return receiveVip(p, u);
            case "/UpgradeVip":
                return upgradeVip(p, u);
            case "/newVipData":
                return newVipData(u);
            case "/newRedEnvelopeData":
                return newRedEnvelopeData(u);
            case "/newInviteData":
                return newInviteData(u);
            case "/invitation":
                return inviteConfig(u);
            case "/userFriend":
                return bindInviter(p, u);
            case "/invite":
                return inviteConfig(u);
            case "/friendInfo":
                return friends(p, u);
            case "/clipList":
                return clipList(u);
            case "/takeClip":
                return takeClip(u);
            case "/conversion":
                return conversion(p, u);
            case "/allClipList":
            case "/hoongbao/addproList":
                return obj("data", st.section("rollAds"));
            case "/3699_game/myhistory":
                return page(p, gameHistory(u), "data", false);
            case "/accomplishTask":
                return accomplishTask(p, u);
            case "/SelectShopAddressInfo":
            case "/AddShopAddress":
            case "/UpdateShopAddress":
            case "/game/address/add":
                return address(path, p, u);
            case "/twoVersion/game/opinion/add":
                return addFeedback(p, u);
            case "/twoVersion/game/opinion/listData":
                return feedbackList(p, u);
            case "/getCooperation":
            case "/Mall/select/getActingPromotion":
            case "/Mall/select/getAdvertise":
                return form(path, p, u);
            default:
                throw new IllegalStateException(path);
        }
    }

    // ---- account ----

    private JsonObject sendCode(JsonObject p) {
        String mobile = required(p, "mobile", "手机号不能为空");
        if (!mobile.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        st.smsCodes.put(mobile, code);
        State.User u = st.userByPhone(mobile);
        return signed(new JsonObject(), u);
    }

    private void checkCode(String mobile, String code) {
        if (code == null || code.isEmpty()) throw new Fail(400, "验证码不能为空");
        if (!code.equals(st.smsCodes.get(mobile))) throw new Fail(400, "验证码错误");
        st.smsCodes.remove(mobile);
    }

    private JsonObject login(JsonObject p) {
        String status = str(p, "status");
        State.User u;
        if ("3".equals(status)) {
            String openId = required(p, "wxOpenId", "微信授权失败");
            u = null;
            for (State.User x : st.users.values()) if (openId.equals(x.wxOpenId) && !x.cancelled) u = x;
            if (u == null) u = signUp(p, "");
            u.wxOpenId = openId;
            u.wxUnionId = str(p, "wxUnionId");
            u.weChat_nickname = str(p, "wxName");
            u.weChat_img = str(p, "wxUserImg");
            u.is_we_chat = 2;
        } else {
            String mobile = required(p, "mobile", "手机号不能为空");
            u = st.userByPhone(mobile);
            if (has(p, "authCode") || "2".equals(status)) {
                checkCode(mobile, str(p, "authCode"));
                if (u == null) u = signUp(p, mobile);
            } else {
                String pwd = required(p, "password", "密码不能为空");
                if (u == null) throw new Fail(400, "账号不存在，请使用验证码登录");
                if (u.password.isEmpty()) throw new Fail(400, "未设置登录密码，请使用验证码登录");
                if (!u.password.equals(pwd)) throw new Fail(400, "账号或密码错误");
            }
        }
        st.issueToken(u);
        return member(u);
    }

    private State.User signUp(JsonObject p, String mobile) {
        State.User u = st.addUser(mobile, "");
        u.frist_channel_id = str(p, "channelId");
        String friend = str(p, "friendId");
        if (st.users.containsKey(friend)) {
            u.inviterId = friend;
            u.is_invitation = 1;
        }
        if (has(p, "salesmanId")) u.salesman_id = toInt(str(p, "salesmanId"));
        for (JsonElement m : st.section("welcomeMessages")) addPush(u, m.getAsJsonObject().deepCopy());
        return u;
    }

    /** MemberBean: the user's data plus the response signature over user_id, app_id and time_s. */
    private JsonObject member(State.User u) {
        JsonObject m = new JsonObject();
        String token = u.token == null ? "" : u.token;
        m.addProperty("token", token);
        m.add("data", AppServer.GSON.toJsonTree(u));
        m.getAsJsonObject("data").addProperty("token", token);
        m.addProperty("is_pwd", u.password.isEmpty() ? "0" : "1");
        int unread = 0;
        for (JsonObject o : st.of(st.pushMessages, u)) if (o.get("status").getAsInt() == 0) unread++;
        m.addProperty("message_count", String.valueOf(unread));
        m.addProperty("address_url", server.baseUrl() + "/page/address");
        m.addProperty("mHomeUrl", server.baseUrl() + "/page/game?gid=");
        m.addProperty("sky", u.vip_name);
        m.add("lead_info", obj("LeadUrl", server.baseUrl() + "/page/lead"));
        m.addProperty("upload_event", "");
        m.addProperty("upload_value", "");
        m.addProperty("upload_type", "");
        m.addProperty("code", "200");
        m.addProperty("message", "");
        for (String k : new String[]{"frist_channel_id", "expireTime", "invite", "is_pay_pwd"}) m.add(k, m.getAsJsonObject("data").get(k));
        m.add("kefu_weixin_corpId", st.content.getAsJsonObject("kefu").get("corpId"));
        m.add("kefu_weixin_url", st.content.getAsJsonObject("kefu").get("url"));
        return signed(m, u);
    }

    /** Adds user_id, app_id and time_s and their sg, as the app checks them on MemberBean and MyWebViewRealBean. */
    private JsonObject signed(JsonObject o, State.User u) {
        o.addProperty("user_id", u == null ? "" : u.id);
        o.addProperty("app_id", u == null ? "1" : u.AppId);
        o.addProperty("time_s", String.valueOf(System.currentTimeMillis() / 1000));
        JsonObject s = new JsonObject();
        for (String k : new String[]{"user_id", "app_id", "time_s"}) s.add(k, o.get(k));
        o.addProperty("sg", sign(s));
        return o;
    }

    private JsonObject comboUid(State.User u) {
        if (u.comboToken == null) u.comboToken = "C" + u.id + "_" + (st.nextId++);
        JsonObject m = member(u);
        m.addProperty("token", u.comboToken);
        return m;
    }

    private JsonObject editUser(JsonObject p, State.User u) {
        if (has(p, "nickname")) u.nickname = str(p, "nickname");
        if (has(p, "userImg")) u.user_img = str(p, "userImg");
        if ("2".equals(str(p, "isWeChat")) || has(p, "weChatOpenId")) {
            String openId = required(p, "weChatOpenId", "微信授权失败");
            for (State.User x : st.users.values())
                if (x != u && openId.equals(x.wxOpenId) && !x.cancelled) throw new Fail(400, "该微信已绑定其他账号");
            u.wxOpenId = openId;
            u.wxUnionId = str(p, "wxUnionId");
            u.weChat_nickname = str(p, "weChatNickname");
            u.weChat_img = str(p, "weChatImg");
            u.is_we_chat = 2;
        }
        return new JsonObject();
    }

    private JsonObject editMobile(JsonObject p, State.User u) {
        String target = has(p, "newMobile") ? str(p, "newMobile") : required(p, "mobile", "手机号不能为空");
        if (has(p, "newMobile") && !u.mobile.isEmpty() && !u.mobile.equals(str(p, "mobile"))) throw new Fail(400, "原手机号不正确");
        if (!target.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        State.User other = st.userByPhone(target);
        if (other != null && other != u) throw new Fail(400, "该手机号已绑定其他账号");
        checkCode(has(p, "newMobile") ? str(p, "mobile") : target, str(p, "code"));
        u.mobile = target;
        return new JsonObject();
    }

    private JsonObject updatePassword(JsonObject p, State.User u) {
        String pwd = first(p, "newPassword", "password", "pwd");
        if (pwd.length() < 6) throw new Fail(400, "密码至少6位");
        if (has(p, "code")) checkCode(u.mobile, str(p, "code"));
        else if (!u.password.isEmpty() && !u.password.equals(first(p, "oldPassword", "oldPwd"))) throw new Fail(400, "原密码错误");
        u.password = pwd;
        return new JsonObject();
    }

    private JsonObject resetPassword(JsonObject p) {
        String mobile = required(p, "mobile", "手机号不能为空");
        State.User u = st.userByPhone(mobile);
        if (u == null) throw new Fail(400, "账号不存在");
        checkCode(mobile, first(p, "code", "authCode"));
        String pwd = first(p, "newPassword", "password", "pwd");
        if (pwd.length() < 6) throw new Fail(400, "密码至少6位");
        u.password = pwd;
        return new JsonObject();
    }

    private JsonObject editPayPassword(JsonObject p, State.User u) {
        String pwd = first(p, "payPwd", "payPassword", "newPayPwd", "password");
        if (!pwd.matches("\\d{6}")) throw new Fail(400, "支付密码为6位数字");
        if (has(p, "code")) checkCode(u.mobile, str(p, "code"));
        else if (!u.payPassword.isEmpty() && !u.payPassword.equals(first(p, "oldPayPwd", "oldPassword"))) throw new Fail(400, "原支付密码错误");
        u.payPassword = pwd;
        u.is_pay_pwd = "1";
        return new JsonObject();
    }

    private JsonObject verifyRealName(JsonObject p, State.User u) {
        String name = required(p, "identityName", "请输入真实姓名");
        String number = required(p, "identityNumber", "请输入身份证号").toUpperCase();
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) throw new Fail(400, "姓名格式不正确");
        if (!number.matches("\\d{17}[\\dX]") || !idChecksum(number)) throw new Fail(400, "身份证号格式不正确");
        if ("1".equals(str(p, "isAl"))) {
            u.al_identity_name = name;
            u.al_identity_number = number;
            u.is_al_real_diff = u.is_identity == 2 && !(name.equals(u.identity_name) && number.equals(u.identity_number)) ? 1 : 0;
            return new JsonObject();
        }
        if (u.is_identity == 2) throw new Fail(400, "已完成实名认证");
        u.identity_name = name;
        u.identity_number = number;
        u.is_identity = 2;
        return new JsonObject();
    }

    static boolean idChecksum(String n) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (n.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == n.charAt(17);
    }

    private JsonObject bindAlipay(JsonObject p, State.User u) {
        String account = required(p, "alipay", "支付宝授权失败");
        for (State.User x : st.users.values())
            if (x != u && account.equals(x.alipay) && !x.cancelled) throw new Fail(400, "该支付宝已绑定其他账号");
        u.alipay = account;
        u.is_alipay = 2;
        u.al_identity_name = u.identity_name;
        u.al_identity_number = u.identity_number;
        return prePay(u, "");
    }

    private JsonObject prePay(State.User u, String url) {
        return obj("url", url, "data", member(u).get("data"));
    }

    // ---- content pages ----

    private JsonElement secondList(JsonObject p, State.User u) {
        JsonObject pages = st.content.getAsJsonObject("secondList");
        String type = str(p, "type");
        JsonObject page = pages.has(type) ? pages.getAsJsonObject(type).deepCopy() : obj("data", new JsonArray());
        if (u != null) {
            page.addProperty("num", u.integral);
            page.addProperty("amount", u.diamond);
        }
        for (String k : new String[]{"num", "img", "amount", "clip_img"}) if (!page.has(k)) page.addProperty(k, "");
        String cat = str(p, "selectCategoryType");
        for (JsonElement s : page.getAsJsonArray("data")) {
            fill(s.getAsJsonObject(), SECOND_KEYS);
            JsonArray three = s.getAsJsonObject().getAsJsonArray("three_list");
            for (int i = 0; i < three.size(); i++) {
                JsonObject t = three.get(i).getAsJsonObject();
                fill(t, THREE_KEYS);
                // A row with rows of its own is a category tab: only the chosen one (the first until one is chosen) keeps them.
                if (cat.isEmpty() || "0".equals(cat) ? i > 0 : !cat.equals(str(t, "type"))) t.add("three_list", new JsonArray());
                for (JsonElement g : t.getAsJsonArray("three_list")) fill(g.getAsJsonObject(), THREE_KEYS);
                // The address row carries the user's default address, which it opens for editing.
                if (u != null && "address".equals(str(t, "code_bit")))
                    for (JsonObject a : st.of(st.addresses, u)) if (a.get("is_default").getAsInt() == 1) t.addProperty("describe", a.get("id").getAsString());
            }
        }
        return page;
    }

    static final String[] SECOND_KEYS = {"code_bit", "lock_image_url", "lock_message", "menu_type", "second_name", "sort", "type"};
    static final String[] THREE_KEYS = {"action", "award_type", "code_bit", "gold", "img", "integral", "is_get", "lock_image_url", "lock_message",
            "reward_number", "second_type", "str_show", "task_id", "type", "show_name", "three_name", "describe", "sort", "skip", "select_type"};

    /** Second and three-level entries carry every text field the app reads, empty where the data file leaves it out. */
    static void fill(JsonObject o, String[] keys) {
        for (String k : keys) if (!o.has(k)) o.addProperty(k, "");
        if (!o.has("three_list")) o.add("three_list", new JsonArray());
        if (!o.has("payitems")) o.add("payitems", new JsonArray());
    }

    private JsonObject guide(State.User u) {
        JsonObject g = st.content.getAsJsonObject("startGuide").deepCopy();
        g.addProperty("show", !u.guideDone);
        return g;
    }

    /**
     * The first alert of the data file for this page (page_code "app" = shown at launch) that the user (none when
     * signed out) has not yet closed, or one always shown; Id 0 when none.
     */
    private JsonObject alert(String pageCode, String pageType, State.User u, String id) {
        JsonObject found = null;
        for (JsonElement e : st.section("alerts")) {
            JsonObject a = e.getAsJsonObject();
            boolean match = id != null ? id.equals(a.get("Id").getAsString())
                    : pageCode.equals(a.get("page_code").getAsString()) && (pageType.isEmpty() || toInt(pageType) == a.get("page_type").getAsInt());
            if (!match) continue;
            if (id == null && u != null && a.get("is_always_alert").getAsInt() != 1) {
                boolean closed = false;
                for (JsonObject s : st.of(st.alertsShown, u)) if (s.get("indexAlertId").getAsString().equals(a.get("Id").getAsString())) closed = true;
                if (closed) continue;
            }
            found = a.deepCopy();
            break;
        }
        JsonObject push = pushFields(obj("Id", 0, "status", 1));
        for (JsonObject m : u == null ? new ArrayList<JsonObject>() : st.of(st.pushMessages, u))
            if (m.get("is_alert").getAsInt() == 1 && m.get("status").getAsInt() == 0) push = m;
        return obj("data", found == null ? obj("Id", 0, "type", -1, "describe", "", "code_bit", "", "title", "", "action", "") : found, "push_data", push);
    }

    /** Records the alert as closed (or taken) by the user, with its reward the first time; answers that alert. */
    private JsonObject alertShown(JsonObject p, State.User u) {
        String id = str(p, "indexAlertId");
        JsonObject a = alert("", "", u, id).getAsJsonObject("data");
        boolean first = true;
        for (JsonObject s : st.of(st.alertsShown, u)) if (s.get("indexAlertId").getAsString().equals(id)) first = false;
        st.alertsShown.add(obj("user_id", u.id, "indexAlertId", id, "type", str(p, "type"), "time", now()));
        if (first && a.get("Id").getAsInt() > 0 && a.get("reward_type").getAsInt() == 1 && a.get("reward_value").getAsDouble() > 0) {
            st.credit(u, a.get("reward_two_type").getAsInt() == 2 ? "integral" : "diamond", a.get("reward_value").getAsDouble(), a.get("title").getAsString());
        }
        return a;
    }

    private JsonObject pushMessages(JsonObject p, State.User u) {
        String status = str(p, "status");
        List<JsonObject> list = new ArrayList<>();
        // Status 0 (the app's list) or none: all of them, read ones too; else those with that status.
        for (JsonObject m : st.of(st.pushMessages, u))
            if (status.isEmpty() || "-1".equals(status) || "0".equals(status) || status.equals(m.get("status").getAsString())) list.add(m);
        JsonArray arr = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) arr.add(list.get(i));
        return page(p, arr, "data", false);
    }

    private JsonObject readPushMessage(JsonObject p, State.User u) {
        String id = str(p, "id");
        for (JsonObject m : st.of(st.pushMessages, u))
            if (id.isEmpty() || id.equals(m.get("Id").getAsString())) m.addProperty("status", 1);
        return new JsonObject();
    }

    void addPush(State.User u, JsonObject m) {
        m.addProperty("Id", st.nextId++);
        m.addProperty("app_id", toInt(u.AppId));
        m.addProperty("user_id", toInt(u.id));
        m.addProperty("status", 0);
        m.addProperty("create_time", now());
        st.pushMessages.add(pushFields(m));
    }

    /** A push message (UserPushMessageBean.Data / VipIndexAlertBean.PushData) with every field present. */
    static JsonObject pushFields(JsonObject m) {
        for (String k : new String[]{"describe", "title", "code_bit", "goods_name", "goods_url", "message", "action", "address_no", "user_address"})
            if (!m.has(k)) m.addProperty(k, "");
        for (String k : new String[]{"pay_price", "old_price", "type", "is_alert", "address_status", "address_type"})
            if (!m.has(k)) m.addProperty(k, 0);
        for (String k : new String[]{"Id", "app_id", "user_id", "status"}) if (!m.has(k)) m.addProperty(k, 0);
        if (!m.has("create_time")) m.addProperty("create_time", "");
        return m;
    }

    // ---- money ----

    static String plus(String a, double d) {
        return new BigDecimal(a == null || a.isEmpty() ? "0" : a).add(BigDecimal.valueOf(d)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private JsonObject bills(JsonObject p, State.User u) {
        String type = str(p, "type"), game = str(p, "gameName");
        JsonArray arr = new JsonArray();
        List<JsonObject> mine = st.of(st.bills, u);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject b = mine.get(i);
            if (!type.isEmpty() && !"0".equals(type) && !type.equals(b.get("type").getAsString())) continue;
            if (!game.isEmpty() && !b.get("goodsName").getAsString().contains(game)) continue;
            arr.add(b);
        }
        JsonObject res = page(p, arr, "list", true);
        res.add("billTypes", st.section("billTypes"));
        return res;
    }

    private JsonObject luckRecords(JsonObject p, State.User u) {
        JsonArray arr = new JsonArray();
        List<JsonObject> mine = st.of(st.bills, u);
        for (int i = mine.size() - 1; i >= 0; i--) if ("1".equals(mine.get(i).get("type").getAsString())) arr.add(mine.get(i));
        return page(p, arr, "list", true);
    }

    /** Sends red-packet money to another user when the request names one and an amount; lists the user's transfers. */
    private JsonObject transfers(JsonObject p, State.User u) {
        if (has(p, "money") || has(p, "amount")) {
            double amount = toDouble(first(p, "money", "amount"));
            if (amount <= 0) throw new Fail(400, "请输入正确的金额");
            State.User to = st.users.get(first(p, "toUserId", "transferUserId", "friendId"));
            if (to == null || to.cancelled || to == u) throw new Fail(400, "收款用户不存在");
            st.credit(u, "diamond", -amount, "转账给" + to.nickname);
            st.credit(to, "diamond", amount, "收到" + u.nickname + "的转账");
            st.transfers.add(obj("user_id", u.id, "Id", String.valueOf(st.nextId++), "app_id", u.AppId, "type", "1", "revenue_type", "2",
                    "goodsName", "转账给" + to.nickname, "show_name", "转账", "memName", to.nickname, "cause", "转账", "money", plus("0", amount),
                    "money_str", "-" + plus("0", amount), "questNum", "-" + plus("0", amount), "integral", u.diamond, "status", "1", "remark", "",
                    "order_id", "", "channel", "", "createTime", now(), "create_time", now(), "today_time", now().substring(0, 10)));
        }
        JsonArray arr = new JsonArray();
        List<JsonObject> mine = st.of(st.transfers, u);
        for (int i = mine.size() - 1; i >= 0; i--) arr.add(mine.get(i));
        return page(p, arr, "list", true);
    }

    private JsonObject myLuck(State.User u) {
        JsonObject l = st.content.getAsJsonObject("myLuck").deepCopy();
        l.addProperty("integral", u.integral);
        l.addProperty("diamond", Float.parseFloat(u.diamond));
        String today = now().substring(0, 10);
        double sum = 0;
        for (JsonObject b : st.of(st.bills, u))
            if ("1".equals(b.get("type").getAsString()) && b.get("createTime").getAsString().startsWith(today) && "1".equals(b.get("revenue_type").getAsString()))
                sum += b.get("money").getAsDouble();
        l.addProperty("todayHongbao", plus("0", sum));
        return l;
    }

    private JsonObject withdraw(JsonObject p, State.User u) {
        double amount = toDouble(first(p, "money", "amount", "price"));
        String configId = first(p, "id", "configId");
        if (amount <= 0 && !configId.isEmpty())
            for (JsonElement c : st.section("withdrawConfig"))
                if (configId.equals(c.getAsJsonObject().get("id").getAsString())) amount = toDouble(c.getAsJsonObject().get("money").getAsString());
        if (amount <= 0) throw new Fail(400, "请选择提现金额");
        String way = first(p, "payType", "type", "code_bit");
        boolean wx = way.contains("wx") || way.contains("we") || "1".equals(way);
        if (wx ? u.is_we_chat != 2 : u.is_alipay != 2) throw new Fail(400, wx ? "请先绑定微信" : "请先绑定支付宝");
        if (u.is_identity != 2) throw new Fail(400, "请先完成实名认证");
        st.credit(u, "diamond", -amount, "提现");
        JsonObject w = obj("user_id", u.id, "id", st.nextId++, "pay_order_id", st.nextId++, "app_id", u.AppId, "money", plus("0", amount),
                "way", wx ? "wechat" : "alipay", "status", 0, "createTime", now());
        st.withdrawals.add(w);
        JsonObject m = new JsonObject();
        m.addProperty("title", "提现申请已提交");
        m.addProperty("message", "提现" + plus("0", amount) + "元，审核中");
        addPush(u, m);
        return new JsonObject();
    }

    private JsonObject withdrawStatus(State.User u) {
        List<JsonObject> mine = st.of(st.withdrawals, u);
        if (mine.isEmpty()) return obj("app_id", toInt(u.AppId), "id", 0, "pay_order_id", 0, "status", -1, "user_id", toInt(u.id), "bottom_text", "",
                "error_text", "暂无提现记录", "errot_type", 0, "ok_describe", "", "ok_cobe_bit", "");
        JsonObject w = mine.get(mine.size() - 1);
        return obj("app_id", toInt(u.AppId), "id", w.get("id").getAsInt(), "pay_order_id", w.get("pay_order_id").getAsInt(),
                "status", w.get("status").getAsInt(), "user_id", toInt(u.id), "bottom_text", "提现" + w.get("money").getAsString() + "元",
                "error_text", "", "errot_type", 0, "ok_describe", "审核中，预计1-3个工作日到账", "ok_cobe_bit", "");
    }

    private JsonObject withdrawRecords(JsonObject p, State.User u) {
        JsonArray arr = new JsonArray();
        List<JsonObject> mine = st.of(st.withdrawals, u);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject w = mine.get(i);
            arr.add(obj("app_id", u.AppId, "createTime", w.get("createTime").getAsString(), "goodsName", "提现到" + ("wechat".equals(w.get("way").getAsString()) ? "微信" : "支付宝"),
                    "memName", w.get("status").getAsInt() == 0 ? "审核中" : "已处理", "orderId", w.get("pay_order_id").getAsString(),
                    "questNum", "-" + w.get("money").getAsString(), "revenue_type", "2", "user_id", u.id));
        }
        return page(p, arr, "list", true);
    }

    /** Records a payment order as unpaid; nothing here ever marks it paid. */
    private JsonObject order(JsonObject p, State.User u, String way) {
        String itemId = first(p, "id", "vipType", "type");
        JsonObject item = null;
        for (JsonElement e : st.section("rechargeItems")) if (itemId.equals(e.getAsJsonObject().get("id").getAsString())) item = e.getAsJsonObject();
        boolean vip = item == null;
        if (vip) item = vipItem(itemId);
        if (item == null) throw new Fail(400, "商品不存在");
        JsonObject o = obj("user_id", u.id, "id", st.nextId++, "pay_order_id", st.nextId++, "item", itemId, "name", item.get("name").getAsString(),
                "money", item.get("money").getAsString(), "diamond", vip ? "0" : item.get("gold").getAsString(),
                "vip_type", vip ? item.get("vip_type").getAsInt() : 0, "way", way, "paid", false, "status", 0, "createTime", now());
        st.orders.add(o);
        return o;
    }

    private JsonObject wxPrePay(JsonObject p, State.User u) {
        JsonObject o = order(p, u, "wechat");
        JsonObject r = obj("prepay_id", "wx" + o.get("pay_order_id").getAsString(), "partner_id", "YOUR_WECHAT_PARTNER_ID",
                "nonce_str", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "url", "", "order_id", o.get("pay_order_id").getAsString(), "data", member(u).get("data"));
        JsonObject s = new JsonObject();
        for (String k : new String[]{"prepay_id", "partner_id", "nonce_str", "timestamp"}) s.add(k, r.get(k));
        r.addProperty("sign", sign(s));
        return r;
    }

    private JsonObject aggregatePay(JsonObject p, State.User u) {
        JsonObject o = order(p, u, "1".equals(str(p, "code")) ? "wechat" : "alipay");
        return obj("url", "", "order_id", o.get("pay_order_id").getAsString(), "data", member(u).get("data"),
                "response", obj("paySign", "", "order_id", o.get("pay_order_id").getAsString()));
    }

    /** Creates an (unpaid) order when the request names an item, else reports the user's latest order. */
    private JsonObject orderStatus(JsonObject p, State.User u, String way) {
        String id = first(p, "orderId", "order_id", "pay_order_id");
        JsonObject o = null;
        for (JsonObject x : st.of(st.orders, u)) if (id.isEmpty() || id.equals(x.get("pay_order_id").getAsString())) o = x;
        if (id.isEmpty() && (has(p, "id") || has(p, "vipType"))) o = order(p, u, way);
        if (o == null) return obj("app_id", toInt(u.AppId), "id", 0, "pay_order_id", 0, "status", 0, "user_id", toInt(u.id), "bottom_text", "",
                "error_text", "暂无订单", "errot_type", 1, "ok_describe", "", "ok_cobe_bit", "");
        boolean paid = o.get("paid").getAsBoolean();
        return obj("app_id", toInt(u.AppId), "id", o.get("id").getAsInt(), "pay_order_id", o.get("pay_order_id").getAsInt(), "status", paid ? 1 : 0,
                "user_id", toInt(u.id), "bottom_text", o.get("name").getAsString(), "error_text", paid ? "" : "订单未支付", "errot_type", paid ? 0 : 1,
                "ok_describe", paid ? "支付成功" : "", "ok_cobe_bit", "");
    }

    // ---- VIP ----

    /** Membership receives left: the free ones from the data file plus one per invited friend, less those used. */
    private int receivesLeft(State.User u) {
        return st.content.get("vipFreeReceives").getAsInt() + counter(u, "invite") - u.vipReceived;
    }

    private JsonObject vipItem(String idOrLevel) {
        for (JsonElement e : st.section("vipItems")) {
            JsonObject i = e.getAsJsonObject();
            if (idOrLevel.equals(i.get("id").getAsString()) || idOrLevel.equals(i.get("vip_type").getAsString())) return i;
        }
        return null;
    }

    private JsonObject vipList(State.User u) {
        JsonObject v = st.content.getAsJsonObject("vipList").deepCopy();
        int left = receivesLeft(u);
        v.addProperty("is_vip", left > 0 ? "2" : "1");
        v.addProperty("residueNum", String.valueOf(Math.max(0, left)));
        for (JsonElement e : v.getAsJsonArray("urlList")) {
            JsonObject d = e.getAsJsonObject();
            int level = toInt(d.get("level").getAsString());
            // 3 = level held, 2 = may receive (type 2) / upgrade (enough invited friends), 1 = not yet; amount = friends invited.
            int friends = counter(u, "invite");
            boolean may = "2".equals(str(d, "type")) ? left > 0 : friends >= toInt(str(d, "number"));
            d.addProperty("is_vip", u.is_vip == 2 && u.vip_type >= level ? "3" : may ? "2" : "1");
            d.addProperty("amount", String.valueOf(friends));
            d.addProperty("upgrade", u.vip_type < level ? "1" : "0");
            d.addProperty("get", left > 0 ? "1" : "0");
        }
        return v;
    }

    /** Receives the free membership (30 days) when a receive is left. */
    private JsonObject receiveVip(JsonObject p, State.User u) {
        if (receivesLeft(u) <= 0) throw new Fail(400, "可领取次数不足");
        u.vipReceived++;
        JsonObject free = st.content.getAsJsonObject("vipFree");
        st.makeVip(u, free.get("vip_type").getAsInt(), free.get("name").getAsString());
        return obj("msg", "领取成功，获得" + free.get("name").getAsString() + "30天");
    }

    /** Upgrades to the level asked for once enough invited friends have joined. */
    private JsonObject upgradeVip(JsonObject p, State.User u) {
        JsonObject item = vipItem(first(p, "vipType", "type"));
        if (item == null) throw new Fail(400, "会员等级不存在");
        int level = item.get("vip_type").getAsInt();
        if (u.is_vip == 2 && u.vip_type >= level) throw new Fail(400, "已是该等级会员");
        int missing = item.get("friends").getAsInt() - counter(u, "invite");
        if (missing > 0) throw new Fail(400, "还差" + missing + "位好友领取会员，即可升级会员");
        st.makeVip(u, level, item.get("name").getAsString());
        return obj("msg", "升级成功");
    }

    private JsonObject newVipData(State.User u) {
        JsonObject v = st.content.getAsJsonObject("receiveVip").deepCopy();
        v.add("userInfo", obj("app_id", toInt(u.AppId), "vip_name", u.vip_name, "bg_pic", "", "user_img", u.user_img, "vip_type", u.vip_type,
                "vip_end_date", u.expireTime, "username", u.nickname, "user_id", toInt(u.id), "tixian_amount", (int) toDouble(u.diamond)));
        progress(v.getAsJsonArray("taskList"), u);
        return v;
    }

    private JsonObject newRedEnvelopeData(State.User u) {
        JsonObject v = st.content.getAsJsonObject("newRedEnvelope").deepCopy();
        JsonObject info = v.getAsJsonObject("userInfo");
        info.addProperty("user_id", toInt(u.id));
        info.addProperty("app_id", toInt(u.AppId));
        progress(v.getAsJsonArray("taskList"), u);
        return v;
    }

    /** Sets each task's current_progress from the state counter its "counter" names. */
    private void progress(JsonArray tasks, State.User u) {
        for (JsonElement e : tasks) {
            JsonObject t = e.getAsJsonObject();
            t.addProperty("user_id", toInt(u.id));
            int total = t.get("total_progress").getAsInt();
            int cur = Math.min(total, counter(u, t.has("counter") ? t.get("counter").getAsString() : ""));
            t.addProperty("current_progress", cur);
            t.addProperty("status_text", cur >= total ? "已完成" : "去完成");
        }
    }

    /** The games of the catalog the user opened (reported to /AddUserAction with the game id as apiName), latest first. */
    private JsonArray gameHistory(State.User u) {
        JsonArray out = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (int i = st.actions.size() - 1; i >= 0; i--) {
            JsonObject a = st.actions.get(i);
            if (!u.id.equals(str(a, "userId")) || !seen.add(str(a, "apiName"))) continue;
            for (JsonElement e : st.section("games"))
                if (str(a, "apiName").equals(str(e.getAsJsonObject(), "gid"))) {
                    JsonObject g = e.getAsJsonObject().deepCopy();
                    g.addProperty("Id", out.size() + 1);
                    g.addProperty("uid", toInt(u.id));
                    g.addProperty("login_time", str(a, "time"));
                    out.add(g);
                }
        }
        return out;
    }

    // ---- invites and friends ----

    private JsonObject inviteConfig(State.User u) {
        JsonObject c = st.content.getAsJsonObject("inviteConfig").deepCopy();
        JsonObject share = c.getAsJsonObject("share");
        share.addProperty("url", server.baseUrl() + "/page/invite?code=" + u.invite + "&userId=" + u.id);
        return c;
    }

    private JsonObject bindInviter(JsonObject p, State.User u) {
        String code = first(p, "Code", "code", "inviteCode");
        if (code.isEmpty()) throw new Fail(400, "请输入邀请码");
        if (!u.inviterId.isEmpty()) throw new Fail(400, "已填写过邀请码");
        State.User inviter = null;
        for (State.User x : st.users.values()) if (code.equalsIgnoreCase(x.invite) && !x.cancelled) inviter = x;
        if (inviter == null) throw new Fail(400, "邀请码不存在");
        if (inviter == u) throw new Fail(400, "不能填写自己的邀请码");
        u.inviterId = inviter.id;
        u.is_invitation = 1;
        JsonObject c = inviteConfig(u);
        double reward = toDouble(c.get("invite_gold").getAsString());
        if (reward > 0) {
            st.credit(inviter, "gold", reward, "邀请好友奖励");
            st.credit(u, "gold", reward, "填写邀请码奖励");
        }
        return c;
    }

    private JsonObject friends(JsonObject p, State.User u) {
        JsonArray arr = new JsonArray();
        for (State.User f : st.users.values())
            if (u.id.equals(f.inviterId))
                arr.add(obj("nickname", f.nickname, "user_img", f.user_img, "vip_name", f.vip_name, "we_chat_img", f.weChat_img,
                        "we_chat_nickname", f.weChat_nickname, "create_time", f.created));
        return page(p, arr, "data", false);
    }

    private JsonObject newInviteData(State.User u) {
        JsonArray arr = new JsonArray();
        for (State.User f : st.users.values())
            if (u.id.equals(f.inviterId))
                arr.add(obj("invitee_name", f.nickname, "invitee_user_img", f.user_img, "invitee_game_money", "0", "invitee_total_withdrawal", "0",
                        "user_reward_money", "0", "user_vip_money", "0"));
        JsonObject d = st.content.getAsJsonObject("newInvite").deepCopy();
        d.add("inviter_friends", arr);
        return d;
    }

    // ---- cards ----

    /**
     * CollectCardBean as the card rows read it: each card with the user's copies, the draws left (free ones from invited
     * friends, red_bag of them in all), the draw price in gold, the draws done (amount) of those an exchange needs
     * (draw_data.number) and the red packet it gives (draw_data.diamond).
     */
    private JsonObject clipList(State.User u) {
        JsonObject clips = st.content.getAsJsonObject("clips");
        JsonArray data = new JsonArray();
        for (JsonElement e : clips.getAsJsonArray("data")) {
            JsonObject card = e.getAsJsonObject();
            JsonArray ids = new JsonArray();
            for (JsonObject x : st.of(st.cards, u)) if (x.get("card_id").getAsString().equals(card.get("id").getAsString())) ids.add(x.get("id").getAsString());
            data.add(obj("ids", ids, "sum", String.valueOf(ids.size()), "img", card.get("img").getAsString(), "clip_img", card.get("clip_img").getAsString()));
        }
        JsonArray quick = new JsonArray();
        for (JsonObject x : st.of(st.cards, u)) quick.add(obj("name", x.get("name").getAsString()));
        JsonObject sets = obj("data", data, "quick_card", quick, "card", String.valueOf(inviteDraws(u) - u.freeDraws), "card_number", String.valueOf(quick.size()),
                "red_bag", String.valueOf(inviteDraws(u)), "expend_gold", clips.get("draw_cost").getAsString(), "is_clip", exchangeable(u) ? "2" : "1",
                "amount", String.valueOf(u.clipDraws), "packet", obj("name", "集卡红包", "details", "集齐全部卡片或抽卡" + clips.get("exchange_draws").getAsString() + "次兑换红包",
                        "RMB", clips.get("set_reward").getAsString(), "date", now().substring(0, 10), "time", now().substring(11)),
                "draw_data", obj("number", clips.get("exchange_draws").getAsString(), "diamond", clips.get("set_reward").getAsString()));
        return sets;
    }

    private int inviteDraws(State.User u) {
        return counter(u, "invite") * toInt(st.content.getAsJsonObject("clips").get("invite_draws").getAsString());
    }

    private boolean exchangeable(State.User u) {
        return complete(u) || u.clipDraws >= toInt(st.content.getAsJsonObject("clips").get("exchange_draws").getAsString());
    }

    private boolean complete(State.User u) {
        for (JsonElement e : st.content.getAsJsonObject("clips").getAsJsonArray("data")) {
            boolean has = false;
            for (JsonObject c : st.of(st.cards, u)) if (c.get("card_id").getAsString().equals(e.getAsJsonObject().get("id").getAsString())) has = true;
            if (!has) return false;
        }
        return true;
    }

    /** A draw: a free one while any is left, else for the draw price in gold. */
    private JsonObject takeClip(State.User u) {
        JsonObject clips = st.content.getAsJsonObject("clips");
        if (inviteDraws(u) > u.freeDraws) u.freeDraws++;
        else st.credit(u, "gold", -toDouble(clips.get("draw_cost").getAsString()), "抽卡");
        u.clipDraws++;
        JsonArray cards = clips.getAsJsonArray("data");
        JsonObject card = cards.get(random.nextInt(cards.size())).getAsJsonObject();
        st.cards.add(obj("user_id", u.id, "id", String.valueOf(st.nextId++), "card_id", card.get("id").getAsString(), "name", card.get("clip_name").getAsString()));
        return obj("num", u.gold, "img", card.get("img").getAsString(), "amount", card.get("clip_name").getAsString(),
                "clip_img", card.get("clip_img").getAsString(), "data", new JsonArray());
    }

    /** Sells one card for gold (type 1), or exchanges a full set, else the draws an exchange needs, for the red packet (otherwise). */
    private JsonObject conversion(JsonObject p, State.User u) {
        JsonObject clips = st.content.getAsJsonObject("clips");
        List<JsonObject> mine = st.of(st.cards, u);
        if ("1".equals(str(p, "type"))) {
            String id = first(p, "id", "clipId");
            for (JsonObject c : mine)
                if (c.get("id").getAsString().equals(id) || c.get("card_id").getAsString().equals(id)) {
                    st.cards.remove(c);
                    st.credit(u, "gold", toDouble(clips.get("sell_price").getAsString()), "出售卡片");
                    return new JsonObject();
                }
            throw new Fail(400, "卡片不足");
        }
        if (!exchangeable(u)) throw new Fail(400, "集齐全部卡片或抽卡" + clips.get("exchange_draws").getAsString() + "次后可兑换");
        if (!complete(u)) u.clipDraws -= toInt(clips.get("exchange_draws").getAsString());
        else for (JsonElement e : clips.getAsJsonArray("data"))
            for (JsonObject c : mine)
                if (c.get("card_id").getAsString().equals(e.getAsJsonObject().get("id").getAsString())) {
                    st.cards.remove(c);
                    break;
                }
        st.credit(u, "diamond", toDouble(clips.get("set_reward").getAsString()), "集卡兑换");
        return new JsonObject();
    }

    // ---- tasks ----

    private JsonObject accomplishTask(JsonObject p, State.User u) {
        String type = str(p, "type");
        JsonObject task = null;
        for (JsonElement e : st.section("tasks")) if (type.equals(e.getAsJsonObject().get("type").getAsString())) task = e.getAsJsonObject();
        int total = task == null ? 1 : task.get("total_degree").getAsInt();
        int n = Math.min(total, counter(u, task == null ? type : task.get("counter").getAsString()));
        return obj("whether", n >= total ? "2" : "1", "total_degree", String.valueOf(total), "number", String.valueOf(n));
    }

    /**
     * How far the user got with the thing a task counts, read from the state: bound phone, WeChat, Alipay, real name,
     * address, invited friends, feedback, withdrawals, cards drawn, or any other name as the number of today's recorded
     * user actions (/AddUserAction) with that action_code or apiName, plus State.taskProgress under that name.
     */
    int counter(State.User u, String name) {
        switch (name) {
            case "phone": return u.mobile.isEmpty() ? 0 : 1;
            case "wechat": return u.is_we_chat == 2 ? 1 : 0;
            case "alipay": return u.is_alipay == 2 ? 1 : 0;
            case "identity": return u.is_identity == 2 ? 1 : 0;
            case "address": return st.of(st.addresses, u).size();
            case "feedback": return st.of(st.feedback, u).size();
            case "withdraw": return st.of(st.withdrawals, u).size();
            case "card": return st.of(st.cards, u).size();
            case "vip": return u.is_vip == 2 ? 1 : 0;
            case "invite": {
                int n = 0;
                for (State.User f : st.users.values()) if (u.id.equals(f.inviterId)) n++;
                return n;
            }
            default: {
                int n = st.taskProgress.getOrDefault(u.id, new TreeMap<>()).getOrDefault(name, 0);
                for (JsonObject a : st.actions)
                    if (u.id.equals(str(a, "userId")) && (name.equals(str(a, "action_code")) || name.equals(str(a, "apiName")))
                            && str(a, "time").startsWith(now().substring(0, 10))) n++;
                return n;
            }
        }
    }

    // ---- addresses, feedback, forms ----

    private JsonObject address(String path, JsonObject p, State.User u) {
        List<JsonObject> mine = st.of(st.addresses, u);
        if (path.equals("/SelectShopAddressInfo")) {
            String id = str(p, "id");
            for (JsonObject a : mine) if (id.isEmpty() ? a.get("is_default").getAsInt() == 1 : id.equals(a.get("id").getAsString())) return obj("data", a);
            throw new Fail(400, "地址不存在");
        }
        String mobile = required(p, "mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        JsonObject a = null;
        if (path.equals("/UpdateShopAddress")) {
            for (JsonObject x : mine) if (x.get("id").getAsString().equals(str(p, "id"))) a = x;
            if (a == null) throw new Fail(400, "地址不存在");
        } else {
            a = obj("user_id", u.id, "id", st.nextId++);
            st.addresses.add(a);
        }
        // The only address is the default one; with more, the one asked for.
        int isDefault = mine.isEmpty() || mine.size() == 1 && mine.get(0) == a ? 1 : toInt(str(p, "isDefault"));
        if (isDefault == 1) for (JsonObject x : mine) x.addProperty("is_default", 0);
        a.addProperty("consignee", required(p, "consignee", "请输入收货人"));
        a.addProperty("mobile", mobile);
        a.addProperty("provinces", str(p, "provinces"));
        a.addProperty("city_id", str(p, "cityId"));
        a.addProperty("detail", required(p, "detail", "请输入详细地址"));
        a.addProperty("is_default", isDefault);
        u.is_address = 1;
        return obj("data", a);
    }

    private JsonObject addFeedback(JsonObject p, State.User u) {
        String text = required(p, "opinion", "请输入反馈内容");
        JsonObject f = obj("id", st.nextId++, "user_id", toInt(u.id), "opinion", text, "mobile", first(p, "mobile").isEmpty() ? u.mobile : str(p, "mobile"),
                "create_time", now(), "update_time", now(), "status", 0, "answer_time", "", "answer_result", "",
                "question_type", first(p, "questionType", "question_type", "type"), "img", first(p, "img", "imgs", "images"),
                "app_id", toInt(u.AppId), "channel_id", toInt(str(p, "channelId")), "game", first(p, "game", "gameName"), "today_date", now().substring(0, 10));
        st.feedback.add(f);
        return new JsonObject();
    }

    /** UserOpinionBean: the user's latest feedback with its answer, or an empty one. */
    private JsonObject feedbackList(JsonObject p, State.User u) {
        List<JsonObject> mine = st.of(st.feedback, u);
        return mine.isEmpty() ? obj("user_id", toInt(u.id), "opinion", "", "answer_result", "") : mine.get(mine.size() - 1);
    }

    private JsonObject form(String path, JsonObject p, State.User u) {
        required(p, "applicantName", "请输入联系人");
        String phone = required(p, "phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        JsonObject f = p.deepCopy();
        f.remove("sg");
        f.addProperty("user_id", u.id);
        f.addProperty("path", path);
        f.addProperty("time", now());
        st.forms.add(f);
        return new JsonObject();
    }

    // ---- helpers ----

    /** One page of a list (page or currentPage, size or pageSize, 10 by default) with the total count. */
    private JsonObject page(JsonObject p, JsonArray all, String listKey, boolean stringTotal) {
        int pageNo = Math.max(1, toInt(first(p, "page", "currentPage")));
        int size = toInt(first(p, "size", "pageSize"));
        if (size <= 0) size = 10;
        JsonArray out = new JsonArray();
        for (int i = (pageNo - 1) * size; i < Math.min(all.size(), pageNo * size); i++) out.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add(listKey, out);
        if (stringTotal) o.addProperty("total", String.valueOf(all.size()));
        else o.addProperty("total", all.size());
        return o;
    }

    /** True when sg is empty or missing (the app sends "" on emulators) or signs some of the sent fields with the shared secret. */
    static boolean checkSign(JsonObject p) {
        String sg = str(p, "sg");
        if (sg.isEmpty()) return true;
        TreeMap<String, String> fields = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : p.entrySet())
            if (!e.getKey().equals("sg") && e.getValue().isJsonPrimitive() && fields.size() < 18) fields.put(e.getKey(), e.getValue().getAsString());
        String[] pairs = new String[fields.size()];
        int n = 0;
        for (Map.Entry<String, String> e : fields.entrySet()) pairs[n++] = e.getKey() + "=" + e.getValue() + "&";
        for (int mask = 1; mask < (1 << n); mask++) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < n; i++) if ((mask & (1 << i)) != 0) sb.append(pairs[i]);
            if (sg.equalsIgnoreCase(md5(sb.append("key=").append(SIGN_SECRET).toString()))) return true;
        }
        return false;
    }

    /** The sg of these fields, by the app's rule (see SIGN_SECRET). */
    static String sign(JsonObject fields) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : fields.entrySet())
            sorted.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        return md5(sb.append("key=").append(SIGN_SECRET).toString());
    }

    static String md5(String text) {
        try {
            char[] hex = new char[32];
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            for (int i = 0; i < 16; i++) {
                hex[2 * i] = Character.forDigit((d[i] >> 4) & 15, 16);
                hex[2 * i + 1] = Character.forDigit(d[i] & 15, 16);
            }
            return new String(hex);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) o.addProperty((String) kv[i], "");
            else if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    static boolean has(JsonObject p, String k) {
        return !str(p, k).isEmpty();
    }

    static String str(JsonObject p, String k) {
        JsonElement e = p.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String first(JsonObject p, String... keys) {
        for (String k : keys) if (has(p, k)) return str(p, k);
        return "";
    }

    static String required(JsonObject p, String k, String msg) {
        String v = str(p, k).trim();
        if (v.isEmpty()) throw new Fail(400, msg);
        return v;
    }

    static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double toDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
