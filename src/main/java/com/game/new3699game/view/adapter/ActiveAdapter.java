/*
 * Binds every row of a multi-type RecyclerView screen. The constructor registers one layout per
 * numeric item type, and convert sends each RvBeanEntity, by its item type, to a bind method that
 * turns the entity's second-level menu and its Three_list children into text, images, nested
 * RecyclerViews, banners and pagers. Taps are not acted on here; they go to the
 * OnItemClickListener or OnBannerAdClickListener set by the host, usually as a code string plus
 * field values, with the row's item type in the position argument. Some state spans rows and
 * binds: auto-scroll tasks for ViewPager2 banners, started at bind or reattach and stopped on
 * recycle; a broadcast list that a main-thread handler rotates every 3 s and refetches every 60 s
 * once startPolling runs, until the owner calls stopPolling; and the withdraw amount and
 * payment-type selections, kept as indices across rebinds.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.api.APIs;
import com.game.new3699game.api.RetrofitServiceManager;
import com.game.new3699game.api.common.ApiService;
import com.game.new3699game.api.service.CommonService;
import com.game.new3699game.contract.GameItemCallback;
import com.game.new3699game.entity.CollectCardBean;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.PayListBean;
import com.game.new3699game.entity.RollAd;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.StringUtils;
import com.game.new3699game.view.adapter.entity.Game3699Adver1RollItem;
import com.game.new3699game.view.adapter.entity.Game3699GameListItem;
import com.game.new3699game.view.adapter.entity.Game3699GameSelectTypeListItem;
import com.game.new3699game.view.adapter.entity.Game3699UserNearPlayItem;
import com.game.new3699game.view.adapter.entity.RvBeanEntity;
import com.game.new3699game.widget.CollectCardTipDialog;
import com.game.new3699game.widget.IndicatorView;
import com.game.new3699game.widget.RedLuckDialog;
import com.game.new3699game.widget.VerticalSpaceItemDecoration;
import com.google.gson.JsonObject;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeFactory;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeView;
import com.xuexiang.xui.widget.textview.marqueen.SimpleNoticeMF;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * Each item type that convert handles must also be registered in the constructor, because the bind
 * methods look views up by id in the layout registered for that type, and several types share one
 * layout but take different bind arguments.
 */
public class ActiveAdapter extends BaseMultiItemQuickAdapter<RvBeanEntity, BaseViewHolder> {
    /**
     * Package-private and null until setItemClickListener runs. Some handlers below check it for
     * null first, but many call it directly, so it must be set before rows can be tapped.
     */
    OnItemClickListener itemClickListener;
    /**
     * Receives banner taps from bindGameBanner, bindActiveBanner, bindBannerAd and bindCardBanner.
     * None of those handlers checks it for null, so setBannerAdClickListener must be called before
     * any banner is tapped.
     */
    private OnBannerAdClickListener bannerAdClickListener;
    /**
     * Points at the broadcast RecyclerView from the most recent bindBoBao. scrollRollAds and
     * onRollAdLoaded return early while it is null, so the polling loops change nothing on screen
     * until a type-51 row has been bound.
     */
    private RecyclerView boBaoRecycler;
    /**
     * Built once, by the first bindBoBao that reaches it, then reattached to every later broadcast
     * RecyclerView, so all broadcast rows share one adapter over rollAdList.
     */
    private GameListBoBaoAdapter boBaoAdapter;


    /**
     * Shared by the network callback, the 3 s rotation and the broadcast click handler. Besides
     * being a synchronized list, its clear-and-refill steps lock on the list itself, so a rotation
     * and a refresh never interleave.
     */
    private final List<RollAd.Ad> rollAdList = Collections.synchronizedList(new ArrayList<RollAd.Ad>());
    /**
     * Created by startPolling and set back to null by stopPolling. The keep-alive, rotation and
     * refresh tasks all post onto it, and the keep-alive task stops reposting once it is null.
     */
    private Handler handler;
    /**
     * The 3 s rotation task. It stays non-null while scheduled, which is how startRollTimer avoids
     * posting a second copy.
     */
    private Runnable rollRunnable;
    /**
     * The 60 s refresh task, guarded the same way by startPollTimer.
     */
    private Runnable pollRunnable;

    /**
     * Maps each roll-banner ViewPager2 to its pending auto-scroll task. This lets stopAutoScroll
     * cancel exactly that task and lets onViewAttachedToWindow see whether a pager already has
     * one.
     */
    private final Map<ViewPager2, Runnable> pagerRunnables = new HashMap<>();
    /**
     * Main-looper handler used only for the ViewPager2 auto-scroll tasks. Because it is a separate
     * Handler instance, stopPolling's removeCallbacksAndMessages on the polling handler does not
     * cancel banner scrolling.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Several types share a layout and differ only in how convert binds them. For example, 22, 45
     * and 46 all inflate item_fragment_hor but get 4, 3 and 2 columns, and 8 and 9 share the VIP
     * layout but bind through bindVip and bindVipTop.
     */
    public ActiveAdapter(List<RvBeanEntity> data) {
        super(data);
        addItemType(15, R.layout.item_game_home_top);
        addItemType(52, R.layout.item_game_home_adpro_top);
        addItemType(16, R.layout.item_game_home_banner);
        addItemType(17, R.layout.item_game_home_games);
        addItemType(51, R.layout.item_game_home_bobao_list);
        addItemType(11, R.layout.item_fragment_active_top_banner);
        addItemType(2, R.layout.item_fragment_collect_ad);
        addItemType(7, R.layout.item_fragment_active_voice);
        addItemType(8, R.layout.item_fragment_active_vip);
        addItemType(9, R.layout.item_fragment_active_vip);
        addItemType(3, R.layout.item_fragment_collect_banner);
        addItemType(4, R.layout.item_fragment_collect_card);
        addItemType(5, R.layout.item_fragment_active_task_ver);
        addItemType(6, R.layout.item_fragment_active_task_hor);
        addItemType(1, R.layout.item_fragment_active_task_ver);
        addItemType(10, R.layout.item_fragment_active_common);
        addItemType(12, R.layout.item_fragment_active_common);
        addItemType(13, R.layout.item_fragment_active_common);
        addItemType(14, R.layout.item_fragment_active_common);
        addItemType(21, R.layout.item_fragment_head);
        addItemType(19, R.layout.item_fragment_info);
        addItemType(28, R.layout.item_fragment_vip_title);
        addItemType(29, R.layout.item_fragment_vip_list);
        addItemType(27, R.layout.item_fragment_friend);
        addItemType(22, R.layout.item_fragment_hor);
        addItemType(45, R.layout.item_fragment_hor);
        addItemType(46, R.layout.item_fragment_hor);
        addItemType(30, R.layout.item_fragment_hor_big);
        addItemType(47, R.layout.item_fragment_hor_big);
        addItemType(48, R.layout.item_fragment_hor_big);
        addItemType(24, R.layout.item_fragment_hor_noscoll);
        addItemType(49, R.layout.item_fragment_hor_noscoll);
        addItemType(50, R.layout.item_fragment_hor_noscoll);
        addItemType(23, R.layout.item_fragment_banner);
        addItemType(25, R.layout.item_fragment_ver);
        addItemType(26, R.layout.item_fragment_ver);
        addItemType(41, R.layout.new_hongbao_fragment_banner_all);
        addItemType(44, R.layout.new_hong_bao_bg_top_fragment);
        addItemType(42, R.layout.new_hongbao_fragment_main_view);
        addItemType(43, R.layout.new_hong_bao_adapter_item_text_game);
        addItemType(101, R.layout.game_3699_view_adver1_roll);
        addItemType(103, R.layout.game_3699_view_user_near_play);
        addItemType(104, R.layout.game_3699_view_title_game_list);
        addItemType(105, R.layout.game_3699_view_image_bg_game_list);
        addItemType(106, R.layout.game_3699_view_type_game_list);
        addItemType(107, R.layout.game_3699_view_smart_ver_list);
        addItemType(108, R.layout.game_3699_view_faxian_more_list);
        addItemType(120, R.layout.game_3699_withdraw_main_price_list_view);
        addItemType(122, R.layout.game_3699_withdraw_main_price_type_list_view);
        addItemType(123, R.layout.game_3699_withdraw_main_tixian_button_view);
        addItemType(124, R.layout.game_3699_withdraw_main_desc_list_view);
        addItemType(201, R.layout.game_3699_my_user_gouwudian_view);
        addItemType(202, R.layout.game_3699_my_user_hongbao_view);
        addItemType(203, R.layout.game_3699_my_user_info_view);
        addItemType(204, R.layout.game_3699_my_user_total_view);
        addItemType(205, R.layout.game_3699_my_user_main_view);
        addItemType(206, R.layout.game_3699_my_user_total2_view);
    }

    /**
     * Holds the is_get value that bindVoice read from its first child. The voice click handler
     * reads this field when tapped, not the value at bind time, so with more than one voice row
     * the most recent bind decides.
     */
    String voiceIsGet = "";

    /**
     * Handles types 1 and 5. The title is set before the child check, so a section with no
     * children still shows its name; otherwise a new TaskVerAdapter with a vertical layout is
     * installed on every bind.
     */
    private void bindTaskVer(BaseViewHolder holder, RvBeanEntity item, int position) {
        if (item == null || item.getSecondMenu() == null) {
            return;
        }
        RecyclerView rv_task_ver = holder.getView(R.id.rv_task_ver);
        TextView rw_title = holder.getView(R.id.rw_title);
        rw_title.setText(item.getSecondMenu().getSecond_name());
        if (item.getSecondMenu().getThree_list() == null || item.getSecondMenu().getThree_list().size() <= 0) {
            return;
        }
        TaskVerAdapter taskVerAdapter = new TaskVerAdapter(mContext, item.getSecondMenu().getThree_list().size());
        rv_task_ver.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        taskVerAdapter.setItemClickListener(new TaskVerAdapter.ItemOnClickInterface() {
            @SingleClick
            @Override
            public void onItemClick(String isGet, View view, String link, String code_bit, String img, String message, String describe, String title, String action, int hasPwd, String str_show) {
                // Passes the row's item type (1 or 5) as position, since convert hands the type
                // down. itemClickListener is used here without a null check.
                itemClickListener.onActionClick(isGet, view, link, code_bit, position, img, message, describe, title, action, hasPwd, str_show);
            }
        });
        rv_task_ver.setAdapter(taskVerAdapter);
        taskVerAdapter.setNewData(item.getSecondMenu().getThree_list());
    }

    /**
     * Handles type 29 as a horizontal strip of ImageAdapter cells. Only the item and the child
     * list are checked, so getSecondMenu must be non-null.
     */
    private void bindVipList(BaseViewHolder holder, RvBeanEntity item, int position) {
        if (item == null || item.getSecondMenu().getThree_list() == null || item.getSecondMenu().getThree_list().size() <= 0) {
            return;
        }
        RecyclerView rv_task_ver = holder.getView(R.id.rv_vip);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_task_ver.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter<SecondList.Second.Three_list, BaseViewHolder> taskVerAdapter = new ImageAdapter(item.getSecondMenu().getThree_list().size());
        taskVerAdapter.setNewData(item.getSecondMenu().getThree_list());
        rv_task_ver.setAdapter(taskVerAdapter);

        taskVerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            @SingleClick
            public void onItemClick(BaseQuickAdapter adapter, View view, int clickPosition) {
                if (itemClickListener != null) {
                    // Reads the tapped child from the entity at tap time and maps it onto
                    // onActionClick by slot: code_bit goes in the link slot and three_name in the
                    // code_bit slot. Then type, gold, skip, action, describe, is_lock and
                    // lock_message fill img, message, describe, action, type, hasPwd and type2, in
                    // that order.
                    itemClickListener.onActionClick("", view, item.getSecondMenu().getThree_list().get(clickPosition).getCode_bit(),
                            item.getSecondMenu().getThree_list().get(clickPosition).getThree_name(), position,
                            item.getSecondMenu().getThree_list().get(clickPosition).getType(),
                            item.getSecondMenu().getThree_list().get(clickPosition).getGold(),
                            item.getSecondMenu().getThree_list().get(clickPosition).getSkip(),
                            item.getSecondMenu().getThree_list().get(clickPosition).getAction(),
                            item.getSecondMenu().getThree_list().get(clickPosition).getDescribe(),
                            item.getSecondMenu().getThree_list().get(clickPosition).getIs_lock(),
                            item.getSecondMenu().getThree_list().get(clickPosition).getLock_message());
                }
            }
        });
    }

    /**
     * Handles type 28 and uses only the first child, for its image and its click. With no children
     * the image view and its listener are left as they were. getSecondMenu and its child list must
     * both be non-null.
     */
    private void bindGetVipImage(BaseViewHolder holder, RvBeanEntity item, int position) {
        if (item == null) {
            return;
        }
        ImageView img = holder.getView(R.id.get_vip_img);
        //加载图片
        if (item.getSecondMenu().getThree_list().size() > 0) {
            Glide.with(mContext)
                    .asDrawable()
                    .load(item.getSecondMenu().getThree_list().get(0).getImg())
                    .dontAnimate()
                    .into(img);
            img.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The code comes from the menu itself, while the title, describe, lock
                        // flag and lock message come from the first child.
                        itemClickListener.onLinkClick("", v, item.getSecondMenu().getCode_bit(), item.getSecondMenu().getThree_list().get(0).getThree_name(), position, item.getSecondMenu().getThree_list().get(0).getDescribe(), item.getSecondMenu().getThree_list().get(0).getIs_lock(), item.getSecondMenu().getThree_list().get(0).getLock_message());
                    }
                }
            });
        }
    }

    /**
     * Handles type 7. It shows the first child's image and remaining count and stores that child's
     * is_get value in voiceIsGet for the click. The child list must be non-null.
     */
    private void bindVoice(BaseViewHolder holder, RvBeanEntity item, int position) {
        if (item == null || item.getSecondMenu() == null) {
            return;
        }
        TextView voice_num = holder.getView(R.id.voice_num);
        ImageView voice_top = holder.getView(R.id.voice_top);

        if (item.getSecondMenu().getThree_list().size() != 0) {
            Glide.with(mContext)
                    .load(item.getSecondMenu().getThree_list().get(0).getImg())
                    .into(voice_top);
            // Builds the remaining-count label from reward_number; a value of 3 shows as 剩余：3次.
            voice_num.setText("剩余：" + item.getSecondMenu().getThree_list().get(0).getReward_number() + "次");
            voiceIsGet = item.getSecondMenu().getThree_list().get(0).getIs_get();
        }

        voice_top.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Sends the shared voiceIsGet and the menu name in the action slot, with position
                // holding the row type 7.
                itemClickListener.onActionClick(voiceIsGet, v, "", "", position, "", "", "", item.getSecondMenu().getSecond_name(), "",0,"");
            }
        });
    }

    /**
     * Handles type 9. Unlike bindVip for type 8, it attaches the click listener only when a child
     * exists, and the tap sends the menu's code_bit and name.
     */
    private void bindVipTop(BaseViewHolder holder, RvBeanEntity item, int position) {
        if (item == null || item.getSecondMenu() == null) {
            return;
        }
        ImageView vip_top = holder.getView(R.id.vip_top);
        if (item.getSecondMenu().getThree_list() != null && item.getSecondMenu().getThree_list().size() > 0) {
            Glide.with(mContext)
                    .load(item.getSecondMenu().getThree_list().get(0).getImg())
                    .into(vip_top);

            vip_top.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    itemClickListener.onActionClick("", v, item.getSecondMenu().getCode_bit(), item.getSecondMenu().getSecond_name(), position, "", "", "",  item.getSecondMenu().getSecond_name(),"",0,"");
                }
            });
        }
    }

    /**
     * Truncates instead of rounding: at density 2.75 a 6 dp request gives 16.5 and returns 16,
     * while at density 3 it gives exactly 18.
     */
    private int dpToPx(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    /**
     * 处理轮播图项点击事件
     */
    private void onRollItemClick(List<Game3699Adver1RollItem> items, RvBeanEntity item,
                                 BaseQuickAdapter adapter, View view, int position) {
        // Used by bindRollBanner, where position is the tapped page index, not a row type. The
        // tapped item's title, the menu name and the game URL fill the describe, action and type
        // slots of a tongyongh5 action.
        if (itemClickListener != null) {
            Game3699Adver1RollItem bean = items.get(position);
            itemClickListener.onActionClick(
                    "", view, "tongyongh5",
                    "详情", position, "",
                    "", bean.getTitle(),
                    item.getSecondMenu().getSecond_name(),
                    bean.getGameUrl(),0,"");
        }
    }

    /**
     * 设置轮播图指示点
     */
    private void setupRollPager(LinearLayout dotContainer, List<Game3699Adver1RollItem> items, ViewPager2 pager) {
        // 初始化指示点
        if (dotContainer != null) {
            // The dots are rebuilt before the callback is swapped, so the new callback always
            // indexes into a container holding items.size() dots.
            setupDots(dotContainer, items.size());

            // 监听页面变化更新指示点
            Object oldCallback = pager.getTag(R.id.dotContainer);
            // The previous callback is kept as a tag on the pager under R.id.dotContainer.
            // Unregistering it first stops callbacks from earlier binds piling up on a recycled
            // pager and updating dots against an old item count.
            if (oldCallback instanceof ViewPager2.OnPageChangeCallback) {
                pager.unregisterOnPageChangeCallback((ViewPager2.OnPageChangeCallback) oldCallback);
            }
            ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    // items is the list captured at this bind, so its size matches the dots just
                    // created.
                    updateDots(dotContainer, position, items.size());
                }
            };
            pager.registerOnPageChangeCallback(pageCallback);
            pager.setTag(R.id.dotContainer, pageCallback);
        }
    }

    /**
     * 初始化指示点
     */
    private void setupDots(LinearLayout dotContainer, int count) {
        // Each dot is an 8 dp square with 4 dp on each side, so at density 2 a dot is 16 px wide
        // with 8 px margins, 32 px per dot in all.
        if (dotContainer != null) {
            if (MyApp.isLoggingEnabled()) {
                Log.e("setupDots---------------", "有数据");
            }
            // Old dots are cleared first, so rebinding with fewer items does not leave extra dots
            // behind.
            dotContainer.removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView dot = new ImageView(dotContainer.getContext());
                int size = dpToPx(dotContainer.getContext(), 8);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                int margin = dpToPx(dotContainer.getContext(), 4);
                params.setMargins(margin, 0, margin, 0);
                dot.setLayoutParams(params);
                dot.setBackgroundResource(R.drawable.dot_unselected);
                dotContainer.addView(dot);
            }
            // The first dot starts in the selected state. With a count of zero there is no dot,
            // and this step is skipped.
            if (count > 0) {
                ((ImageView) dotContainer.getChildAt(0)).setBackgroundResource(R.drawable.dot_selected);
            }
        } else if (MyApp.isLoggingEnabled()) {
            Log.e("setupDots---------------", "无数据");
        }
    }

    /**
     * 更新指示点状态
     */
    private void updateDots(LinearLayout dotContainer, int currentPosition, int totalCount) {
        // Does nothing when the dot count differs from totalCount, for example when a page
        // callback fires after the container was rebuilt for another list. Otherwise exactly one
        // dot, the one at currentPosition, gets the selected drawable.
        if (dotContainer != null && dotContainer.getChildCount() == totalCount) {
            for (int i = 0; i < totalCount; i++) {
                ImageView dot = (ImageView) dotContainer.getChildAt(i);
                if (i == currentPosition) {
                    dot.setBackgroundResource(R.drawable.dot_selected);
                } else {
                    dot.setBackgroundResource(R.drawable.dot_unselected);
                }
            }
        }
    }

    /**
     * Handles type 101. Each child becomes a roll item whose action string is split on commas, so
     * 'a,b,c' gives three strings. getSecondMenu and every child's action must be non-null. With
     * no children the pager is not changed.
     */
    private void bindRollBanner(BaseViewHolder holder, RvBeanEntity item, int position) {
        ViewPager2 viewPager = holder.getView(R.id.viewPager);
        LinearLayout dotContainer = holder.getView(R.id.dotContainer);

        // 准备数据
        List<Game3699Adver1RollItem> dataList = new ArrayList<>();

        List<SecondList.Second.Three_list> list = item.getSecondMenu().getThree_list();
        if (list != null && !list.isEmpty()) {
            for (SecondList.Second.Three_list entry : list) {
                String[] parts = entry.getAction().split(",");
                Game3699Adver1RollItem bean = new Game3699Adver1RollItem(entry.getImg(), entry.getLock_image_url(),
                        entry.getSkip(), entry.getThree_name(), entry.getDescribe(), entry.getLock_message(), entry.getStr_show(),
                        Arrays.asList(parts));
                dataList.add(bean);
            }
        }

        // 设置ViewPager适配器
        if (dataList.size() > 0) {
            // A new adapter is installed on every bind. The click handler captures this bind's
            // dataList, so a tap indexes the same list the pager shows.
            Game3699Adver1RollItemAdapter adapter = new Game3699Adver1RollItemAdapter(dataList);
            viewPager.setAdapter(adapter);
            adapter.setOnItemClickListener((baseQuickAdapter, view, clickedPosition) -> {
                onRollItemClick(dataList, item, baseQuickAdapter, view, clickedPosition);
            });
            // 配置指示点
            viewPager.post(() -> {
                setupRollPager(dotContainer, dataList, viewPager);
            });
            // 启动自动滚动
            startAutoScroll(viewPager, adapter, dataList.size());
        }
    }


    /**
     * 开始自动滚动
     */
    private void startAutoScroll(ViewPager2 viewPager, Game3699Adver1RollItemAdapter adapter, int totalCount) {
        // 停止可能存在的旧任务
        stopAutoScroll(viewPager);

        // 创建新任务
        Runnable scrollRunnable = new Runnable() {
            @Override
            public void run() {
                // A pager that has left the window stops here; onViewAttachedToWindow starts it
                // again.
                if (viewPager != null && !viewPager.isAttachedToWindow()) {
                    pagerRunnables.remove(viewPager);
                    return;
                }
                // With one page or none, the task stops rescheduling but stays in pagerRunnables.
                // That keeps onViewAttachedToWindow from starting another task until
                // stopAutoScroll removes it.
                if (viewPager != null && adapter != null && totalCount > 1) {
                    int currentItem = viewPager.getCurrentItem();
                    // With 3 pages the sequence is 0 to 1, 1 to 2, then 2 wraps to 0, each move a
                    // smooth scroll 3000 ms after the last.
                    int nextItem = currentItem + 1;

                    // 循环滚动
                    if (nextItem >= totalCount) {
                        nextItem = 0;
                        viewPager.setCurrentItem(nextItem, true);
                    } else {
                        viewPager.setCurrentItem(nextItem, true);
                    }

                    // 继续调度下一次滚动
                    mainHandler.postDelayed(this, 3000);
                }
            }
        };

        // 保存并启动任务
        pagerRunnables.put(viewPager, scrollRunnable);
        // stopAutoScroll has already removed any earlier task for this pager, so each pager has at
        // most one pending task. The map and the posted task hold the pager until onViewRecycled
        // calls stopAutoScroll or the pager is found detached from the window. The first step
        // comes 3000 ms after binding.
        mainHandler.postDelayed(scrollRunnable, 3000);
    }


    /**
     * Tap handler for the flattened game list under bindGameTypeList's tabs (type 106). It sends
     * the same tongyongh5 action as the other game-list handlers, built from the tapped game's
     * title and URL.
     */
    private void onTitleGameListClick(List<Game3699GameListItem> items, RvBeanEntity item,
                                      BaseQuickAdapter adapter, View view, int position) {
        if (itemClickListener != null) {
            Game3699GameListItem bean = items.get(position);
            itemClickListener.onActionClick(
                    "", view, "tongyongh5",
                    "详情", position, "",
                    "", bean.getTitle(),
                    item.getSecondMenu().getSecond_name(),
                    bean.getGameUrl(),0,"");
        }
    }

    /**
     * Tap handler for bindGameTitleList (type 104), built the same way as onTitleGameListClick.
     */
    private void onGameTitleItemClick(List<Game3699GameListItem> items, RvBeanEntity item,
                                      BaseQuickAdapter adapter, View view, int position) {
        if (itemClickListener != null) {
            Game3699GameListItem bean = items.get(position);
            itemClickListener.onActionClick(
                    "", view, "tongyongh5",
                    "详情", position, "",
                    "", bean.getTitle(),
                    item.getSecondMenu().getSecond_name(),
                    bean.getGameUrl(),0,"");
        }
    }

    /**
     * 绑定游戏热门推荐第一排游戏列表视图
     * @param holder 基础视图持有者
     * @param item 游戏数据对象
     * @param position 游戏项的位置
     */
    private void bindTitleGameList(BaseViewHolder holder, RvBeanEntity item, int position) {
        // 获取红色标题
        ImageView redTitle = holder.getView(R.id.title_logo);
        // Type 107 rows: the logo is hidden first so a recycled view does not keep the logo from
        // another row. It is shown only when lock_message contains 火, and lock_message must be
        // non-null.
        redTitle.setVisibility(View.GONE);
        String lockMessage=item.getSecondMenu().getLock_message();
        if (!lockMessage.isEmpty()  && lockMessage.length() > 0) {
            if(lockMessage.contains("火")){
                redTitle.setVisibility(View.VISIBLE);
            }
        }

        // 获取并设置标题文本
        TextView tvTitle = holder.getView(R.id.tvTitle);
        tvTitle.setText(item.getSecondMenu().getSecond_name());
        // 获取RecyclerView
        RecyclerView rvGame = holder.getView(R.id.rvGame);

        // 准备数据
        List<Game3699GameListItem> dataList = new ArrayList<>();

        // Each child becomes a game item with its action split on commas. This call passes
        // lock_image_url before img, whereas bindRollBanner passes img first to its own item
        // class.
        List<SecondList.Second.Three_list> list = item.getSecondMenu().getThree_list();
        if (list != null && !list.isEmpty()) {
            for (SecondList.Second.Three_list entry : list) {
                String[] parts = entry.getAction().split(",");
                Game3699GameListItem bean = new Game3699GameListItem(entry.getLock_image_url(), entry.getImg(),
                        entry.getSkip(), entry.getThree_name(), entry.getDescribe(), entry.getLock_message(), entry.getStr_show(),
                        Arrays.asList(parts),entry.getType());
                dataList.add(bean);
            }
        }
        // 设置RecyclerView适配器
        if (dataList.size() > 0) {
            // 创建适配器
            BaseQuickAdapter gameAdapter = new Game3699TitleGameListItemAdapter(dataList);
            // 设置布局管理器
            rvGame.setLayoutManager(new LinearLayoutManager(rvGame.getContext()));
            // 设置适配器
            rvGame.setAdapter(gameAdapter);
            // A fresh adapter and a vertical LinearLayoutManager are set on every bind, and taps
            // go to onTitleGameItemClick with this bind's dataList.
            gameAdapter.setOnItemClickListener((baseQuickAdapter, view, clickedPosition) -> {
                onTitleGameItemClick(dataList, item, baseQuickAdapter, view, clickedPosition);
            });
        }
    }

    /**
     * 处理游戏项点击事件
     * @param items 游戏项列表数据
     * @param view 被点击的视图
     * @param position 被点击的位置
     */
    private void onTitleGameItemClick(List<Game3699GameListItem> items, RvBeanEntity item,
                                      BaseQuickAdapter adapter, View view, int position) {
        // 检查点击监听器是否存在
        if (itemClickListener != null) {
            // 获取点击的游戏项数据
            Game3699GameListItem bean = items.get(position);
            // 触发游戏选择事件
            itemClickListener.onActionClick(
                    "", view, "tongyongh5",
                    "详情", position, "",
                    "", bean.getTitle(),
                    item.getSecondMenu().getSecond_name(),
                    bean.getGameUrl(),0,"");
        }
    }

    /**
     * 绑定游戏热门推荐列表后背景图视图
     * @param holder 基础视图持有者
     * @param item 游戏数据对象
     * @param position 游戏项的位置
     */
    private void bindBGImageHotList(BaseViewHolder holder, RvBeanEntity item, int position) {
        // 获取标题Logo
        ImageView titleLogo = holder.getView(R.id.title_logo);
        // 隐藏标题Logo
        titleLogo.setVisibility(View.GONE);

        // 获取锁定状态
        String lockMessage = item.getSecondMenu().getLock_message();
        // 如果锁定状态为火，显示标题Logo
        if (!lockMessage.isEmpty()  && lockMessage.length() > 0) {
            // Type 105 rows use the same rule as bindTitleGameList: the logo is hidden first and
            // shown only when lock_message contains 火.
            if(lockMessage.contains("火")){
                titleLogo.setVisibility(View.VISIBLE);
            }
        }

        // 获取标题TextView
        TextView tvTitle = holder.getView(R.id.tvTitle);
        // 设置标题
        tvTitle.setText(item.getSecondMenu().getSecond_name());

        // 获取游戏列表RecyclerView
        RecyclerView rvGame = holder.getView(R.id.rvGame);
        // 准备数据列表
        List<Game3699GameListItem> dataList = new ArrayList<>();

        // 获取三级菜单列表
        List<SecondList.Second.Three_list> list = item.getSecondMenu().getThree_list();
        // Same conversion as bindTitleGameList, one game item per child, so each child's action
        // must be non-null for the split.
        if (list != null && !list.isEmpty()) {
            // 遍历三级菜单列表，构建游戏项列表
            for (SecondList.Second.Three_list entry : list) {
                // 分割描述字符串
                String[] parts = entry.getAction().split(",");
                // 创建游戏项
                Game3699GameListItem bean = new Game3699GameListItem(entry.getLock_image_url(), entry.getImg(),
                        entry.getSkip(), entry.getThree_name(), entry.getDescribe(), entry.getLock_message(), entry.getStr_show(),
                        Arrays.asList(parts),entry.getType());
                // 添加到数据列表
                dataList.add(bean);
            }
        }

        // 设置RecyclerView适配器
        if (dataList.size() > 0) {
            // 创建适配器
            BaseQuickAdapter gameAdapter = new Game3699GameBGImageHotListItemAdapter(dataList);
            // 设置布局管理器
            rvGame.setLayoutManager(new LinearLayoutManager(rvGame.getContext(), RecyclerView.HORIZONTAL, false));
            // 6 dp between cards. The decoration is added only when the RecyclerView has none, so
            // rebinding a recycled row does not stack spacing.
            int spacingPx = dpToPx(rvGame.getContext(), 6);
            // 设置适配器
            rvGame.setAdapter(gameAdapter);
            // 添加自定义ItemDecoration
            if (rvGame.getItemDecorationCount() == 0) {
                // Type 1 puts a full 6 dp at the two outer ends of the strip and half of it on
                // each side of every inner edge, so neighbouring cards are also 6 dp apart.
                rvGame.addItemDecoration(new convert3699GameBGImageHotListView_HorItem_HorizontalSpaceItemDecoration(spacingPx, 1));
            }
            // 设置点击监听器
            gameAdapter.setOnItemClickListener((baseQuickAdapter, view, clickedPosition) -> {
                // Taps go to onBGImageItemClick with this bind's list.
                onBGImageItemClick(dataList, item, baseQuickAdapter, view, clickedPosition);
            });
        }
    }

    /**
     * Handles type 42 as a two-column grid of GameListHongBaoAdapter cells. A new adapter is built
     * on every bind, while the decoration is added only once per RecyclerView.
     */
    private void bindGameHongBao(BaseViewHolder holder, RvBeanEntity item, int position) {
        if (item == null || item.getSecondMenu() == null || item.getSecondMenu().getThree_list() == null || item.getSecondMenu().getThree_list().size() <= 0) {
            return;
        }
        RecyclerView rv_game = holder.getView(R.id.rv_games);
        rv_game.setLayoutManager(new GridLayoutManager(mContext, 2)); // 关键：设置 2 列
        BaseQuickAdapter<SecondList.Second.Three_list, BaseViewHolder> gameOnlineAdapter = new GameListHongBaoAdapter(2);
        gameOnlineAdapter.setNewData(item.getSecondMenu().getThree_list());
        rv_game.setAdapter(gameOnlineAdapter);
        // 添加间距
        if (rv_game.getItemDecorationCount() == 0) { // 防止重复添加
            // With includeEdge true and 8 dp spacing, the outer edges and the gap between the two
            // columns are all 8 dp, and each row gets 8 dp below it.
            rv_game.addItemDecoration(new GridSpacingItemDecoration(2, AppUtils.dpToPxByDensity(8), true));
        }

        gameOnlineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            @SingleClick
            public void onItemClick(BaseQuickAdapter adapter, View view, int clickPosition) {
                if (itemClickListener != null) {
                    // The listener gets the raw child object, read from the entity at tap time,
                    // and the row type 42.
                    itemClickListener.onThreeListClick(item.getSecondMenu().getThree_list().get(clickPosition), position);
                }
            }
        });
    }

    /**
     * Splits a fixed spacing between the cells of each row so that every cell loses the same width
     * and all columns stay equal, with or without spacing at the outer edges. It expects the
     * grid's span count to equal spanCount.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // For a view that is no longer bound, getChildAdapterPosition returns NO_POSITION
            // (-1), and Java's remainder then gives a column of -1.
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;

            if (includeEdge) {
                // Example with edges, spanCount 2 and spacing 24: column 0 gets left 24 and right
                // 12, and column 1 gets left 12 and right 24. Both edges are 24, the middle gap is
                // 12 + 12 = 24, and each cell gives up 36 px.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets a top offset, but every row gets a bottom one, so rows
                // are one spacing apart and the grid has spacing above and below it.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Example without edges, spanCount 4 and spacing 36: the columns get left/right
                // 0/27, 9/18, 18/9 and 27/0. Each inner gap is 36, the outer edges are 0, and each
                // cell gives up 27 px.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Here only rows after the first get a top offset, giving one spacing between rows
                // and none above or below the grid.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    /**
     * Same horizontal split as GridSpacingItemDecoration, but with no top offset, and in both
     * branches every cell gets a bottom offset of spacing minus 5 px. The price grids pass 15 dp,
     * which is 45 px at density 3 and gives a 40 px bottom gap.
     */
    public static class LeftBottomSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int spacing;
        private final boolean includeEdge;

        public LeftBottomSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                outRect.bottom = spacing - 5;
            } else {
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                outRect.bottom = spacing - 5;
            }
        }
    }

    /**
     * 检查点击事件是否有效，如果有效则回调点击事件。
     * @param items 包含所有点击事件数据的列表。
     * @param item 当前点击事件的数据。
     * @param view 被点击的视图。
     * @param position 点击事件的位置。
     */
    private void onBGImageItemClick(List<Game3699GameListItem> items, RvBeanEntity item,
                                    BaseQuickAdapter adapter, View view, int position) {
        // 检查itemClickListener是否为空，如果不为空，则继续执行点击事件处理逻辑
        if (itemClickListener != null) {
            // 获取点击事件的数据
            Game3699GameListItem bean = items.get(position);
            // 调用itemClickListener的onActionClick方法，传递点击事件的相关信息
            itemClickListener.onActionClick(
                    "", view, "tongyongh5",
                    "详情", position, "",
                    "", bean.getTitle(),
                    item.getSecondMenu().getSecond_name(),
                    bean.getGameUrl(),0,"");
        }
    }

    /**
     * 绑定精彩发现列表到视图
     *
     * @param holder 基础视图持有者
     * @param item   游戏数据对象
     * @param position 列表项的位置
     */
    private void bindFaxianMore(BaseViewHolder holder, RvBeanEntity item, int position) {

        // Handles type 108: a more button plus a horizontal strip of games. The button sends
        // go_to_3699game_cagetory_type with position 0 and the menu name in the action slot.
        ImageView moreGameButton = holder.getView(R.id.moreGameButton);
        moreGameButton.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // 触发更多游戏按钮的点击事件
                    itemClickListener.onActionClick(
                            "", v, "go_to_3699game_cagetory_type",
                            "", 0, "",
                            "", "",
                            item.getSecondMenu().getSecond_name(),  //获取当前项的标题
                            "",0,"");
                }
            }
        });

        // 设置标题
        TextView tvTitle = holder.getView(R.id.tvTitle);
        // getSecondMenu must be non-null here, as it is read without a check.
        tvTitle.setText(item.getSecondMenu().getSecond_name());
        // 获取游戏列表视图

        RecyclerView rvGame = holder.getView(R.id.rvGame);

        //每个列表项对应的游戏列表
        List<Game3699GameListItem> dataList = new ArrayList<>();

        List<SecondList.Second.Three_list> list = item.getSecondMenu().getThree_list();
        if (list != null && !list.isEmpty()) {
            for (SecondList.Second.Three_list entry : list) {
                String[] parts = entry.getAction().split(",");
                // Unlike the other game lists, the str_show slot here receives lock_image_url.
                // Each child's action is still split on commas.
                Game3699GameListItem bean = new Game3699GameListItem(entry.getLock_image_url(), entry.getImg(),
                        entry.getSkip(), entry.getThree_name(), entry.getDescribe(), entry.getLock_message(), entry.getLock_image_url(),
                        Arrays.asList(parts),entry.getType());
                dataList.add(bean);
            }
        }
        // 设置游戏列表视图适配器
        if (dataList.size() > 0) {
            // 创建游戏列表适配器
            BaseQuickAdapter gameAdapter = new Game3699GameFaxianMoreHotListItemAdapter(dataList);
            // 设置游戏列表视图的布局管理器
            rvGame.setLayoutManager(new LinearLayoutManager(rvGame.getContext(), RecyclerView.HORIZONTAL, false));
            // 设置游戏列表视图的适配器
            rvGame.setAdapter(gameAdapter);
            // 6 dp spacing, added only once per RecyclerView.
            int spacingPx = dpToPx(rvGame.getContext(), 6);
            // 设置游戏列表项装饰（用于添加间距等样式）
            if (rvGame.getItemDecorationCount() == 0) { // 防止重复添加
                // Type 0 leaves no space at the outer ends of the strip; only the 3 dp half-gaps
                // between cards are added.
                rvGame.addItemDecoration(new convert3699GameBGImageHotListView_HorItem_HorizontalSpaceItemDecoration(spacingPx, 0));
            }
            // 设置游戏列表项的点击事件监听器
            gameAdapter.setOnItemClickListener((baseQuickAdapter, view, clickedPosition) -> {
                onFaxianMoreClick(dataList, item, baseQuickAdapter, view, clickedPosition);
            });
        }
    }

    /**
     * 处理精彩发现列表项点击事件，以描述字段作为分类类型跳转
     */
    private void onFaxianMoreClick(List<Game3699GameListItem> items, RvBeanEntity item,
                                   BaseQuickAdapter adapter, View view, int position) {
        // Sends the category number in the position slot instead of a row type.
        if (itemClickListener != null) {
            Game3699GameListItem bean = items.get(position);
            // The item's description must be a decimal integer string, because Integer.valueOf
            // throws NumberFormatException otherwise. A description of 12 sends 12 as position and
            // the text 12 again in the type slot.
            int categoryType = Integer.valueOf(bean.getDescription());
            itemClickListener.onActionClick(
                    "", view, "go_to_3699game_cagetory_type",
                    "", categoryType, "",
                    "", bean.getTitle(),
                    item.getSecondMenu().getSecond_name(),
                    bean.getDescription(),0,"");
        }
    }

    /**
     * Handles type 103. Item views are inflated by hand into a LinearLayout inside a
     * HorizontalScrollView rather than a RecyclerView, so the container is emptied and refilled on
     * every bind. A track and thumb view pair stands in for a scroll bar.
     */
    private void bindNearPlay(BaseViewHolder holder, RvBeanEntity item, int position) {
        // 获取布局中的UI组件
        View mRootView = holder.itemView;
        TextView leftTextArea = mRootView.findViewById(R.id.leftTextArea);
        LinearLayout itemContainer = mRootView.findViewById(R.id.itemContainer);
        HorizontalScrollView horizontalScrollView = mRootView.findViewById(R.id.horizontalScrollView);
        View scrollTrack = mRootView.findViewById(R.id.scrollTrack);
        View scrollThumb = mRootView.findViewById(R.id.scrollThumb);

        // 设置左侧文本
        leftTextArea.setText("最近在玩");


        // 清除现有项
        itemContainer.removeAllViews();

        // 准备数据列表
        List<Game3699UserNearPlayItem> dataList = new ArrayList<>();

        List<SecondList.Second.Three_list> list = item.getSecondMenu().getThree_list();
        // A null child list yields an empty row, the same as an empty list.
        if (list != null) {
            // 遍历列表，将每个项添加到数据列表中
            for (SecondList.Second.Three_list entry : list) {
                // The action string is passed whole here, not split, and onNearPlayClick later
                // reads the game URL from this item.
                Game3699UserNearPlayItem bean = new Game3699UserNearPlayItem(entry.getImg(), entry.getThree_name(),
                        entry.getLock_message(), entry.getAction());
                dataList.add(bean);
            }
        }

        // 创建布局填充器
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // 遍历列表项
        for (int i = 0; i < dataList.size(); i++) {
            // Each view is inflated with itemContainer as parent only for layout params;
            // attachToRoot is false, so only the addView below adds it.
            Game3699UserNearPlayItem itemNew = dataList.get(i);

            // 填充项布局
            View itemView = inflater.inflate(R.layout.game_3699_view_user_near_play_item, itemContainer, false);

            // 初始化项布局中的组件
            ImageView imageView = itemView.findViewById(R.id.imageView);
            TextView textView = itemView.findViewById(R.id.textView);

            // 加载图片
            Glide.with(mContext)
                    .load(itemNew.getImageUrl())
                    .into(imageView);

            // 设置文本
            textView.setText(itemNew.getName());

            // 设置点击监听器
            final int finalI = i;
            // finalI fixes the loop index for each view, so each tap reports its own index into
            // dataList.
            itemView.setOnClickListener(v -> onNearPlayClick(dataList, finalI, item, v));

            // 添加到容器中
            itemContainer.addView(itemView);
        }

        // 设置水平滚动条
        horizontalScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the thumb is sized once after
                // the new children are laid out, and later changes come from the scroll listener.
                // Each bind registers a new listener of this kind.
                horizontalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updateScrollThumb(horizontalScrollView, scrollTrack, scrollThumb);
            }
        });

        // 添加滚动监听器
        horizontalScrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                onNearPlayScroll(horizontalScrollView, scrollTrack, scrollThumb, v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /**
     * 更新水平滚动条的滑块位置和宽度
     *
     * @param scrollView 水平滚动视图（HorizontalScrollView）
     * @param track 滚动条的轨道视图
     * @param thumb 滚动条的滑块视图
     */
    private void updateScrollThumb(HorizontalScrollView scrollView, View track, View thumb) {
        // 计算最大滚动距离：内容总宽度减去可视区域宽度
        int maxScroll = scrollView.getChildAt(0).getWidth() - scrollView.getWidth();

        // 如果最大滚动距离小于等于0，说明内容未超出可视区域，无需显示滚动条
        if (maxScroll <= 0) {
            // When the content fits, maxScroll is zero or negative; for example, 900 px of content
            // in a 1000 px view gives -100, and the thumb is hidden.
            thumb.setVisibility(View.GONE);
            return;
        }

        // 计算滚动比例：当前滚动位置占总可滚动距离的比例
        float scrollRatio = (float) scrollView.getScrollX() / maxScroll;

        // 计算滑块宽度：按可视区域在整体内容中的占比计算，并乘以0.7进行缩放
        int thumbWidth = (int) ((float) (track.getWidth() * scrollView.getWidth()) / scrollView.getChildAt(0).getWidth() * 0.7);

        // 更新滑块宽度
        thumb.getLayoutParams().width = thumbWidth;

        // 计算并更新滑块位置：根据滚动比例和滑块在轨道中的可移动范围计算位置
        float thumbPosition = scrollRatio * (track.getWidth() - thumbWidth);
        // Example: a 300 px track, a 1000 px view and 2000 px of content give a thumb of 300 ×
        // 1000 / 2000 × 0.7 = 105 px. Scrolled to 500 of a maximum 1000, the ratio is 0.5 and x is
        // 0.5 × (300 − 105) = 97.5.
        thumb.setX(thumbPosition);

        // 请求重新布局以应用宽度和位置的变化
        thumb.requestLayout();
    }

    /**
     * 处理最近玩列表滚动事件
     * @param scrollView 水平滚动视图
     * @param track 滚动条轨道视图
     * @param thumb 滚动条滑块视图
     * @param v 触发滚动事件的视图
     * @param scrollX 当前水平滚动位置
     * @param scrollY 当前垂直滚动位置
     * @param oldScrollX 上次水平滚动位置
     * @param oldScrollY 上次垂直滚动位置
     */
    private void onNearPlayScroll(HorizontalScrollView scrollView, View track, View thumb, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 更新水平滚动条的滑块位置和宽度
        updateScrollThumb(scrollView, track, thumb);
    }

    /**
     * 处理最近玩列表项点击事件
     * @param dataList “最近在玩”列表项数据
     * @param index 列表项索引
     * @param item 游戏列表项数据
     * @param v 触发点击事件的视图
     */
    private void onNearPlayClick(List<Game3699UserNearPlayItem> dataList, int index, RvBeanEntity item, View v) {
        // 获取点击的列表项
        Game3699UserNearPlayItem playItem = dataList.get(index);

        // 触发点击事件回调
        itemClickListener.onActionClick(
                "", v, "tongyongh5",
                "详情", index, "",
                "", playItem.getName(),
                item.getSecondMenu().getSecond_name(),
                playItem.getGameUrl(),0,""
        );
    }

    /**
     * Handles type 106. Each child is a tab and each tab's own children are games. The games of
     * all tabs are flattened into one vertical list, and the tab strip's highlighted index is
     * restored from the shared selection list.
     */
    private void bindGameTypeList(BaseViewHolder holder, RvBeanEntity item, int position) {

        RecyclerView typeList = holder.getView(R.id.gameTypeList);

        RecyclerView gameTitleList = holder.getView(R.id.rvGame);

        //每个列表项对应的游戏列表
        List<Game3699GameListItem> dataList = new ArrayList<>();
        List<Game3699GameListItem> gameTitleDataList = new ArrayList<>();

        List<SecondList.Second.Three_list> list = item.getSecondMenu().getThree_list();
        if (list != null && !list.isEmpty()) {
            for (SecondList.Second.Three_list tab : list) {
                // Tabs and their games both need non-null action strings, and each tab's own child
                // list must be non-null.
                String[] parts = tab.getAction().split(",");
                Game3699GameListItem beanType = new Game3699GameListItem(tab.getLock_image_url(), tab.getImg(),
                        tab.getSkip(), tab.getThree_name(), tab.getDescribe(), tab.getLock_message(), tab.getStr_show(),
                        Arrays.asList(parts),tab.getType());
                dataList.add(beanType);
                if(tab.getThree_list().size() > 0){
                    for (SecondList.Second.Three_list child : tab.getThree_list()) {
                        String[] childParts = child.getAction().split(",");
                        // Each game is tagged with its parent tab's type rather than its own, so
                        // the flattened list still records which tab it came from.
                        Game3699GameListItem bean = new Game3699GameListItem(child.getLock_image_url(), child.getImg(),
                                child.getSkip(), child.getThree_name(), child.getDescribe(), child.getLock_message(), child.getStr_show(),
                                Arrays.asList(childParts),tab.getType());
                        gameTitleDataList.add(bean);
                    }
                }
            }
        }

        // 设置游戏列表类型--榜单列表
        if (dataList.size() > 0) {

            //判断列表索引
            int currentIndex = 0;
            // currentIndex counts the tabs before the saved one, and foundMatch tells a real match
            // apart from running off the end.
            boolean foundMatch = false;   // 标志位：是否找到匹配项

            // Constant.GameRecommentTypeSelectedList holds (row type, selected tab type) pairs
            // written by onRecommendTypeClick. It is read through the class, so every adapter
            // instance sees the same entries.
            List<Game3699GameSelectTypeListItem> _list = Constant.GameRecommentTypeSelectedList;
            for (Game3699GameSelectTypeListItem savedSelection : _list) {
                if(savedSelection.getType().equals(item.getSecondMenu().getType())){
                    for (Game3699GameListItem beanCurrent : dataList) {
                        // Example: tabs with types 5, 8 and 9 and a saved type 8 stop with
                        // currentIndex 1. Each tab's type must be non-null for equals.
                        if(beanCurrent.getType().equals(savedSelection.getSelectedType())){
                            foundMatch = true;
                            break;
                        }
                        currentIndex++;
                    }

                    // Only the first pair for this row type is used.
                    break;  // 只处理第一个匹配项，找到后立即退出外层循环
                }
            }

            // 如果没有找到任何匹配项，设置为0
            if (!foundMatch) {
                // Without a match, currentIndex equals the tab count, one past the end, so the
                // first tab is chosen instead.
                currentIndex = 0;
            }

            // 创建游戏列表适配器
            Game3699GameRecomentTypeHotListItemAdapter gameTypeAdapter = new Game3699GameRecomentTypeHotListItemAdapter(dataList,currentIndex);
            // 设置游戏列表视图的布局管理器
            typeList.setLayoutManager(new LinearLayoutManager(typeList.getContext(), RecyclerView.HORIZONTAL, false));
            // 设置游戏列表视图的适配器
            typeList.setAdapter(gameTypeAdapter);
            // 设置游戏列表项装饰(间距)
            if (typeList.getItemDecorationCount() == 0) { // 防止重复添加
                // 设置游戏列表视图的间距
                int spacingPx = dpToPx(gameTitleList.getContext(), 8);
                // 8 dp spacing with the outer ends included, added only when the tab strip has no
                // decoration yet.
                typeList.addItemDecoration(new convert3699GameBGImageHotListView_HorItem_HorizontalSpaceItemDecoration(spacingPx,1));
            }
            // 设置游戏列表项的点击事件
            gameTypeAdapter.setOnItemClickListener((baseQuickAdapter, view, clickedPosition) -> {
                // The tab adapter itself is passed along so the handler can move the highlight.
                onRecommendTypeClick(gameTypeAdapter,dataList,item,position, baseQuickAdapter, view, clickedPosition);
            });

        }

        // 设置游戏列表标题--游戏列表
        if (gameTitleDataList.size() > 0) {
            // 创建游戏列表适配器
            BaseQuickAdapter gameTitleAdapter = new Game3699TitleGameListItemAdapter(gameTitleDataList);
            // 设置游戏列表视图的布局管理器
            gameTitleList.setLayoutManager(new LinearLayoutManager(gameTitleList.getContext()));
            // 设置游戏列表视图的适配器
            gameTitleList.setAdapter(gameTitleAdapter);
            // 设置游戏列表项的点击事件
            gameTitleAdapter.setOnItemClickListener((baseQuickAdapter, view, clickedPosition) -> {
                // Games in the flattened list report their own index and are sent through
                // onTitleGameListClick.
                onTitleGameListClick(gameTitleDataList, item, baseQuickAdapter, view, clickedPosition);
            });
        }
    }

    /**
     * 处理游戏推荐类型点击事件
     * @param adapter 推荐类型适配器
     * @param items 游戏列表数据项
     * @param item 游戏数据对象
     * @param position 栏目类型
     * @param baseQuickAdapter 逻辑适配器实例
     * @param view 触发点击事件的视图
     * @param clickedPosition 点击位置
     */
    private void onRecommendTypeClick(Game3699GameRecomentTypeHotListItemAdapter adapter, List<Game3699GameListItem> items, RvBeanEntity item, int position,
                                      BaseQuickAdapter baseQuickAdapter, View view, int clickedPosition) {

        // The highlight moves before the listener check, so it changes even when no listener is
        // set.
        adapter.setSelectedPosition(clickedPosition);

        if (itemClickListener != null) {
            Game3699GameListItem bean = items.get(clickedPosition);

            boolean isChange = false;

            List<Game3699GameSelectTypeListItem> _list = Constant.GameRecommentTypeSelectedList;
            // Updates the pair for this row type if there is one, otherwise appends a new pair. As
            // long as only this method writes the list, it holds at most one pair per row type.
            for (Game3699GameSelectTypeListItem entry : _list) {
                if(entry.getType().equals(item.getSecondMenu().getType())){
                    entry.setSelectedType(bean.getType());
                    isChange = true;
                    break;
                }
            }

            if(!isChange){
                Game3699GameSelectTypeListItem typeItem = new Game3699GameSelectTypeListItem(item.getSecondMenu().getType(),bean.getType());
                Constant.GameRecommentTypeSelectedList.add(typeItem);
            }

            // Position holds the row type (106), img the tapped tab's type, and type its URL. The
            // selection saved above lets the next bind of this row highlight the same tab.
            itemClickListener.onActionClick(
                    "", view, "request_data_sencond_data_recomment_type",
                    "", position, bean.getType(),
                    "", bean.getTitle(),
                    item.getSecondMenu().getSecond_name(),
                    bean.getGameUrl(),0,"");
        }

    }

    /**
     * Handles type 201 and shows the member's integral field. AppUtils.getMemberInfo() and its
     * data must be non-null, as neither is checked.
     */
    private void bindIntegral(BaseViewHolder holder, RvBeanEntity item, int position) {
        TextView textView = holder.getView(R.id.text_desc_name);
        textView.setText(item.getSecondMenu().getSecond_name());
        TextView numberValue = holder.getView(R.id.text_desc_value);
        MemberBean mbean = AppUtils.getMemberInfo();
        numberValue.setText(mbean.getData().getIntegral());
    }

    /**
     * Handles type 202 the same way but shows the diamond field.
     */
    private void bindDiamond(BaseViewHolder holder, RvBeanEntity item, int position) {
        TextView textView = holder.getView(R.id.text_desc_name);
        textView.setText(item.getSecondMenu().getSecond_name());
        TextView numberValue = holder.getView(R.id.text_desc_value);
        MemberBean mbean = AppUtils.getMemberInfo();
        numberValue.setText(mbean.getData().getDiamond());
    }

    /**
     * Handles types 25 and 26 as a vertical SettingAdapter list.
     */
    private void bindSettingList(BaseViewHolder holder, RvBeanEntity item, int position) {
        if (item == null || item.getSecondMenu() == null) {
            return;
        }
        RecyclerView rv_list = holder.getView(R.id.recyclerView);
        if (item.getSecondMenu().getThree_list() == null || item.getSecondMenu().getThree_list().size() <= 0) {
            return;
        }
        //       自定义排序
        List<SecondList.Second.Three_list> list = item.getSecondMenu().getThree_list();

        // The entity's own list is sorted in place by sortKeyByNumber5, so the new order stays in
        // the data for later binds. List.sort is stable, so children with equal keys keep their
        // relative order.
        if (list != null && list.size() > 0) {
            // 按sort字段排序（自定义规则）
            list.sort(Comparator.comparingInt(ActiveAdapter::sortKeyByNumber5)
            );

            SettingAdapter settingAdapter = new SettingAdapter(mContext, list.size());

            rv_list.setLayoutManager(new LinearLayoutManager(rv_list.getContext()));

            // The callback's arguments are passed on, with the row type added as position.
            settingAdapter.setItemClickListener((isLock, view, actionName, title, desc, hasPwd, type) ->
                    onSettingItemClick(position, isLock, view, actionName, title, desc, hasPwd, type));

            rv_list.setAdapter(settingAdapter);

            settingAdapter.setNewData(list);
        }
    }

    /**
     * Reorders SettingAdapter's callback arguments for onLinkClick: isLock becomes isGet,
     * actionName the code, desc the m slot, hasPwd pwd, and type the differ_day slot. The listener
     * must be set.
     */
    private void onSettingItemClick(int position, String isLock, View view, String actionName, String title, String desc, int hasPwd, String type) {
        itemClickListener.onLinkClick(isLock, view, actionName, title, position, desc, hasPwd, type);
    }

    /**
     * This and the other sortKeyByNumber helpers are identical: each returns
     * StringUtils.parseIntOrMax of the child's sort field as the key for ascending order.
     */
    private static int sortKeyByNumber5(SecondList.Second.Three_list listItem) {
        return StringUtils.parseIntOrMax(listItem.getSort());
    }


    /**
     * Handles type 205: two fixed wallet tiles whose values come from the cached member info,
     * diamond for the red-packet tile and integral for the shop-point tile. The member info and
     * its data must be non-null.
     */
    private void bindMyWallet(BaseViewHolder holder, RvBeanEntity item, int position) {

        MemberBean memberBean = AppUtils.getMemberInfo();
        //红包
        LinearLayout hongbaoView = holder.getView(R.id.hongbao_view);
        TextView numberValue = holder.getView(R.id.hongbao_text_desc_value);
        numberValue.setText(memberBean.getData().getDiamond());
        hongbaoView.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Fixed codes are sent whatever the row data: red_packet here, and main_shop
                    // with 27 in the m slot below.
                    itemClickListener.onLinkClick("0", v, "red_packet", "我的红包", 0, "", 0,"");
                }
            }
        });

        //购物点
        LinearLayout gouwudianView = holder.getView(R.id.gouwudian_view);
        TextView gouwudian_numberValue = holder.getView(R.id.gouwudian_text_desc_value);
        gouwudian_numberValue.setText(memberBean.getData().getIntegral());
        gouwudianView.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onLinkClick("0", v, "main_shop", "我的购物点", 0, "27", 0,"");
                }
            }
        });
    }

    /**
     * Handles type 203: avatar, name, ID with a copy button, and a message entry, all from the
     * cached member info. The member info and its data must be non-null.
     */
    private void bindUserInfo(BaseViewHolder holder, RvBeanEntity item, int position) {
        ImageView userLogo = holder.getView(R.id.user_logo);
        MemberBean memberBean = AppUtils.getMemberInfo();
        //  头像
        if (memberBean.getData().getUser_img() != null && memberBean.getData().getUser_img().length() > 0) {
            if (memberBean.getData().getUser_img() != null && memberBean.getData().getUser_img().length() > 0) {
                Glide.with(mContext)
                        .load(memberBean.getData().getUser_img())
                        .into(userLogo);
            }
        } else {
            if (memberBean.getData().getWeChat_img() != null && memberBean.getData().getWeChat_img().length() > 0) {
                Glide.with(mContext)
                        .load(memberBean.getData().getWeChat_img())
                        .into(userLogo);
            }
        }

        userLogo.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Both the avatar and the name open user_info through onCardClick, with the
                    // row type as position.
                    itemClickListener.onCardClick("0", v, "user_info", "个人信息", position,0,"");
                }
            }
        });

        //  名字
        TextView userName = holder.getView(R.id.user_name);
        // The name uses the same fallback order; with both fields empty the text is left as it
        // was.
        if (memberBean.getData().getNickname() != null && memberBean.getData().getNickname().length() > 0) {
            userName.setText(memberBean.getData().getNickname());
        } else {
            if (memberBean.getData().getWeChat_nickname() != null && memberBean.getData().getWeChat_nickname().length() > 0) {
                userName.setText(memberBean.getData().getWeChat_nickname());
            }
        }
        userName.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onCardClick("0", v, "user_info", "个人信息", position,0,"");
                }
            }
        });


        //  id
        TextView userId = holder.getView(R.id.user_id_name);

        // A null or empty user ID shows as ID: 0.
        if (memberBean.getUser_id() != null && memberBean.getUser_id().length() > 0) {
            userId.setText("ID: " + memberBean.getUser_id());
        } else {
            userId.setText("ID: 0");
        }

        TextView copyView = holder.getView(R.id.copy_button);
        copyView.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Member info is read again at tap time, so the copied ID is the current one;
                    // it is passed in the m slot of copy_text_board.
                    MemberBean mbean = AppUtils.getMemberInfo();
                    itemClickListener.onLinkClick("0", v, "copy_text_board", "个人信息", 0,mbean.getUser_id(), 0, "");
                }
            }
        });

        //平台消息
        TextView msgName = holder.getView(R.id.msg_name);
        ImageView msgLogo = holder.getView(R.id.msg_logo);

        msgName.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The label and the icon both send news_page.
                    itemClickListener.onLinkClick("0", v, "news_page", "平台消息", 0,"", 0, "");
                }
            }
        });
        msgLogo.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onLinkClick("0", v, "news_page", "平台消息", 0,"", 0, "");
                }
            }
        });
    }

    private void bindUserTotal(BaseViewHolder holder, RvBeanEntity item, int position) {
    }

    private void bindUserTotal2(BaseViewHolder holder, RvBeanEntity item, int position) {
    }

    /**
     * 绑定瀑布流项到视图
     *
     * @param holder 基础视图持有者
     * @param item   游戏数据对象
     * @param position 栏目的位置
     */
    private void bindWaterfall(BaseViewHolder holder, RvBeanEntity item, int position) {
        // Handles type 124. Each child becomes a pay item carrying its action as remarks and its
        // task_id as id, and the list is hidden when there are no children.
        List<PayListBean.PayItem> dataList = new ArrayList<>();
        List<SecondList.Second.Three_list> waterfallList = item.getSecondMenu().getThree_list();
        if (waterfallList != null && waterfallList.size() > 0) {
            for (SecondList.Second.Three_list threeItem : waterfallList) {
                PayListBean.PayItem payItem = new PayListBean.PayItem();
                payItem.setRemarks(threeItem.getAction());
                payItem.setId(threeItem.getTask_id());
                dataList.add(payItem);
            }
        }


        RecyclerView normalDayWaterfallRecycler = holder.getView(R.id.normalDayWaterfallRecycler);

        if (dataList.size() > 0) {
            normalDayWaterfallRecycler.setVisibility(View.VISIBLE);
            // 设置布局管理器
            normalDayWaterfallRecycler.getContext();
            normalDayWaterfallRecycler.setLayoutManager(new LinearLayoutManager(normalDayWaterfallRecycler.getContext()));
            // Replaces the adapter-wide withdrawDescAdapter on each bind, so onPayItemClick reads
            // from the most recently bound list.
            withdrawDescAdapter = new Game3699WithdrwaMainDescItemAdapter(dataList);
            withdrawDescAdapter.setOnItemClickListener((adapter, view, clickedPosition) -> {
                onPayItemClick(adapter, view, clickedPosition);
            });
            // 设置适配器
            normalDayWaterfallRecycler.setAdapter(withdrawDescAdapter);
        } else {
            normalDayWaterfallRecycler.setVisibility(View.GONE);
        }
    }

    private void onPayItemClick(BaseQuickAdapter adapter, View view, int position) {
        PayListBean.PayItem bean = withdrawDescAdapter.getItem(position);
    }

    /**
     * Spacing for single-row horizontal strips: each inner edge gets half the spacing, so
     * neighbours end up one spacing apart. Type 1 adds a full spacing at the two outer ends, and
     * any other type adds none.
     */
    public class convert3699GameBGImageHotListView_HorItem_HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;
        private int type = 0;

        public convert3699GameBGImageHotListView_HorItem_HorizontalSpaceItemDecoration(int spacing, int type) {
            this.spacing = spacing;
            this.type = type;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;

            // 设置左边距：第一个item左侧按type为spacing或0，其余为spacing/2
            if (position == 0) {
                if (type == 1) {
                    outRect.left = spacing;
                } else {
                    outRect.left = 0;
                }
            } else {
                // Integer division halves the spacing: 16 px gives 8 + 8 between neighbours, and
                // an odd 17 px also gives 8 + 8 = 16.
                outRect.left = spacing / 2;
            }

            // 设置右边距：最后一个item右侧按type为spacing或0，其余为spacing/2
            if (position == itemCount - 1) {
                // A list with a single item takes both the first-item and last-item branches, so
                // with type 1 it is inset by a full spacing on both sides.
                if (type == 1) {
                    outRect.right = spacing;
                } else {
                    outRect.right = 0;
                }
            } else {
                outRect.right = spacing / 2;
            }
        }
    }


    /**
     * Builds a new dialog on each call, with a fixed exchange info string. Its open callback acts
     * only while the dialog is still showing: it sends an exchange action with index as position,
     * then dismisses the dialog. bindCollectCard calls it with the row type.
     */
    final void showRedLuckDialog(View v, int index) {
        final RedLuckDialog mRedLuckDialog = new RedLuckDialog(mContext, R.layout.dialog_active_red_luck);
        mRedLuckDialog.setOpenLuck(R.mipmap.ling);
        mRedLuckDialog.setExchangeInfo("10");
        mRedLuckDialog.setOnOpenListener(new RedLuckDialog.OnOpenListener() {
            @SingleClick
            @Override
            public void onOpen() {
                if (mRedLuckDialog.isShowing()) {
                    itemClickListener.onActionClick("0", v, "exchange", "兑换", index, "", "", "", "", "",0,"");
                    if (mRedLuckDialog != null) {
                        mRedLuckDialog.dismiss();
                    }
                }
            }
        });
        mRedLuckDialog.show();
    }

    /**
     * Handles types 22, 45 and 46. The children are sorted and split into pages of num columns,
     * shown in a ViewPager with one grid RecyclerView per page and a dot indicator.
     */
    private void bindEntrancePager(BaseViewHolder holder, RvBeanEntity item, int position, int num) {
        if (item == null) {
            return;
        }
        View title_item = holder.getView(R.id.title_item);
        title_item.setBackgroundColor(AppUtils.getSubjectColorInt());
        // setBackgroundResource replaces the colour set just before, so the drawable is what
        // shows.
        title_item.setBackgroundResource(R.drawable.shape_dot_indicator);

        TextView item_3_title = holder.getView(R.id.item_3_title);
        List<SecondList.Second.Three_list> listData = item.getSecondMenu().getThree_list();
        // With no children the method returns before the title is set, so a recycled view keeps
        // its previous title.
        if (listData == null || listData.size() <= 0) {
            return;
        }
//       自定义排序
        List<SecondList.Second.Three_list> list = item.getSecondMenu().getThree_list();

        // sortKeyByNumber3 orders the children ascending, in place, on the list the entity
        // returns.
        if (list != null && list.size() > 0) {
            // 按sort字段排序（自定义规则）
            list.sort(Comparator.comparingInt(ActiveAdapter::sortKeyByNumber3)
            );
        }

        item_3_title.setText(item.getSecondMenu().getSecond_name());

        // pageSize is the column count capped by the item count. For example, 10 items with num 4
        // give pageSize 4 and ceil(10 / 4) = 3 pages, while 3 items with num 4 give pageSize 3 and
        // a single page, so the indicator is hidden.
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // 每页列数
        int pageSize = Math.min(listData.size(), num);
        // 计算总页数
        int pageCount = (int) Math.ceil((double) listData.size() / pageSize);
        // 创建视图页面列表
        List<View> viewPageList = new ArrayList<>();
        // 为每页创建视图
        for (int i = 0; i < pageCount; i++) {
            // Each page is inflated with the ViewPager as parent only for layout params;
            // attachToRoot is false, so it is not added here.
            RecyclerView view_rv = (RecyclerView) inflater.inflate(R.layout.item_home_entrance_vp, (ViewGroup) holder.getView(R.id.viewp), false);

            GridLayoutManager layoutManager = new GridLayoutManager(mContext, pageSize);
            view_rv.setNestedScrollingEnabled(false);
            view_rv.setLayoutManager(layoutManager);

            // Every page adapter receives the full list, plus its page index and the page size.
            EntranceAdapter entranceAdapter = new EntranceAdapter(mContext, listData, i, pageSize);
            view_rv.setAdapter(entranceAdapter);

            // 将 view_rv 添加到视图列表中
            viewPageList.add(view_rv);



            entranceAdapter.setItemClickListener(new EntranceAdapter.ItemOnClickInterface() {

                @Override
                public void onItemClick(String isLogin, View view, String actionName, String title, String desc, int hasPwd, String type) {
                    // Attention_page goes to onLinkClick with pwd forced to 0, and everything else
                    // goes to onCardClick. Both send the row type as position.
                    if ("Attention_page".equals(actionName)) {
                        itemClickListener.onLinkClick(isLogin, view, actionName, title, position, desc, 0,"");
                    } else {
                        itemClickListener.onCardClick(isLogin, view, actionName, title, position, 0,"");
                    }
                }
            });
        }
        IndicatorView indicatorView = holder.getView(R.id.mine_entrance_indicator);
        // The indicator is shown for two or more pages and hidden otherwise.
        if (pageCount >= 2) {
            indicatorView.setVisibility(View.VISIBLE);
        } else {
            indicatorView.setVisibility(View.GONE);
        }

        // 初始化ViewPager并设置适配器
        ViewPager viewPager = holder.getView(R.id.viewp);
        // A new pager adapter is made on every bind. The indicator takes its count from this
        // adapter and its current dot from the pager's current item.
        CategoryViewPagerAdapter categoryViewPagerAdapter = new CategoryViewPagerAdapter(viewPageList);
        viewPager.setAdapter(categoryViewPagerAdapter);
        // 设置指示器和页面监听器
        indicatorView.setIndicatorCount(categoryViewPagerAdapter.getCount()); // 设置指示器数量
        indicatorView.setCurrentIndicator(viewPager.getCurrentItem()); // 设置当前指示器位置

        // 页面监听器，监听页面选中回调，更新当前指示器位置
        Object oldListener = viewPager.getTag(R.id.mine_entrance_indicator);
        // The same tag-and-swap as setupRollPager, keyed by R.id.mine_entrance_indicator, so a
        // rebound pager has only this bind's listener.
        if (oldListener instanceof ViewPager.OnPageChangeListener) {
            viewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldListener);
        }
        ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentIndicator(position); // 页面选中时更新指示器位置
            }
        };
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.setTag(R.id.mine_entrance_indicator, pageListener);
    }

    private static int sortKeyByNumber3(SecondList.Second.Three_list t) {
        return StringUtils.parseIntOrMax(t.getSort());
    }

    /**
     * Handles type 30: all children in one non-scrolling grid of up to 4 columns; with 3 children
     * the grid has 3 columns.
     */
    private void bindEntranceGrid(BaseViewHolder holder, RvBeanEntity item, int position) {
        if (item == null) {
            return;
        }

        ImageView title_item = holder.getView(R.id.title_item);
        title_item.setBackgroundColor(AppUtils.getSubjectColorInt());
        title_item.setBackgroundResource(R.drawable.shape_dot_indicator);
        TextView item_3_title = holder.getView(R.id.item_3_title);
        List<SecondList.Second.Three_list> listData = item.getSecondMenu().getThree_list();
        if (listData == null || listData.size() <= 0) {
            return;
        }
        //自定义排序
        List<SecondList.Second.Three_list> list = item.getSecondMenu().getThree_list();

        if (list != null && list.size() > 0) {
            // 按sort字段排序（自定义规则）
            list.sort(Comparator.comparingInt(ActiveAdapter::sortKeyByNumber)
            );
        }

        item_3_title.setText(item.getSecondMenu().getSecond_name());

        LayoutInflater inflater = LayoutInflater.from(mContext);

        // 每页列数
        int pageSize = Math.min(listData.size(), 4);
        // 计算总页数
        int pageCount = (int) Math.ceil((double) listData.size() / pageSize);

        RecyclerView view_rv = holder.getView(R.id.rvl);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, pageSize);
        view_rv.setNestedScrollingEnabled(false);
        view_rv.setLayoutManager(layoutManager);
        //添加间距
        if (view_rv.getItemDecorationCount() == 0) { // 防止重复添加
            // 12 dp spacing computed for 4 columns without outer edges, added once per
            // RecyclerView.
            view_rv.addItemDecoration(new GridSpacingItemDecoration(4, AppUtils.dpToPxByDensity(12), false));
        }

        // Page 0 with a page size equal to the list size, so one adapter holds every child.
        EntranceAdapter entranceAdapter = new EntranceAdapter(mContext, listData, 0, listData.size());
        view_rv.setAdapter(entranceAdapter);

        entranceAdapter.setItemClickListener(new EntranceAdapter.ItemOnClickInterface() {

            @Override
            public void onItemClick(String isLogin, View view, String actionName, String title, String desc, int hasPwd, String type) {
                // Unlike the pager version, every tap goes to onLinkClick and passes hasPwd and
                // type through.
                itemClickListener.onLinkClick(isLogin, view, actionName, title, position, desc, hasPwd, type);
            }
        });
    }


    private static int sortKeyByNumber(SecondList.Second.Three_list t) {
        return StringUtils.parseIntOrMax(t.getSort());
    }

    private static int sortKeyByNumber4(SecondList.Second.Three_list t) {
        return StringUtils.parseIntOrMax(t.getSort());
    }

    private static int sortKeyByNumber2(SecondList.Second.Three_list t) {
        return StringUtils.parseIntOrMax(t.getSort());
    }

    /**
     * Handles types 47 and 48 with 3 and 2 columns. Otherwise it matches bindEntranceGrid,
     * including the in-place sort of the children.
     */
    private void bindEntranceGridCustom(BaseViewHolder holder, RvBeanEntity item, int position, int columnCount) {
        if (item == null) {
            return;
        }

        ImageView title_item = holder.getView(R.id.title_item);
        title_item.setBackgroundColor(AppUtils.getSubjectColorInt());
        title_item.setBackgroundResource(R.drawable.shape_dot_indicator);

        TextView item_3_title = holder.getView(R.id.item_3_title);
        List<SecondList.Second.Three_list> listData = item.getSecondMenu().getThree_list();

        if (listData == null || listData.size() <= 0) {
            return;
        }

        // 自定义排序
        listData.sort(Comparator.comparingInt(ActiveAdapter::sortKeyByNumber2));

        item_3_title.setText(item.getSecondMenu().getSecond_name());

        LayoutInflater inflater = LayoutInflater.from(mContext);

        // 每页列数
        int pageSize = Math.min(listData.size(), columnCount);

        // 计算总页数
        int pageCount = (int) Math.ceil((double) listData.size() / pageSize);

        RecyclerView view_rv = holder.getView(R.id.rvl);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, pageSize);
        view_rv.setNestedScrollingEnabled(false);
        view_rv.setLayoutManager(layoutManager);
        //添加间距
        if (view_rv.getItemDecorationCount() == 0) { // 防止重复添加
            // The decoration uses the requested columnCount, while the layout manager uses the
            // smaller of that and the item count.
            view_rv.addItemDecoration(new GridSpacingItemDecoration(columnCount, AppUtils.dpToPxByDensity(12), false));
        }

        EntranceAdapter entranceAdapter = new EntranceAdapter(mContext, listData, 0, listData.size());
        view_rv.setAdapter(entranceAdapter);

        entranceAdapter.setItemClickListener(new EntranceAdapter.ItemOnClickInterface() {

            @Override
            public void onItemClick(String isLogin, View view, String actionName, String title, String desc, int hasPwd, String type) {
                itemClickListener.onLinkClick(isLogin, view, actionName, title, position, desc, hasPwd, type);
            }
        });
    }

    /**
     * Handles types 24, 49 and 50 with 4, 3 and 2 columns. The body matches bindEntranceGridCustom
     * except for which sort-key helper it uses.
     */
    private void bindEntranceGridNoScroll(BaseViewHolder holder, RvBeanEntity item, int position, int columnCount) {
        if (item == null) {
            return;
        }

        ImageView title_item = holder.getView(R.id.title_item);
        title_item.setBackgroundColor(AppUtils.getSubjectColorInt());
        title_item.setBackgroundResource(R.drawable.shape_dot_indicator);

        TextView item_3_title = holder.getView(R.id.item_3_title);
        List<SecondList.Second.Three_list> listData = item.getSecondMenu().getThree_list();

        if (listData == null || listData.size() <= 0) {
            return;
        }

        // 自定义排序
        listData.sort(Comparator.comparingInt(ActiveAdapter::sortKeyByNumber4));

        item_3_title.setText(item.getSecondMenu().getSecond_name());

        LayoutInflater inflater = LayoutInflater.from(mContext);

        // 每页列数
        int pageSize = Math.min(listData.size(), columnCount);

        // 计算总页数
        int pageCount = (int) Math.ceil((double) listData.size() / pageSize);

        RecyclerView view_rv = holder.getView(R.id.rvl);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, pageSize);
        view_rv.setNestedScrollingEnabled(false);
        view_rv.setLayoutManager(layoutManager);
        //添加间距
        if (view_rv.getItemDecorationCount() == 0) { // 防止重复添加
            view_rv.addItemDecoration(new GridSpacingItemDecoration(columnCount, AppUtils.dpToPxByDensity(12), false));
        }

        EntranceAdapter entranceAdapter = new EntranceAdapter(mContext, listData, 0, listData.size());
        view_rv.setAdapter(entranceAdapter);

        entranceAdapter.setItemClickListener(new EntranceAdapter.ItemOnClickInterface() {

            @Override
            public void onItemClick(String isLogin, View view, String actionName, String title, String desc, int hasPwd, String type) {
                itemClickListener.onLinkClick(isLogin, view, actionName, title, position, desc, hasPwd, type);
            }
        });
    }

    /**
     * Handles type 4, the card-collecting panel: counts, packet text, draw buttons, a progress bar
     * and a card grid, all read from the entity's card bean.
     */
    private void bindCollectCard(BaseViewHolder holder, RvBeanEntity item, int position) {
        if (item == null || item.getCardBean() == null) {
            return;
        }
        TextView luck_btn = holder.getView(R.id.hd_jk_dj);
        RecyclerView rv_view = holder.getView(R.id.rv_view);
        TextView collect_exchange = holder.getView(R.id.collect_exchange);
        TextView collect_count = holder.getView(R.id.collected);
        // The card count is shown with a fixed suffix, so 5 becomes 5张.
        collect_count.setText(item.getCardBean().getCard_number() + "张");
        "8".equals(item.getCardBean().getCard_number());
        TextView luck_label = holder.getView(R.id.luck_label);
        TextView luck_yuan = holder.getView(R.id.luck_yuan);
        TextView expire_label = holder.getView(R.id.expire_label);
        TextView expire_time = holder.getView(R.id.expire_time);

        // The packet texts are set only when a packet exists; otherwise those views keep their
        // previous text.
        if (item.getCardBean().getPacket() != null) {
            collect_exchange.setText(item.getCardBean().getPacket().getDetails());
            luck_label.setText(item.getCardBean().getPacket().getName());
            luck_yuan.setText(item.getCardBean().getPacket().getRMB());
            expire_label.setText(item.getCardBean().getPacket().getDate());
            expire_time.setText(item.getCardBean().getPacket().getTime());
        }

        TextView exchange_num = holder.getView(R.id.exchange_num);
        // getDraw_data must be non-null here, unlike the checked reads further down.
        exchange_num.setText("兑换" + item.getCardBean().getDraw_data().getDiamond());
        RelativeLayout exchange_coin = holder.getView(R.id.exchange_coin);
        exchange_coin.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Opens the exchange dialog with the row type (4) as index.
                showRedLuckDialog(v, position);
            }
        });


        LinearLayout chouka1 = holder.getView(R.id.chouka1);
        LinearLayout chouka2 = holder.getView(R.id.chouka2);

        LinearLayout my_coin_view = holder.getView(R.id.my_coin_view);
        LinearLayout my_time_view = holder.getView(R.id.my_time_view);

        // A card count that parses above 0, such as 3, shows the second draw button and the invite
        // line and wires the choukaTime action. Null, 0, or any value parseIntOrDefault turns into
        // 0 shows the first button and wires chouKa.
        if (item.getCardBean() != null && item.getCardBean().getCard() != null && StringUtils.parseIntOrDefault( item.getCardBean().getCard(), 0) > 0) {
            chouka1.setVisibility(View.GONE);
            chouka2.setVisibility(View.VISIBLE);

            my_coin_view.setVisibility(View.GONE);
            my_time_view.setVisibility(View.VISIBLE);
            TextView my_time = holder.getView(R.id.my_time);
            TextView chouka_time = holder.getView(R.id.chouka_time);
            chouka_time.setText(item.getCardBean().getCard() + "次");
            // The invite reward text comes from red_bag.
            my_time.setText("邀请好友获得：" + item.getCardBean().getRed_bag());


            MemberBean memberBean = AppUtils.getMemberInfo();
            // The cost and gold texts and the draw button's listener are set only when member info
            // exists, and its data must then be non-null.
            if (memberBean != null) {
                TextView cost_coin = holder.getView(R.id.cost_coin);
                cost_coin.setText("消耗" + item.getCardBean().getExpend_gold() + "金币");
                TextView my_coin = holder.getView(R.id.my_coin);
                my_coin.setText("我的金币：" + memberBean.getData().getGold());


                chouka2.setOnClickListener(new View.OnClickListener() {
                    @SingleClick
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onActionClick("0", v, "choukaTime", "抽卡次数", position, "", "", "", item.getSecondMenu().getSecond_name(),"",0,"");
                    }
                });


            }
        } else {
            chouka1.setVisibility(View.VISIBLE);
            chouka2.setVisibility(View.GONE);

            my_coin_view.setVisibility(View.VISIBLE);

            MemberBean memberBean = AppUtils.getMemberInfo();
            if (memberBean != null) {
                TextView cost_coin = holder.getView(R.id.cost_coin);
                cost_coin.setText("消耗" + item.getCardBean().getExpend_gold() + "金币");
                TextView my_coin = holder.getView(R.id.my_coin);
                my_coin.setText("我的金币：" + memberBean.getData().getGold());

                chouka1.setOnClickListener(new View.OnClickListener() {
                    @SingleClick
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onActionClick("0", v, "chouKa", "抽卡", position, "", "", "", item.getSecondMenu().getSecond_name(),"",0,"");
                    }
                });

            }

        }

        //我的邀请
        TextView invite_chouka = holder.getView(R.id.invite_chouka);
        // The invite texts are set in both cases; the same card-count test below then picks which
        // action a tap on the invite text sends.
        invite_chouka.setText("抽卡剩余 " + item.getCardBean().getCard() + "次");
        TextView invite_time = holder.getView(R.id.invite_time);
        invite_time.setText("邀请好友获得抽卡" + item.getCardBean().getRed_bag() + "次");

        if (item.getCardBean() != null && item.getCardBean().getCard() != null && StringUtils.parseIntOrDefault( item.getCardBean().getCard(), 0) > 0) {
            invite_chouka.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    itemClickListener.onActionClick("0", v, "choukaTime", "抽卡次数", position, "", "", "", item.getSecondMenu().getSecond_name(),"",0,"");
                }
            });
        } else {
            invite_chouka.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    itemClickListener.onActionClick("0", v, "chouKa", "抽卡", position, "", "", "", item.getSecondMenu().getSecond_name(),"",0,"");
                }
            });
        }

        // The cost label also acts as a draw button and always sends chouKa, whichever branch ran
        // above.
        TextView chouka_count = holder.getView(R.id.chouka_count);
        chouka_count.setText("消耗" + item.getCardBean().getExpend_gold() + "金币");
        chouka_count.setClickable(true);
        chouka_count.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                itemClickListener.onActionClick("0", v, "chouKa", "抽卡", position, "", "", "", item.getSecondMenu().getSecond_name(),"",0,"");
            }
        });

        ZzHorizontalProgressBar hpv_math = holder.getView(R.id.hpv_math);
        hpv_math.setProgressColor(AppUtils.getSubjectColorInt());
        // The progress and then the max are set, each parsed with 0 as the default. An amount of 5
        // and a draw number of 8 give a bar at 5 of 8 and the text 5/8.
        if (item.getCardBean() != null && item.getCardBean().getAmount() != null) {
            hpv_math.setProgress(StringUtils.parseIntOrDefault( item.getCardBean().getAmount(), 0));
        }

        if (item.getCardBean() != null && item.getCardBean().getDraw_data() != null && item.getCardBean().getDraw_data().getNumber() != null) {
            hpv_math.setMax(StringUtils.parseIntOrDefault( item.getCardBean().getDraw_data().getNumber(), 0));
        }
        TextView jika_jdt_text = holder.getView(R.id.jika_jdt_text);
        // getDraw_data is not checked here; it was already required to be non-null earlier.
        if (item.getCardBean() != null && item.getCardBean().getAmount() != null && item.getCardBean().getDraw_data().getNumber() != null) {
            jika_jdt_text.setText(item.getCardBean().getAmount() + "/" + item.getCardBean().getDraw_data().getNumber());
        }

        // 拼卡说明
        luck_btn.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // A new tip dialog is built on every tap from the bean's quick_card.
                CollectCardTipDialog collectCardTipDialog = new CollectCardTipDialog(mContext, item.getCardBean().getQuick_card());
                collectCardTipDialog.show();
            }
        });

        // The column count is half the card count: 8 cards give 4 columns in 2 rows. The list
        // needs at least 2 entries, since GridLayoutManager requires a span count of at least 1.
        rv_view.setLayoutManager(new GridLayoutManager(mContext, item.getCardBean().getData().size() / 2));
        BaseQuickAdapter<CollectCardBean.CollectCard, BaseViewHolder> collectCardAdapter = new CollectCardAdapter(mContext);
        rv_view.setAdapter(collectCardAdapter);
        collectCardAdapter.setNewData(item.getCardBean().getData());

        collectCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SingleClick
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int clickedPosition) {
                // When the tapped card has ids, the first id goes in the message slot; otherwise
                // message is empty and the menu name goes in the action slot. The clip image is
                // always in img.
                if (item.getCardBean().getData().get(clickedPosition).getIds() != null && item.getCardBean().getData().get(clickedPosition).getIds().size() > 0) {
                    itemClickListener.onActionClick("0", view, "sellCard", "出售卡", position, item.getCardBean().getData().get(clickedPosition).getClip_img(), item.getCardBean().getData().get(clickedPosition).getIds().get(0), "", "", "", 0,"");
                } else {
                    itemClickListener.onActionClick("0", view, "sellCard", "出售卡", position, item.getCardBean().getData().get(clickedPosition).getClip_img(), "", "", item.getSecondMenu().getSecond_name(),"", 0,"");

                }
            }
        });
    }

    /**
     * Handles type 51. The header hides when the menu has no name, and the shared broadcast
     * RecyclerView and adapter are attached only when the menu has children.
     */
    private void bindBoBao(BaseViewHolder holder, RvBeanEntity item, int position) {
        if (item == null || item.getSecondMenu() == null) {
            return;
        }
        TextView item_title = holder.getView(R.id.item_title);//标题
        LinearLayout item_top_view = holder.getView(R.id.item_top_view);
        if (TextUtils.isEmpty(item.getSecondMenu().getSecond_name())) {
            item_top_view.setVisibility(View.GONE);
        } else {
            item_top_view.setVisibility(View.VISIBLE);
            item_title.setText(item.getSecondMenu().getSecond_name());
        }
        if (MyApp.isLoggingEnabled()) {
            Log.e("convertBoBaoListItem------------", "11111");
        }
        if (item.getSecondMenu().getThree_list() == null || item.getSecondMenu().getThree_list().size() <= 0) {
            return;
        }
        // Overwrites the adapter-wide field, so the rotation and the refresh act on the most
        // recently bound broadcast list.
        boBaoRecycler = holder.getView(R.id.bobao_view);
        // 这里是要使用线性管理器，并且设置成垂直方向
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        boBaoRecycler.setLayoutManager(layoutManager);
        // 设置自定义动画
        CustomItemAnimator itemAnimator = new CustomItemAnimator();
        // A new CustomItemAnimator is set on every bind; scrollRollAds later sets its durations to
        // 500 ms.
        boBaoRecycler.setItemAnimator(itemAnimator);
        // 设置自定义分割线
        boBaoRecycler.addItemDecoration(new VerticalSpaceItemDecoration(0));
        // 加载数据
        if (MyApp.isLoggingEnabled()) {
            Log.e("convertBoBaoListItem------------", "2222");
        }
        if (rollAdList != null) {

            if (MyApp.isLoggingEnabled()) {
                Log.e("convertBoBaoListItem------------", "33333");
            }
            if (boBaoAdapter == null) {
                // Built with rollAdList's size at that moment.
                boBaoAdapter = new GameListBoBaoAdapter(mContext, rollAdList.size());
                boBaoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @SingleClick
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int p) {
                        if (itemClickListener != null && p < rollAdList.size()) {
                            SecondList.Second.Three_list three_list = new SecondList.Second.Three_list();

                            RollAd.Ad ad = rollAdList.get(p);
                        }
                    }
                });
            }
            boBaoRecycler.setAdapter(boBaoAdapter);
            // Polling starts only while the shared list is still empty, so the first type-51 bind
            // triggers the first fetch; once data has arrived, rebinds skip it.
            if (rollAdList.size() == 0) {
                if (MyApp.isLoggingEnabled()) {
                    Log.e("convertBoBaoListItem------------", "555555");
                }
                startPolling();
            }

        }

    }

    /**
     * Creates the main-looper handler once, with a keep-alive task that reposts itself every
     * second while handler is non-null. It then fetches at once and starts the rotation and
     * refresh loops. The handler and both loops are guarded, so repeated calls add no second copy,
     * but the direct fetch runs on every call.
     */
    public void startPolling() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            final Runnable timeRunnable = new Runnable() {
                @Override
                public void run() {
                    if (handler != null) {
                        // Reposting stops once stopPolling has removed pending messages and set
                        // handler to null.
                        handler.postDelayed(this, 1000);
                    }
                }
            };
            handler.post(timeRunnable);
        }
        //添加数据
        requestRollAds();
        startRollTimer();
        startPollTimer();
    }

    /**
     * removeCallbacksAndMessages(null) already clears every pending task on this handler, the
     * keep-alive included. The two runnables are then nulled so a later startPolling builds and
     * posts fresh ones, because the start methods post only when their field is null.
     */
    public void stopPolling() {
        // A local copy is taken so the null check and the removal use the same handler.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            this.handler.removeCallbacks(rollRunnable);
            this.handler.removeCallbacks(pollRunnable);
            this.handler = null;
            rollRunnable = null;
            pollRunnable = null;
        }
    }

    /**
     * Relies on handler being non-null, which startPolling ensures before calling it. The first
     * rotation runs as soon as the looper takes the posted task, then every 3000 ms.
     */
    private void startRollTimer() {
        if (rollRunnable == null) {
            rollRunnable = new Runnable() {
                @Override
                public void run() {
                    scrollRollAds();
                    handler.postDelayed(this, 3000);
                }
            };
            handler.post(rollRunnable);
        }
    }

    /**
     * Rotates the broadcast list right by one, so [A, B, C] becomes [C, A, B], then redraws it.
     * With one entry or none nothing changes.
     */
    private void scrollRollAds() {

        // Skipped while the RecyclerView is computing a layout, because RecyclerView throws
        // IllegalStateException if its adapter is notified during layout. The next tick, 3000 ms
        // later, tries again.
        if (boBaoRecycler == null || boBaoRecycler.isComputingLayout()) {
            return;
        }
        synchronized (rollAdList) {
            if (rollAdList.size() > 1) {
                // The rotation is built on a copy and written back by clear and addAll while
                // holding the list's lock, so a refresh never sees a half-rotated list.
                List<RollAd.Ad> rotated = new ArrayList<>(rollAdList);
                RollAd.Ad last = rotated.remove(rotated.size() - 1);
                rotated.add(0, last);
                rollAdList.clear();
                rollAdList.addAll(rotated);

                // 确保 boBaoRecycler 不为 null 且不在计算布局
                if (boBaoRecycler == null || boBaoRecycler.isComputingLayout()) {
                    return;
                }

                // 设置动画时长
                RecyclerView.ItemAnimator animator = boBaoRecycler.getItemAnimator();
                // The 500 ms animations fit inside the 3000 ms rotation period.
                if (animator != null) {
                    animator.setAddDuration(500);
                    animator.setMoveDuration(500);
                    animator.setRemoveDuration(500);
                }

                // 检查 boBaoAdapter 是否为 null
                if (boBaoAdapter != null) {
                    try {
                        // A full data-set change; any exception from the adapter is printed and
                        // the loop keeps running.
                        boBaoAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Insertion-ordered lookup of children by key. Putting an existing key replaces its value but
     * keeps its original position.
     */
    private final Map<String, SecondList.Second.Three_list> itemMap = new LinkedHashMap<>();

    /**
     * After storing the item, isCurrent re-applies selectedTypeIndex to the payment-type adapter,
     * but only once bindPriceType has created that adapter.
     */
    public void putItem(String key, SecondList.Second.Three_list item, boolean isCurrent) {
        itemMap.put(key, item);

        if (isCurrent && priceTypeAdapter != null) {
            priceTypeAdapter.setSelectedPosition(selectedTypeIndex);
        }
    }

    /**
     * Returns null for an unknown key. The withdraw help buttons look up TixianFailHelp and do
     * nothing when it is missing or has no code_bit.
     */
    public SecondList.Second.Three_list findThreeListByKey(String key) {
        return itemMap.get(key);
    }

    /**
     * Fetches the broadcast list, with type set to 1 on top of the common request parameters. The
     * call runs on the io scheduler, the result is handled on the main thread, and errors are only
     * printed.
     */
    private void requestRollAds() {

        CommonService apiService = RetrofitServiceManager.getRetrofit(APIs.baseUrl9096, "1").create(CommonService.class);
        JsonObject map = JsonUtils.buildRequestParams();
        map.addProperty("type", "1");

        ApiService.transformResponse(apiService.getAllClipList(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> onRollAdLoaded(resp), err -> logError(err));
    }

    /**
     * Drops the response when it is null, has no data, or arrives while no broadcast RecyclerView
     * exists or the current one is computing a layout. Otherwise the shared list's contents are
     * replaced under its lock and the adapter is refreshed. A dropped response waits for the next
     * 60 s refresh.
     */
    private void onRollAdLoaded(RollAd rollAd) throws Exception {
        if (rollAd == null) {
            return;
        }

        // Checked before the list is changed, so a response that arrives during layout leaves the
        // old list in place.
        if (boBaoRecycler == null || boBaoRecycler.isComputingLayout()) {
            return;
        }
        List<RollAd.Ad> list = rollAd.getData();
        if (list == null) {
            return;
        }

        synchronized (rollAdList) {
            rollAdList.clear();
            rollAdList.addAll(list);
        }
        if (boBaoAdapter != null) {
            boBaoAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The throws clause is allowed because RxJava's Consumer.accept may throw Exception; the
     * method only prints the stack trace.
     */
    private static void logError(Throwable err) throws Exception {
        err.printStackTrace();
    }

    /**
     * Runs a fetch as soon as it is first posted and every 60000 ms after that, on the handler
     * startPolling created.
     */
    private void startPollTimer() {
        if (pollRunnable == null) {
            pollRunnable = new Runnable() {
                @Override
                public void run() {
                    requestRollAds();
                    handler.postDelayed(this, 60000);//60s
                }
            };
            handler.post(pollRunnable);
        }
    }

    /**
     * Handles type 16. The title is set first; then, when there are children, a GameBannerAdapter
     * banner with a circle indicator is set up, and taps go to onBannerClick.
     */
    private void bindGameBanner(BaseViewHolder holder, RvBeanEntity item) {
        if (item == null || item.getSecondMenu() == null) {
            return;
        }
        holder.setText(R.id.item_title, item.getSecondMenu().getSecond_name());
        if (item.getSecondMenu().getThree_list() == null || item.getSecondMenu().getThree_list().size() <= 0) {
            return;
        }
        Banner banner = holder.getView(R.id.game_banner);
        BannerAdapter<SecondList.Second.Three_list, GameBannerAdapter.BannerViewHolder> gBannerAdapter = new GameBannerAdapter(mContext, item.getSecondMenu().getThree_list());
        gBannerAdapter.setOnBannerListener(new OnBannerListener<SecondList.Second.Three_list>() {
            @SingleClick
            @Override
            public void OnBannerClick(SecondList.Second.Three_list data, int position) {
                bannerAdClickListener.onBannerClick(data);
            }
        });
        banner.setAdapter(gBannerAdapter).setIndicator(new CircleIndicator(mContext));
    }

    /**
     * Handles type 123; the button always sends goto_tixian and uses no row data.
     */
    private void bindWithdrawButton(BaseViewHolder holder, RvBeanEntity item, int position) {
        Button btn_custom = holder.getView(R.id.btn_custom);
        btn_custom.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onLinkClick("0", v, "goto_tixian", "立即提现按钮", 0, "", 0, "");
                }
            }
        });

    }


    /**
     * The selected withdraw amount, as one index over both price lists with daily entries first:
     * with 3 daily and 6 normal entries, 4 means the second normal entry. It is public and kept
     * across rebinds, so the selection survives the price adapters being re-created.
     */
    public int selectedPriceIndex = 0;

    /**
     * Handles type 120. Children with reward_number 1 go to the daily list and all others to the
     * normal list. Each list gets its own 3-column grid, title and help button, and
     * selectedPriceIndex decides which single cell is highlighted across both grids.
     */
    private void bindPriceList(BaseViewHolder holder, RvBeanEntity item, int position) {
        if (MyApp.isLoggingEnabled()) {
            Log.e("convert3699WithdrawPriceListView_HorItem 初始化-------size:", "" + item.getSecondMenu().getThree_list().size());
        }

        List<PayListBean.PayItem> dayPriceList = new ArrayList<>();
        List<PayListBean.PayItem> normalPriceList = new ArrayList<>();
        String dayTitle = "";
        String noirmalTitle = "";

        List<SecondList.Second.Three_list> threeList = item.getSecondMenu().getThree_list();
        if (threeList != null && threeList.size() > 0) {

            if (MyApp.isLoggingEnabled()) {
                Log.e("convert3699WithdrawPriceListView_HorItem threeList-------", "" + threeList.size());
            }
            for (SecondList.Second.Three_list threeItem : threeList) {
                PayListBean.PayItem payItem = new PayListBean.PayItem();
                payItem.setExtend(threeItem.getThree_name());
                payItem.setType(threeItem.getDescribe());
                // Each child's action must be a number string such as 0.3, because
                // Float.parseFloat throws NumberFormatException otherwise.
                payItem.setMoney(Float.parseFloat(threeItem.getAction()));
                payItem.setDay_number(threeItem.getReward_number());
                payItem.setIsAudit(threeItem.getLock_message());
                payItem.setId(threeItem.getTask_id());
                payItem.setBig_name(threeItem.getImg());
                payItem.setName(threeItem.getStr_show());
                payItem.setDone_type(threeItem.getIs_get());
                // reward_number must be non-null, and exactly "1" marks a daily entry.
                if (threeItem.getReward_number().equals("1")) {

                    // The first child in each group with a non-empty img supplies that group's
                    // title; img must be non-null.
                    if (threeItem.getImg().length() > 0 && dayTitle.length() == 0) {
                        dayTitle = threeItem.getImg();
                    }
                    dayPriceList.add(payItem);
                } else {

                    if (threeItem.getImg().length() > 0 && noirmalTitle.length() == 0) {
                        noirmalTitle = threeItem.getImg();
                    }
                    normalPriceList.add(payItem);
                }
            }
        }

        TextView everyDayTitle = holder.getView(R.id.everyDayTitleText);
        // The title is set only when one was found; otherwise the layout's text stays.
        if (dayTitle != null && dayTitle.length() > 0) {

            everyDayTitle.setText(dayTitle);
        }

        LinearLayout everyDayView = holder.getView(R.id.everyDayView);
        RecyclerView everyDayWaterfallRecycler = holder.getView(R.id.everyDayWaterfallRecycler);

        LinearLayout normalDayView = holder.getView(R.id.normalDayView);
        RecyclerView normalDayWaterfallRecycler = holder.getView(R.id.normalDayWaterfallRecycler);
        if (dayPriceList.size() > 0) {
            everyDayView.setVisibility(View.VISIBLE);
            everyDayWaterfallRecycler.setVisibility(View.VISIBLE);
            // 设置按钮点击监听
            TextView everyDayActionButton = holder.getView(R.id.everyDayActionButton);
            everyDayActionButton.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    // Looks up the help entry through itemMap at tap time; putItem fills itemMap
                    // from outside this method.
                    SecondList.Second.Three_list bean = findThreeListByKey("TixianFailHelp");
                    if (bean != null && bean.getCode_bit() != null) {
                        itemClickListener.onLinkClick("0", v, bean.getCode_bit(), bean.getThree_name(), 0, bean.getDescribe(), 0, bean.getLock_message());
                    }
                }
            });
            // A local context taken from the RecyclerView, shadowing the adapter's mContext field.
            Context mContext = everyDayWaterfallRecycler.getContext();
            int currentSpace = dpToPx(mContext, 15);  //间隔（dp转换为px）
            if (MyApp.isLoggingEnabled()) {
                Log.e("currentSpace 1111-------", "" + currentSpace);
            }

            // 设置布局管理器
            everyDayWaterfallRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
            // Replaces the adapter-wide everyDayPriceAdapter so the tap handlers, including
            // onNormalPriceClick, reach this bind's grid.
            everyDayPriceAdapter = new Game3699WithdrwaMainPriceItemAdapter(dayPriceList);
            everyDayPriceAdapter.setOnItemClickListener((adapter, view, clickedPosition) -> {
                onEveryDayPriceClick(mContext, adapter, view, clickedPosition);
            });


            // An index inside the daily range selects that daily cell; any index past it leaves
            // the daily grid with no selection.
            if (selectedPriceIndex < dayPriceList.size()) {
                everyDayPriceAdapter.setSelectedPosition(selectedPriceIndex);
                int dailyPosition = selectedPriceIndex;
                everyDayPriceAdapter.setSelectedPosition(dailyPosition);

                if (MyApp.isLoggingEnabled()) {
                    Log.e("normalPriceAdapter-------- PriceListSelectedIndex 1:", "" + selectedPriceIndex);
                    Log.e("normalPriceAdapter-------- position 1:", "" + dailyPosition);
                }
            } else {
                everyDayPriceAdapter.setSelectedPosition(-1); // 不选中任何项
            }


            everyDayWaterfallRecycler.setAdapter(everyDayPriceAdapter);
            // Added once per RecyclerView, with 3 columns and 15 dp.
            if (everyDayWaterfallRecycler.getItemDecorationCount() == 0) { // 防止重复添加
                everyDayWaterfallRecycler.addItemDecoration(new LeftBottomSpacingItemDecoration(3, currentSpace, true));
            }
        } else {
            everyDayView.setVisibility(View.GONE);
            everyDayWaterfallRecycler.setVisibility(View.GONE);
        }

        if (normalPriceList.size() > 0) {

            TextView normalDayTitle = holder.getView(R.id.normalDayTitleText);
            if (noirmalTitle != null && noirmalTitle.length() > 0) {
                normalDayTitle.setText(noirmalTitle);
            }


            normalDayView.setVisibility(View.VISIBLE);
            normalDayWaterfallRecycler.setVisibility(View.VISIBLE);

            // 设置按钮点击监听
            TextView normalDayActionButton = holder.getView(R.id.normalDayActionButton);
            // When a daily section is present the normal help button is hidden, so only one help
            // button is on screen.
            if (dayPriceList.size() > 0) {
                normalDayActionButton.setVisibility(View.GONE);
            } else {
                normalDayActionButton.setOnClickListener(new View.OnClickListener() {
                    @SingleClick
                    @Override
                    public void onClick(View v) {
                        SecondList.Second.Three_list bean = findThreeListByKey("TixianFailHelp");
                        if (bean != null && bean.getCode_bit() != null) {
                            itemClickListener.onLinkClick("0", v, bean.getCode_bit(), bean.getThree_name(), 0, bean.getDescribe(), 0, bean.getLock_message());
                        }
                    }
                });
                normalDayActionButton.setVisibility(View.VISIBLE);
            }

            Context mContext = normalDayWaterfallRecycler.getContext();
            int currentSpace = dpToPx(mContext, 15);  //间隔（dp转换为px）
            if (MyApp.isLoggingEnabled()) {
                Log.e("currentSpace-------", "" + currentSpace);
            }


            int fixedColumnCount = 3;

            // 设置布局管理器
            normalDayWaterfallRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
            // Replaces normalDayPriceAdapter the same way.
            normalDayPriceAdapter = new Game3699WithdrwaMainPriceItemAdapter(normalPriceList);
            if (dayPriceList.size() > 0 && selectedPriceIndex < dayPriceList.size()) {
                normalDayPriceAdapter.setSelectedPosition(-1); // 不选中任何项
            } else {
                normalDayPriceAdapter.setSelectedPosition(0);
            }

            normalDayPriceAdapter.setOnItemClickListener((adapter, view, clickedPosition) -> {
                onNormalPriceClick(dayPriceList, mContext, adapter, view, clickedPosition);
            });

            // This last assignment decides the normal grid's selection and overrides the one just
            // above. With 3 daily entries, an index of 4 selects normal cell 1 and an index below
            // 3 clears the selection; with no daily entries, index 0 selects normal cell 0.
            if (selectedPriceIndex > dayPriceList.size() - 1) {
                int normalPosition = selectedPriceIndex - dayPriceList.size();
                normalDayPriceAdapter.setSelectedPosition(normalPosition);
                if (MyApp.isLoggingEnabled()) {
                    Log.e("normalPriceAdapter-------- PriceListSelectedIndex 2:", "" + selectedPriceIndex);
                    Log.e("normalPriceAdapter-------- position 2:", "" + normalPosition);
                }
            } else {
                normalDayPriceAdapter.setSelectedPosition(-1); // 不选中任何项
            }
            normalDayWaterfallRecycler.setAdapter(normalDayPriceAdapter);
            if (normalDayWaterfallRecycler.getItemDecorationCount() == 0) { // 防止重复添加
                // Added once per RecyclerView, with 3 columns and 15 dp, like the daily grid.
                normalDayWaterfallRecycler.addItemDecoration(new LeftBottomSpacingItemDecoration(fixedColumnCount, currentSpace, true));
            }
        } else {
            normalDayView.setVisibility(View.GONE);
            normalDayWaterfallRecycler.setVisibility(View.GONE);
        }


    }

    /**
     * Keeps one highlight across both grids. The normal cell is selected, the combined index
     * becomes the daily count plus the tapped position, and the daily grid is cleared; with 3
     * daily entries, a tap on normal cell 2 stores 5.
     */
    private void onNormalPriceClick(List<PayListBean.PayItem> dayPriceList, Context mContext, BaseQuickAdapter adapter, View v, int clickedPosition) {
        // 设置新的选中项
        normalDayPriceAdapter.setSelectedPosition(clickedPosition);

        if (MyApp.isLoggingEnabled()) {
            Log.e("normalPriceAdapter-------- position 2:", "" + clickedPosition);
        }

        if (clickedPosition >= 0) {
            selectedPriceIndex = dayPriceList.size() + clickedPosition;
        }

        if (everyDayPriceAdapter != null) {
            everyDayPriceAdapter.setSelectedPosition(-1); // 不选中任何项
        }


        // The amount is read from the adapter's item and logged with two decimals, so 0.3 becomes
        // 0.30. String.format uses the default locale, so the decimal separator follows the
        // device.
        float money = normalDayPriceAdapter.getItem(clickedPosition).getMoney();

        String data = "选择提现金额：" + String.format("%.2f", Float.valueOf(money));
        PageEventUtils.reportUserActionWithCode(mContext, "导航_红包提现", data, "", "", "");

    }

    /**
     * The daily counterpart of onNormalPriceClick. The tapped position is stored directly, because
     * daily entries come first in the combined index, and the normal grid is cleared.
     */
    private void onEveryDayPriceClick(Context mContext, BaseQuickAdapter adapter, View v, int clickedPosition) {
        // 设置新的选中项
        everyDayPriceAdapter.setSelectedPosition(clickedPosition);
        if (MyApp.isLoggingEnabled()) {
            Log.e("normalPriceAdapter-------- position 1:", "" + clickedPosition);
        }
        if (clickedPosition >= 0) {
            selectedPriceIndex = clickedPosition;
        }

        if (normalDayPriceAdapter != null) {
            normalDayPriceAdapter.setSelectedPosition(-1); // 不选中任何项
        }

        float money = everyDayPriceAdapter.getItem(clickedPosition).getMoney();

        String data = "选择提现金额：" + String.format("%.2f", Float.valueOf(money));
        PageEventUtils.reportUserActionWithCode(mContext, "导航_红包提现", data, "", "", "");

    }


    /**
     * Handles type 122. Each child becomes a payment-type item in a 2-column grid, selected at
     * selectedTypeIndex, and the grid is hidden when there are no children.
     */
    private void bindPriceType(BaseViewHolder holder, RvBeanEntity item, int position) {

        List<PayListBean.PayItem> priceTypeList = new ArrayList<>();

        List<SecondList.Second.Three_list> threeList = item.getSecondMenu().getThree_list();
        if (threeList != null && threeList.size() > 0) {
            for (SecondList.Second.Three_list threeItem : threeList) {

                PayListBean.PayItem payItem = new PayListBean.PayItem();
                payItem.setExtend(threeItem.getThree_name());
                payItem.setType(threeItem.getDescribe());
                payItem.setDay_number(threeItem.getReward_number());
                payItem.setIsAudit(threeItem.getLock_message());
                payItem.setId(threeItem.getTask_id());
                priceTypeList.add(payItem);
            }
        }

        RecyclerView rvPriceTypeList = holder.getView(R.id.rvPriceTypeList);
        if (priceTypeList.size() > 0) {
            rvPriceTypeList.setVisibility(View.VISIBLE);
            Context mContext = rvPriceTypeList.getContext();
            int currentSpace = dpToPx(mContext, 15);  //间隔（dp转换为px）
            if (MyApp.isLoggingEnabled()) {
                Log.e("currentSpace-------", "" + currentSpace);
            }

            // 设置固定的列数
            int fixedColumnCount = 2;

            // 设置布局管理器
            rvPriceTypeList.setLayoutManager(new GridLayoutManager(mContext, fixedColumnCount));
            // Stored in the adapter-wide field so putItem and onPayTypeClick can update the
            // selection later.
            priceTypeAdapter = new Game3699WithdrwaMainPriceTypeItemAdapter(priceTypeList);
            priceTypeAdapter.setOnItemClickListener((adapter, view, clickedPosition) -> {
                onPayTypeClick(mContext, adapter, view, clickedPosition);

            });

            priceTypeAdapter.setSelectedPosition(selectedTypeIndex);
            rvPriceTypeList.setAdapter(priceTypeAdapter);
            if (rvPriceTypeList.getItemDecorationCount() == 0) { // 防止重复添加
                rvPriceTypeList.addItemDecoration(new LeftBottomSpacingItemDecoration(fixedColumnCount, currentSpace, true));
            }
        } else {
            rvPriceTypeList.setVisibility(View.GONE);
        }

    }

    /**
     * The selected payment-type position, kept across rebinds and re-applied by bindPriceType and
     * putItem.
     */
    public int selectedTypeIndex = 0;

    /**
     * Stores and highlights the tapped type and logs it with a label chosen by its id. It then
     * sends goto_tixian_type with the id in the title slot.
     */
    private void onPayTypeClick(Context mContext, BaseQuickAdapter adapter, View v, int clickedPosition) {

        if (clickedPosition >= 0) {
            selectedTypeIndex = clickedPosition;
        }


        // 设置新的选中项
        priceTypeAdapter.setSelectedPosition(clickedPosition);

        PayListBean.PayItem bean = priceTypeAdapter.getItem(clickedPosition);
        String type = "";
        // Ids 1, 2 and 3 map to fixed labels, and any other id logs an empty label. The id must be
        // non-null.
        if (bean.getId().equals("1")) {
            type = "微信";
        } else if (bean.getId().equals("2")) {
            type = "支付宝";
        } else if (bean.getId().equals("3")) {
            type = "购物点";
        }

        String data = "选择提现方式：" + type;

        PageEventUtils.reportUserActionWithCode(mContext, "导航_红包提现", data, "", "", "");


        if (itemClickListener != null) {
            itemClickListener.onLinkClick("0", v, "goto_tixian_type", bean.getId(), 0, "", 0, "");
        }
    }

    /**
     * Must be called before any banner row can be tapped, since the banner handlers call this
     * listener without a null check.
     */
    public void setBannerAdClickListener(OnBannerAdClickListener listener) {
        this.bannerAdClickListener = listener;
    }

    /**
     * Handles types 10 to 14 and 41 with an ActiveBannerAdapter banner over the children, using
     * the layout's own indicator view. Nothing changes when there are no children.
     */
    private void bindActiveBanner(BaseViewHolder holder, RvBeanEntity item) {
        SecondList.Second secondList = item.getSecondMenu();
        //轮播
        if (secondList == null || secondList.getThree_list() == null || secondList.getThree_list().size() <= 0) {
            return;
        }
        Banner banner = holder.getView(R.id.active_top_banner);
        CircleIndicator indicator = holder.getView(R.id.indicator);
        if (secondList.getThree_list().size() > 0) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
        ActiveBannerAdapter baAdapter = new ActiveBannerAdapter(mContext, secondList.getThree_list());

        banner.setAdapter(baAdapter).setIndicator(indicator, false);
        baAdapter.setOnBannerListener(new OnBannerListener<SecondList.Second.Three_list>() {
            @SingleClick
            @Override
            public void OnBannerClick(SecondList.Second.Three_list data, int position) {
                // Taps go to onBannerItemClick with the banner page position.
                bannerAdClickListener.onBannerItemClick(data, position);
            }
        });
    }

    /**
     * Handles type 19 with up to three balance slots filled in list order: the first child goes to
     * the 0 views, the second to the 1 views and the third to the 4 views. Each child is
     * classified by name as coin, shop or red packet, which picks both the member field shown and
     * the tap target. getSecondMenu must be non-null.
     */
    private void bindBalanceRow(BaseViewHolder holder, RvBeanEntity item, int position) {
        if (item == null || item.getSecondMenu().getThree_list() == null || item.getSecondMenu().getThree_list().size() <= 0) {
            return;
        }
        TextView num0_unit = holder.getView(R.id.num0_unit);
        TextView label0 = holder.getView(R.id.label0);
        TextView num1_unit = holder.getView(R.id.num1_unit);
        TextView label1 = holder.getView(R.id.label1);
        TextView num4_unit = holder.getView(R.id.num4_unit);
        TextView label4 = holder.getView(R.id.label4);

        for (int i = 0; i < item.getSecondMenu().getThree_list().size(); i++) {
            SecondList.Second.Three_list entry = item.getSecondMenu().getThree_list().get(i);
            Log.e("货币名称：", entry.getThree_name());
            Log.e("货币行为：", entry.getAction());
            Log.e("货币描述：", entry.getDescribe());
            // Classification checks coin first, then shop, then red packet, so a name containing 币
            // counts as coin even if it also contains 钻石. The matched entry and its index go into
            // adapter fields that are not cleared per bind, so a category absent here keeps what
            // an earlier bind stored.
            if (entry.getThree_name().contains("平台币") || entry.getThree_name().contains("币")) {
                coinItem = entry;
                coinIndex = i;
            } else if (entry.getThree_name().contains("购物点") || entry.getThree_name().contains("商城") || entry.getThree_name().contains("钻石")) {
                shopItem = entry;
                shopIndex = i;
            } else if (entry.getThree_name().contains("红包") || entry.getThree_name().contains("提现")) {
                redPacketItem = entry;
                redPacketIndex = i;
            }
            // Coin and shop entries take their label from action; all others take it from
            // describe.
            if (entry.getThree_name().contains("平台币") || entry.getThree_name().contains("币") || entry.getThree_name().contains("购物点") || entry.getThree_name().contains("商城") || entry.getThree_name().contains("钻石")) {
                if (i == 0) {
                    TextView num0 = holder.getView(R.id.num0);
                    num0_unit.setText(entry.getThree_name());
                    label0.setText(entry.getAction());
                    MemberBean memberBean = AppUtils.getMemberInfo();
                    if (memberBean != null) {
                        MemberBean.Data data = memberBean.getData();
                        if (data != null) {
                            // The amount shown depends on which stored index equals i: red packet
                            // shows diamond, coin shows gold, and shop shows integral. When none
                            // matches, the number keeps its old text.
                            if (redPacketIndex == i && redPacketItem != null) {
                                num0.setText(data.getDiamond());
                            } else if (coinIndex == i && coinItem != null) {
                                num0.setText(data.getGold());
                            } else if (shopIndex == i && shopItem != null) {
                                num0.setText(data.getIntegral());
                            }
                        }
                    }
                } else if (i == 1) {
                    TextView num1 = holder.getView(R.id.num1);
                    num1_unit.setText(entry.getThree_name());
                    label1.setText(entry.getAction());
                    MemberBean memberBean = AppUtils.getMemberInfo();
                    if (memberBean != null) {
                        MemberBean.Data data = memberBean.getData();
                        if (data != null) {
                            if (redPacketIndex == i && redPacketItem != null) {
                                num1.setText(data.getDiamond());
                            } else if (coinIndex == i && coinItem != null) {
                                num1.setText(data.getGold());
                            } else if (shopIndex == i && shopItem != null) {
                                num1.setText(data.getIntegral());
                            }
                        }
                    }
                } else if (i == 2) {
                    // The third child fills the views ending in 4; children after the third are
                    // ignored.
                    TextView num4 = holder.getView(R.id.num4);
                    num4_unit.setText(entry.getThree_name());
                    label4.setText(entry.getAction());
                    MemberBean memberBean = AppUtils.getMemberInfo();
                    if (memberBean != null) {
                        MemberBean.Data data = memberBean.getData();
                        if (data != null) {
                            if (redPacketIndex == i && redPacketItem != null) {
                                num4.setText(data.getDiamond());
                            } else if (coinIndex == i && coinItem != null) {
                                num4.setText(data.getGold());
                            } else if (shopIndex == i && shopItem != null) {
                                num4.setText(data.getIntegral());
                            }
                        }
                    }
                }
            } else {
                if (i == 0) {
                    TextView num0 = holder.getView(R.id.num0);
                    num0_unit.setText(entry.getThree_name());
                    label0.setText(entry.getDescribe());
                    MemberBean memberBean = AppUtils.getMemberInfo();
                    if (memberBean != null) {
                        MemberBean.Data data = memberBean.getData();
                        if (data != null) {
                            if (redPacketIndex == i && redPacketItem != null) {
                                num0.setText(data.getDiamond());
                            } else if (coinIndex == i && coinItem != null) {
                                num0.setText(data.getGold());
                            } else if (shopIndex == i && shopItem != null) {
                                num0.setText(data.getIntegral());
                            }
                        }
                    }
                } else if (i == 1) {
                    TextView num1 = holder.getView(R.id.num1);
                    num1_unit.setText(entry.getThree_name());
                    label1.setText(entry.getDescribe());
                    MemberBean memberBean = AppUtils.getMemberInfo();
                    if (memberBean != null) {
                        MemberBean.Data data = memberBean.getData();
                        if (data != null) {
                            if (redPacketIndex == i && redPacketItem != null) {
                                num1.setText(data.getDiamond());
                            } else if (coinIndex == i && coinItem != null) {
                                num1.setText(data.getGold());
                            } else if (shopIndex == i && shopItem != null) {
                                num1.setText(data.getIntegral());
                            }
                        }
                    }
                } else if (i == 2) {
                    TextView num4 = holder.getView(R.id.num4);
                    num4_unit.setText(entry.getThree_name());
                    label4.setText(entry.getDescribe());
                    MemberBean memberBean = AppUtils.getMemberInfo();
                    if (memberBean != null) {
                        MemberBean.Data data = memberBean.getData();
                        if (data != null) {
                            if (redPacketIndex == i && redPacketItem != null) {
                                num4.setText(data.getDiamond());
                            } else if (coinIndex == i && coinItem != null) {
                                num4.setText(data.getGold());
                            } else if (shopIndex == i && shopItem != null) {
                                num4.setText(data.getIntegral());
                            }
                        }
                    }
                }
            }
        }

        LinearLayout rl_ptb_luck = holder.getView(R.id.rl_ptb_luck);
        ImageView device_line0 = holder.getView(R.id.device_line0);
        LinearLayout rl_red_luck = holder.getView(R.id.rl_red_luck);
        ImageView device_line1 = holder.getView(R.id.device_line1);
        LinearLayout rl_mine_diamond = holder.getView(R.id.rl_mine_diamond);

        // All three slots and both separators are hidden, then shown by child count. One child
        // shows slot 0; two add the first separator and slot 1; three add the second separator and
        // the last slot.
        rl_ptb_luck.setVisibility(View.GONE);
        device_line0.setVisibility(View.GONE);
        rl_red_luck.setVisibility(View.GONE);
        device_line1.setVisibility(View.GONE);
        rl_mine_diamond.setVisibility(View.GONE);


        if (item.getSecondMenu().getThree_list().size() >= 1) {
            rl_ptb_luck.setVisibility(View.VISIBLE);
            rl_ptb_luck.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    // The tap reads the slot's label text at tap time and dispatches by the same
                    // name rules. The stored index goes as a string in the isGet slot, and the row
                    // type as position.
                    String name = num0_unit.getText().toString();
                    if (name.contains("平台币") || name.contains("币")) {
                        if (coinItem != null) {
                            itemClickListener.onLinkClick("" + coinIndex, v, coinItem.getCode_bit(), coinItem.getThree_name(), position, coinItem.getDescribe(), coinItem.getIs_lock(), coinItem.getLock_message());
                        }
                    } else if (name.contains("红包") || name.contains("提现")) {
                        if (redPacketItem != null) {
                            itemClickListener.onLinkClick("" + redPacketIndex, v, redPacketItem.getCode_bit(), redPacketItem.getThree_name(), position, redPacketItem.getDescribe(), redPacketItem.getIs_lock(), redPacketItem.getLock_message());
                        }
                    } else if (name.contains("平台币") || name.contains("币") || name.contains("购物点") || name.contains("商城") || name.contains("钻石")) {
                        if (shopItem != null) {
                            itemClickListener.onLinkClick("" + shopIndex, v, shopItem.getCode_bit(), shopItem.getThree_name(), position, shopItem.getDescribe(), shopItem.getIs_lock(), shopItem.getLock_message());
                        }
                    }
                }
            });
        }

        if (item.getSecondMenu().getThree_list().size() >= 2) {
            device_line0.setVisibility(View.VISIBLE);
            rl_red_luck.setVisibility(View.VISIBLE);
            rl_red_luck.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    String name = num1_unit.getText().toString();
                    if (name.contains("平台币") || name.contains("币")) {
                        if (coinItem != null) {
                            itemClickListener.onLinkClick("" + coinIndex, v, coinItem.getCode_bit(), coinItem.getThree_name(), position, coinItem.getDescribe(), coinItem.getIs_lock(), coinItem.getLock_message());
                        }
                    } else if (name.contains("红包") || name.contains("提现")) {
                        if (redPacketItem != null) {
                            itemClickListener.onLinkClick("" + redPacketIndex, v, redPacketItem.getCode_bit(), redPacketItem.getThree_name(), position, redPacketItem.getDescribe(), redPacketItem.getIs_lock(), redPacketItem.getLock_message());
                        }
                    } else if (name.contains("平台币") || name.contains("币") || name.contains("购物点") || name.contains("商城") || name.contains("钻石")) {
                        if (shopItem != null) {
                            itemClickListener.onLinkClick("" + shopIndex, v, shopItem.getCode_bit(), shopItem.getThree_name(), position, shopItem.getDescribe(), shopItem.getIs_lock(), shopItem.getLock_message());
                        }
                    }
                }
            });
        }

        if (item.getSecondMenu().getThree_list().size() >= 3) {
            device_line1.setVisibility(View.VISIBLE);
            rl_mine_diamond.setVisibility(View.VISIBLE);
            rl_mine_diamond.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    String name = num4_unit.getText().toString();
                    if (name.contains("平台币") || name.contains("币")) {
                        if (coinItem != null) {
                            itemClickListener.onLinkClick("" + coinIndex, v, coinItem.getCode_bit(), coinItem.getThree_name(), position, coinItem.getDescribe(), coinItem.getIs_lock(), coinItem.getLock_message());
                        }
                    } else if (name.contains("红包") || name.contains("提现")) {
                        if (redPacketItem != null) {
                            itemClickListener.onLinkClick("" + redPacketIndex, v, redPacketItem.getCode_bit(), redPacketItem.getThree_name(), position, redPacketItem.getDescribe(), redPacketItem.getIs_lock(), redPacketItem.getLock_message());
                        }
                    } else if (name.contains("平台币") || name.contains("币") || name.contains("购物点") || name.contains("商城") || name.contains("钻石")) {
                        if (shopItem != null) {
                            itemClickListener.onLinkClick("" + shopIndex, v, shopItem.getCode_bit(), shopItem.getThree_name(), position, shopItem.getDescribe(), shopItem.getIs_lock(), shopItem.getLock_message());
                        }
                    }
                }
            });
        }


    }

    /**
     * The last-seen coin entry and its index from bindBalanceRow, shared with its tap handlers;
     * the red-packet and shop pairs below work the same way.
     */
    int coinIndex;
    SecondList.Second.Three_list coinItem;
    int redPacketIndex;
    SecondList.Second.Three_list redPacketItem;
    int shopIndex;
    SecondList.Second.Three_list shopItem;

    //加载广告
    private void bindBannerAd(BaseViewHolder holder, RvBeanEntity item) {//广告
        // Handles type 23 with a MineBannerAdapter banner and a circle indicator; getSecondMenu
        // must be non-null.
        if (item == null) {
            return;
        }
        Banner banner = holder.getView(R.id.banner_ad);
        if (item.getSecondMenu().getThree_list() == null || item.getSecondMenu().getThree_list().size() <= 0) {
            return;
        }
        MineBannerAdapter mineBannerAdapter = new MineBannerAdapter(mContext, item.getSecondMenu().getThree_list());
        banner.setAdapter(mineBannerAdapter).setIndicator(new CircleIndicator(mContext));

        mineBannerAdapter.setOnBannerListener(new OnBannerListener<SecondList.Second.Three_list>() {
            @SingleClick
            @Override
            public void OnBannerClick(SecondList.Second.Three_list data, int position) {
                bannerAdClickListener.onBannerItemClick(data, position);
            }
        });
    }

    // 主页卡片
    private void bindCardBanner(BaseViewHolder holder, RvBeanEntity item) {
        // Handles type 3. The child list is handed to ActiveBannerAdapter without a check, so it
        // may be null or empty.
        if (item == null || item.getSecondMenu() == null) {
            return;
        }
        Banner banner = holder.getView(R.id.card_banner);
        ActiveBannerAdapter cardBannerAdapter = new ActiveBannerAdapter(mContext, item.getSecondMenu().getThree_list());
        banner.setAdapter(cardBannerAdapter).setIndicator(new CircleIndicator(mContext));
        cardBannerAdapter.setOnBannerListener(new OnBannerListener<SecondList.Second.Three_list>() {
            @Override
            @SingleClick
            public void OnBannerClick(SecondList.Second.Three_list data, int position) {
                bannerAdClickListener.onBannerItemClick(data, position);
            }
        });
    }

    /**
     * Handles type 2: a scrolling notice line from AppUtils.getStringListOne, with a single
     * placeholder entry when there is nothing to show. The bar behind it takes the subject colour.
     */
    private void bindMarquee(BaseViewHolder holder) {
        MarqueeView view = holder.getView(R.id.rolling_ad);
        LinearLayout activeTopBar = holder.getView(R.id.active_top_bar);
        activeTopBar.setBackgroundColor(AppUtils.getSubjectColorInt());
        MarqueeFactory<TextView, String> factory = new SimpleNoticeMF(mContext);
        view.setMarqueeFactory(factory);
        // Flipping starts before the data is set, and the factory's data is supplied just after.
        view.startFlipping();
        if (AppUtils.getStringListOne() != null && AppUtils.getStringListOne().size() > 0) {
            factory.setData(AppUtils.getStringListOne());
        } else {
            List<String> emptyList = new ArrayList<>();
            emptyList.add("暂无信息");
            factory.setData(emptyList);
        }

    }

    /**
     * Handles type 6, the same as bindTaskVer but with a horizontal TaskHorAdapter.
     */
    private void bindTaskHor(BaseViewHolder holder, RvBeanEntity item, int position) {
        if (item == null || item.getSecondMenu() == null) {
            return;
        }
        RecyclerView rv_task_hor = holder.getView(R.id.rv_task_hor);
        TextView rw_title = holder.getView(R.id.rw_title);
        rw_title.setText(item.getSecondMenu().getSecond_name());
        if (item.getSecondMenu().getThree_list() == null || item.getSecondMenu().getThree_list().size() <= 0) {
            return;
        }
        TaskHorAdapter taskHorAdapter = new TaskHorAdapter(mContext, item.getSecondMenu().getThree_list().size());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_task_hor.setLayoutManager(linearLayoutManager);
        rv_task_hor.setAdapter(taskHorAdapter);
        taskHorAdapter.setNewData(item.getSecondMenu().getThree_list());
        taskHorAdapter.setItemClickListener(new TaskHorAdapter.ItemOnClickInterface() {
            @SingleClick
            @Override
            public void onItemClick(String isGet, View view, String link, String code_bit, String img, String message, String describe, String action, int hasPwd, String str_show) {
                // The adapter's callback has no title, so message is sent as "" and the values
                // shift by one slot: message goes to describe, describe to action, and action to
                // type.
                itemClickListener.onActionClick(isGet, view, link, code_bit, position, img, "", message, describe, action, hasPwd, str_show);
            }
        });
    }

    /**
     * Handles type 21. The header opens user_info on tap and shows verification, ID, VIP badge,
     * name and avatar from the cached member info; all of these are skipped when the member info
     * or its data is null.
     */
    private void bindUserHeader(BaseViewHolder holder, RvBeanEntity item, int position) {
        holder.getView(R.id.user_info).setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                itemClickListener.onCardClick("0", v, "user_info", "个人信息", position, 0,"");
            }
        });

        ImageView userIcon = holder.getView(R.id.user_icon);
        View user_view = holder.getView(R.id.user_view);
        TextView userName = holder.getView(R.id.user_name);
        ImageView vipIcon = holder.getView(R.id.vip_icon);
        TextView expireTime = holder.getView(R.id.vip_expire_time);
        TextView userId = holder.getView(R.id.user_id_value);
        TextView auth_status = holder.getView(R.id.auth_status);
        RelativeLayout hexiao_button = holder.getView(R.id.hexiao_button);
        hexiao_button.setVisibility(View.GONE);
        // The layout params are changed in place and set back on the view at the end of the
        // method.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) user_view.getLayoutParams();
        MemberBean memberBean = AppUtils.getMemberInfo();
        if (memberBean != null) {
            MemberBean.Data data = memberBean.getData();
            if (data != null) {

                // An identity state of 2 hides the label; any other value shows 未认证.
                if (data.getIs_identity() == 2) {
                    auth_status.setVisibility(View.GONE);
                    auth_status.setText("已认证");
                } else {
                    auth_status.setVisibility(View.VISIBLE);
                    auth_status.setText("未认证");
                }


                userId.setText(data.getId());
                // VIP type 1 adds a 5 dp top margin and hides the expiry text; types 2, 3 and 4
                // show their badge and expiry date; other values leave these views as they were.
                switch (data.getVip_type()) {
                    case 1:
                        // applyDimension returns 15.0 at density 3, which is truncated to 15 px.
                        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, MyApp.getContext().getResources().getDisplayMetrics());
                        expireTime.setVisibility(View.GONE);
                        expireTime.setText("");
                        break;
                    case 2:
                        vipIcon.setVisibility(View.VISIBLE);
                        vipIcon.setImageResource(R.mipmap.gold_vip);
                        expireTime.setText(memberBean.getExpireTime() + "到期");
                        break;
                    case 3:
                        vipIcon.setVisibility(View.VISIBLE);
                        vipIcon.setImageResource(R.mipmap.platinum_vip);
                        expireTime.setText(memberBean.getExpireTime() + "到期");
                        break;
                    case 4:
                        vipIcon.setVisibility(View.VISIBLE);
                        vipIcon.setImageResource(R.mipmap.diamond_vip);
                        expireTime.setText(memberBean.getExpireTime() + "到期");
                        break;
                }

                // The name uses the nickname first. Without one, an is_we_chat value of 2 shows
                // getWeChat_nickname and any other value shows the mobile number.
                if (TextUtils.isEmpty(data.getNickname())) {
                    if (data.getIs_we_chat() == 2) {
                        userName.setText(data.getWeChat_nickname());
                    } else {
                        userName.setText(data.getMobile());
                    }
                } else {
                    userName.setText(data.getNickname());
                }
                // The avatar uses user_img first. Without it, an is_we_chat value of 2 loads
                // getWeChat_img and any other value loads the launcher icon. Every variant is
                // center-cropped with rounded corners of dp_122 and uses the launcher icon as
                // placeholder and error image.
                if (TextUtils.isEmpty(data.getUser_img())) {
                    if (data.getIs_we_chat() == 2) {
                        Glide.with(mContext)
                                .asDrawable()
                                .load(data.getWeChat_img())           //传入图片的url
                                .error(R.mipmap.ic_launcher_round)
                                //设置图片圆角角度
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(mContext.getResources().getDimensionPixelSize(R.dimen.dp_122))))
                                .dontAnimate()
                                .placeholder(R.mipmap.ic_launcher_round)
                                .into(userIcon);
                    } else {
                        Glide.with(mContext)
                                .asDrawable()
                                .load(R.mipmap.ic_launcher_round)        //传入图片的id
                                .error(R.mipmap.ic_launcher_round)
                                //设置图片圆角角度
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(mContext.getResources().getDimensionPixelSize(R.dimen.dp_122))))
                                .dontAnimate()
                                .placeholder(R.mipmap.ic_launcher_round)
                                .into(userIcon);
                    }
                } else {
                    Glide.with(mContext)
                            .asDrawable()
                            .load(data.getUser_img())           //传入图片的url
                            .error(R.mipmap.ic_launcher_round)
                            //设置图片圆角角度
                            .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(mContext.getResources().getDimensionPixelSize(R.dimen.dp_122))))
                            .dontAnimate()
                            .placeholder(R.mipmap.ic_launcher_round)
                            .into(userIcon);
                }
            }
        }
        // Applies the margin change made in the VIP switch; the params object is always set back,
        // even when no member info was found.
        user_view.setLayoutParams(params);
    }

    /**
     * Cancels the pager task of a holder being recycled, so its pager leaves pagerRunnables
     * immediately rather than on the task's next run.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // 在项回收时清理资源
        ViewPager2 viewPager = holder.getView(R.id.viewPager);
        if (viewPager != null) {
            stopAutoScroll(viewPager);
        }
    }
    /**
     * Restarts auto-scroll for a roll banner that returns to the window when no task is registered
     * for it. This pairs with the task removing itself once it finds its pager detached.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewPager2 viewPager = holder.getView(R.id.viewPager);
        // Only pagers whose adapter is a roll-banner adapter qualify, and the page count is taken
        // from that adapter.
        if (viewPager != null && !pagerRunnables.containsKey(viewPager)
                && viewPager.getAdapter() instanceof Game3699Adver1RollItemAdapter) {
            Game3699Adver1RollItemAdapter adapter = (Game3699Adver1RollItemAdapter) viewPager.getAdapter();
            startAutoScroll(viewPager, adapter, adapter.getItemCount());
        }
    }
    /**
     * Removes both the pending post and the map entry; a pager with no task is left alone.
     */
    private void stopAutoScroll(ViewPager2 viewPager) {
        Runnable runnable = pagerRunnables.get(viewPager);
        if (runnable != null) {
            mainHandler.removeCallbacks(runnable);
            pagerRunnables.remove(viewPager);
        }
    }
    /**
     * Handles type 44. The first child's image is shown and tappable when its img is non-empty,
     * and hidden otherwise; img must be non-null.
     */
    private void bindImageGame(BaseViewHolder holder, RvBeanEntity item, int position) {
        if (item == null || item.getSecondMenu() == null || item.getSecondMenu().getThree_list() == null || item.getSecondMenu().getThree_list().size() <= 0) {
            return;
        }
        ImageView image_game = holder.getView(R.id.image_game);
        if (item.getSecondMenu().getThree_list().get(0).getImg().length() > 0) {
            Glide.with(mContext)
                    .asDrawable()
                    .load(item.getSecondMenu().getThree_list().get(0).getImg())
                    .into(image_game);
            image_game.setVisibility(View.VISIBLE);
            image_game.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    itemClickListener.onLinkClick("0", v, item.getSecondMenu().getThree_list().get(0).getCode_bit(), item.getSecondMenu().getThree_list().get(0).getThree_name(), position, item.getSecondMenu().getThree_list().get(0).getDescribe(), item.getSecondMenu().getThree_list().get(0).getIs_lock(), item.getSecondMenu().getThree_list().get(0).getLock_message());
                }
            });
        } else {
            image_game.setVisibility(View.GONE);
        }
    }

    /**
     * Handles type 17. The title header hides when the menu name is empty, and the children show
     * in a horizontal GameListAdapter list.
     */
    private void bindGameList(BaseViewHolder holder, RvBeanEntity item, int position) {
        if (item == null || item.getSecondMenu() == null) {
            return;
        }
        TextView item_title = holder.getView(R.id.item_title);//标题
        LinearLayout item_top_view = holder.getView(R.id.item_top_view);
        if (TextUtils.isEmpty(item.getSecondMenu().getSecond_name())) {
            item_top_view.setVisibility(View.GONE);
        } else {
            item_top_view.setVisibility(View.VISIBLE);
            item_title.setText(item.getSecondMenu().getSecond_name());
        }
        if (item.getSecondMenu().getThree_list() == null || item.getSecondMenu().getThree_list().size() <= 0) {
            return;
        }
        RecyclerView rv_game = holder.getView(R.id.rv_games);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_game.setLayoutManager(linearLayoutManager);
        GameListAdapter gameListAdapter = new GameListAdapter(item.getSecondMenu().getThree_list().size());
        // Screen geometry from the game adapter is passed to onGameSelect, which a listener may
        // leave as the default no-op.
        gameListAdapter.setCallback(new GameItemCallback() {
            @Override
            public void onItemClick(SecondList.Second.Three_list threeList, int parentX, int parentY, int parentWidth, int parentHeight) {
                if (itemClickListener != null) {
                    itemClickListener.onGameSelect(threeList, parentX, parentY, parentWidth, parentHeight);
                }
            }
        });
        gameListAdapter.setNewData(item.getSecondMenu().getThree_list());
        rv_game.setAdapter(gameListAdapter);
        // When logging is on, logs the list's screen position once after layout. The listener
        // removes itself, and each bind adds a new one.
        rv_game.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取RecyclerView的位置信息（包括坐标和尺寸）
                int[] location = new int[2];
                rv_game.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                int width = rv_game.getWidth();
                int height = rv_game.getHeight();

                if(MyApp.isLoggingEnabled()){
                    Log.e("convertGameListItem ------"," item code_bit:"+item.getSecondMenu().getCode_bit());
                    Log.e("convertGameListItem ------"," item type:"+item.getSecondMenu().getType());
                    Log.e("convertGameListItem ------"," item x:"+x);
                    Log.e("convertGameListItem ------"," item y:"+y);
                    Log.e("convertGameListItem ------"," item w:"+width);
                    Log.e("convertGameListItem ------"," item h:"+height);
                }

                // 移除监听器，避免重复调用
                rv_game.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        gameListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SingleClick
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int clickPosition) {
                if (itemClickListener != null) {
                    // onThreeListClick gets the child, read at tap time, and the row type 17.
                    itemClickListener.onThreeListClick(item.getSecondMenu().getThree_list().get(clickPosition), position);
                }
            }
        });
    }

    /**
     * Handles type 104. The title hides when empty, and the children become a vertical list of
     * background-image game cells; getSecondMenu must be non-null.
     */
    private void bindGameTitleList(BaseViewHolder holder, RvBeanEntity item, int position) {
        //加载标题
        TextView titleView = holder.getView(R.id.tvTitle);
        String title = item.getSecondMenu().getSecond_name();
        titleView.setText(title);
        if(title == null ||title.length() == 0){
            titleView.setVisibility(View.GONE);
        }else{
            titleView.setVisibility(View.VISIBLE);
        }

        // 获取游戏列表RecyclerView
        RecyclerView rv_game = holder.getView(R.id.rvGame);

        // 准备数据列表
        List<Game3699GameListItem> dataList = new ArrayList<>();

        // 从游戏数据中提取三级菜单列表
        List<SecondList.Second.Three_list> list = item.getSecondMenu().getThree_list();
        if (list != null && !list.isEmpty()) {
            for (SecondList.Second.Three_list entry : list) {
                String[] parts = entry.getAction().split(",");
                Game3699GameListItem bean = new Game3699GameListItem(entry.getLock_image_url(), entry.getImg(),
                        entry.getSkip(), entry.getThree_name(), entry.getDescribe(), entry.getLock_message(), entry.getStr_show(),
                        Arrays.asList(parts),entry.getType());
                dataList.add(bean);
            }
        }

        // 设置游戏列表的适配器
        if (dataList.size() > 0) {
            // 创建适配器
            BaseQuickAdapter gameAdapter = new Game3699GameBGImageHotListItemAdapter(dataList);
            // 设置布局管理器
            rv_game.setLayoutManager(new LinearLayoutManager(rv_game.getContext()));
            // 设置适配器
            rv_game.setAdapter(gameAdapter);

            // Taps go to onGameTitleItemClick with this bind's list.
            gameAdapter.setOnItemClickListener((baseQuickAdapter, view, clickedPosition) -> {
                onGameTitleItemClick(dataList, item, baseQuickAdapter, view, clickedPosition);
            });

        }
    }

    /**
     * Handles type 43: the first child's describe is shown centred, and a tap opens that child's
     * code_bit.
     */
    private void bindTextName(BaseViewHolder holder, RvBeanEntity item, int position) {
        if (item == null || item.getSecondMenu() == null || item.getSecondMenu().getThree_list() == null || item.getSecondMenu().getThree_list().size() <= 0) {
            return;
        }
        TextView text_name = holder.getView(R.id.text_name);
        text_name.setVisibility(View.VISIBLE);
        //使文字居中
        text_name.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        text_name.setText(item.getSecondMenu().getThree_list().get(0).getDescribe());
        text_name.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                itemClickListener.onLinkClick("0", v, item.getSecondMenu().getThree_list().get(0).getCode_bit(), item.getSecondMenu().getThree_list().get(0).getThree_name(), position, item.getSecondMenu().getThree_list().get(0).getDescribe(), item.getSecondMenu().getThree_list().get(0).getIs_lock(), item.getSecondMenu().getThree_list().get(0).getLock_message());
            }
        });
    }

    /**
     * Handles type 15. Replacing commas in List.toString keeps the brackets, so [a, b] becomes [a
     * b]: three spaces plus the one already there.
     */
    private void bindNotiList(BaseViewHolder holder){
        TextView home_noti = holder.getView(R.id.home_noti);
        // TextView marquee scrolling runs only while the view is selected or focused, so this
        // matters when the layout sets marquee ellipsizing.
        home_noti.setSelected(true);
        List<String> list = AppUtils.getStringListOne();
        if(list != null && list.size() > 0){
            home_noti.setText(list.toString().replace(",","   "));
        }else{
            List<String> emptyList = new ArrayList<>();
            emptyList.add("暂无信息");
            home_noti.setText(emptyList.toString().replace(",","   "));
        }
    }

    /**
     * Handles type 52 from AppUtils.getStringListTwo. It works like bindNotiList but strips the
     * brackets, so [a, b] becomes a    b. Commas inside an entry are replaced as well, and an
     * empty list shows a fixed reminder text.
     */
    private void bindNotiNotice(BaseViewHolder holder){
        TextView home_noti = holder.getView(R.id.home_noti);
        home_noti.setSelected(true);
        List<String> list = AppUtils.getStringListTwo();
        if(list != null && list.size() > 0){
            if(MyApp.isLoggingEnabled()){
                Log.e("convertGameTopAdProItem 1111:" , list.toString());
            }
            String desc = list.toString().replace(",","   ");
            desc = desc.replace("[","");
            desc = desc.replace("]","");
            if(MyApp.isLoggingEnabled()){
                Log.e("convertGameTopAdProItem desc1111:" , desc);
            }
            home_noti.setText(desc);
        }else{
            List<String> tipList = new ArrayList<>();
            tipList.add("-试玩游戏领红包并非赚钱方式！！！请理性对待！-");
            String desc = tipList.toString().replace(",","   ");
            if(MyApp.isLoggingEnabled()){
                Log.e("convertGameTopAdProItem desc2222:" , desc);
            }
            desc = desc.replace("[","");
            desc = desc.replace("]","");
            home_noti.setText(desc);
        }
    }

    /**
     * Handles type 8. The image loads only when a child exists, but the click listener is attached
     * either way and sends the menu name with an empty code.
     */
    private void bindVip(BaseViewHolder holder, RvBeanEntity item, int position) {
        if (item == null || item.getSecondMenu() == null) {
            return;
        }
        ImageView vip_top = holder.getView(R.id.vip_top);
        if (item.getSecondMenu().getThree_list() != null && item.getSecondMenu().getThree_list().size() > 0) {
            Glide.with(mContext)
                    .load(item.getSecondMenu().getThree_list().get(0).getImg())
                    .into(vip_top);
        }
        vip_top.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                itemClickListener.onActionClick("", v, "", "", position, "", "", "", item.getSecondMenu().getSecond_name(), "", 0, "");
            }
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The host side of every row tap. Argument meanings depend on the caller, since the bind
     * methods pack different fields into the same slots, and position usually carries the row
     * type.
     */
    public interface OnItemClickListener {
        void onLinkClick(String isGet, View view, String code_bit, String title, int position, String m, int pwd, String differ_day);
        void onCardClick(String isLogin, View view, String code, String title, int position, int current, String select);
        void onActionClick(String isGet, View view, String link, String code_bit, int position, String img, String message, String describe, String action, String type, int hasPwd, String type2);
        void onThreeListClick(SecondList.Second.Three_list item, int position);

        /**
         * A default no-op, so only listeners that need the list geometry from bindGameList
         * override it.
         */
        default void onGameSelect(SecondList.Second.Three_list item, int parentX, int parentY, int parentWidth, int parentHeight){

        }
    }

    /**
     * Banner taps: onBannerClick comes from bindGameBanner, and onBannerItemClick, with a page
     * position, from the other three banners.
     */
    public interface OnBannerAdClickListener {
        void onBannerItemClick(SecondList.Second.Three_list data, int position);

        void onBannerClick(SecondList.Second.Three_list data);
    }

    /**
     * Dispatches on getItemType and passes that type as the position argument of each bind method,
     * so listeners receive the row type rather than an adapter position. Type 27 is registered but
     * has no case, so its rows are not bound.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, RvBeanEntity item) {
        int itemType = item.getItemType();
        switch (itemType) {
            case 1:
            case 5:
                bindTaskVer(holder, item, itemType);
                break;
            case 2:
                bindMarquee(holder);
                break;
            case 3:
                bindCardBanner(holder, item);
                break;
            case 4:
                bindCollectCard(holder, item, itemType);
                break;
            case 6:
                bindTaskHor(holder, item, itemType);
                break;
            case 7:
                bindVoice(holder, item, itemType);
                break;
            case 8:
                bindVip(holder, item, itemType);
                break;
            case 9:
                bindVipTop(holder, item, itemType);
                break;
            case 10:
            // bindActiveBanner looks up R.id.active_top_banner and R.id.indicator, so the layouts
            // for 10 to 14 and for 41 must all contain both.
            case 11:
            case 12:
            case 13:
            case 14:
            case 41:
                bindActiveBanner(holder, item);
                break;
            case 15:
                bindNotiList(holder);
                break;
            case 16:
                bindGameBanner(holder, item);
                break;
            case 17:
                bindGameList(holder, item, itemType);
                break;
            case 19:
                bindBalanceRow(holder, item, itemType);
                break;
            case 21:
                bindUserHeader(holder, item, itemType);
                break;
            case 22:
                // The trailing number is the column count: 4 here, 3 for type 45 and 2 for type
                // 46.
                bindEntrancePager(holder, item, itemType, 4);
                break;
            case 23:
                bindBannerAd(holder, item);
                break;
            case 24:
                bindEntranceGridNoScroll(holder, item, itemType, 4);
                break;
            case 25:
            case 26:
                bindSettingList(holder, item, itemType);
                break;
            case 28:
                bindGetVipImage(holder, item, itemType);
                break;
            case 29:
                bindVipList(holder, item, itemType);
                break;
            case 30:
                bindEntranceGrid(holder, item, itemType);
                break;
            case 42:
                bindGameHongBao(holder, item, itemType);
                break;
            case 43:
                bindTextName(holder, item, itemType);
                break;
            case 44:
                bindImageGame(holder, item, itemType);
                break;
            case 45:
                bindEntrancePager(holder, item, itemType, 3);
                break;
            case 46:
                bindEntrancePager(holder, item, itemType, 2);
                break;
            case 47:
                bindEntranceGridCustom(holder, item, itemType, 3);
                break;
            case 48:
                bindEntranceGridCustom(holder, item, itemType, 2);
                break;
            case 49:
                bindEntranceGridNoScroll(holder, item, itemType, 3);
                break;
            case 50:
                bindEntranceGridNoScroll(holder, item, itemType, 2);
                break;
            case 51:
                bindBoBao(holder, item, itemType);
                break;
            case 52:
                bindNotiNotice(holder);
                break;
            case 101:
                bindRollBanner(holder, item, itemType);
                break;
            case 103:
                bindNearPlay(holder, item, itemType);
                break;
            case 104:
                bindGameTitleList(holder, item, itemType);
                break;
            case 105:
                bindBGImageHotList(holder, item, itemType);
                break;
            case 106:
                bindGameTypeList(holder, item, itemType);
                break;
            case 107:
                bindTitleGameList(holder, item, itemType);
                break;
            case 108:
                bindFaxianMore(holder, item, itemType);
                break;
            case 120:
                bindPriceList(holder, item, itemType);
                break;
            case 122:
                bindPriceType(holder, item, itemType);
                break;
            case 123:
                bindWithdrawButton(holder, item, itemType);
                break;
            case 124:
                bindWaterfall(holder, item, itemType);
                break;
            case 201:
                bindIntegral(holder, item, itemType);
                break;
            case 202:
                bindDiamond(holder, item, itemType);
                break;
            case 203:
                bindUserInfo(holder, item, itemType);
                break;
            case 204:
                bindUserTotal(holder, item, itemType);
                break;
            case 205:
                bindMyWallet(holder, item, itemType);
                break;
            case 206:
                bindUserTotal2(holder, item, itemType);
                break;
            default:
                break;
        }
    }

    /**
     * Adapter-wide references to the most recently bound price grids, which the tap handlers use
     * to move one selection between the two grids.
     */
    private Game3699WithdrwaMainPriceItemAdapter everyDayPriceAdapter;

    private Game3699WithdrwaMainPriceItemAdapter normalDayPriceAdapter;

    /**
     * The most recently bound description list, read by onPayItemClick.
     */
    private Game3699WithdrwaMainDescItemAdapter withdrawDescAdapter;

    /**
     * The most recently bound payment-type grid, updated by putItem and onPayTypeClick.
     */
    private Game3699WithdrwaMainPriceTypeItemAdapter priceTypeAdapter;

}
