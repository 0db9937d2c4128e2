/*
 * Collects an account record: top-level strings such as token, user_id, code, message, app_id,
 * expiry time and several flags kept as text, one nested Lead_info with a single URL and one
 * nested Data with profile values, balances and integer status flags. Every field is reached
 * through its own getter and setter and no method computes or checks anything, so values read back
 * exactly as stored. Several names occur at both levels as separate fields, such as token in the
 * outer class and in Data, and app_id beside Data.AppId, so setting one never changes the other.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

public class MemberBean extends BaseData {

    /**
     * Read and written through getMHomeUrl and setMHomeUrl, whose names capitalise the field's
     * leading m.
     */
    private  String  mHomeUrl;
    public String getAddress_url() {
        return address_url;
    }

    public void setAddress_url(String address_url) {
        this.address_url = address_url;
    }

    private  String  address_url;

    public String getMHomeUrl(){return mHomeUrl;}

    public void setMHomeUrl(String mHomeUrl){this.mHomeUrl = mHomeUrl;}

    /**
     * sky and sg are plain strings with ordinary accessors; nothing in this class reads or
     * combines them.
     */
    private String sky;
    private String sg;


    public String getSky() {
        return sky;
    }

    public void setSky(String sky) {
        this.sky = sky;
    }

    public String getSg() {
        return sg;
    }

    public void setSg(String sg) {
        this.sg = sg;
    }

    public String getTime_s() {
        return time_s;
    }

    public void setTime_s(String time_s) {
        this.time_s = time_s;
    }

    private String time_s;

    public String getApp_id() {
        return app_id;
    }

    /**
     * Parameter appId is written to app_id; this field is distinct from Data.AppId.
     */
    public void setApp_id(String appId) {
        this.app_id = appId;
    }

    private String app_id;

    private Lead_info lead_info;
    public Lead_info getLead_info(){return lead_info;}

    public void setLead_info(Lead_info lead_info){this.lead_info = lead_info;}
    /**
     * Static nested holder for one URL string, LeadUrl, which is null until setLeadUrl runs;
     * lead_info itself is null until setLead_info runs.
     */
    public static class Lead_info {
        private String LeadUrl;
        public String getLeadUrl(){return LeadUrl;}
        public void setLeadUrl(String LeadUrl){this.LeadUrl =LeadUrl;}
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;
    /**
     * Holds the nested profile; it is null until setData runs, so chained calls on getData() need
     * a null check first.
     */
    private Data data;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    private String user_id;

    /**
     * is_pwd and is_pay_pwd are separate string fields with their own accessors; message_count is
     * a string too, so a count must be parsed by the caller.
     */
    private String is_pwd;
    private String message_count;

    private String upload_event;
    private String upload_value;
    private String upload_type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * No setter for message is declared in this class, unlike code, which has both accessors.
     */
    public String getMessage() {
        return message;
    }

    private String code;
    private String message;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
    public String getIs_pwd(){return is_pwd;}
    public void setIs_pwd(String is_pwd){this.is_pwd =is_pwd;}
    public String getMessage_count(){return message_count;}
    public void setMessage_count(String message_count){this.message_count =message_count;}

    public String getUpload_event() {
        return upload_event;
    }

    public String getUpload_type() {
        return upload_type;
    }

    public String getUpload_value() {
        return upload_value;
    }

    public void setUpload_event(String upload_event) {
        this.upload_event = upload_event;
    }

    /**
     * Named setupload_value with a lowercase u, while the getter is getUpload_value; callers must
     * use this exact spelling.
     */
    public void setupload_value(String upload_value) {
        this.upload_value = upload_value;
    }

    public void setUpload_type(String upload_type) {
        this.upload_type = upload_type;
    }

    /**
     * String fields start null and int flags start 0, so an unset flag cannot be told apart from
     * one set to 0.
     */
    public static class Data {

        private String AppId;
        private String id;
        private String mobile;
        private String user_img;
        private String gold;
        private String nickname;
        /**
         * Data.token has a getter but no setter in this class, and is separate from the outer
         * token field.
         */
        private String token;
        private String weChat_nickname;
        private String weChat_img;
        private String status;
        private int is_identity;

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        private String identity_name;

        public String getIs_salesman() {
            return is_salesman;
        }

        public void setIs_salesman(String is_salesman) {
            this.is_salesman = is_salesman;
        }

        private String identity_number;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        /**
         * integral, gold and diamond are balances held as text; no method here converts or adds
         * them.
         */
        private String integral;
        private int is_look_point;
        private int is_have_deal;
        private int is_deal;
        private int is_vip;
        private int is_we_chat;
        private String alipay;
        private String card;
        private String is_salesman;
        /**
         * salesman_id is an int while is_salesman is a String; the two are stored independently
         * and nothing keeps them consistent.
         */
        private int salesman_id;
        private int alert_type;
        private int is_done_alert;
        private int is_alipay;

        public int getSalesman_id() {
            return salesman_id;
        }

        public void setSalesman_id(int salesman_id) {
            this.salesman_id = salesman_id;
        }

        public int getIs_done_alert() {
            return is_done_alert;
        }

        public void setIs_done_alert(int is_done_alert) {
            this.is_done_alert = is_done_alert;
        }

        public int getAlert_type() {
            return alert_type;
        }

        public void setAlert_type(int alert_type) {
            this.alert_type = alert_type;
        }

        /**
         * The al_ fields sit beside identity_name and identity_number as a second, independent
         * pair of identity values.
         */
        private String al_identity_name;
        private String al_identity_number;

        /**
         * Accessors use the spellings getAlIdentity_name, setAlIdentity_name, getAlIdentity_number
         * and setALIdentity_number, which callers must match exactly.
         */
        public String getAlIdentity_name() {
            return al_identity_name;
        }

        public void setAlIdentity_name(String al_identity_name) {
            this.al_identity_name = al_identity_name;
        }

        public String getAlIdentity_number() {
            return al_identity_number;
        }

        public void setALIdentity_number(String al_identity_number) {
            this.al_identity_number = al_identity_number;
        }

        private String diamond;
        private String vip_name;
        private int is_vip_rights;

        public int getIs_address() {
            return is_address;
        }

        public void setIs_address(int is_address) {
            this.is_address = is_address;
        }

        private int is_address;

        public String getDiamond() {
            return diamond;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        private int is_new;

        public int getIs_vip_rights() {
            return is_vip_rights;
        }

        public void setIs_vip_rights(int is_vip_rights) {
            this.is_vip_rights = is_vip_rights;
        }

        public String getVip_name() {
            return vip_name;
        }

        public void setVip_name(String vip_name) {
            this.vip_name = vip_name;
        }

        /**
         * vip_type, is_vip and is_vip_rights are separate ints, with vip_name as text; none is
         * derived from another.
         */
        public int getVip_type() {
            return vip_type;
        }

        public void setVip_type(int vip_type) {
            this.vip_type = vip_type;
        }

        private int vip_type;

        public int getIs_real_diff() {
            return is_real_diff;
        }
        public void setIs_real_diff(int is_real_diff) {
            this.is_real_diff = is_real_diff;
        }

        public void setIs_alipay(int is_alipay) {
            this.is_alipay = is_alipay;
        }

        public int getIs_alipay() {
            return is_alipay;
        }
        //是否实名认证
        private int is_real_diff;

        public void setIs_invitation(int is_invitation) {
            this.is_invitation = is_invitation;
        }

        public int getIs_invitation() {
            return is_invitation;
        }
        //邀请码是否填写
      private int is_invitation;

        public int getIs_al_real_diff() {
            return is_al_real_diff;
        }

        public void setIs_al_real_diff(int is_al_real_diff) {
            this.is_al_real_diff = is_al_real_diff;
        }

        /**
         * Separate int from is_real_diff; setting either leaves the other at its previous value.
         */
        private  int is_al_real_diff;
        public int getIs_have_deal() {
            return is_have_deal;
        }

        public void setIs_have_deal(int is_have_deal) {
            this.is_have_deal = is_have_deal;
        }

        public int getIs_deal() {
            return is_deal;
        }

        public void setIs_deal(int is_deal) {
            this.is_deal = is_deal;
        }

        public int getIs_look_point() {
            return is_look_point;
        }

        public void setIs_look_point(int is_look_point) {
            this.is_look_point = is_look_point;
        }
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getToken() {
            return token;
        }

        public String getWeChat_nickname() {
            return weChat_nickname;
        }

        public void setWeChat_nickname(String weChat_nickname) {
            this.weChat_nickname = weChat_nickname;
        }

        public String getWeChat_img() {
            return weChat_img;
        }

        public void setWeChat_img(String weChat_img) {
            this.weChat_img = weChat_img;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getIs_identity() {
            return is_identity;
        }

        public void setIs_identity(int is_identity) {
            this.is_identity = is_identity;
        }

        public String getIdentity_name() {
            return identity_name;
        }

        public void setIdentity_name(String identity_name) {
            this.identity_name = identity_name;
        }

        public String getIdentity_number() {
            return identity_number;
        }

        public void setIdentity_number(String identity_number) {
            this.identity_number = identity_number;
        }


        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getIs_we_chat() {
            return is_we_chat;
        }

        public void setIs_we_chat(int is_we_chat) {
            this.is_we_chat = is_we_chat;
        }

        /**
         * AppId, with a capital A, is this nested class's own field and is not linked to the outer
         * app_id.
         */
        public String getAppId() {
            return AppId;
        }

        public void setAppId(String AppId) {
            this.AppId = AppId;
        }
    }

    /**
     * Accessors keep the field's frist spelling: getFrist_channel_id and setFrist_channel_id.
     */
    public String getFrist_channel_id() {
        return frist_channel_id;
    }

    public void setFrist_channel_id(String frist_channel_id) {
        this.frist_channel_id = frist_channel_id;
    }

    private String frist_channel_id;

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * expireTime is stored as text with no parsing, so comparing it to a clock is left to the
     * caller.
     */
    private String  expireTime;

    public String getKefu_weixin_corpId() {
        return kefu_weixin_corpId;
    }

    public void setKefu_weixin_corpId(String kefu_weixin_corpId) {
        this.kefu_weixin_corpId = kefu_weixin_corpId;
    }

    public String getKefu_weixin_url() {
        return kefu_weixin_url;
    }

    public void setKefu_weixin_url(String kefu_weixin_url) {
        this.kefu_weixin_url = kefu_weixin_url;
    }

    /**
     * The kefu_weixin pair are plain strings stored as given; neither setter checks their format.
     */
    private String  kefu_weixin_corpId;
    private String  kefu_weixin_url;

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    /**
     * invite is an outer-level string, independent of the int flag Data.is_invitation.
     */
    private String invite;

    public String getIs_pay_pwd() {
        return is_pay_pwd;
    }

    public void setIs_pay_pwd(String is_pay_pwd) {
        this.is_pay_pwd = is_pay_pwd;
    }

    private String is_pay_pwd;
}
