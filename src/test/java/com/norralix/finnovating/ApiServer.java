package com.norralix.finnovating;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.norralix.finnovating.sqlite.EventDatabase;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the API server's stand-in once (stubs/api_server.py), points the app at it
 * with api.url, and waits for the app's requests while the main looper runs their answers.
 */
class ApiServer {

    private static String url;
    /** What the stand-in printed, such as the meeting requests it kept. */
    static final List<String> printed = new CopyOnWriteArrayList<>();

    static Context app() {
        Context app = RuntimeEnvironment.getApplication();
        // An installed app always has a signature; the splash screen logs its hash.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3})};
        // The shared database is built on the first call; each test has a new application.
        EventDatabase.mInstance = null;
        return app;
    }

    static void start() throws Exception {
        if (url == null) {
            final Process process = new ProcessBuilder("python3", "stubs/api_server.py", "0").redirectErrorStream(true).start();
            final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
            url = "http://127.0.0.1:" + out.readLine().split(" ")[1];
            Thread reader = new Thread(() -> out.lines().forEach(printed::add));
            reader.setDaemon(true);
            reader.start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        }
        System.setProperty("api.url", url);
    }

    /** Points the app at a port of this machine where nothing listens. */
    static void stopped() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("api.url", "http://127.0.0.1:" + socket.getLocalPort());
        }
    }

    /** Points the app at a server of this test that answers each action with the body given. */
    static void answering(Map<String, String> bodies) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = bodies.get(form.replaceAll(".*action=(\\w+).*", "$1")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("api.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    static AlertDialog waitForDialog() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a dialog button; the dialog hands the tap on through the main looper. */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
