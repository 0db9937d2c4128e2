/*
 * Declares the Retrofit endpoints: each method but changeAvatar posts a caller-built JsonObject,
 * written by Gson as the JSON body, to a fixed path and returns an Observable of BaseResponse
 * whose data Gson decodes into the named type. Paths start with a slash, so Retrofit resolves them
 * from the host root and drops any path part of the base URL. Every method is a POST, so
 * RetrofitServiceManager's interceptor adds device and token headers to each call. The RxJava 2
 * adapter sends the request once per subscription, so subscribing twice posts twice; a reply that
 * fails to decode arrives as an error.
 */
package com.game.new3699game.api.service;

import com.game.new3699game.entity.AddressList;
import com.game.new3699game.entity.AppOaidCertConfigBean;
import com.game.new3699game.entity.AppUpdateBean;
import com.game.new3699game.entity.BillBean;
import com.game.new3699game.entity.CollectCardBean;
import com.game.new3699game.entity.FriendBean;
import com.game.new3699game.entity.InviteConfig;
import com.game.new3699game.entity.LuckDetailRecord;
import com.game.new3699game.entity.LuckDetailStartGuideBean;
import com.game.new3699game.entity.MainMenu;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.MyGameHistoryBean;
import com.game.new3699game.entity.MyLuck;
import com.game.new3699game.entity.MyWebViewRealBean;
import com.game.new3699game.entity.NewInviteBigRedDataBean;
import com.game.new3699game.entity.NewInviteDataBean;
import com.game.new3699game.entity.PayBean;
import com.game.new3699game.entity.PayListBean;
import com.game.new3699game.entity.PayOrderStatusBean;
import com.game.new3699game.entity.PrePay;
import com.game.new3699game.entity.PreWxPay;
import com.game.new3699game.entity.ReceiveVipBean;
import com.game.new3699game.entity.RedPacketBean;
import com.game.new3699game.entity.RollAd;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.entity.SysNotiBean;
import com.game.new3699game.entity.SystemMsgBean;
import com.game.new3699game.entity.TixianWaitTipsBean;
import com.game.new3699game.entity.UserOpinionBean;
import com.game.new3699game.entity.UserPushMessageBean;
import com.game.new3699game.entity.VipConfig;
import com.game.new3699game.entity.VipIndexAlertBean;
import com.game.new3699game.entity.VipListBean;
import com.game.new3699game.entity.VipOkBean;
import com.game.new3699game.entity.WithdrawRecord;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.entity.base.BaseResponse;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface CommonService {

    /**
     * The JsonObject is sent as built, so the fields are whatever the caller put in; this
     * interface fixes no field names.
     */
    @POST("/user/start_guide")
    Observable<BaseResponse<LuckDetailStartGuideBean>> startGuide(@Body JsonObject params);

    /**
     * Shares its path prefix with startGuide but decodes data as BaseData instead of
     * LuckDetailStartGuideBean.
     */
    @POST("/user/end_guide")
    Observable<BaseResponse<BaseData>> endGuide(@Body JsonObject params);

    @POST("/game/editMobile")
    Observable<BaseResponse<BaseData>> editMobile(@Body JsonObject params);

    @POST("/game/user/editNickName")
    Observable<BaseResponse<BaseData>> editNickName(@Body JsonObject params);

    /**
     * Retrofit keeps path casing as written, so the TwoVersion and twoVersion prefixes used across
     * this interface are sent exactly as they appear.
     */
    @POST("/TwoVersion/Mall/user/getbills")
    Observable<BaseResponse<BillBean>> getBills(@Body JsonObject params);

    @POST("/game/announcement/list")
    Observable<BaseResponse<SystemMsgBean>> getAnnouncementList(@Body JsonObject params);

    /**
     * getGoldBill decodes into WithdrawRecord, not BillBean as getBills does.
     */
    @POST("/game/opinion/getgoldBill")
    Observable<BaseResponse<WithdrawRecord>> getGoldBill(@Body JsonObject params);

    @POST("/AddUserAction")
    Observable<BaseResponse<BaseData>> addUserAction(@Body JsonObject params);

    @POST("/menuList")
    Observable<BaseResponse<MainMenu>> getMenuList(@Body JsonObject params);

    /**
     * clipList, takeClip and allClipList decode into three different types, CollectCardBean,
     * SecondList and RollAd, so their replies are not interchangeable.
     */
    @POST("/clipList")
    Observable<BaseResponse<CollectCardBean>> getClipList(@Body JsonObject params);

    @POST("/takeClip")
    Observable<BaseResponse<SecondList>> takeClip(@Body JsonObject params);

    @POST("/encryption")
    Observable<BaseResponse<PrePay>> encryption(@Body JsonObject params);

    @POST("/getAlipayAuthUrl")
    Observable<BaseResponse<PrePay>> getAlipayAuthUrl(@Body JsonObject params);

    /**
     * The data field is a JSON array here, decoded into a List through the generic type Retrofit
     * reads from this return type.
     */
    @POST("/tixiantips")
    Observable<BaseResponse<List<TixianWaitTipsBean>>> getTixianTips(@Body JsonObject params);

    /**
     * Decodes into PrePay like encryption and getAlipayAuthUrl above, so all three replies must
     * fit that one type.
     */
    @POST("/twoVersion/bindingAliPay")
    Observable<BaseResponse<PrePay>> bindAliPay(@Body JsonObject params);

    @POST("/tixianstatus")
    Observable<BaseResponse<PayOrderStatusBean>> getTixianStatus(@Body JsonObject params);

    @POST("/getCooperation")
    Observable<BaseResponse<BaseData>> getCooperation(@Body JsonObject params);

    /**
     * transferAccounts and payOrder both decode into LuckDetailRecord.
     */
    @POST("/transferAccounts")
    Observable<BaseResponse<LuckDetailRecord>> transferAccounts(@Body JsonObject params);

    @POST("/allClipList")
    Observable<BaseResponse<RollAd>> getAllClipList(@Body JsonObject params);

    @POST("/hoongbao/addproList")
    Observable<BaseResponse<RollAd>> addProList(@Body JsonObject params);

    @POST("/requestOaidCert")
    Observable<BaseResponse<AppOaidCertConfigBean>> requestOaidCert(@Body JsonObject params);

    @POST("/TwoVersion/game/update/getVersion")
    Observable<BaseResponse<AppUpdateBean>> getAppVersion(@Body JsonObject params);

    @POST("/3699_game/myhistory")
    Observable<BaseResponse<MyGameHistoryBean>> getMyGameHistory(@Body JsonObject params);

    /**
     * The path string, not the method name, picks the endpoint: this posts to aancellation and
     * decodes data as RedPacketBean.
     */
    @POST("/aancellation")
    Observable<BaseResponse<RedPacketBean>> cancelAccount(@Body JsonObject params);

    @POST("/conversion")
    Observable<BaseResponse<BaseData>> conversion(@Body JsonObject params);

    @POST("/TwoVersion/game/announcement/getSystemAnn")
    Observable<BaseResponse<SysNotiBean>> getSystemAnnouncement(@Body JsonObject params);

    @POST("/game/address/add")
    Observable<BaseResponse<BaseData>> addAddress(@Body JsonObject params);

    @POST("/game/user/edit")
    Observable<BaseResponse<BaseData>> editUser(@Body JsonObject params);

    /**
     * Multipart instead of JSON: each map entry becomes a form part named by its key, and part is
     * added as already built, so it must carry its own name and content type.
     */
    @Multipart
    @POST("/game/changeAvatar")
    Observable<BaseResponse<BaseData>> changeAvatar(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part part);

    /**
     * addOpinion and getOpinionList share the twoVersion/game/opinion prefix; only the list call
     * decodes into a specific type, UserOpinionBean.
     */
    @POST("/twoVersion/game/opinion/add")
    Observable<BaseResponse<BaseData>> addOpinion(@Body JsonObject params);

    @POST("/twoVersion/game/opinion/listData")
    Observable<BaseResponse<UserOpinionBean>> getOpinionList(@Body JsonObject params);

    @POST("/userFriend")
    Observable<BaseResponse<InviteConfig>> getUserFriend(@Body JsonObject params);

    @POST("/newInviteData")
    Observable<BaseResponse<NewInviteDataBean>> getNewInviteData(@Body JsonObject params);

    /**
     * The query string is part of the relative URL, so ct and ac go out as query parameters
     * alongside the JSON body.
     */
    @POST("/?ct=reg&ac=tie_up")
    Observable<BaseResponse<MemberBean>> tieUp(@Body JsonObject params);

    @POST("/payOrder")
    Observable<BaseResponse<LuckDetailRecord>> payOrder(@Body JsonObject params);

    @POST("/twoVersion/UpdateTixianUserFailStatus")
    Observable<BaseResponse<BaseData>> updateTixianUserFailStatus(@Body JsonObject params);

    /**
     * Decodes into SecondList, the same type as takeClip above.
     */
    @POST("/secondList")
    Observable<BaseResponse<SecondList>> getSecondList(@Body JsonObject params);

    @POST("/friendInfo")
    Observable<BaseResponse<FriendBean>> getFriendInfo(@Body JsonObject params);

    /**
     * Paired by path with updateUserPushMessage further down, which decodes into BaseData.
     */
    @POST("/twoVersion/getUserPushMessage")
    Observable<BaseResponse<UserPushMessageBean>> getUserPushMessage(@Body JsonObject params);

    @POST("/invitation")
    Observable<BaseResponse<InviteConfig>> getInvitation(@Body JsonObject params);

    @POST("/invite")
    Observable<BaseResponse<BaseData>> invite(@Body JsonObject params);

    /**
     * login, getUserMsg, verifyCode and getVerificationCode all decode into MemberBean, as does
     * tieUp above.
     */
    @POST("/twoVersion/login")
    Observable<BaseResponse<MemberBean>> login(@Body JsonObject params);

    @POST("/twoVersion/userMsg")
    Observable<BaseResponse<MemberBean>> getUserMsg(@Body JsonObject params);

    //验证码登录
    @POST("/twoVersion/code")
    Observable<BaseResponse<MemberBean>> verifyCode(@Body JsonObject params);

    //获取验证码
    @POST("/twoVersion/getVerificationCode")
    Observable<BaseResponse<MemberBean>> getVerificationCode(@Body JsonObject params);

    /**
     * getPayList, getWithdrawTypeList and getWithdrawConfigList share PayListBean as their data
     * type.
     */
    @POST("/pay/list")
    Observable<BaseResponse<PayListBean>> getPayList(@Body JsonObject params);

    @POST("/TwoVersion/vipConfInfo")
    Observable<BaseResponse<VipConfig>> getVipConfig(@Body JsonObject params);

    @POST("/TwoVersion/getUserIdentityInfo")
    Observable<BaseResponse<MyWebViewRealBean>> getUserIdentityInfo(@Body JsonObject params);

    @POST("/TwoVersion/Mall/verify/Verified")
    Observable<BaseResponse<BaseData>> verifyMall(@Body JsonObject params);

    @POST("/twoVersion/updateUserPushMessage")
    Observable<BaseResponse<BaseData>> updateUserPushMessage(@Body JsonObject params);

    //重置密码
    @POST("/UserLogin/verify/updatePassword")
    Observable<BaseResponse<BaseData>> resetPassword(@Body JsonObject params);

    /**
     * Like every call here, logout still carries the saved token, read by the interceptor at send
     * time.
     */
    @POST("/logout")
    Observable<BaseResponse<BaseData>> logout(@Body JsonObject params);

    @POST("/twoVersion/DeleteBindAliPay")
    Observable<BaseResponse<BaseData>> deleteBindAliPay(@Body JsonObject params);

    @POST("/TwoVersion/updatePwd")
    Observable<BaseResponse<BaseData>> updatePassword(@Body JsonObject params);


    /**
     * These three address endpoints all return AddressList, so an add or update reply is decoded
     * the same way as a lookup.
     */
    @POST("/SelectShopAddressInfo")
    Observable<BaseResponse<AddressList>> selectShopAddressInfo(@Body JsonObject params);

    @POST("/AddShopAddress")
    Observable<BaseResponse<AddressList>> addShopAddress(@Body JsonObject params);

    @POST("/UpdateShopAddress")
    Observable<BaseResponse<AddressList>> updateShopAddress(@Body JsonObject params);

    @POST("/TwoVersion/game/editPaypwd")
    Observable<BaseResponse<BaseData>> editPaypwd(@Body JsonObject params);


    /**
     * Decodes into PreWxPay, unlike wxPay further down, which decodes into PayOrderStatusBean.
     */
    @POST("/TwoVersion/weChatPay")
    Observable<BaseResponse<PreWxPay>> weChatPay(@Body JsonObject params);

    @POST("/TwoVersion/pay/RedEnvelopeTotal")
    Observable<BaseResponse<MyLuck>> getRedEnvelopeTotal(@Body JsonObject params);

    @POST("/Mall/select/getActingPromotion")
    Observable<BaseResponse<BaseData>> getActingPromotion(@Body JsonObject params);

    @POST("/Mall/select/getAdvertise")
    Observable<BaseResponse<BaseData>> getAdvertise(@Body JsonObject params);

    @POST("/pay/listSDKTiXianType")
    Observable<BaseResponse<PayListBean>> getWithdrawTypeList(@Body JsonObject params);

    @POST("/pay/listSDKCWithdrawConfig")
    Observable<BaseResponse<PayListBean>> getWithdrawConfigList(@Body JsonObject params);

    /**
     * The only endpoint here that decodes into PayBean.
     */
    @POST("/pay/AggregatePayment")
    Observable<BaseResponse<PayBean>> aggregatePay(@Body JsonObject params);

    @POST("/getLimitChongzhi")
    Observable<BaseResponse<BaseData>> getLimitChongzhi(@Body JsonObject params);

    @POST("/pay/withdraw/funds")
    Observable<BaseResponse<BaseData>> withdrawFunds(@Body JsonObject params);

    /**
     * The four alert endpoints below, searches and updates alike, decode into VipIndexAlertBean.
     */
    @POST("/IndexAlert/Search")
    Observable<BaseResponse<VipIndexAlertBean>> searchIndexAlert(@Body JsonObject params);

    @POST("/IndexAlert/Update")
    Observable<BaseResponse<VipIndexAlertBean>> updateIndexAlert(@Body JsonObject params);

    @POST("/AppAlert/Search")
    Observable<BaseResponse<VipIndexAlertBean>> searchAppAlert(@Body JsonObject params);

    @POST("/AppAlert/Update")
    Observable<BaseResponse<VipIndexAlertBean>> updateAppAlert(@Body JsonObject params);

    @POST("/getVip")
    Observable<BaseResponse<VipOkBean>> getVip(@Body JsonObject params);

    /**
     * The three Three-prefixed payment calls share PayOrderStatusBean with getTixianStatus.
     */
    @POST("/Three/wxPay")
    Observable<BaseResponse<PayOrderStatusBean>> wxPay(@Body JsonObject params);

    @POST("/Three/aliPay")
    Observable<BaseResponse<PayOrderStatusBean>> aliPay(@Body JsonObject params);

    @POST("/Three/pointPay")
    Observable<BaseResponse<PayOrderStatusBean>> pointPay(@Body JsonObject params);

    /**
     * NewInviteBigRedDataBean differs from the NewInviteDataBean returned by getNewInviteData, so
     * the two replies are decoded separately.
     */
    @POST("/newRedEnvelopeData")
    Observable<BaseResponse<NewInviteBigRedDataBean>> getNewRedEnvelopeData(@Body JsonObject params);

    @POST("/newVipData")
    Observable<BaseResponse<ReceiveVipBean>> getNewVipData(@Body JsonObject params);

    @POST("/vipList")
    Observable<BaseResponse<VipListBean>> getVipList(@Body JsonObject params);

    /**
     * Decodes into VipOkBean, the same type as getVip above.
     */
    @POST("/UpgradeVip")
    Observable<BaseResponse<VipOkBean>> upgradeVip(@Body JsonObject params);

}
