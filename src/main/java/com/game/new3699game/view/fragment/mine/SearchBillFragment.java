/*
 * A search page for bill records filtered by game name, shown in a paged list. A search starts
 * from the keyboard's search action or the search button; both store the keyword, reset pageNum to
 * 1 and call requestBills. requestBills sends type, page and gameName through the presenter under
 * request code 114. The presenter then calls showData, which replaces or extends billList and
 * switches between the list and the empty view. Pulling up for more raises pageNum and asks again
 * with the last stored keyword.
 */
package com.game.new3699game.view.fragment.mine;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentSearchBillBinding;
import com.game.new3699game.entity.BillBean;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.view.adapter.BillAdapter;
import com.game.new3699game.widget.CustomFooter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Page(name = "search_bill", anim = CoreAnim.slide)
@SuppressLint("NonConstantResourceId")
public class SearchBillFragment extends BaseCommonFragment<FragmentSearchBillBinding, BillBean> {
    private BillAdapter adapter;
    /**
     * Holds every row shown so far; on page 1 it becomes the response's own list object.
     */
    private List<BillBean.Bill> billList = new ArrayList<>();
    /**
     * Set only when a search is accepted, so load-more reuses it even after the text box changes.
     */
    private String keyword;
    /**
     * Starts at 1; new searches reset it and load-more adds one before each request.
     */
    private int pageNum = 1;
    /**
     * Never changed here, so every request carries type "1".
     */
    private String billType = "1";
    @Override
    protected void initViews() {

        binding.rvBill.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvBill.setAdapter(adapter = new BillAdapter());
        binding.rvBill.setAdapter(adapter = new BillAdapter());
        binding.refreshLayout.setRefreshHeader(new MaterialHeader(requireContext()).setColorSchemeColors(AppUtils.getSubjectColorInt()));
        final CustomFooter footer = new CustomFooter(requireContext());
        footer.setIndeterminateTintList(createColorStateList());
        binding.refreshLayout.setRefreshFooter(footer);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // Focus, keyboard and the page_show event all run 200 ms after initViews, on the main
        // thread.
        new Handler(Looper.getMainLooper()).postDelayed(this::focusSearchAndShowKeyboard, 200);
    }

    /**
     * Both states use the subject color, so the footer tint is the same whether checked or not.
     */
    private ColorStateList createColorStateList() {
        int[] colors = new int[]{AppUtils.getSubjectColorInt(), AppUtils.getSubjectColorInt()};
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // 选中
                new int[]{-android.R.attr.state_checked},// 不选中
        };
        return new ColorStateList(states, colors);
    }
    @Override
    public CommonPresenter<BillBean> createCommonPresenter() {
        // The fragment attaches itself so this presenter's results come back to showData and
        // showMessage.
        CommonPresenter<BillBean> commonPresenter = new CommonPresenter<>("1");
        commonPresenter.attachView(this);
        return commonPresenter;
    }

    @Override
    public void showData(int requestCode, BillBean response) {
        if(response == null) return;
        switch (requestCode) {
            // Only the code that requestBills sends is handled; other codes are ignored.
            case 114: {
                // Page 1 replaces earlier results, and later pages append to them. For example,
                // ten rows on page 1 and ten on page 2 show twenty.
                if(pageNum == 1){
                    billList = response.getList();
                } else {
                    billList.addAll(response.getList());
                }
                adapter.setNewData(billList);
                // An empty first page hides the list and shows the no-data view.
                if (billList.size() > 0){
                    binding.noData.setVisibility(View.GONE);
                    binding.rvBill.setVisibility(View.VISIBLE);
                } else{
                    binding.noData.setVisibility(View.VISIBLE);
                    binding.rvBill.setVisibility(View.GONE);
                }
                PageEventUtils.reportUserActionWithCode(requireContext(),"SearchBillFragment", "api_callback", "BILL", "", "");
            }
            break;
        }


    }

    @NonNull
    @Override
    protected FragmentSearchBillBinding createViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {

        return FragmentSearchBillBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    protected TitleBar createTitleBar() {
        // No TitleBar is returned; ivBack in the layout handles going back.
        return null;
    }

    @Override
    protected void initListeners() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            // SingleClick from XAOP drops clicks that come too quickly after the previous one.
            @SingleClick
            @Override
            public void onClick(View v) {
                popToBack();

            }
        });

        binding.search.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                PageEventUtils.reportUserActionWithCode(requireContext(), "SearchBillFragment", "search_click", "", "", "");
                onSearchClick();
            }
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyword is taken at search time, so load-more goes on with the text last searched.
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etSearch.setOnEditorActionListener(this::onEditorAction);
    }

    private void focusSearchAndShowKeyboard() {
        // 让搜索框获取焦点
        binding.etSearch.requestFocus();

        // The soft keyboard opens only after etSearch has focus, so typing goes straight into the
        // box.
        KeyboardUtils.showSoftInput(requireActivity());
        PageEventUtils.reportUserActionWithCode(requireContext(), "SearchBillFragment", "page_show", "", "", "");
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The text is trimmed here, so input made only of spaces is treated as empty.
            keyword = binding.etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.toast("请输入搜索内容");
            } else {
                KeyboardUtils.hideSoftInput(binding.etSearch);
                PageEventUtils.reportUserActionWithCode(requireContext(), "SearchBillFragment", "keyboard_search", "", "", "");
                // 新的搜索从第一页开始
                pageNum = 1;
                requestBills(billType, keyword);
            }
            // Returning true consumes the search action even when the input was empty. Other
            // actions return false.
            return true;
        }
        return false;
    }

    private void onSearchClick() {
        Editable editable = binding.etSearch.getText();
        if (editable != null) {
            // Unlike the keyboard path, the text is not trimmed, so surrounding spaces are sent as
            // typed.
            keyword = editable.toString();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.toast("请输入搜索内容");
            } else {
                // 新的搜索从第一页开始
                pageNum = 1;
                requestBills(billType, keyword);
            }
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // If no search has run yet, keyword is still null and is sent that way.
        pageNum++;
        PageEventUtils.reportUserActionWithCode(requireContext(), "SearchBillFragment","load_more", "","","");
        requestBills(billType, keyword);
        // The loading footer is closed at once, without waiting for the response to arrive.
        refreshLayout.finishLoadMore();
    }

    private void requestBills(String type, String gameName) {
        // Starts from JsonUtils' common parameters and adds type, the current page number as a
        // string, and the game name.
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("page", String.valueOf(pageNum));
        jsonObject.addProperty("gameName", gameName);
        // Code 114 is the code that showData switches on to handle this reply.
        commonPresenter.dispatchRequest(114, jsonObject);
    }
}
