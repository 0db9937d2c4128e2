// Stand-in for XUtil's resource helpers (not served here): reads a text file from the app's assets.
package com.xuexiang.xutil.resource;

import android.util.Log;

import com.xuexiang.xutil.XUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The asset's text (UTF-8), or "" when it can't be read. */
    public static String readStringFromAssert(String fileName) {
        try (InputStream in = XUtil.getContext().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            Log.w("ResourceUtils", "can't read asset " + fileName, e);
            return "";
        }
    }
}
