package com.elvevia.mexikxtudio;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.elvevia.mexikxtudio.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import java.util.zip.GZIPOutputStream;

/**
 * Runs the app under Robolectric against a local server on the port of its data address. The
 * server answers the pages a test puts in, gzipped where the path ends in ".gz", echoes the body
 * of a request to /echo, and answers 404 to anything else.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected static final String STUBS = "http://127.0.0.1:8765";
    protected final Map<String, byte[]> pages = new ConcurrentHashMap<>();
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        String dataUrl = RuntimeEnvironment.getApplication().getString(R.string.data_url);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Uri.parse(dataUrl).getPort()), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.equals("/echo") ? exchange.getRequestBody().readAllBytes() : pages.get(path);
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                if (path.endsWith(".gz")) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                        gzip.write(body);
                    }
                    body = out.toByteArray();
                    exchange.getResponseHeaders().add("Content-Encoding", "gzip");
                }
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Serves the sample files of stubs/catalog, as the stand-in server does. */
    protected void serveStubs() throws IOException {
        Path root = Paths.get("stubs/catalog");
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                pages.put("/" + root.relativize(file).toString().replace('\\', '/'), Files.readAllBytes(file));
            }
        }
    }

    protected void serve(String path, String body) {
        pages.put(path, body.getBytes(StandardCharsets.UTF_8));
    }

    protected String stubCatalog() {
        return new String(pages.get("/catalog.txt"), StandardCharsets.UTF_8);
    }

    /** Idles the main looper, letting the clock run, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the app and waits for its HOME rows. */
    protected static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        list(controller.get(), R.id.rvLista);
        return controller;
    }

    /** Waits until a list has its adapter and lays out its rows. */
    protected static RecyclerView list(Activity activity, int id) {
        waitFor(() -> {
            RecyclerView list = activity.findViewById(id);
            return list != null && list.getAdapter() != null && !list.isLayoutRequested()
                    && (list.getAdapter().getItemCount() == 0 || list.getChildCount() > 0);
        });
        return activity.findViewById(id);
    }

    /** The text that a row shows in the given view, as its adapter binds it. */
    protected static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not laid out", holder);
        return holder.itemView;
    }

    /** A finger on the row, near its left edge: a tap, or a long press when held. */
    protected static void touch(RecyclerView list, int position, boolean hold) {
        touch(list, row(list, position), hold);
    }

    protected static void touch(RecyclerView list, View row, boolean hold) {
        float x = row.getLeft() + 10;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (hold) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Waits for the next activity that the screen starts, and takes it. */
    protected static Intent started(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
