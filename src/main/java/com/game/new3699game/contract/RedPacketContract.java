/*
 * Red packet MVP contract, with the presenter declared before the view it attaches. Each of the
 * five presenter methods takes a Gson JsonObject; reportIndexAlertInfo has no matching view
 * callback.
 */
package com.game.new3699game.contract;

import com.game.new3699game.base.BasePresenter;
import com.game.new3699game.base.BaseView;
import com.game.new3699game.entity.VipIndexAlertBean;
import com.google.gson.JsonObject;

public interface RedPacketContract {
    interface Presenter extends BasePresenter<RedPacketContract.View> {

        /**
         * 红包页面的弹窗消息
         */
        void loadRedPacketAlert(JsonObject jsonObject);

        /**
         * 打开红包
         */
        void openRedPacket(JsonObject jsonObject);

        /**
         * 加载红包列表
         */
        void loadRedPacketList(JsonObject jsonObject);

        /**
         * 红包弹窗消息
         */
        void loadRedPacket(JsonObject jsonObject);

        /**
         * 上报弹窗状态
         */
        void reportIndexAlertInfo(JsonObject jsonObject);
    }

    /**
     * All four callbacks take a VipIndexAlertBean, so alert, open, list and tip results share one
     * bean shape and are told apart only by the method called.
     */
    interface View extends BaseView {
        /**
         * 红包弹窗展示
         */
        void showRedPacketAlert(VipIndexAlertBean vipIndexAlertBean);

        /**
         * “开红包”展示
         */
        void showRedPacketOpen(VipIndexAlertBean vipIndexAlertBean);

        /**
         * 获取所有红包
         */
        void showRedPacketList(VipIndexAlertBean vipIndexAlertBean);

        /**
         * 红包 | 提示等
         */
        void showRedPacketTip(VipIndexAlertBean vipIndexAlertBean);


    }
}
