/*
 * Holds the emulator-detection rules as one process-wide cached EmulatorConfig, persisted as JSON
 * in the app files directory. getConfig loads emulator_config.json once, falling back to built-in
 * defaults that it also writes back; later calls return the cached instance. saveConfigAsync
 * writes a new config on a pool thread and then swaps it into the cache, so readers keep seeing
 * the old rules until that write finishes.
 */
package com.game.new3699game.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.game.new3699game.MyApp;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Arrays;

/**
 * 模拟器检测配置管理
 */
public final class EmulatorConfigManager {

    // 从文件读取配置
    private static EmulatorConfig loadConfigFromFile(Context context) {
        // The same file name is used in saveConfigToFile; the two must stay in step.
        File configFile = new File(context.getFilesDir(), "emulator_config.json");
        // A missing file returns null, which getConfig treats as a first run.
        if (!configFile.exists()) {
            return null;
        }

        try (Reader reader = new FileReader(configFile)) {
            Gson gson = new Gson();
            // Gson fills only the fields present in the JSON; fields absent from the file keep
            // whatever value EmulatorConfig gives them, which is why callers null-check each list.
            return gson.fromJson(reader, EmulatorConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            // A read or parse error is treated like a missing file, so getConfig then overwrites
            // the file with defaults.
            return null;
        }
    }

    // 内存缓存（volatile保证可见性）
    private static volatile EmulatorConfig cachedConfig;

    // 双重检查锁定获取配置
    public static EmulatorConfig getConfig() {
        // The unlocked outer check keeps later calls lock-free once cached; volatile makes the
        // published config visible to other threads.
        if (cachedConfig == null) {
            synchronized (EmulatorConfigManager.class) {
                // Re-checking inside the lock stops two threads that both saw null from loading
                // and saving twice.
                if (cachedConfig == null) {
                    EmulatorConfig config = loadConfigFromFile(MyApp.getContext());
                    if (config == null) {
                        config = createDefaultConfig();
                        // Defaults are written out so later starts read them from the file.
                        saveConfigToFile(MyApp.getContext(), config);
                    }
                    cachedConfig = config;
                }
            }
        }
        return cachedConfig;
    }

    // 创建默认配置
    private static EmulatorConfig createDefaultConfig() {
        EmulatorConfig config = new EmulatorConfig();
        // Matched with startsWith against Build.FINGERPRINT.
        config.fingerprintPrefixes = Arrays.asList(
                "generic"
        );
        // Matched as substrings of the fingerprint.
        config.fingerprintContains = Arrays.asList(
                "vbox"
                , "test-keys"
        );
        // Matched as case-sensitive substrings of Build.MODEL.
        config.modelContains = Arrays.asList(
                "google_sdk"
                , "Emulator"
        );
        // Matched as substrings of Build.MANUFACTURER.
        config.manufacturerContains = Arrays.asList(
                "Genymotion"
        );
        // Compared for exact equality with Build.HARDWARE.
        config.hardwareValues = Arrays.asList(
                "goldfish"
                , "ranchu"
        );
        // Compared for exact equality with Build.PRODUCT.
        config.productValues = Arrays.asList(
                "sdk"
        );
        // Each key is read through SystemProperties, and any non-empty value counts as a hit.
        config.propertyKeys = Arrays.asList(
                "ro.mumu.version"
                , "ro.mumu.emulator.version"
        );
        // Passed to AppUtils.hasPackage and also tested as prefixes of every installed package
        // name, so entries ending in a dot only match through the prefix test.
        config.packagePrefixes = Arrays.asList(
                "com.mumu.launcher"
                , "com.mumu.store"
                , "com.netease.mumu."
                , "com.mumu.global."
                , "com.bignox.launcher"
                , "com.bluestacks.home"
                , "com.microvirt.launcher"
                , "com.android.flysilkworm"
                , "com.windroy.launcher"
                , "com.genymotion.superuser"
        );
        // A path counts as a hit in hasEmulatorFiles merely by existing.
        config.deviceFiles = Arrays.asList(
                "/dev/socket/qemud",        // QEMU控制接口
                "/dev/qemu_pipe",           // QEMU管道设备
                "/dev/goldfish_pipe"        // QEMU管道（替代命名）
        );
        // Checked the same way as deviceFiles, right after them.
        config.emulatorFiles = Arrays.asList(
                "/system/lib/libc_malloc_debug_qemu.so",  // QEMU检测库
                "/sys/qemu_trace",          // QEMU跟踪文件
                "/system/bin/qemu-props"      // QEMU属性程序
        );
        return config;
    }

    // 将配置保存到文件
    private static void saveConfigToFile(Context context, EmulatorConfig config) {
        File configFile = new File(context.getFilesDir(), "emulator_config.json");
        // FileWriter truncates and rewrites the whole file; failures are only logged.
        try (Writer writer = new FileWriter(configFile)) {
            Gson gson = new Gson();
            gson.toJson(config, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 更新缓存（内部使用）
    private static void cacheConfig(Context context, EmulatorConfig config) {
        // Saving swallows its own exceptions, so the cache is updated even when the write fails.
        saveConfigToFile(context, config);  // 持久化存储
        cachedConfig = config;              // 更新内存缓存（volatile保证可见性）
    }

    // 异步保存配置
    public static void saveConfigAsync(Context context, EmulatorConfig config) {
        // Runs on AsyncTask's shared pool; two quick calls can finish in either order, and the
        // last to finish wins both on disk and in the cache.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> cacheConfig(context, config));
    }

    // 私有化构造函数
    private EmulatorConfigManager() {
    }
}
