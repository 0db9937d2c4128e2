/*
 * Binds the rows of a sectioned profile page: convert reads each RvBeanEntity's item type and
 * hands the row to one bind method. That method reads the entity's second-level menu and its
 * three_list entries to build a banner, a paged entrance grid, a settings list, a diamond and
 * red-packet row, a VIP image, a horizontal image strip or the user header. The header and the
 * diamond row also read the stored member from AppUtils.getMemberInfo(). Row taps funnel into one
 * OnItemClickListener, through onItemClickExtended when a describe string is passed and
 * onItemClick otherwise, while banner taps go to OnBannerAdClickListener. Both listener fields are
 * read at tap time, not at bind time.
 */
package com.game.new3699game.view.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.StringUtils;
import com.game.new3699game.view.adapter.entity.RvBeanEntity;
import com.game.new3699game.widget.IndicatorView;
import com.xuexiang.xaop.annotation.SingleClick;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 个人中心
 */
public class MineAdapter extends BaseMultiItemQuickAdapter<RvBeanEntity, BaseViewHolder> {
    /*顶部广告banner*/
    private void bindBanner(BaseViewHolder viewHolder, RvBeanEntity beanEntity) {
        // Builds the banner only when the menu has at least one entry; with a missing or empty
        // list the Banner keeps whatever adapter and indicator it already had. Each bind creates a
        // fresh MineBannerAdapter over the entity's list, and a tap passes the tapped entry and
        // its banner position straight to bannerAdClickListener.
        if (beanEntity != null) {
            Banner banner = viewHolder.getView(R.id.banner_ad);
            if (beanEntity.getSecondMenu() != null && beanEntity.getSecondMenu().getThree_list() != null && beanEntity.getSecondMenu().getThree_list().size() > 0) {
                MineBannerAdapter mineBannerAdapter = new MineBannerAdapter(mContext, beanEntity.getSecondMenu().getThree_list());
                banner.setAdapter(mineBannerAdapter).setIndicator(new CircleIndicator(mContext));
                mineBannerAdapter.setOnBannerListener(new OnBannerListener<SecondList.Second.Three_list>() {
                    @Override
                    @SingleClick
                    public void OnBannerClick(SecondList.Second.Three_list data, int position) {
                        bannerAdClickListener.onBannerAdClick(data, position);
                    }
                });
            }

        }
    }
    /*个人中心-规则*/
    private void bindEntranceGrid(BaseViewHolder helper, RvBeanEntity item, int itemType) {
        // Lays the menu's entries out as a ViewPager of grid pages with a dot indicator, titled
        // with the menu's second_name; nothing is rebuilt when the list is missing or empty.
        if (item != null) {
            ImageView titleItemImg = helper.getView(R.id.title_item);
            titleItemImg.setBackgroundColor(AppUtils.getSubjectColorInt());
            titleItemImg.setBackgroundResource(R.drawable.shape_dot_indicator);
            TextView itemTitle = helper.getView(R.id.item_3_title);
            List<SecondList.Second.Three_list> threeLit = item.getSecondMenu().getThree_list();
            if (threeLit != null && threeLit.size() > 0) {
                // 使用 sort 方法和 Comparator 排序
                threeLit.sort(Comparator.comparingInt(e -> StringUtils.parseIntOrMax(e.getSort())));
                itemTitle.setText(item.getSecondMenu().getSecond_name());
                // 创建LayoutInflater对象
                LayoutInflater inflater = LayoutInflater.from(mContext);
                // 定义每页显示的item数量
                int itemsPerPageS = 4;//per_line_num 每行个数
                // Columns per page shrink to the entry count, so a short list fills one row: 3
                // entries give 3 columns. The size check above keeps this at least 1, so the
                // division below is never by zero.
                int itemsPerPage = Math.min(threeLit.size(), itemsPerPageS);// 当总数小于4时，使用总数
                int listNum = threeLit.size();
                // Pages needed at that width, rounded up: 10 entries at 4 per page is 2.5, giving
                // 3 pages; 4 entries give exactly 1.
                int numPages = (int) Math.ceil((double) listNum / itemsPerPage);// 向上取整
                // 创建ViewPager的页面
                List<View> viewList = new ArrayList<>();
                for (int i = 0; i < numPages; i++) {
                    // Inflated against the ViewPager for its layout params but not attached, since
                    // the pager adapter adds the page itself; the layout's root has to be a
                    // RecyclerView for the cast below to hold.
                    View pageView = inflater.inflate(R.layout.item_home_entrance_vp, helper.getView(R.id.viewp), false);
                    RecyclerView recyclerView = (RecyclerView) pageView;
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, itemsPerPage);
                    // Nested scrolling is off so the inner grid does not start nested scrolls with
                    // the surrounding list.
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    // Every page gets the whole sorted list together with its page index i and the
                    // page size.
                    EntranceAdapter entranceAdapter = new EntranceAdapter(mContext, threeLit, i, itemsPerPage);
                    recyclerView.setAdapter(entranceAdapter);
                    viewList.add(recyclerView);
                    // itemType is captured so the listener can tell a tap from a type 6 row apart
                    // from one from a type 7 row.
                    entranceAdapter.setItemClickListener((code, view, code_bit, codeBitName, describe, isLock, lockMessage) -> {
                        // Only "Attention_page" goes to the callback that carries describe; all
                        // other entries use onItemClick, which has no describe.
                        if ("Attention_page".equals(code_bit)) {
                            itemClickListener.onItemClickExtended(code, view, code_bit, codeBitName, itemType, describe, isLock, lockMessage);
                        } else {
                            itemClickListener.onItemClick(code, view, code_bit, codeBitName, itemType, isLock, lockMessage);
                        }
                    });
                }
                // 分页指示器与ViewPager
                IndicatorView indicatorView = helper.getView(R.id.mine_entrance_indicator);
                // Shown with two or more pages, hidden for a single page.
                if (numPages >= 2) {
                    indicatorView.setVisibility(View.VISIBLE);
                } else {
                    indicatorView.setVisibility(View.GONE);
                }
                ViewPager viewPager = helper.getView(R.id.viewp);
                // A new pager adapter is set on every bind, replacing the pages left from an
                // earlier bind of this recycled holder.
                CategoryViewPagerAdapter categoryViewPagerAdapter = new CategoryViewPagerAdapter(viewList);
                viewPager.setAdapter(categoryViewPagerAdapter);
                indicatorView.setIndicatorCount(categoryViewPagerAdapter.getCount());
                // The indicator is synced with whatever page the pager reports after the adapter
                // swap, before any page change fires.
                indicatorView.setCurrentIndicator(viewPager.getCurrentItem());
                // Cleared first because the holder is reused; without this each rebind would stack
                // one more listener on the same pager.
                viewPager.clearOnPageChangeListeners();
                viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        indicatorView.setCurrentIndicator(position);
                    }
                });
            }
        }
    }
    /*顶部广告banner*/
    public interface OnBannerAdClickListener {
        void onBannerAdClick(SecondList.Second.Three_list data, int position);
    }

    /**
     * Set through setBannerAdClickListener and read only when a banner item is tapped.
     */
    private MineAdapter.OnBannerAdClickListener bannerAdClickListener;

    public void setBannerAdClickListener(OnBannerAdClickListener listener) {
        this.bannerAdClickListener = listener;
    }
    /*设置*/
    private void bindSettingList(BaseViewHolder helper, RvBeanEntity item, int itemType) {
        // Shows the menu's entries as a vertical list, sorted in place by the same sort key as the
        // entrance grid; every tap goes through onItemClickExtended with this row's itemType.
        if (item != null && item.getSecondMenu() != null) {
            RecyclerView rv_setting = helper.getView(R.id.recyclerView);
            if (item.getSecondMenu().getThree_list() != null && item.getSecondMenu().getThree_list().size() > 0) {
                List<SecondList.Second.Three_list> navs = item.getSecondMenu().getThree_list();
                if (navs != null && navs.size() > 0) {
                    // 使用 sort 方法和 Comparator 排序
                    navs.sort(Comparator.comparingInt(e -> StringUtils.parseIntOrMax(e.getSort())));
                    // SettingAdapter is built with the entry count, and gets the sorted list
                    // through setNewData only after its click listener and the RecyclerView
                    // adapter are in place.
                    SettingAdapter entranceAdapter = new SettingAdapter(mContext, navs.size());
                    rv_setting.setLayoutManager(new LinearLayoutManager(rv_setting.getContext()));
                    entranceAdapter.setItemClickListener((code, view, code_bit, codeBitName, describe, isLock, lockMessage) -> itemClickListener.onItemClickExtended(code, view, code_bit, codeBitName, itemType, describe, isLock, lockMessage));
                    rv_setting.setAdapter(entranceAdapter);
                    entranceAdapter.setNewData(navs);
                }
            }
        }
    }
    /*个人中心-三个数据行*/
    private void bindGoldRow(BaseViewHolder helper, RvBeanEntity entity, int itemType) {
        // The diamond figure comes from the stored member, not from the menu, and is written
        // whenever member data exists, even if the menu below is empty.
        MemberBean user = AppUtils.getMemberInfo();
        if (user != null) {
            MemberBean.Data data = user.getData();
            if (data != null) {
                TextView num1 = helper.getView(R.id.num1);
                TextView num4 = helper.getView(R.id.num4);
                num1.setText(data.getDiamond());
            }
        }
        // Labels and click targets are set up only when the menu has at least one entry; the first
        // entry backs the diamond block.
        if (entity != null && entity.getSecondMenu() != null && entity.getSecondMenu().getThree_list() != null && entity.getSecondMenu().getThree_list().size() > 0) {
            TextView lable1 = helper.getView(R.id.label1);
            lable1.setText("领现金");
            TextView lable4 = helper.getView(R.id.label4);
            lable4.setText("去兑换");
            LinearLayout rl_mine_diamond = helper.getView(R.id.rl_mine_diamond);
            rl_mine_diamond.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View view) {
                    // Reports code "0" with the fixed code_bit "gold_bill" and the first entry's
                    // name, describe, lock flag and lock message, reading the list again at tap
                    // time.
                    itemClickListener.onItemClickExtended("0", view, "gold_bill", entity.getSecondMenu().getThree_list().get(0).getThree_name(), itemType, entity.getSecondMenu().getThree_list().get(0).getDescribe(), entity.getSecondMenu().getThree_list().get(0).getIs_lock(), entity.getSecondMenu().getThree_list().get(0).getLock_message());
                }
            });
            LinearLayout rl_red_luck = helper.getView(R.id.rl_red_luck);
            ImageView device_line1 = helper.getView(R.id.device_line1);
            //判断是否显示红包活动
            if (entity.getSecondMenu() != null && entity.getSecondMenu().getThree_list() != null && entity.getSecondMenu().getThree_list().size() < 2) {
                rl_red_luck.setVisibility(View.GONE);
                device_line1.setVisibility(View.GONE);
            } else {
                rl_red_luck.setVisibility(View.VISIBLE);
                device_line1.setVisibility(View.VISIBLE);
                rl_red_luck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SingleClick
                    public void onClick(View view) {
                        // Reports "red_packet" with the second entry's name, describe and
                        // lock fields.
                        itemClickListener.onItemClickExtended("0", view, "red_packet", entity.getSecondMenu().getThree_list().get(1).getThree_name(), itemType, entity.getSecondMenu().getThree_list().get(1).getDescribe(), entity.getSecondMenu().getThree_list().get(1).getIs_lock(), entity.getSecondMenu().getThree_list().get(1).getLock_message());
                    }
                });
            }

        }
    }
    /*横向图片列表*/
    private void bindVipList(BaseViewHolder helper, RvBeanEntity item, int itemType) {//横向滑动
        // Shows every entry in a horizontal strip through ImageAdapter, which is given the entry
        // count and then the list itself; with no entries the RecyclerView is left as it was.
        if (item != null && item.getSecondMenu() != null && item.getSecondMenu().getThree_list() != null && item.getSecondMenu().getThree_list().size() > 0) {
            RecyclerView vipListRecyclerView = helper.getView(R.id.rv_vip);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            vipListRecyclerView.setLayoutManager(layoutManager);
            BaseQuickAdapter<SecondList.Second.Three_list, BaseViewHolder> imageAdapter = new ImageAdapter(item.getSecondMenu().getThree_list().size());
            List<SecondList.Second.Three_list> list = item.getSecondMenu().getThree_list();
            imageAdapter.setNewData(list);
            vipListRecyclerView.setAdapter(imageAdapter);
            // 处理点击事件
            imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                @SingleClick
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Unlike most handlers here, this one checks for a listener before reporting,
                    // and it passes an empty code.
                    if (itemClickListener != null) {
                        // code_bit, name, lock flag and lock message all follow the clicked
                        // position.
                        itemClickListener.onItemClick("", view, item.getSecondMenu().getThree_list().get(position).getCode_bit(), item.getSecondMenu().getThree_list().get(position).getThree_name(), itemType, item.getSecondMenu().getThree_list().get(position).getIs_lock(), item.getSecondMenu().getThree_list().get(position).getLock_message());
                    }
                }
            });

        }
    }
    /*我的页面-会员*/
    private void bindVipImage(BaseViewHolder helper, RvBeanEntity item, int itemType) {
        // Loads the first entry's img without animation, but a tap reports the menu's own
        // code_bit, second_name and lock fields rather than the entry's, with an empty code.
        if (item != null) {
            ImageView getVipMImg = helper.getView(R.id.get_vip_img);
            if (item.getSecondMenu() != null && item.getSecondMenu().getThree_list() != null && item.getSecondMenu().getThree_list().size() > 0) {
                Glide.with(mContext).asDrawable().load(item.getSecondMenu().getThree_list().get(0).getImg()).dontAnimate().into(getVipMImg);
                getVipMImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SingleClick
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick("", view, item.getSecondMenu().getCode_bit(), item.getSecondMenu().getSecond_name(), itemType, item.getSecondMenu().getIs_lock(), item.getSecondMenu().getLock_message());
                        }
                    }
                });
            }
        }
    }
    /*个人信息*/
    private void bindUserInfo(BaseViewHolder helper, RvBeanEntity item, int itemType) {
        // 获取根布局并设置点击事件
        LinearLayout root = helper.getView(R.id.user_info);
        // The header is clickable even when no member data is stored; taps always report code "0",
        // code_bit "user_info" and a fixed title.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                // Lock state and lock message come from the first menu entry; with no entry the
                // page opens unlocked.
                if (item.getSecondMenu() != null && item.getSecondMenu().getThree_list() != null && item.getSecondMenu().getThree_list().size() > 0) {
                    itemClickListener.onItemClick("0", v, "user_info", "个人信息", itemType, item.getSecondMenu().getThree_list().get(0).getIs_lock(), item.getSecondMenu().getThree_list().get(0).getLock_message());
                } else {
                    itemClickListener.onItemClick("0", v, "user_info", "个人信息", itemType, 0, "");
                }
            }
        });
        ImageView userimg = helper.getView(R.id.user_icon);
        View userView = helper.getView(R.id.user_view);
        TextView userName = helper.getView(R.id.user_name);
        ImageView userVipType = helper.getView(R.id.vip_icon);
        TextView vipExpireTime = helper.getView(R.id.vip_expire_time);
        TextView authStatus = helper.getView(R.id.auth_status);
        // 获取布局参数
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) userView.getLayoutParams();

        // The status, badge, name and avatar below all depend on the stored member; with none,
        // those views keep what they showed before.
        MemberBean user = AppUtils.getMemberInfo();

        if (user != null) {
            MemberBean.Data data = user.getData();
            if (data != null) {
                // An is_identity of 2 hides the status label; any other value shows it with the
                // not-verified text.
                if (data.getIs_identity() == 2) {
                    authStatus.setVisibility(View.GONE);
                    authStatus.setText("已认证");
                } else {
                    authStatus.setVisibility(View.VISIBLE);
                    authStatus.setText("未认证");
                }
                //会员图标
                if (data.getVip_type() > 0) {
                    switch (data.getVip_type()) {
                        //vip_type 会员类型 1=普通会员 2=黄金会员 3=白金会员 4=钻石会员
                        case 1:
                            userVipType.setVisibility(View.GONE);
                            // 修改marginTop
                            float margin = 45; // 想要设置的margin值，单位为dp
                            // Converts dp to pixels with the screen density: 45 dp becomes 135 px
                            // at a density of 3.
                            layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    margin, MyApp.getContext().getResources().getDisplayMetrics());
                            vipExpireTime.setText("");
                            break;
                        case 2:
                            userVipType.setVisibility(View.VISIBLE);
                            userVipType.setImageResource(R.mipmap.gold_vip);
                            vipExpireTime.setText(user.getExpireTime() + "到期");
                            break;
                        case 3:
                            userVipType.setVisibility(View.VISIBLE);
                            userVipType.setImageResource(R.mipmap.platinum_vip);
                            vipExpireTime.setText(user.getExpireTime() + "到期");
                            break;
                        case 4:
                            userVipType.setVisibility(View.VISIBLE);
                            userVipType.setImageResource(R.mipmap.diamond_vip);
                            vipExpireTime.setText(user.getExpireTime() + "到期");
                            break;
                        default:
                            break;
                    }
                }
                // The name falls back in order: custom nickname, then the WeChat nickname when
                // is_we_chat is 2, otherwise the mobile number.
                if (TextUtils.isEmpty(data.getNickname())) {
                    if (data.getIs_we_chat() == 2) {
                        userName.setText(data.getWeChat_nickname()); //微信昵称
                    } else {
                        userName.setText(data.getMobile()); //手机号
                    }
                } else {
                    userName.setText(data.getNickname()); //自定义昵称
                }
                // The avatar falls back the same way: uploaded image, then the WeChat image when
                // is_we_chat is 2, otherwise the launcher icon. Every branch center-crops, rounds
                // with a dp_122 corner radius and uses the launcher icon as placeholder and error
                // image.
                if (TextUtils.isEmpty(data.getUser_img())) {
                    if (data.getIs_we_chat() == 2) {
                        Glide.with(mContext).asDrawable().load(data.getWeChat_img()).error(R.mipmap.ic_launcher_round).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(mContext.getResources().getDimensionPixelSize(R.dimen.dp_122)))).dontAnimate().placeholder(R.mipmap.ic_launcher_round).into(userimg);
                    } else {
                        Glide.with(mContext).asDrawable().load(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(mContext.getResources().getDimensionPixelSize(R.dimen.dp_122)))).dontAnimate().placeholder(R.mipmap.ic_launcher_round).into(userimg);
                    }
                } else {
                    Glide.with(mContext).asDrawable().load(data.getUser_img()).error(R.mipmap.ic_launcher_round).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(mContext.getResources().getDimensionPixelSize(R.dimen.dp_122)))).dontAnimate().placeholder(R.mipmap.ic_launcher_round).into(userimg);
                }
            }
        }
        //logo-提现处
        if (item != null && item.getSecondMenu() != null && item.getSecondMenu().getThree_list() != null && item.getSecondMenu().getThree_list().size() > 0) {
            // The top-right link appears only when the first entry's code_bit is "withdraw"; its
            // text and its tap report both come from that entry.
            if (item.getSecondMenu().getThree_list().get(0).getCode_bit().equals("withdraw")) {
                TextView right_top_text = helper.getView(R.id.right_top_text);
                right_top_text.setVisibility(View.VISIBLE);
                right_top_text.setText(item.getSecondMenu().getThree_list().get(0).getThree_name());
                right_top_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SingleClick
                    public void onClick(View view) {
                        itemClickListener.onItemClick("0", view, item.getSecondMenu().getThree_list().get(0).getCode_bit(), item.getSecondMenu().getThree_list().get(0).getThree_name(), itemType, item.getSecondMenu().getThree_list().get(0).getIs_lock(), item.getSecondMenu().getThree_list().get(0).getLock_message());
                    }
                });
            }

        }

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RvBeanEntity item) {
        // Dispatches on the entity's item type; types 6 and 7 share one binder, as do 8 and 9, and
        // types with no case bind nothing.
        int itemType = item.getItemType();
        switch (itemType) {
            case 2://  三个数据
                bindGoldRow(holder, item, itemType);
                break;
            case 5:// 个人信息
                bindUserInfo(holder, item, itemType);
                break;
            case 6:
            case 7:
                bindEntranceGrid(holder, item, itemType);//动态规则
                break;
            case 8:
            case 9:
                bindSettingList(holder, item, itemType);//设置
                break;
            case 11:
                bindBanner(holder, item); //banner广告-个人中心
                break;
            case 17:
                bindVipImage(holder, item, itemType); //会员
                break;
            case 18:
                bindVipList(holder, item, itemType);//横向列表
                break;
            default:
                break;
        }
    }


    /**
     * Shared by every row's tap handlers and read when a tap happens, so replacing it later also
     * redirects taps on rows already bound.
     */
    private MineAdapter.OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The index argument of both methods receives the row's item type, not a list position; only
     * onItemClickExtended carries describe.
     */
    public interface OnItemClickListener {
        void onItemClickExtended(String code, View view, String code_bit, String codeBitName, int index, String describe, int isLock, String lockMessage);//详情
        void onItemClick(String code, View view, String code_bit, String codeBitName, int index, int isLock, String lockMessage);
    }
    /**
     * 构造函数
     */
    protected MineAdapter() {
        // Starts with a null list, so rows appear only once data is set on the adapter.
        super(null);
    }


}
