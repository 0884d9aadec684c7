package com.telrivo.zkyp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.AsyncQueryHandler;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrivo.zkyp.ui.activity.LoginActivity;
import com.telrivo.zkyp.ui.activity.ViewPagerActivity;
import com.telrivo.zkyp.utils.TypeGatherUtils;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.UserHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import server.StubServer;

/**
 * Does the host's part under Robolectric (with AppRunner, which starts the server stand-in): grants the permissions a user would grant, launches the
 * activities the app starts, finishes them and hands results back, and lets timers, threads and
 * network run.
 */
public class Host extends ExternalResource {

    /** The server stand-in, started by AppRunner before the app. */
    public static final StubServer server = AppRunner.server;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> requests = new ArrayList<>();

    public Host() {
        // Robolectric gives each test fresh storage but keeps the app's classes: the last test's
        // session in UserHelper and the process-wide lists are left behind; a fresh start has none.
        UserHelper.get().logout();
        TypeMapUtlis.listfile.clear();
        TypeGatherUtils.mapUploading.clear();
        TypeGatherUtils.mapDownload.clear();
        server.holdObjects(false);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                shadowOf(app).grantPermissions(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts an activity as the launcher would, then runs until the app settles. */
    public <T extends Activity> T launch(Class<T> cls) {
        start(new Intent(RuntimeEnvironment.getApplication(), cls));
        run(300);
        return cls.cast(top());
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs timers, threads and network for about this many milliseconds. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs until the condition holds; fails after the timeout. */
    public void until(String what, BooleanSupplier condition, long timeoutMillis) {
        // Waits are given for an idle machine; a loaded or slower one (CI, Arm) gets three times as long.
        long end = System.currentTimeMillis() + 3 * timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; on " + top() + " showing " + texts());
            }
            step();
        }
    }

    /** Runs until an activity of this class is on top, and returns it. */
    public <T extends Activity> T until(Class<T> cls, long timeoutMillis) {
        until(cls.getSimpleName(), () -> cls.isInstance(top()), timeoutMillis);
        return cls.cast(top());
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            start(next);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                finish(i);
            }
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void start(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.size() - 1);
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            stack.add(controller);
            requests.add(intent);
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void finish(int index) {
        Activity finished = stack.get(index).get();
        Intent request = requests.get(index);
        boolean wasTop = index == stack.size() - 1;
        close(index);
        if (index > 0 && wasTop) {
            Activity parent = stack.get(index - 1).get();
            try {
                // As on a device, a screen opened for a result answers even when simply closed
                // (RESULT_CANCELED, no data).
                shadowOf(parent).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            } catch (RuntimeException notForResult) {
                // The parent started it without asking for a result.
            }
            stack.get(index - 1).start().resume();
        }
    }

    private void close(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        requests.remove(index);
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** At the end of a test the user leaves: screens left open would hear the next test's events (EventBus is static). */
    @Override
    protected void after() {
        while (!stack.isEmpty()) {
            close(stack.size() - 1);
        }
    }

    public View find(int id) {
        View view = top().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + top().getResources().getResourceEntryName(id) + " on " + top());
        }
        return view;
    }

    public void click(int id) {
        find(id).performClick();
        run(200);
    }

    public void type(int id, String text) {
        ((TextView) find(id)).setText(text);
    }

    /** Clicks the view showing this text (or its clickable parent), in the showing dialog first. */
    public void clickText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = dialog != null && dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), text) : null;
        if (found == null) {
            found = withText(top().getWindow().getDecorView(), text);
        }
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" on " + top() + " showing " + texts());
        }
        while (!found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
        run(200);
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static int phones = 0;

    /** A phone number no account has yet. */
    public static synchronized String newPhone() {
        return String.format("139%04d%04d", (System.nanoTime() / 1000) % 10000, ++phones);
    }

    /** The last SMS code the server stand-in wrote to its log for this phone. */
    public static String smsCode(String phone) {
        String code = null;
        for (String line : server.log()) {
            if (line.startsWith("SMS code for " + phone + ": ")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /** Calls the server stand-in directly, as another device or web page would; returns the body. */
    public static String post(String path) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/" + path)
                .post(RequestBody.create(null, new byte[0])).build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Makes an account on the server stand-in, as the register screen does. */
    public static void register(String phone, String password) {
        post("api/getVerifyCodeByTel?phone=" + phone);
        post("api/regist?phone=" + phone + "&password=" + password + "&verifyCode=" + smsCode(phone));
    }

    /** A new user, started from SplashActivity and logged in with phone and password on the login screen. */
    public String signIn() {
        String phone = newPhone();
        register(phone, "secret123");
        launch(SplashActivity.class);
        until(LoginActivity.class, 10000);
        type(R.id.phone_et, phone);
        type(R.id.code_et, "secret123");
        click(R.id.llremember);
        click(R.id.save_tv);
        until(ViewPagerActivity.class, 10000);
        return phone;
    }

    /**
     * The device's MediaStore (the host's part), installed by a test with
     * Robolectric.setupContentProvider(Host.Media.class, MediaStore.AUTHORITY): the rows inserted
     * into each table (pictures, audio), newest first, with their _ID; the files table lists all.
     * A row's bytes (openOutputStream/openInputStream of its uri) are a file in the cache dir.
     */
    public static class Media extends ContentProvider {
        private final List<Uri> tables = new ArrayList<>();
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            boolean all = uri.equals(MediaStore.Files.getContentUri("external"));
            List<Integer> found = new ArrayList<>();
            Set<String> columns = new LinkedHashSet<>(List.of(MediaStore.MediaColumns._ID));
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (all || tables.get(i).equals(uri)) {
                    found.add(i);
                    columns.addAll(rows.get(i).keySet());
                }
            }
            String[] names = projection != null ? projection : columns.toArray(new String[0]);
            MatrixCursor cursor = new MatrixCursor(names);
            for (int i : found) {
                Object[] row = new Object[names.length];
                for (int c = 0; c < names.length; c++) {
                    row[c] = MediaStore.MediaColumns._ID.equals(names[c]) ? i + 1 : rows.get(i).get(names[c]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            tables.add(uri);
            rows.add(values);
            Uri row = ContentUris.withAppendedId(uri, rows.size());
            // Robolectric can't close a ParcelFileDescriptor (openFile) on Java 17 without
            // --add-opens, so the row's streams are handed over directly.
            File file = new File(getContext().getCacheDir(), "media-" + rows.size());
            ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
            resolver.registerOutputStreamSupplier(row, () -> stream(() -> new FileOutputStream(file)));
            resolver.registerInputStreamSupplier(row, () -> stream(() -> new FileInputStream(file)));
            return row;
        }

        private static <T> T stream(Callable<T> open) {
            try {
                return open.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * AsyncQueryHandler as on a device (registered in robolectric.properties): Robolectric's own
     * shadow answers a query within startQuery, before the app sets the listener that takes the
     * answer; without a shadow the real one queries on its worker thread and answers on the main looper.
     */
    @Implements(AsyncQueryHandler.class)
    public static class AsyncQueries {
    }

    /** The texts of the visible TextViews on the top screen, in layout order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        if (top() != null) {
            collect(top().getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** The texts of the visible TextViews of the last dialog shown, while it shows; else none. */
    public List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
