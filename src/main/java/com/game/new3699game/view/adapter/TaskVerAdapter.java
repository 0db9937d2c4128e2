/*
 * Binds task entries into list rows with a title, description, reward and an action button. For
 * every entry whose code is not "task_game", it then posts the entry to the accomplishTask
 * endpoint and restyles the row from the reply. Each bind first resets the button to its enabled
 * look and hides the progress area, because a recycled row may still show a previous entry's
 * finished state. The reply's whether field decides whether the button stays enabled, and its
 * total_degree and number fields fill the progress bar. Taps go to a listener that must be set
 * before use.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.api.APIs;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.entity.TaskStatus;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.StringUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.xuexiang.xutil.data.DateUtils;

import java.util.HashMap;
import java.util.Map;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import org.json.JSONObject;

public class TaskVerAdapter extends BaseQuickAdapter<SecondList.Second.Three_list, BaseViewHolder> {
    private final Context context;
    private ItemOnClickInterface itemClickListener;
    /**
     * Row count given by the host. Only the row at itemCount - 1 hides its divider, so this must
     * match the data size for the last row to lose its divider.
     */
    private final int itemCount;
    private final SPUtils spUtils;

    public TaskVerAdapter(Context context, int itemCount) {
        super(R.layout.item_fragment_ver_task);
        this.context = context;
        this.itemCount = itemCount;
        this.spUtils = SPUtils.getInstance(context);
    }

    /**
     * The listener is called without a null check, so setItemClickListener must run before a tap.
     * The type is passed twice, as type and str_type, and the gold value is passed as a string.
     */
    private void dispatchItemClick(SecondList.Second.Three_list item, View view) {
        itemClickListener.onItemClick(item.getType(), view,item.getCode_bit(),item.getThree_name(), item.getType(),item.getGold(), item.getSkip(), item.getAction(), item.getDescribe(), item.getIs_lock(), item.getLock_message());

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SecondList.Second.Three_list item) {
        SPUtils sp = SPUtils.getInstance(MyApp.getContext());
        String userId = sp.getStringOrDefault(Constant.USER_ID, "");
        String token = sp.getStringOrDefault(Constant.TOKEN, "");
        ImageView img_left_icon = helper.getView(R.id.left_icon);
        Glide.with(context).load(R.mipmap.active_left_icon).into(img_left_icon);
        helper.setText(R.id.title, item.getThree_name());
        helper.setText(R.id.des, item.getDescribe());
        helper.setText(R.id.action, item.getAction());
        helper.setText(R.id.award_amt, "+" + item.getGold());
        TextView divide_view = helper.getView(R.id.divide_view);
        // The binding position is compared with the constructor count, not the current data size.
        // With itemCount 5, the row at position 4 hides its divider.
        if (helper.getBindingAdapterPosition() == itemCount - 1) {
            divide_view.setVisibility(View.GONE);
        } else {
            divide_view.setVisibility(View.VISIBLE);
        }
        TextView action = helper.getView(R.id.action);
        // The item is stored on the button so the asynchronous reply can check that the row still
        // shows the same entry.
        action.setTag(R.id.action, item);
        action.setClickable(true);
        action.setBackgroundResource(R.mipmap.active_button_ver);
        action.setTextColor(ContextCompat.getColor(context, R.color.white));
        // The progress area stays hidden until a reply carrying both progress fields arrives.
        helper.getView(R.id.progress_view).setVisibility(View.INVISIBLE);
        action.setOnClickListener(
                view -> {
                    dispatchItemClick(item, view);
                }
        );
//游戏任务不请求
        if ("task_game".equals(item.getCode_bit())){
            return;
        }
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
        PostRequest post = OkGo.post(APIs.baseUrl9096 + "/accomplishTask").tag(this);
        ((PostRequest) ((PostRequest) ((PostRequest) post.cacheKey("cachePostKey")).cacheMode(CacheMode.NO_CACHE)).headers(header)).upJson(jsonObj).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                TaskStatus taskStatus = gson.fromJson(response.body(), TaskStatus.class);
                TextView action = helper.getView(R.id.action);
                // The holder may have been rebound to another entry while the request was in
                // flight. Comparing the stored tag by identity drops replies meant for the earlier
                // entry.
                if (action.getTag(R.id.action) != item) return;
                if (taskStatus.getData() == null) return;
                if (taskStatus.getData().getWhether() == null) return;
                // Only "1" keeps the button enabled with the entry's action text. Any other
                // non-null value disables it and shows the finished label in grey.
                if ("1".equals(taskStatus.getData().getWhether())){
                    action.setClickable(true);
                    action.setBackgroundResource(R.mipmap.active_button_ver);
                    action.setTextColor(ContextCompat.getColor(context,R.color.white));
                    action.setText(item.getAction());
                } else {
                    action.setClickable(false);
                    action.setBackgroundResource(R.drawable.shape_task_enable_bg);
                    action.setTextColor(Color.parseColor("#CFCFCF"));
                    action.setText("已完成");
                }

                ZzHorizontalProgressBar bar_math = helper.getView(R.id.bar_math);
                LinearLayout progress_view = helper.getView(R.id.progress_view);
                if (taskStatus.getData() == null) return;
                // Both fields must be present for the progress area to show. Values that fail to
                // parse count as 0.
                if (taskStatus.getData().getTotal_degree() != null && taskStatus.getData().getNumber() != null) {
                    progress_view.setVisibility(View.VISIBLE);
                    int totalDegree = StringUtils.parseIntOrDefault(taskStatus.getData().getTotal_degree(), 0);
                    int numberVal = StringUtils.parseIntOrDefault(taskStatus.getData().getNumber(), 0);
                    // The bar and counter show total minus number: total_degree "5" and number "2"
                    // give progress 3 of 5 and the text "3/5".
                    if (totalDegree > 0) {
                        int remaining = totalDegree - numberVal;
                        bar_math.setProgress(remaining);
                        bar_math.setMax(totalDegree);
                        helper.setText(R.id.active_task_num, remaining+"/" + taskStatus.getData().getTotal_degree());
                    } else {
                        bar_math.setProgress("2".equals(taskStatus.getData().getWhether()) ? 1 : 0);
                        bar_math.setMax(1);
                        helper.setText(R.id.active_task_num, ("2".equals(taskStatus.getData().getWhether()) ? "1" : "0") + "/1");
                    }
                } else {
                    progress_view.setVisibility(View.INVISIBLE);
                }

            }
        });

    }

    public void setItemClickListener(ItemOnClickInterface itemClickListener ) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callback for action taps, fed by dispatchItemClick with the entry's fields.
     */
    public interface ItemOnClickInterface {
        void onItemClick(String type, View view, String code_bit, String three_name, String str_type, String gold, String skip, String action, String describe, int is_lock, String lock_message);
    }
}
