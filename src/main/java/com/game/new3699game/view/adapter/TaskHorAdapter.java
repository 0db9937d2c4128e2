/*
 * Binds task entries into fixed-width tiles, each showing an icon chosen from the entry's code,
 * its name and its reward text. Taps go to a listener that the host sets. Every bind also posts
 * the entry's type, user id and channel to the accomplishTask endpoint, along with a set of device
 * identifier headers, reading the user id and token from SPUtils at that moment. Tile width comes
 * from the screen width and the span count given to the constructor, so the host's grid should use
 * the same span count.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.api.APIs;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.xuexiang.xutil.data.DateUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TaskHorAdapter extends BaseQuickAdapter<SecondList.Second.Three_list, BaseViewHolder> {
    private final Context context;
    private ItemOnClickInterface itemClickListener;
    /**
     * Columns the tiles are sized for. It must be above zero, since the width formula divides by
     * it when it is three or less.
     */
    private final int spanCount;
    private final SPUtils spUtils;

    public TaskHorAdapter(Context context, int spanCount) {
        super(R.layout.item_fragment_hor_task);
        this.context = context;
        this.spanCount = spanCount;
        this.spUtils = SPUtils.getInstance(context);
    }

    /**
     * Maps an entry's code to a local icon. "sign_in" and any unlisted code share the sign-in
     * icon, and a null code throws NullPointerException because a switch on a String dereferences
     * it.
     */
    private int iconForCode(String code) {
        switch (code) {
            case "friend":
                return R.mipmap.active_invite;
            case "little_game":
            case "demo_game":
                return R.mipmap.active_play_game;
            case "we_chat":
                return R.mipmap.active_bind_wx;
            case "address":
                return R.mipmap.add_address;
            case "invite":
                return R.mipmap.active_input_invite;
            case "sign_in":
            default:
                return R.mipmap.active_sign_in;
            case "autonym":
                return R.mipmap.active_r_n_auth;
        }
    }

    /**
     * The listener is called without a null check, so setItemClickListener must run before any
     * tile is tapped. The entry's type is passed twice, as type and as str_type.
     */
    private void dispatchItemClick(SecondList.Second.Three_list item, View view) {
        itemClickListener.onItemClick(item.getType(), view, item.getCode_bit(), item.getThree_name(), item.getType(), item.getSkip(), item.getAction(), item.getDescribe(), item.getIs_lock(), item.getLock_message());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SecondList.Second.Three_list item) {
        // Credentials are read on each bind, so a login or logout is picked up the next time a row
        // is bound.
        SPUtils sp = SPUtils.getInstance(MyApp.getContext());
        String userId = sp.getStringOrDefault(Constant.USER_ID, "");
        String token = sp.getStringOrDefault(Constant.TOKEN, "");
        Map<String, Object> obj = new HashMap<>();
        obj.put("appId", Constant.APP_ID);
        obj.put("type", item.getType());
        obj.put("userId", userId);
        obj.put("channelId", JsonUtils.getChannelCode(context));
        JSONObject jsonObj = new JSONObject(obj);
        HttpHeaders header = new HttpHeaders();
        String androidId = AppUtils.getBestDeviceId();
        String anOaid = AppUtils.getDeviceIdByIndex(0);
        String lkOaid = AppUtils.getDeviceIdByIndex(1);
        String otherOaid = AppUtils.getDeviceIdByIndex(2);
        String otherImei = AppUtils.getDeviceIdByIndex(3);
        String anid = AppUtils.getDeviceIdByIndex(4);
        String vaid = AppUtils.getDeviceIdByIndex(5);
        String aaid = AppUtils.getDeviceIdByIndex(6);
        header.put("deviceId", androidId);
        header.put("anOaid", anOaid);
        header.put("lkOaid", lkOaid);
        header.put("androId", Constant.Android);
        header.put("otherOaid", otherOaid);
        header.put("otherImei", otherImei);
        header.put("otherAnid", anid);
        header.put("otherVaid", vaid);
        header.put("otherAaid", aaid);
        header.put("mobileType", AppUtils.getBrand());
        header.put("osType", AppUtils.getAndroidVersion());
        header.put("appVersion", "2.6.8");
        header.put("deviceType", "2");
        header.put("timer", String.valueOf(DateUtils.getNowMills()));
        header.put("Authorization", token);
        header.put("returnType", "1");
        // Tagging the request with the adapter lets OkGo cancel all of this adapter's calls
        // together by tag.
        PostRequest post = OkGo.post(APIs.baseUrl9096 + "/accomplishTask").tag(this);
        ((PostRequest) ((PostRequest) ((PostRequest) post.cacheKey("cachePostKey")).cacheMode(CacheMode.NO_CACHE)).headers(header)).upJson(jsonObj).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {

            }
        });
        LinearLayout bg = helper.getView(R.id.task_bg);
        final ViewGroup.LayoutParams layoutParams = bg.getLayoutParams();
        // With spanCount up to three, a 40 dp margin and 12 dp per column are removed before
        // dividing. If dpToPxByDensity gives 3 px per dp, a 1080 px screen with spanCount 3 yields
        // (1080 - 120 - 108) / 3 = 284 px. Larger span counts still remove 36 dp and divide by
        // three, so they get the same width as spanCount 3.
        if (spanCount <= 3) {
            layoutParams.width = (AppUtils.getScreenWidth() - AppUtils.dpToPxByDensity(40) - AppUtils.dpToPxByDensity(spanCount * 12)) / spanCount;
        } else {
            layoutParams.width = (AppUtils.getScreenWidth() - AppUtils.dpToPxByDensity(40) - AppUtils.dpToPxByDensity(36)) / 3;
        }
        bg.setLayoutParams(layoutParams);
        ImageView icon = helper.getView(R.id.task_icon);
        Glide.with(context).load(iconForCode(item.getCode_bit())).into(icon);
        helper.setText(R.id.task_title, item.getThree_name());
        // A non-empty str_show replaces the reward text. Otherwise the gold value gets a plus
        // sign, so gold "100" shows "+100".
        if (TextUtils.isEmpty(item.getStr_show())) {
            helper.setText(R.id.task_gold_num, "+" + item.getGold());
        } else {
            helper.setText(R.id.task_gold_num, item.getStr_show());
        }
        // The lambda captures the bound item, so a recycled tile reports the entry it currently
        // shows.
        bg.setOnClickListener(view -> dispatchItemClick(item, view));
    }


    public void setItemClickListener(ItemOnClickInterface itemClickListener ) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callback for tile taps. Its arguments are the entry's fields as read in dispatchItemClick,
     * with is_lock passed as an int.
     */
    public interface ItemOnClickInterface {
        void onItemClick(String type, View view, String code_bit, String three_name, String str_type, String skip, String action, String describe, int is_lock, String lock_message);
    }
}
