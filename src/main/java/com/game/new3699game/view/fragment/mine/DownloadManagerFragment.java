/*
 * Lists locally tracked game downloads, newest first, and lets the user pause, resume, install,
 * open or delete each one, or clear everything. On every resume loadDownloads rebuilds the full
 * list from AppDownloadManager's game-id map and marks finished entries as failed when their APK
 * is missing or invalid. It then shows the first ten, and the scroll listener appends later pages
 * through loadNextPage. Row buttons and dialogs act on AppDownloadManager by the entry's key and
 * then call loadDownloads again. Progress listeners reload the same way when a download reports
 * downloading or finished, so the list is redrawn from the manager's current data.
 */
package com.game.new3699game.view.fragment.mine;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentDownloadManagerBinding;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AppDownloadManager;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.view.adapter.entity.RoundedCornersTransformation;
import com.game.new3699game.widget.CommonDialog;
import com.liulishuo.okdownload.DownloadTask;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 下载列表页面
 */
@Page(name = "下载管理", anim = CoreAnim.slide)
public class DownloadManagerFragment extends BaseCommonFragment<FragmentDownloadManagerBinding, BaseData> {

    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private DownloadAdapter adapter;
    /**
     * Prefix of allItems that the adapter shows; it only grows by whole pages until the next
     * loadDownloads clears it.
     */
    private List<DownloadItem> visibleItems = new ArrayList<>(); // 当前可见的列表
    /**
     * Every entry from the manager, sorted by creation time descending; loadNextPage slices pages
     * from it.
     */
    private List<DownloadItem> allItems = new ArrayList<>(); // 所有下载项

    /**
     * Index of the last page shown; the scroll listener raises it before calling loadNextPage,
     * which reads it as the start of the next page.
     */
    private int pageIndex = 0;
    private final int itemsPerPage = 10;
    private boolean hasMorePages = true;
    /**
     * Set and cleared within one synchronous loadNextPage call, so it only blocks re-entry during
     * that call.
     */
    private boolean isLoadingPage = false;

    @Override
    @NonNull
    protected FragmentDownloadManagerBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDownloadManagerBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // 隐藏系统默认标题栏
        ViewGroup rootView = (ViewGroup) getRootView();
        // Hides the base class's title bar when it is the root's first child, so only the layout's
        // own custom title bar shows.
        if (rootView.getChildCount() > 0 && rootView.getChildAt(0) instanceof TitleBar) {
            rootView.getChildAt(0).setVisibility(View.GONE);
        }

        recyclerView = binding.rvDownloadList;
        emptyView = binding.emptyView;

        // 获取自定义标题栏并设置点击事件
        View customTitleBar = binding.getRoot().findViewById(R.id.custom_title_bar);
        // Each lookup is null-checked, so a layout without the custom bar or one of its buttons
        // just leaves that action unwired.
        if (customTitleBar != null) {
            ImageView btnBack = customTitleBar.findViewById(R.id.btn_back);
            TextView btnClearAll = customTitleBar.findViewById(R.id.btn_clear_all);

            if (btnBack != null) {
                btnBack.setOnClickListener(this::onBackClick);
            }
            if (btnClearAll != null) {
                btnClearAll.setOnClickListener(this::onClearAllClick);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DownloadAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView.State state) {
                // Adds 5 pixels, not dp, below every row.
                outRect.bottom = 5;
            }
        });

        //RecyclerView 分页加载
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;

                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Fires when the last visible row is within three of the end while scrolling down.
                // For example, with 10 rows loaded, reaching position 7 loads page 1, which covers
                // indices 10 to 19.
                if (lastVisibleItem >= totalItemCount - 3 && dy > 0 && hasMorePages && !isLoadingPage) {
                    pageIndex++;
                    loadNextPage();
                }
            }
        });
    }

    private void onBackClick(View v) {
        popToBack();
    }

    private void onClearAllClick(View v) {
        showClearAllDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume so downloads that finished or changed elsewhere, and apps
        // installed meanwhile, show when the user comes back.
        loadDownloads();
    }

    /**
     * Comparator for newest first: swapping the arguments to Long.compare makes later create times
     * sort ahead of earlier ones.
     */
    private static int compareByTime(DownloadItem i1, DownloadItem i2) {
        long t1 = i1.info.getCreateTime();
        long t2 = i2.info.getCreateTime();
        return Long.compare(t2, t1); // 降序
    }

    private void loadDownloads() {
        // Returns early when detached, since the code below needs a Context and touches the
        // binding's views.
        if (!isAdded() || getContext() == null) return;
        // Resets paging so a reload always starts again at the first page.
        pageIndex = 0;
        hasMorePages = true;
        visibleItems.clear();
        allItems.clear();

        AppDownloadManager manager = AppDownloadManager.getInstance(requireContext());
        // The manager's static map of tracked downloads; its keys are the strings later passed
        // back for pause, resume, install and delete.
        Map<String, AppDownloadManager.DownloadTaskGameIdInfo> gameIdInfos = AppDownloadManager.getGameIdInfos();

        if (gameIdInfos == null || gameIdInfos.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // 构建所有数据列表
            for (Map.Entry<String, AppDownloadManager.DownloadTaskGameIdInfo> entry : gameIdInfos.entrySet()) {
                DownloadItem item = new DownloadItem();
                item.key = entry.getKey();
                item.info = entry.getValue();
                allItems.add(item);
            }
            // Sorting comes before both the state check and the first-page slice, so the first
            // page holds the ten newest entries.
            Collections.sort(allItems, DownloadManagerFragment::compareByTime);

            // 状态校正逻辑：检查apk文件是否存在且有效，否则置为下载失败
            for (DownloadItem item : allItems) {
                // Only entries in state 2 (shown as finished) are checked; one with a null or
                // empty file name keeps its state unchecked.
                if (item.info.getState() == 2) {
                    String fileName = item.info.getFileName();
                    if (fileName != null && !fileName.isEmpty()) {
                        // 检查外部缓存和内部缓存
                        File extDir = getContext().getExternalCacheDir();
                        File apkFile = null;
                        // The external cache is tried first, then the internal cache. If the
                        // external cache dir is null, only the internal cache is checked.
                        if (extDir != null) {
                            apkFile = new File(extDir, fileName);
                        }
                        if (apkFile == null || !apkFile.exists()) {
                            apkFile = new File(getContext().getCacheDir(), fileName);
                        }
                        // A file that exists in neither cache, or that fails isValidApk, is
                        // treated as unusable.
                        if (apkFile == null || !apkFile.exists() || !AppDownloadManager.isValidApk(apkFile)) {
                            // 文件不可用，校正状态
                            item.info.setState(3);
                            // Writes the failed state through the manager as well as into this
                            // entry's info, so the manager's record matches what the row shows.
                            manager.setDownloadState(item.key, 3);
                        }
                    }
                }
            }

            // 按页加载
            int end = Math.min(itemsPerPage, allItems.size());
            // First page is up to ten entries; for example, 23 entries give indices 0 to 9 here,
            // and hasMorePages becomes true.
            visibleItems.addAll(allItems.subList(0, end));
            hasMorePages = allItems.size() > itemsPerPage;

            // 为下载中的任务重新添加监听器
            for (DownloadItem item : visibleItems) {
                // Only downloading entries on the first page get a listener here; rows added later
                // by loadNextPage get none.
                if (item.info.getState() == 1) {
                    // 下载中，添加监听器
                    manager.addProgressListener(item.key, new AppDownloadManager.DownloadProgressListener() {
                        @Override
                        public void onStateUpdate(DownloadTask task, String fileName, int state, long currentOffset, long totalLength) {
                            // 下载状态变化时,重新加载整个列表以更新所有状态
                            if (state == 1 || state == 2) {
                                // Posting to the main looper keeps the reload and its view updates
                                // on the UI thread, whatever thread the callback arrives on.
                                // States 1 and 2 are the ones bind labels as downloading and
                                // finished.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    loadDownloads(); // 重新加载数据
                                });
                            }
                        }
                    });
                }
            }

            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // Runs in both branches, so an emptied list also clears the rows that were showing.
        adapter.notifyDataSetChanged();
    }

    private void loadNextPage() {
        if (isLoadingPage || !hasMorePages) return;
        isLoadingPage = true;
        // Start is pageIndex times ten. For example, with 23 entries and pageIndex 2, start is 20
        // and end is min(30, 23) = 23, so hasMorePages turns false.
        int nextStartIndex = pageIndex * itemsPerPage;
        int nextEndIndex = Math.min(nextStartIndex + itemsPerPage, allItems.size());

        if (nextStartIndex < allItems.size()) {
            visibleItems.addAll(allItems.subList(nextStartIndex, nextEndIndex));
            hasMorePages = nextEndIndex < allItems.size();
            adapter.notifyDataSetChanged();
        } else {
            // A start past the end means nothing is left, which stops further scroll-triggered
            // loads.
            hasMorePages = false;
        }
        isLoadingPage = false;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        // No presenter is made; the list comes straight from AppDownloadManager rather than
        // through showData.
        return null;
    }

    @Override
    public void showData(int itemType, BaseData baseData) {

    }

    /**
     * Pairs the manager's map key, used for every manager call, with its download info.
     */
    private static class DownloadItem {
        String key;
        AppDownloadManager.DownloadTaskGameIdInfo info;
    }

    private class DownloadAdapter extends RecyclerView.Adapter<DownloadViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull DownloadViewHolder holder, int position) {
            holder.bind(visibleItems.get(position));
        }

        @Override
        @NonNull
        public DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_manager, parent, false);
            return new DownloadViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Counts only visibleItems, so entries past the loaded pages are not bound until
            // loadNextPage appends them.
            return visibleItems.size();
        }
    }

    private class DownloadViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final TextView nameView;
        private final TextView statusView;
        private final ProgressBar progressBar;
        private final TextView actionButton;
        private final TextView deleteButton;

        DownloadViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_game_icon);
            nameView = itemView.findViewById(R.id.tv_game_name);
            statusView = itemView.findViewById(R.id.tv_download_status);
            progressBar = itemView.findViewById(R.id.progress_bar);
            actionButton = itemView.findViewById(R.id.btn_action);
            deleteButton = itemView.findViewById(R.id.btn_delete);
        }


        /**
         * Picks the largest unit below 1024 and shows one decimal; for example, 1536 gives 1.5KB
         * and 5242880 gives 5.0MB. String.format uses the default locale, so the decimal mark can
         * be a comma.
         */
        private String formatSize(long bytes) {
            if (bytes < 1024) return bytes + "B";
            if (bytes < 1024 * 1024) return String.format("%.1fKB", bytes / 1024.0);
            if (bytes < 1024 * 1024 * 1024) return String.format("%.1fMB", bytes / (1024.0 * 1024));
            return String.format("%.1fGB", bytes / (1024.0 * 1024 * 1024));
        }

        /**
         * Sets the row's views from the entry's state; because holders are reused, a state other
         * than 1 to 4 leaves the status, buttons and progress from the previous binding.
         */
        void bind(DownloadItem item) {
            // ✅ nameView 显示 title，为空则 fallback fileName，再 fallback name
            String displayName = item.info.getTitle();
            // The name falls back from title to file name, then to name, then to an empty string;
            // showDeleteDialog repeats the same chain.
            if (displayName == null || displayName.isEmpty()) {
                displayName = item.info.getFileName();
            }
            if (displayName == null || displayName.isEmpty()) {
                displayName = item.info.getName();
            }
            if (displayName == null) displayName = "";
            nameView.setText(displayName);

            String extra = item.info.getExtra();
            // 圆角图标
            int radius = (int) (8 * iconView.getContext().getResources().getDisplayMetrics().density);
            // Radius is 8dp converted to pixels by display density; for example, density 3 gives
            // 24 px.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(radius, radius, radius, radius);

            // extra is loaded as the icon's image source; while it loads or if it fails, the
            // launcher icon shows.
            if (extra != null && !extra.isEmpty()) {
                Glide.with(iconView.getContext())
                        .load(extra)
                        .transform(transformation)
                        .placeholder(R.mipmap.ic_launcher_round)
                        .error(R.mipmap.ic_launcher_round)
                        .into(iconView);
            } else {
                // 本地默认圆角图标
                Glide.with(iconView.getContext())
                        .load(R.mipmap.ic_launcher_round)
                        .transform(transformation)
                        .into(iconView);
            }

            int state = item.info.getState();

            // ✅ 提取包名用于判断是否已安装（去掉.apk）
            String fileNameForPackage = item.info.getName();
            // The package name is getName minus a trailing .apk, so a.b.c.apk gives a.b.c; a name
            // without that suffix is used as it is.
            if (fileNameForPackage != null && fileNameForPackage.endsWith(".apk")) {
                fileNameForPackage = fileNameForPackage.substring(0, fileNameForPackage.length() - 4);
            }

            // ✅ 判断是否已安装
            boolean isInstalled = false;
            // Any exception from the check is swallowed, and the entry then counts as not
            // installed.
            if (fileNameForPackage != null && !fileNameForPackage.isEmpty()) {
                try {
                    isInstalled = AppUtils.hasInstalledPackage(requireContext(), fileNameForPackage);
                } catch (Exception ignored) {
                }
            }

            // ================= 下载中 =================
            if (state == 1) {
                // Downloading: the action pauses the download and delete is disabled.
                statusView.setText("下载中");

                // 按钮设置
                actionButton.setText("暂停");
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                actionButton.setBackgroundResource(R.drawable.shape_blue_16);
                actionButton.setTextColor(0xFF333333);

                long currentOffset = item.info.getDownloadedSize();
                long totalLength = item.info.getTotalSize();
                if (totalLength > 0) {
                    // Integer percentage from long arithmetic; for example, 512 of 2048 bytes
                    // gives 25. With a total of 0 or less the bar shows 0 and the status keeps the
                    // plain label.
                    int progress = (int) (currentOffset * 100 / totalLength);
                    progressBar.setProgress(progress);
                    statusView.setText(String.format("下载中 %d%% (%s/%s)",
                            progress,
                            formatSize(currentOffset),
                            formatSize(totalLength)));
                } else {
                    progressBar.setProgress(0);
                }

                // 删除按钮禁用
                deleteButton.setEnabled(false);
                deleteButton.setBackgroundResource(R.drawable.shape_yuan_all_clear_30);
                deleteButton.setTextColor(0xFF999999);
            }     // ================= 下载完成 =================
            else if (state == 2) {
                // Finished: the action opens the app if the derived package is installed and
                // otherwise installs the APK.
                progressBar.setProgress(100);

                if (isInstalled) {
                    statusView.setText("已安装");
                    actionButton.setText("打开");
                } else {
                    statusView.setText("下载完成");
                    actionButton.setText("安装");
                }

                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                actionButton.setBackgroundResource(R.drawable.shape_blue_16);
                actionButton.setTextColor(0xFF333333);

                // 删除按钮启用
                deleteButton.setEnabled(true);
                deleteButton.setBackgroundResource(R.drawable.shape_red_30);
                deleteButton.setTextColor(0xFFFFFFFF);
            }     // ================= 下载失败 =================
            else if (state == 3) {
                // Failed: the action restarts the download and the bar resets to 0.
                statusView.setText("下载失败");

                actionButton.setText("重新下载");
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                actionButton.setBackgroundResource(R.drawable.shape_blue_16);
                actionButton.setTextColor(0xFF333333);

                progressBar.setProgress(0);

                // 删除按钮启用
                deleteButton.setEnabled(true);
                deleteButton.setBackgroundResource(R.drawable.shape_red_30);
                deleteButton.setTextColor(0xFFFFFFFF);
            } else if (state == 4) {
                statusView.setText("已暂停");

                // ✅ 暂停状态显示"继续"按钮
                actionButton.setText("继续");
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                actionButton.setBackgroundResource(R.drawable.shape_blue_16);
                actionButton.setTextColor(0xFF333333);

                // 显示当前进度
                long currentOffset = item.info.getDownloadedSize();
                long totalLength = item.info.getTotalSize();
                if (totalLength > 0) {
                    int progress = (int) (currentOffset * 100 / totalLength);
                    progressBar.setProgress(progress);
                } else {
                    progressBar.setProgress(0);
                }

                // ✅ 删除按钮启用
                deleteButton.setEnabled(true);
                deleteButton.setBackgroundResource(R.drawable.shape_red_30);
                deleteButton.setTextColor(0xFFFFFFFF);
            }
            // 按钮点击事件
            final String packageName = fileNameForPackage;
            // Copied to finals for the lambdas. The state and install flag are fixed at bind time,
            // so a click acts on what the row showed, not on the manager's latest state.
            final boolean installedFlag = isInstalled;
            actionButton.setOnClickListener(v -> onActionClick(state, item, installedFlag, packageName, v));
            deleteButton.setOnClickListener(v -> showDeleteDialog(item, v));
        }


        // ✅ 增加 fileNameForPackage 参数，用于判断 installed 和打开应用
        private void onActionClick(int state, DownloadItem item, boolean installed, String fileNameForPackage, View v) {
            // Pausing and resuming end in loadDownloads so the row redraws with the new state;
            // opening or installing does not reload.
            if (state == 1) {
                AppDownloadManager.getInstance(requireContext()).pauseDownload(item.key);
                loadDownloads();
            } else if (state == 2) {
                if (installed) {
                    try {
                        // getLaunchIntentForPackage returns null for a package with no launch
                        // activity, and the click then does nothing.
                        Intent intent = requireContext().getPackageManager().getLaunchIntentForPackage(fileNameForPackage);
                        if (intent != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            requireContext().startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppDownloadManager.getInstance(requireContext()).installApk(item.key);
                }
            } else if (state == 3 || state == 4) {
                // Resume gets a listener that reloads on downloading or finished, like the one
                // loadDownloads attaches; the reload right after it shows the new state at once.
                AppDownloadManager.DownloadProgressListener progressListener = new AppDownloadManager.DownloadProgressListener() {
                    @Override
                    public void onStateUpdate(DownloadTask task, String fileName, int state, long currentOffset, long totalLength) {
                        // 下载状态变化时,重新加载整个列表以更新所有状态
                        if (state == 1 || state == 2) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                loadDownloads(); // 重新加载数据
                            });
                        }
                    }
                };
                AppDownloadManager.getInstance(requireContext()).resumeDownload(item.key, progressListener);
                loadDownloads();
            }
        }


        private void showDeleteDialog(DownloadItem item, View anchorView) {
            String displayName = item.info.getTitle();
            if (displayName == null || displayName.isEmpty()) {
                displayName = item.info.getFileName();
            }
            if (displayName == null || displayName.isEmpty()) {
                displayName = item.info.getName();
            }
            if (displayName == null) displayName = "";

            final CommonDialog confirmDialog = new CommonDialog(requireContext());
            // Empty title; the message names the entry through the same fallback chain as bind.
            confirmDialog.setDialogInfo("", "是否删除 " + displayName + " 安装包？", "删除", "取消");
            confirmDialog.setOnConfirmOnclickListener(new CommonDialog.OnConfirmClickListener() {
                @Override
                @SingleClick
                public void onConfirmClick() {
                    PageEventUtils.reportUserAction(getContext(), "下载管理页面", "确认删除", "deleteDownload");
                    // Deletes by key, then reloads so the row disappears or updates, then
                    // dismisses the dialog.
                    AppDownloadManager.getInstance(requireContext()).deleteDownload(item.key);
                    loadDownloads();
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                    }
                }
            });

            confirmDialog.setOnCancelClickListener(new CommonDialog.OnCancelClickListener() {
                @Override
                public void onCancelClick() {
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                    }
                }
            });

            confirmDialog.show();
        }
    }

    private void showClearAllDialog() {

        final CommonDialog confirmDialog = new CommonDialog(requireContext());
        confirmDialog.setDialogInfo("", "是否确认清除所有缓存文件？", "清除", "取消");
        confirmDialog.setOnConfirmOnclickListener(new CommonDialog.OnConfirmClickListener() {
            @Override
            @SingleClick
            public void onConfirmClick() {
                PageEventUtils.reportUserAction(getContext(), "下载管理页面", "清除全部", "clearAllDownload");
                // Clears the app's caches through the application context, cancels all downloads,
                // then reloads, so the list reflects both.
                AppUtils.clearAllCache(MyApp.getContext());
                AppDownloadManager.getInstance(requireContext()).cancelAllDownloads();
                loadDownloads();

                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
            }
        });

        confirmDialog.setOnCancelClickListener(new CommonDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
            }
        });

        confirmDialog.show();
    }
}
