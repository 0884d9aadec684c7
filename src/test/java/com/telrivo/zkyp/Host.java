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
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import java.nio.file.Files;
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

import server.Drive;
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

    /** Starts an activity as the launcher would and returns it, however soon it moves on. */
    public <T extends Activity> T launch(Class<T> cls) {
        start(new Intent(RuntimeEnvironment.getApplication(), cls));
        return cls.cast(stack.get(stack.size() - 1).get());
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
        click(find(id));
    }

    /** Taps the view and lets the app answer. */
    public void click(View view) {
        view.performClick();
        run(200);
    }

    /** Presses the view as a finger would, long enough for a long press, and lifts it. */
    public void longPress(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 300));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        run(200);
    }

    /** The text of the TextView of this id on the top screen. */
    public String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /** The text of the TextView of this id in the view (a list's row, say). */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Whether the view of this id on the top screen is set visible. */
    public boolean shows(int id) {
        return find(id).getVisibility() == View.VISIBLE;
    }

    /** The deepest visible view of this id on the top screen (an open folder's over the levels below it), or null. */
    public View deepest(int id) {
        View deepest = null;
        for (View view : views(top().getWindow().getDecorView())) {
            deepest = view.getId() == id ? view : deepest;
        }
        return deepest;
    }

    /** The view of this id in the top screen's fragment of this type (a page or tab of the screen). */
    public <T extends View> T in(Class<? extends Fragment> page, int id) {
        for (Fragment fragment : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no " + page.getSimpleName() + " on " + top());
    }

    /** The item view of a list at this adapter position. */
    public static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names that a list's rows show in their view of nameId; none while the list is hidden. */
    public static List<String> names(RecyclerView list, int nameId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), nameId));
        }
        return names;
    }

    /** The row of a list whose view of nameId shows this name. */
    public static View row(RecyclerView list, int nameId, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), nameId).equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no " + name + " in " + names(list, nameId));
    }

    /** Ticks the rows of a file list that show these names in their view of nameId, as the user's taps on their tick boxes. */
    public void tick(RecyclerView list, int nameId, String... names) {
        for (String name : names) {
            row(list, nameId, name).findViewById(R.id.music_select_imv).performClick();
        }
        run(100);
    }

    /** The first visible view of this type under the root, or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        for (View view : views(root)) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }

    /** The visible views under the root (those in hidden parents left out), in layout order. */
    public static List<View> views(View root) {
        List<View> views = new ArrayList<>();
        add(root, views);
        return views;
    }

    private static void add(View view, List<View> views) {
        if (view.getVisibility() == View.VISIBLE) {
            views.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                add(((ViewGroup) view).getChildAt(i), views);
            }
        }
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

    private static View withText(View root, String text) {
        for (View view : views(root)) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        return null;
    }

    /** Taps the confirm button of the app's confirm dialog that shows. */
    public void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_confirm).performClick();
        run(300);
    }

    /** Types into the showing dialog's text field. */
    public void typeInDialog(String text) {
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(text);
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs until the latest toast shows this text (the app's answer to a server call). */
    public void untilToast(String text) {
        until(text, () -> text.equals(toast()), 5000);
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

    /** The first node of the user's drive with this name, or null. */
    public static Drive.Node node(String phone, String name) {
        for (Drive.Node node : server.drive(phone)) {
            if (node.name.equals(name)) {
                return node;
            }
        }
        return null;
    }

    /** Makes a folder in the signed-in user's drive, as another device of the user would. */
    public static void makeFolder(long superId, String name) {
        post("api/addUserDirectory?token=" + UserHelper.get().getToken() + "&superId=" + superId + "&directoryName=" + name);
    }

    /** Makes an account on the server stand-in, as the register screen does. */
    public static void register(String phone, String password) {
        post("api/getVerifyCodeByTel?phone=" + phone);
        post("api/regist?phone=" + phone + "&password=" + Uri.encode(password) + "&verifyCode=" + smsCode(phone));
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

    /** A new user (see signIn) on the home screen, once its user info (the backup folder) has arrived. */
    public String home() {
        String phone = signIn();
        long backup = server.user(phone).backupFolderId;
        until("user info", () -> TypeMapUtlis.fileContentsId == backup, 10000);
        return phone;
    }

    /** Opens the home screen's side drawer with the home tab's avatar, drawing the frames of its slide as a display would. */
    public void openDrawer() {
        click(R.id.civhead);
        DrawerLayout layout = (DrawerLayout) find(R.id.drawer_layout);
        until("drawer open", () -> {
            layout.computeScroll();
            return layout.isDrawerOpen(Gravity.LEFT);
        }, 5000);
    }

    /**
     * Puts a file into the device's storage (dir of the app's external files) and its row, with
     * these columns and its path and size, into the MediaStore table.
     */
    public static File putMedia(Uri table, String dir, String name, byte[] data, ContentValues columns) {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(dir), name);
        try {
            Files.write(file.toPath(), data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        columns.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        columns.put(MediaStore.MediaColumns.SIZE, (long) data.length);
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, columns);
        return file;
    }

    /** The bytes of a file on the device. */
    public static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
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
            return query(uri, projection, 0, Integer.MAX_VALUE);
        }

        /** A page ("N offset M"), as PictureSelector's gallery asks for it. */
        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            String limit = args == null ? null : args.getString("android:query-arg-sql-limit"); // ContentResolver.QUERY_ARG_SQL_LIMIT, hidden
            if (limit == null) {
                return query(uri, projection, 0, Integer.MAX_VALUE);
            }
            String[] page = limit.split(" offset ");
            return query(uri, projection, Integer.parseInt(page[1]), Integer.parseInt(page[0]));
        }

        private Cursor query(Uri uri, String[] projection, int offset, int limit) {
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
            for (int i : found.subList(Math.min(offset, found.size()), (int) Math.min((long) offset + limit, found.size()))) {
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
        return top() == null ? new ArrayList<>() : texts(top().getWindow().getDecorView());
    }

    /** The texts of the visible TextViews of the last dialog shown, while it shows; else none. */
    public List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : new ArrayList<>();
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root)) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }
}
