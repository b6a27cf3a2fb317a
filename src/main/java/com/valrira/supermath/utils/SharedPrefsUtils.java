/*
 * Reads, writes and removes single values in a private preferences file named share_data. put
 * chooses the typed setter from the runtime type of the value and stores anything else as its
 * toString text. get chooses the typed getter from the type of the default, so a value must be
 * read back with a default of the type it was stored as. Writes go through EditorCompat, which
 * applies them asynchronously when Editor.apply is reachable and commits them synchronously
 * otherwise.
 */
package com.valrira.supermath.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharedPrefsUtils {
    /**
     * 数据文件名称
     */
    private static final String FILE_NAME = "share_data";

    /**
     * 存储数据
     * @param context 页面上下文
     * @param key 键值对的key
     * @param object 键值对的value
     */
    public static void put(Context context, String key, Object object) {
        // 1.得到SharedPreferences对象
        SharedPreferences sp =
                context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // 2.通过put方法保存特殊类型的数据，不能使用putObject
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types are stored as text: a Double 1.5 is saved as the String "1.5" and must
            // be read back with a String default. A null value reaches toString and throws.
            editor.putString(key, object.toString());
        }
        // 3.优先使用apply，不可用时使用commit
        EditorCompat.apply(editor);
    }

    /**
     * 获得保存的数据
     * @param context 页面上下文
     * @param key 键值对的key
     * @param defaultObject 键值对的value的默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp =
                context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // If the stored value has a different type from the default, the getter throws
        // ClassCastException, for example when an Integer entry is read with a String default.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // A null default or an unsupported type returns null without reading the file.
            return null;
        }
    }

    /**
     * 删除指定key对应的数据
     */
    public static void remove(Context context, String key) {
        // 1.得到SharedPreferences对象
        SharedPreferences sp =
                context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        EditorCompat.apply(editor);
    }

    /**
     * 版本兼容工具类
     */
    private static class EditorCompat {
        // 1.使用反射找apply方法
        private static final Method applyMethod = findApplyMethod();

        /**
         * 反射查找apply方法
         */
        private static Method findApplyMethod() {
            // Looked up once, when EditorCompat is first used. The result is null when Editor has
            // no public apply().
            try {
                Class<SharedPreferences.Editor> clz =
                        SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        /**
         * 有apply方法则用apply提交，否则用commit
         */
        public static void apply(SharedPreferences.Editor editor) {
            // A failed reflective call falls through to commit, so the edits are still written.
            try {
                // 2.如果找到则使用
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException |
                    InvocationTargetException e) {
                // 3.通过反射方法执行失败才调用commit方法执行
            }
            editor.commit();// 向后兼容
        }
    }
}
