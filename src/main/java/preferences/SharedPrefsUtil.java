/*
 * Static accessors over one private SharedPreferences file named config, for strings, booleans,
 * ints and serialized objects. Writes use apply, so memory is updated at once and the file is
 * written in the background. Objects are stored as Base64 text of their Java serialization.
 * getObject reads them back and returns null when nothing is stored or decoding fails.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地配置存储
 */
public class SharedPrefsUtil {

    private static final String FILE_NAME = "config";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有保存时返回"0"
     */
    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "0");
    }

    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    /**
     * 保存可序列化对象（序列化后Base64编码）
     */
    public static void putObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The object and everything it references must be Serializable; otherwise writeObject
            // throws, the error is only printed, and any earlier value for the key stays.
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            // Closing flushes the stream before the bytes are taken from bos.
            oos.close();
            putString(context, key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取对象，没有保存时返回null
     */
    public static Object getObject(Context context, String key) {
        // A null default is used here instead of getString's "0", so a missing key can be told
        // apart from a stored value.
        String encoded = getPrefs(context).getString(key, null);
        if (encoded == null) {
            return null;
        }
        try {
            // Any decoding or deserialization failure is printed and yields null, the same as a
            // missing key.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.DEFAULT)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
