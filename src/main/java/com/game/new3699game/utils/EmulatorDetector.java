/*
 * Decides whether the app runs on an emulator by testing the device against the rule lists from
 * EmulatorConfigManager. isEmulator checks build properties, installed package prefixes, launcher
 * packages and device files in that order and stops at the first hit. Several checks also store
 * what they read in SPUtils under EmulatorDetector* keys: the fingerprint, model, manufacturer,
 * hardware, product, the installed package list and a reflected method signature. A value is
 * stored only if its check runs before a hit.
 */
package com.game.new3699game.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.game.new3699game.MyApp;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 模拟器检测工具类
 */
public final class EmulatorDetector {

    // 通过反射获取设备可检测信息
    private static String getSystemProperty(String key) {
        try {
            // Turns the reflected get(String) Method into its signature string, which is non-empty
            // whenever the class and method resolve; the string acts as the gate and is stored,
            // then the lookup is repeated to invoke the method.
            String exec = Class.forName("android.os.SystemProperties").getMethod("get", String.class).toString();
            if (exec != null && !exec.isEmpty() && exec.length() > 0) {
                SPUtils.getInstance(MyApp.getContext()).putString("EmulatorDetectorSystemInfo", exec);
                Class systemProperties = Class.forName("android.os.SystemProperties");
                Method method = systemProperties.getMethod("get", String.class);
                // get is static, so invoke gets a null receiver and the key is its only argument.
                return (String) method.invoke(null, key);
            }
        } catch (Exception ignored) {
        }
        // Any reflection failure reports the property as absent.
        return "";
    }

    public static boolean hasEmulatorLauncher() {
        Boolean result = false;
        EmulatorConfig config = EmulatorConfigManager.getConfig();
        if (config.packagePrefixes == null) return false;
        // The loop does not break on a hit, so hasPackage is queried for every prefix.
        for (String prefix : config.packagePrefixes) {
            if (!prefix.isEmpty() && prefix.length() > 0 && AppUtils.hasPackage(MyApp.getContext(), prefix)) {
                result = true;
            }
        }
        return result;
    }

    public static boolean isEmulator(Context context) {
        // Build properties are checked first; when they hit, the package scan is skipped and the
        // package list is not stored.
        return hasEmulatorBuildProps() ||
                hasEmulatorPackages(context) ||
                hasEmulatorLauncher() ||
                hasEmulatorFiles();
    }

    public static boolean hasEmulatorPackages(Context context) {
        PackageManager pm = context.getPackageManager();
        // On recent Android versions, package visibility rules limit this list to the packages the
        // app is allowed to see.
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        StringBuilder packageName = new StringBuilder();
        List<String> prefixes = EmulatorConfigManager.getConfig().packagePrefixes;
        if (prefixes == null) return false;
        Boolean result = false;
        // Every package is visited and appended even after a match, so the stored list is
        // complete, e.g. "com.a,com.b," with a trailing comma.
        for (ApplicationInfo installedApp : packages) {
            String pkg = installedApp.packageName;

            for (String prefix : prefixes) {
                // The emptiness guard matters because every name starts with "", which would flag
                // any device.
                if (!prefix.isEmpty() && prefix.length() > 0 && pkg.startsWith(prefix)) {
                    result = true;
                }
            }
            packageName.append(pkg).append(",");
        }
        if (packageName.length() > 0) {
            SPUtils.getInstance(MyApp.getContext()).putString("EmulatorDetectorPkg", packageName.toString());
        }
        return result;
    }

    public static boolean hasEmulatorFiles() {
        EmulatorConfig config = EmulatorConfigManager.getConfig();
        if (config.deviceFiles != null) {
            for (String file : config.deviceFiles) {
                if (new File(file).exists()) return true;
            }
        }
        if (config.emulatorFiles != null) {
            for (String file : config.emulatorFiles) {
                if (new File(file).exists()) return true;
            }
        }
        return false;
    }

    public static boolean hasEmulatorBuildProps() {
        EmulatorConfig config = EmulatorConfigManager.getConfig();
        String fingerprint = Build.FINGERPRINT;
        if (fingerprint != null && !fingerprint.isEmpty() && fingerprint.length() > 0) {
            SPUtils.getInstance(MyApp.getContext()).putString("EmulatorDetectorFP", fingerprint);
        }
        // 检查指纹前缀
        if (config.fingerprintPrefixes != null && config.fingerprintPrefixes.size() > 0) {
            List<String> fingerprintPrefixes = config.fingerprintPrefixes;
            for (String prefix : fingerprintPrefixes) {
                // With the default rules, a fingerprint beginning "generic/" matches the prefix
                // "generic".
                if (fingerprint.startsWith(prefix)) {
                    return true;
                }
            }
        }

        // 检查指纹包含内容
        if (config.fingerprintContains != null && config.fingerprintContains.size() > 0) {
            for (String keyword : config.fingerprintContains) {
                // Substring match: a fingerprint containing "test-keys" anywhere counts, one with
                // "release-keys" does not.
                if (fingerprint.contains(keyword)) {
                    return true;
                }
            }
        }

        // 检查其他属性
        String model = Build.MODEL;
        if (model != null && !model.isEmpty() && model.length() > 0) {
            SPUtils.getInstance(MyApp.getContext()).putString("EmulatorDetectorMODEL", model);
        }
        if (config.modelContains != null && config.modelContains.size() > 0) {
            for (String keyword : config.modelContains) {
                // contains is case-sensitive, so the default "Emulator" does not match a model
                // written "emulator".
                if (Build.MODEL.contains(keyword)) {
                    return true;
                }
            }
        }

        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null && !manufacturer.isEmpty() && manufacturer.length() > 0) {
            SPUtils.getInstance(MyApp.getContext()).putString("EmulatorDetectorMANUFACTURER", manufacturer);
        }
        if (config.manufacturerContains != null && config.manufacturerContains.size() > 0) {
            for (String keyword : config.manufacturerContains) {
                if (Build.MANUFACTURER.contains(keyword)) {
                    return true;
                }
            }
        }

        String hardware = Build.HARDWARE;
        if (hardware != null && !hardware.isEmpty() && hardware.length() > 0) {
            SPUtils.getInstance(MyApp.getContext()).putString("EmulatorDetectorHARDWARE", hardware);
        }
        if (config.hardwareValues != null && config.hardwareValues.size() > 0) {
            for (String value : config.hardwareValues) {
                // Exact equality, unlike the substring checks above; "ranchu" matches only when
                // HARDWARE is exactly that string.
                if (Build.HARDWARE.equals(value)) {
                    return true;
                }
            }
        }

        String product = Build.PRODUCT;
        if (product != null && !product.isEmpty() && product.length() > 0) {
            SPUtils.getInstance(MyApp.getContext()).putString("EmulatorDetectorPRODUCT", product);
        }
        if (config.productValues != null && config.productValues.size() > 0) {
            for (String value : config.productValues) {
                if (Build.PRODUCT.equals(value)) {
                    return true;
                }
            }
        }

        // 检查系统属性
        if (config.propertyKeys != null && config.propertyKeys.size() > 0) {
            for (String key : config.propertyKeys) {
                // getSystemProperty returns "" on failure, so an unreadable property never counts
                // as a hit.
                String value = getSystemProperty(key);
                if (!TextUtils.isEmpty(value)) {
                    return true;
                }
            }
        }
        return false;
    }
}
