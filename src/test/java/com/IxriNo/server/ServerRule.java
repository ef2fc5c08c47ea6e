package com.IxriNo.server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.FileUtils;
import com.IxriNo.WeBusiness.Provider.ThreadPoolProvider;

import org.junit.rules.ExternalResource;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;

import priv.songxusheng.easystorer.EasyStorer;

/**
 * Starts the server replacement on a free port of 127.0.0.1 with an empty data folder for each
 * test, and points the app's "server_url" setting at it.
 */
public class ServerRule extends ExternalResource {
    public AppServer server;
    private File folder;

    @Override
    protected void before() throws Throwable {
        // A new folder for each test keeps another test's db.json from being read, since the
        // server loads an existing db.json.
        folder = Files.createTempDirectory("app-server").toFile();
        // Port 0 lets the system pick a free port; getUrl then reports the one actually bound.
        server = new AppServer(0, folder);
        server.start();
        // Set after start, so the stored URL carries the port the server really listens on.
        EasyStorer.put("server_url", server.getUrl());
    }

    @Override
    protected void after() {
        server.stop();
        FileUtils.removeFile(folder);
    }

    /**
     * What the server has stored (its db.json).
     */
    public JSONObject stored() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File(folder, "db.json").toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Runs the main looper until every request sent has been answered and its answer handled.
     */
    public static void awaitAnswers() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPoolProvider.getFixedThreadPool();
        // The pool's counts can miss a task that a worker has just taken, so the pool must be
        // seen quiet twice running.
        for (int waits = 0, quiet = 0; quiet < 2; waits++) {
            // Waits of at least 10 ms each give the server roughly ten seconds before the test
            // fails.
            assertTrue("the server did not answer", waits < 1000);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            // Quiet means every task counted by the pool has completed; any unfinished task starts
            // the count again.
            quiet = pool.getCompletedTaskCount() < pool.getTaskCount() ? 0 : quiet + 1;
        }
        // A final idle handles whatever the last finished task posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
