// Stand-in for the EasyStorer library (priv.songxusheng.easystorer), which no registry serves:
// named key-value stores kept as files in the app's files folder, written from this app's calls.
package priv.songxusheng.easystorer;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import priv.songxusheng.easyjson.ESONObject;

/**
 * Each value is one file, "<store>@<key>", directly in the files folder, so that deleting the
 * files whose names hold a store's name empties that store. A value reads back as the default's
 * type.
 */
public class EasyStorer {
    private static final String DEFAULT_STORE = "EasyStorer";
    private static File dir;

    public static synchronized void init(Context context) {
        dir = context.getApplicationContext().getFilesDir();
    }

    public static <T> T get(String key, T defaultValue) {
        return get(key, defaultValue, DEFAULT_STORE);
    }

    public static synchronized <T> T get(String key, T defaultValue, String store) {
        File file = file(key, store);
        if (!file.isFile()) return defaultValue;
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new ESONObject(new String(data, 0, read, StandardCharsets.UTF_8)).getJSONValue("v", defaultValue);
        } catch (IOException e) {
            return defaultValue;
        }
    }

    public static void put(String key, Object value) {
        put(key, value, DEFAULT_STORE);
    }

    public static synchronized void put(String key, Object value, String store) {
        if (value == null) {
            remove(key, store);
            return;
        }
        File file = file(key, store);
        File temp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            out.write(new ESONObject().putValue("v", value).toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("EasyStorer cannot write " + file, e);
        }
        if (!temp.renameTo(file)) {
            throw new IllegalStateException("EasyStorer cannot write " + file);
        }
    }

    public static void remove(String key) {
        remove(key, DEFAULT_STORE);
    }

    public static synchronized void remove(String key, String store) {
        file(key, store).delete();
    }

    private static File file(String key, String store) {
        if (dir == null) throw new IllegalStateException("EasyStorer.init was not called");
        return new File(dir, store + "@" + key);
    }
}
