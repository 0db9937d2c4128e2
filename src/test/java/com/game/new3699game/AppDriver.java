package com.game.new3699game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.game.new3699game.entity.Constant;
import com.game.new3699game.view.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import server.AppServer;

/**
 * Drives the app under Robolectric as the system and a user would: starts the backend replacement
 * once per JVM, points the app's URL settings at it, launches SplashActivity, follows every activity
 * the app starts, and prints screens as text. Used by the launcher (AppStart) and the job tests.
 */
public class AppDriver {
    private static AppServer server;
    /** Every activity any driver started in this JVM; those of an earlier test are let go by the next driver. */
    private static final List<Activity> started = new ArrayList<>();
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final List<Intent> systemIntents = new ArrayList<>();
    public boolean print;
    /** The phone number signed in by {@link #signIn()}. */
    public String phone;
    private static int nextPhone;
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    /** The page each WebView was last given, once its load has ended. */
    private final java.util.Map<View, String> loaded = new java.util.WeakHashMap<>();
    /** The app's latest permission request that the user has answered. */
    private org.robolectric.shadows.ShadowActivity.PermissionsRequest answered;

    public static synchronized AppServer server() {
        if (server == null) server = AppServer.start();
        return server;
    }

    /** Writes the server's addresses into the settings that APIs reads before it is first loaded. */
    public AppDriver() {
        // An earlier test's screens stay subscribed to the app-wide EventBus: one test's events would reach them.
        for (Activity old : started) if (old.getApplication() != context()) letGo(old);
        started.removeIf(old -> old.getApplication() != context());
        SharedPreferences.Editor editor = context().getSharedPreferences(Constant.SP_NAME, Context.MODE_PRIVATE).edit();
        server().appSettings().forEach(editor::putString);
        editor.commit();
        // A phone has an Android id; Robolectric's settings start without one.
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The system starts the manifest's content providers; Robolectric doesn't: okdownload's gives OkDownload its context.
        org.robolectric.Robolectric.setupContentProvider(com.liulishuo.okdownload.OkDownloadProvider.class, "com.game.new3699game.com.liulishuo.okdownload");
        // A phone has free storage (okdownload checks it before writing); Robolectric's StatFs reports none.
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        freshDownloaders();
        grantNormalPermissions();
    }

    /** At install the system grants the normal permissions the manifest asks for (the platform's own manifest tells which). */
    private static void grantNormalPermissions() {
        try {
            List<String> asked = List.of(context().getPackageManager().getPackageInfo(context().getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
            android.content.res.XmlResourceParser platform = android.content.res.Resources.getSystem().getAssets().openXmlResourceParser("AndroidManifest.xml");
            for (int e = platform.next(); e != org.xmlpull.v1.XmlPullParser.END_DOCUMENT; e = platform.next()) {
                if (e != org.xmlpull.v1.XmlPullParser.START_TAG || !platform.getName().equals("permission")) continue;
                String name = platform.getAttributeValue(ANDROID, "name");
                int level = platform.getAttributeIntValue(ANDROID, "protectionLevel", android.content.pm.PermissionInfo.PROTECTION_NORMAL);
                if (asked.contains(name) && (level & android.content.pm.PermissionInfo.PROTECTION_MASK_BASE) == android.content.pm.PermissionInfo.PROTECTION_NORMAL)
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(name);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each test has a new application, as a new process would, but Robolectric keeps static fields: the download
     * singletons and FileProvider's path cache would still point into the first test's directories. Start them
     * afresh with this application.
     */
    private static void freshDownloaders() {
        try {
            java.lang.reflect.Field f = com.game.new3699game.utils.AppDownloadManager.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
            f = MyApp.class.getDeclaredField("downloadManager");
            f.setAccessible(true);
            f.set(MyApp.getInstance(), com.game.new3699game.utils.AppDownloadManager.getInstance(context()));
            f = com.liulishuo.okdownload.OkDownload.class.getDeclaredField("singleton");
            f.setAccessible(true);
            f.set(null, null);
            f = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void letGo(Object screen) {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(screen)) org.greenrobot.eventbus.EventBus.getDefault().unregister(screen);
        androidx.fragment.app.FragmentManager fm = screen instanceof androidx.fragment.app.FragmentActivity ? ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager()
                : screen instanceof androidx.fragment.app.Fragment && ((androidx.fragment.app.Fragment) screen).isAdded() ? ((androidx.fragment.app.Fragment) screen).getChildFragmentManager() : null;
        if (fm != null) for (androidx.fragment.app.Fragment f : fm.getFragments()) letGo(f);
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public AppDriver launch() {
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    public AppDriver launch(Intent intent) {
        intent.setClassName(context(), SplashActivity.class.getName());
        start(intent);
        return settle(300);
    }

    /** Signs a fresh user in through the app's own SMS-code login, from the first launch to MainActivity. */
    public AppDriver signIn() {
        String phone;
        do phone = String.format("135%08d", 10000000 + ++nextPhone); while (server().state.userByPhone(phone) != null);
        return signIn(phone);
    }

    public AppDriver signIn(String phone) {
        this.phone = phone;
        launch();
        if (shows("agree")) click("agree");
        waitFor(s -> s.contains("et_phone_no") && s.contains("get_code"), 5000);
        type("et_phone_no", phone).click("get_code");
        long end = System.currentTimeMillis() + 3000;
        while (server().state.lastSmsCode(phone) == null && System.currentTimeMillis() < end) settle(20);
        type("et_verify_code", server().state.lastSmsCode(phone));
        if (find("cb_protocol") instanceof android.widget.CheckBox && !((android.widget.CheckBox) find("cb_protocol")).isChecked()) click("cb_protocol");
        click("confirm_login");
        return waitFor("[activity] MainActivity", 5000);
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> covered = stack.isEmpty() ? null : stack.get(stack.size() - 1).pause();
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            if (covered != null) covered.stop();
            started.add(stack.get(stack.size() - 1).get());
            log("== started " + cls.getSimpleName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the app run for about ms: background replies arrive, posted and delayed work runs. The app's clock keeps
     * step with the real one, also on a slow machine.
     */
    public AppDriver settle(long ms) {
        long last = System.currentTimeMillis(), end = last + ms;
        do {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(10, now - last)));
            last = now;
            noteToast();
            follow();
        } while (System.currentTimeMillis() < end);
        return this;
    }

    private int toastsSeen;
    private long toastShownAt;

    /** Notes when the latest toast appeared, on the app's clock: a toast shows for its duration, then goes. */
    private void noteToast() {
        if (ShadowToast.shownToastCount() == toastsSeen) return;
        toastsSeen = ShadowToast.shownToastCount();
        toastShownAt = android.os.SystemClock.uptimeMillis();
    }

    private String shownToast() {
        noteToast();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        long shows = toast != null && toast.getDuration() == android.widget.Toast.LENGTH_LONG ? 3500 : 2000;
        return toast == null || android.os.SystemClock.uptimeMillis() - toastShownAt >= shows ? null : ShadowToast.getTextOfLatestToast();
    }

    private void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(context().getPackageName())) {
                start(next);
            } else {
                systemIntents.add(next);
                log("== system intent " + next);
            }
        }
        // A WebView loads each page it is given and tells its clients; Robolectric's loads nothing, so the load ends here.
        for (ActivityController<? extends Activity> c : stack)
            for (View v : views(c.get().getWindow().getDecorView())) {
                if (!(v instanceof android.webkit.WebView)) continue;
                android.webkit.WebView web = (android.webkit.WebView) v;
                String url = shadowOf(web).getLastLoadedUrl();
                if (url == null || url.startsWith("javascript:") || url.equals(loaded.put(web, url))) continue;
                web.getWebViewClient().onPageStarted(web, url, null);
                web.getWebViewClient().onPageFinished(web, url);
                if (web.getWebChromeClient() != null) web.getWebChromeClient().onProgressChanged(web, 100);
            }
        // Only the top activity is resumed; those below it are stopped. When the top ones finish, the one
        // uncovered is restarted (onRestart, onStart), gets the result it asked for, and is resumed.
        Activity top = current(), above = null;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                stack.remove(i);
                if (!c.get().isDestroyed()) (c.get() == top ? c.pause().stop() : c).destroy();
                log("== finished " + c.get().getClass().getSimpleName());
                if (i == stack.size()) above = c.get();
            }
        }
        if (current() != top && current() != null) {
            stack.get(stack.size() - 1).restart();
            deliverResult(above, current());
            stack.get(stack.size() - 1).resume();
        }
    }

    /** Hands a finished activity's result to the one that started it for a result, as the system does. */
    private static void deliverResult(Activity finished, Activity caller) {
        try {
            shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started without a request code: nothing to deliver
        }
    }

    /**
     * Answers the latest system activity the app started for a result (image picker, camera) with an image
     * file written here, as the picker would: the app's activity is stopped while the picker shows, then
     * restarted, handed the result and resumed.
     */
    public AppDriver pick(String fileName) {
        Intent asked = null;
        for (int i = systemIntents.size() - 1; i >= 0 && asked == null; i--)
            if (requestCode(systemIntents.get(i)) >= 0) asked = systemIntents.get(i);
        if (asked == null) throw new AssertionError("no picker open on\n" + screen());
        java.io.File image = new java.io.File(context().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), fileName);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3399ff);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        Intent data = android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())
                ? new Intent().putExtra("data", android.graphics.BitmapFactory.decodeFile(image.getPath()))
                : new Intent().setData(android.net.Uri.fromFile(image));
        systemIntents.remove(asked);
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        top.pause().stop();
        top.restart();
        shadowOf(top.get()).receiveResult(asked, Activity.RESULT_OK, data);
        top.resume();
        return settle(200);
    }

    /** The request code the app started this intent with (-1: not for a result). */
    private static int requestCode(Intent intent) {
        try {
            Object instrumentation = org.robolectric.shadow.api.Shadow.extract(((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
            java.lang.reflect.Method m = instrumentation.getClass().getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            m.setAccessible(true);
            Object target = m.invoke(instrumentation, intent);
            java.lang.reflect.Field f = target.getClass().getDeclaredField("requestCode");
            f.setAccessible(true);
            return f.getInt(target);
        } catch (ReflectiveOperationException e) {
            return -1;
        }
    }

    /**
     * The user allows a runtime permission in the system's dialog: the dialog pauses the activity, the
     * permission is granted, a request the app made for it is answered, and the activity resumes.
     */
    public AppDriver grant(String permission) {
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        top.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(top.get()).getLastRequestedPermission();
        if (asked != null && asked != answered && List.of(asked.requestedPermissions).contains(permission)) {
            answered = asked;
            int[] results = new int[asked.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) results[i] = context().checkSelfPermission(asked.requestedPermissions[i]);
            top.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        }
        top.resume();
        return settle(200);
    }

    /** Ends all of the app's activities, as a user swiping the app away, then launches it again in the same process. */
    public AppDriver relaunch() {
        for (ActivityController<? extends Activity> c : stack) c.get().finish();
        follow();
        return launch();
    }

    /** A fault in the app: an exception nobody catches on a background thread, handed to the app's handler. */
    public AppDriver crash() {
        Thread faulty = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        faulty.start();
        try {
            faulty.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return settle(200);
    }

    /**
     * Calls what the page's script would: NAME.METHOD(ARGS) on the object the app registered under NAME on the
     * shown WebView; args are 'strings' or numbers. As on a phone, the call runs on the bridge's own thread.
     */
    public Object js(String call) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\)").matcher(call.trim());
        if (!m.matches()) throw new IllegalArgumentException("not NAME.METHOD(ARGS): " + call);
        List<String> args = new ArrayList<>();
        java.util.regex.Matcher a = java.util.regex.Pattern.compile("\\s*('([^']*)'|\"([^\"]*)\"|[^,]+?)\\s*(,|$)").matcher(m.group(3));
        while (!m.group(3).isBlank() && a.find() && a.start() < m.group(3).length())
            args.add(a.group(2) != null ? a.group(2) : a.group(3) != null ? a.group(3) : a.group(1));
        Object bridge = null;
        for (View v : views(current().getWindow().getDecorView()))
            if (v instanceof android.webkit.WebView && bridge == null && onScreen(v)) bridge = shadowOf((android.webkit.WebView) v).getJavascriptInterface(m.group(1));
        if (bridge == null) throw new AssertionError("no WebView with " + m.group(1) + " on\n" + screen());
        for (java.lang.reflect.Method method : bridge.getClass().getMethods()) {
            if (!method.getName().equals(m.group(2)) || method.getParameterCount() != args.size() || !method.isAnnotationPresent(android.webkit.JavascriptInterface.class)) continue;
            Object[] values = new Object[args.size()];
            for (int i = 0; i < values.length; i++) {
                Class<?> type = method.getParameterTypes()[i];
                String arg = args.get(i);
                values[i] = type == int.class ? Integer.valueOf(arg) : type == long.class ? Long.valueOf(arg) : type == double.class ? Double.valueOf(arg)
                        : type == boolean.class ? Boolean.valueOf(arg) : arg;
            }
            Object target = bridge;
            Object[] result = new Object[1];
            Throwable[] fault = new Throwable[1];
            method.setAccessible(true);
            Thread bridgeThread = new Thread(() -> {
                try {
                    result[0] = method.invoke(target, values);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    fault[0] = e.getCause();
                } catch (IllegalAccessException e) {
                    fault[0] = e;
                }
            }, "JavaBridge");
            bridgeThread.start();
            try {
                bridgeThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (fault[0] != null) throw new IllegalStateException("js " + call, fault[0]);
            settle(200);
            log("== js returned " + result[0]);
            return result[0];
        }
        throw new AssertionError("no js method " + m.group(2) + " with " + args.size() + " args on " + m.group(1));
    }

    private static List<View> views(View v) {
        List<View> all = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return all;
        all.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.addAll(views(((ViewGroup) v).getChildAt(i)));
        return all;
    }

    /** The most recently shown dialog still showing on the shown activity (a later one already dismissed doesn't hide it; a covered activity's are hidden). */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Context owner = d.getContext();
            while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) owner = ((android.content.ContextWrapper) owner).getBaseContext();
            if (d.isShowing() && (!(owner instanceof Activity) || owner == current() && !current().isFinishing())) return d;
        }
        return null;
    }

    private View root() {
        Dialog d = dialog();
        if (d != null) return d.getWindow().getDecorView();
        return current().getWindow().getDecorView();
    }

    /** The shown view with this name in the window on top, else in the activity that shows behind it. */
    public View find(String idOrText) {
        View v = find(root(), idOrText);
        return v == null && dialog() != null ? find(current().getWindow().getDecorView(), idOrText) : v;
    }

    /** The shown view in this window with this id name, text, picture name or link words; NAME#N: the N-th of several. */
    private static View find(View root, String idOrText) {
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(idOrText);
        String key = nth.matches() ? nth.group(1) : idOrText;
        int n = nth.matches() ? Integer.parseInt(nth.group(2)) : 1;
        List<View> found = names(root).get(key);
        if (found == null) {
            found = new ArrayList<>();
            for (View v : views(root)) if (v instanceof TextView && link((TextView) v, key) != null && onScreen(v)) found.add(v);
        }
        return n >= 1 && n <= found.size() ? found.get(n - 1) : null;
    }

    /** The shown views of a window by each name a step can give them (id name, picture name, text), in the screen's order. */
    private static java.util.Map<String, List<View>> names(View root) {
        java.util.Map<String, List<View>> names = new java.util.HashMap<>();
        for (View v : views(root))
            for (String name : new String[]{idName(v), imageName(v), v instanceof TextView ? ((TextView) v).getText().toString() : null})
                if (name != null && onScreen(v) && !names.computeIfAbsent(name, k -> new ArrayList<>()).contains(v)) names.get(name).add(v);
        return names;
    }

    /** The link (a ClickableSpan) on exactly these words of the text, if there is one. */
    private static android.text.style.ClickableSpan link(TextView v, String words) {
        if (!(v.getText() instanceof android.text.Spanned)) return null;
        android.text.Spanned text = (android.text.Spanned) v.getText();
        for (android.text.style.ClickableSpan span : text.getSpans(0, text.length(), android.text.style.ClickableSpan.class))
            if (words.contentEquals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)))) return span;
        return null;
    }

    /** A pager shows its current page; the others lie beside the screen, where a user sees and taps none of their views. */
    private static boolean onScreen(View v) {
        try {
            java.lang.reflect.Field position = androidx.viewpager.widget.ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (View page = v; page.getParent() instanceof View; page = (View) page.getParent())
                if (page.getParent() instanceof androidx.viewpager.widget.ViewPager && !((androidx.viewpager.widget.ViewPager.LayoutParams) page.getLayoutParams()).isDecor
                        && position.getInt(page.getLayoutParams()) != ((androidx.viewpager.widget.ViewPager) page.getParent()).getCurrentItem()) return false;
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public AppDriver click(String idOrText) {
        View v = find(root(), idOrText);
        if (v == null && tapBannerRow(root(), idOrText)) return this;
        if (v == null) throw new AssertionError("no view " + idOrText + " on\n" + screen());
        return tap(v, idOrText.replaceAll("#\\d+$", ""));
    }

    /** A finger taps the view where it shows (its middle unless a view lies over it there); on words that are a link in a text, it taps the link. */
    private AppDriver tap(View v, String words) {
        android.text.style.ClickableSpan link = v instanceof TextView ? link((TextView) v, words) : null;
        // The text's LinkMovementMethod hands a finger on the words to their link. (Robolectric's text layout places
        // letters only in whole runs, so the words have no place of their own in the text to touch.)
        if (link != null && ((TextView) v).getMovementMethod() instanceof android.text.method.LinkMovementMethod && v.isEnabled()) {
            link.onClick(v);
            return settle(200);
        }
        android.graphics.Rect shown = new android.graphics.Rect();
        if (!shown(v, shown)) throw new AssertionError(words + " is off the screen\n" + screen());
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        for (float part : new float[]{0.8f, 0.2f, 0.95f, 0.05f, 0.5f}) if (covered(v, x, y)) x = shown.left + shown.width() * part;
        return touch(x, y, x, y, false);
    }

    /**
     * Where the view shows on the screen, once a page sliding in has come to rest (a user waits for it; the frames
     * the system draws move a pager's slide on, here its parents' computeScroll); false if it is off the screen.
     */
    private boolean shown(View v, android.graphics.Rect r) {
        android.graphics.Rect before = null;
        for (int i = 0; i < 60; i++) {
            for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) ((View) p.getParent()).computeScroll();
            // At rest: where it shows is where it showed a moment ago (a finger on a sliding pager stops the slide).
            boolean visible = v.getGlobalVisibleRect(r);
            if (visible && r.equals(before)) return true;
            before = visible ? new android.graphics.Rect(r) : null;
            settle(50);
        }
        return v.getGlobalVisibleRect(r);
    }

    /** Whether a view drawn over this one (a later sibling of it or of a parent) lies at this point of the window. */
    private static boolean covered(View v, float x, float y) {
        android.graphics.Rect r = new android.graphics.Rect();
        for (View a = v; a.getParent() instanceof ViewGroup; a = (View) a.getParent())
            for (int i = ((ViewGroup) a.getParent()).indexOfChild(a) + 1; i < ((ViewGroup) a.getParent()).getChildCount(); i++) {
                View over = ((ViewGroup) a.getParent()).getChildAt(i);
                if (over.getVisibility() == View.VISIBLE && over.getGlobalVisibleRect(r) && r.contains((int) x, (int) y)) return true;
            }
        return false;
    }

    /** A finger on the window on top, as the system hands it on: down at (x, y), to (toX, toY) if it drags, then up. */
    private AppDriver touch(float x, float y, float toX, float toY, boolean drag) {
        android.view.Window.Callback window = dialog() != null ? dialog() : current();
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; drag && i <= 5; i++)
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, x + (toX - x) * i / 5, y + (toY - y) * i / 5, 0));
        // A dragging finger rests before it lifts, so the list stops where it was dragged to instead of flinging on.
        if (drag) window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_MOVE, toX, toY, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + (drag ? 600 : 50), android.view.MotionEvent.ACTION_UP, toX, toY, 0));
        return settle(200);
    }

    /** A banner's pages show their rows in pictures: a user swipes the banner to the row with this name and taps it. */
    private boolean tapBannerRow(View root, String name) {
        for (View v : views(root)) {
            if (!(v instanceof com.youth.banner.Banner) || ((com.youth.banner.Banner<?, ?>) v).getAdapter() == null || !onScreen(v)) continue;
            com.youth.banner.Banner<?, ?> banner = (com.youth.banner.Banner<?, ?>) v;
            for (int pos = 0; pos < banner.getAdapter().getItemCount(); pos++) {
                if (!name.equals(bannerRowName(banner.getAdapter().getRealData(pos)))) continue;
                banner.setCurrentItem(pos, false);
                settle(100);
                tap(((androidx.recyclerview.widget.RecyclerView) banner.getViewPager2().getChildAt(0)).findViewHolderForAdapterPosition(pos).itemView, name);
                return true;
            }
        }
        return false;
    }

    private static String bannerRowName(Object row) {
        return row instanceof com.game.new3699game.entity.SecondList.Second.Three_list ? ((com.game.new3699game.entity.SecondList.Second.Three_list) row).getThree_name() : null;
    }

    public AppDriver type(String id, String text) {
        View v = find(root(), id);
        if (!(v instanceof EditText)) throw new AssertionError("no edit text " + id + " on\n" + screen());
        ((EditText) v).setText(text);
        return settle(50);
    }

    /**
     * Drags a finger over the view (by id) upwards (pull up: scroll on, load more) or downwards (pull down: refresh);
     * a list that scrolls sideways, leftwards (on) or rightwards.
     */
    public AppDriver swipe(String id, boolean up) {
        View v = find(root(), id);
        android.graphics.Rect r = new android.graphics.Rect();
        if (v == null || !shown(v, r)) throw new AssertionError("no view " + id + " on\n" + screen());
        float from = up ? 0.8f : 0.2f, to = up ? 0.2f : 0.8f;
        if (v.canScrollHorizontally(1) || v.canScrollHorizontally(-1))
            return touch(r.left + r.width() * from, r.exactCenterY(), r.left + r.width() * to, r.exactCenterY(), true);
        return touch(r.exactCenterX(), r.top + r.height() * from, r.exactCenterX(), r.top + r.height() * to, true);
    }

    /** Drags the list or page with this id up until the id or text shows on the screen (not below its edge), as a user looks for a row further down. */
    public AppDriver swipeTo(String id, String idOrText) {
        for (int i = 0; i < 8 && !(screen().contains(idOrText) && (find(idOrText) == null || find(idOrText).getGlobalVisibleRect(new android.graphics.Rect()))); i++) swipe(id, true);
        return this;
    }

    /** Drags the list in the view with this id up from its end, as a user asks a list for its next page. */
    public AppDriver pullUp(String id) {
        ViewGroup layout = (ViewGroup) find(id);
        if (layout == null) throw new AssertionError("no view " + id + " on\n" + screen());
        for (int i = 0; i < layout.getChildCount(); i++)
            if (layout.getChildAt(i) instanceof androidx.recyclerview.widget.RecyclerView) {
                androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) layout.getChildAt(i);
                if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
        return settle(100).swipe(id, true);
    }

    /** The phone's back key: down and up, to the dialog on top if there is one, else through the activity's key handling. */
    public AppDriver back() {
        android.view.Window.Callback target = dialog() != null ? dialog() : current();
        target.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        target.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        return settle(200);
    }

    public boolean shows(String idOrText) {
        return find(idOrText) != null;
    }

    /** Runs the app until the predicate holds on the screen text, or fails after ms. */
    public AppDriver waitFor(Predicate<String> screen, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            settle(50);
            if (screen.test(screen())) return this;
        }
        throw new AssertionError("timed out on\n" + screen());
    }

    public AppDriver waitFor(String text, long ms) {
        return waitFor(s -> s.contains(text), ms);
    }

    /** Taps the bottom tab with this title, as a user taps its icon (unselected tabs hide their labels). */
    public AppDriver tab(String title) {
        ViewGroup nav = (ViewGroup) find(root(), "bottom_navigation");
        if (nav == null) throw new AssertionError("no bottom tabs on\n" + screen());
        android.view.Menu menu = ((com.google.android.material.navigation.NavigationBarView) nav).getMenu();
        for (int i = 0; i < menu.size(); i++)
            if (title.contentEquals(menu.getItem(i).getTitle())) tap(((ViewGroup) nav.getChildAt(0)).getChildAt(i), title);
        return settle(300);
    }

    public AppDriver step(String step) {
        log("== step " + step);
        if (step.startsWith("click:")) click(step.substring(6));
        else if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            type(kv[0], kv[1]);
        } else if (step.equals("back")) back();
        else if (step.startsWith("swipe:")) swipe(step.substring(6), true);
        else if (step.startsWith("pull:")) swipe(step.substring(5), false);
        else if (step.equals("relaunch")) relaunch();
        else if (step.equals("crash")) crash();
        else if (step.startsWith("open:")) launch(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(step.substring(5))));
        else if (step.startsWith("js:")) js(step.substring(3));
        else if (step.startsWith("grant:")) grant(step.substring(6));
        else if (step.startsWith("pick:")) pick(step.substring(5));
        else if (step.startsWith("wait:")) settle(Long.parseLong(step.substring(5)));
        else if (step.startsWith("tab:")) tab(step.substring(4));
        else if (step.startsWith("sms:")) { // sms:ID=PHONE types the code that the server texted to PHONE
            String[] kv = step.substring(4).split("=", 2);
            type(kv[0], server().state.lastSmsCode(kv[1]));
        }
        else throw new IllegalArgumentException("unknown step " + step);
        return this;
    }

    /** The current screen as text: activity, toast, dialog, and visible views with id names and texts. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = current();
        sb.append("[activity] ").append(a == null ? "none" : a.getClass().getSimpleName()).append('\n');
        String toast = shownToast();
        if (toast != null) sb.append("[toast] ").append(toast).append('\n');
        if (a != null) dump(a.getWindow().getDecorView(), 0, sb, names(a.getWindow().getDecorView()));
        Dialog d = dialog();
        if (d != null) {
            sb.append("[dialog] ").append(d.getClass().getSimpleName()).append('\n');
            dump(d.getWindow().getDecorView(), 1, sb, names(d.getWindow().getDecorView()));
        }
        return sb.toString();
    }

    /** Views that share a name are numbered (#N at the line's end), as click:NAME#N picks them. */
    private static void dump(View v, int depth, StringBuilder sb, java.util.Map<String, List<View>> names) {
        if (v.getVisibility() != View.VISIBLE || v.getParent() instanceof androidx.viewpager.widget.ViewPager && !onScreen(v)) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) text = "hint:" + ((EditText) v).getHint();
        if (id == null && imageName(v) != null) text = "<" + imageName(v) + ">";
        // A web view shows the page it was last given (a script call the app made on it included); a progress bar its progress.
        if (v instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) v).getLastLoadedUrl() != null) text = shadowOf((android.webkit.WebView) v).getLastLoadedUrl();
        if (v instanceof android.widget.ProgressBar && !((android.widget.ProgressBar) v).isIndeterminate()) text = ((android.widget.ProgressBar) v).getProgress() + "/" + ((android.widget.ProgressBar) v).getMax();
        if (v instanceof com.youth.banner.Banner && ((com.youth.banner.Banner<?, ?>) v).getAdapter() != null) {
            java.util.Set<String> rows = new java.util.LinkedHashSet<>();
            for (int pos = 0; pos < ((com.youth.banner.Banner<?, ?>) v).getAdapter().getItemCount(); pos++)
                rows.add(bannerRowName(((com.youth.banner.Banner<?, ?>) v).getAdapter().getRealData(pos)));
            rows.remove(null);
            if (!rows.isEmpty()) text = "[" + String.join(" | ", rows) + "]";
        }
        if (id != null || !text.isEmpty()) {
            sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
            if (id != null) sb.append(" #").append(id);
            if (!text.isEmpty()) sb.append(" \"").append(text.replace('\n', ' ')).append('"');
            List<View> same = names.get(id != null ? id : imageName(v) != null ? imageName(v) : text);
            if (same != null && same.size() > 1) sb.append(" #").append(same.indexOf(v) + 1);
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb, names);
        }
    }

    static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A tappable image without an id (a title bar's back arrow or action icon) goes by its picture's name. */
    static String imageName(View v) {
        if (!(v instanceof android.widget.ImageView) || !v.isClickable() || idName(v) != null || ((android.widget.ImageView) v).getDrawable() == null) return null;
        int res = shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId();
        return (res >>> 24) != 0x7f ? null : v.getResources().getResourceEntryName(res);
    }

    private void log(String line) {
        if (print) System.out.println(line);
    }

    public void printScreen() {
        System.out.println(screen());
    }
}
