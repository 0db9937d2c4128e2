// Stand-in for imgsel's picker activities: hands over to the system image picker (or camera), copies/crops the picked image into the cache and returns its path under "result" (a list for ISListConfig, one path for ISCameraConfig).
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ISListActivity extends Activity {
    public static final String EXTRA_CONFIG = "config";
    private static final int PICK = 1;
    private Object config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (savedInstanceState != null) return;
        // With no EXTRA_OUTPUT, the system camera returns only a small thumbnail Bitmap under
        // "data", which is read below. imgsel instead saves the full photo to a file.
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (config instanceof ISListConfig) {
            ISListConfig list = (ISListConfig) config;
            if (list.statusBarColor != 0) getWindow().setStatusBarColor(list.statusBarColor);
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, list.multiSelect && list.maxNum > 1);
            Intent chooser = Intent.createChooser(pick, list.title);
            if (list.needCamera) chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            startActivityForResult(chooser, PICK);
        } else {
            startActivityForResult(camera, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        boolean crop = config instanceof ISListConfig ? ((ISListConfig) config).needCrop : ((ISCameraConfig) config).needCrop;
        int max = config instanceof ISListConfig ? ((ISListConfig) config).maxNum : 1;
        ArrayList<String> paths = new ArrayList<>();
        try {
            ClipData clip = data.getClipData();
            if (clip != null) {
                // The system picker can return more images than maxNum, so the extra ones are
                // dropped here. imgsel's own grid stops the user at maxNum.
                for (int i = 0; i < clip.getItemCount() && paths.size() < max; i++) {
                    paths.add(save(decode(clip.getItemAt(i).getUri()), crop, paths.size()));
                }
            } else if (data.getData() != null) {
                paths.add(save(decode(data.getData()), crop, 0));
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                paths.add(save((Bitmap) data.getExtras().get("data"), crop, 0));
            }
        } catch (Exception e) {
            Log.w("ISListActivity", "cannot read the picked image", e);
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else if (config instanceof ISListConfig) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        } else {
            setResult(RESULT_OK, new Intent().putExtra("result", paths.get(0)));
        }
        finish();
    }

    private Bitmap decode(Uri uri) throws Exception {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Writes the image as a JPEG in the cache; with crop, cuts the centre to the aspect ratio and scales it to the output size. */
    private String save(Bitmap bitmap, boolean crop, int index) throws Exception {
        if (bitmap == null) throw new IllegalArgumentException("not an image");
        if (crop) {
            int ax, ay, ox, oy;
            if (config instanceof ISListConfig) {
                ISListConfig c = (ISListConfig) config;
                ax = c.aspectX; ay = c.aspectY; ox = c.outputX; oy = c.outputY;
            } else {
                ISCameraConfig c = (ISCameraConfig) config;
                ax = c.aspectX; ay = c.aspectY; ox = c.outputX; oy = c.outputY;
            }
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int cw = Math.min(w, h * ax / ay), ch = Math.min(h, w * ay / ax);
            // Cropping here is an automatic centre cut with no crop screen. imgsel instead opens a
            // crop step where the user picks the area.
            Bitmap cut = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
            bitmap = Bitmap.createScaledBitmap(cut, ox, oy, true);
        }
        File file = new File(getCacheDir(), "imgsel_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
