/*
 * Stores values and lists as JSON strings in SharedPreferences, using each name both as the
 * preferences file name and as the single key inside that file. One Gson instance, built by
 * initGson, turns values into JSON and back. The list readers parse the stored JSON array and
 * convert each element to the requested class. The fields sp and editor are shared by all calls on
 * an instance. Each save call leaves its editor in the editor field, and deleteCache later clears
 * and commits that editor, so it affects whichever file was saved last.
 */
package com.elranix.nursingstaffs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SPUtils {
    /**
     * Created on the first getInstance call. The constructor is public, so other instances with
     * their own sp and editor state can also exist.
     */
    private static SPUtils instance;

    public static SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    /**
     * Overwritten by every method below; it holds only the file most recently opened.
     */
    private SharedPreferences sp;
    /**
     * Set only by saveDataList, saveDataLinkedList and savaData; clearData and saveBoolean use
     * their own editors, which deleteCache never sees.
     */
    private SharedPreferences.Editor editor;
    private Gson gson;

    public SPUtils() {
        gson = initGson();
    }

    /**
     * A null list writes nothing and leaves any earlier value in place; an empty list is stored as
     * "[]". apply() updates memory at once and writes to disk in the background.
     */
    public <T> void saveDataList(Context context, String dataName, List<T> dataList) {
        if (dataList == null) {
            return;
        }
        sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString(dataName, gson.toJson(dataList));
        editor.apply();
    }

    /**
     * Returns an empty list when nothing is stored. A stored value that is not a JSON array makes
     * getAsJsonArray throw. With cls as Object.class, the custom adapter applies, so a stored
     * [1,2.5] comes back as Integer 1 and Double 2.5.
     */
    public <T> List<T> getDataList(Context context, String dataName, Class<T> cls) {
        List<T> dataList = new ArrayList<>();
        sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
        String dataJsonString = sp.getString(dataName, null);
        if (dataJsonString == null) {
            return dataList;
        }
        JsonArray jsonArray = new JsonParser().parse(dataJsonString).getAsJsonArray();
        for (JsonElement data : jsonArray) {
            dataList.add(gson.fromJson(data, cls));
        }
        return dataList;
    }

    /**
     * Same parsing as getDataList, returned as a LinkedList.
     */
    public <T> LinkedList<T> getDataLinkedList(Context context, String dataName, Class<T> cls) {
        LinkedList<T> dataList = new LinkedList<>();
        sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
        String dataJsonString = sp.getString(dataName, null);
        if (dataJsonString == null) {
            return dataList;
        }
        JsonArray jsonArray = new JsonParser().parse(dataJsonString).getAsJsonArray();
        for (JsonElement data : jsonArray) {
            dataList.add(gson.fromJson(data, cls));
        }
        return dataList;
    }

    public <T> void saveDataLinkedList(Context context, String dataName, LinkedList<T> dataList) {
        if (dataList == null) {
            return;
        }
        sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString(dataName, gson.toJson(dataList));
        editor.apply();
    }


    /**
     * Any value is accepted; Gson writes a null value as the text "null".
     */
    public <T> void savaData(Context context, String dataName, T data) {
        sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString(dataName, gson.toJson(data));
        editor.apply();
    }

    /**
     * A missing key passes null to fromJson, which returns null, so callers get null rather than
     * an exception.
     */
    public <T> T getData(Context context, String dataName, Class<T> cls) {
        sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
        String dataStr = sp.getString(dataName, null);
        return gson.fromJson(dataStr, cls);
    }

    /**
     * Removes every key in the named file, not only the key matching dataName.
     */
    public void clearData(Context context, String dataName) {
        sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
        sp.edit().clear().apply();
    }

    /**
     * Expects a non-null array. The editor step runs again at each recursion level.
     */
    public void deleteCache(File[] fileArry) {
        // Clears the file whose editor was last created by a save call here (none if no save ran
        // in this process). commit() finishes that write before any file is deleted.
        if (editor != null) {
            editor.clear();
            editor.commit();
        }
        for (File item : fileArry) {
            boolean flag = item.delete();
            // 删除失败（如非空目录）时，递归删除其下的文件
            if (!flag) {
                deleteCache(item.listFiles());
            }
        }
    }

    /**
     * 配置 Gson，
     * Json 数字自动转为int，double
     */
    private Gson initGson() {
        // The adapter is registered for the type Object, so it governs reading wherever the target
        // type is exactly Object, including nested values reached through read's recursion.
        return new GsonBuilder().registerTypeAdapter(
                new TypeToken<Object>() {
                }.getType(),
                new TypeAdapter<Object>() {
                    @Override
                    public void write(JsonWriter out, Object value) {
                    }

                    @Override
                    public Object read(JsonReader in) throws IOException {
                        switch (in.peek()) {
                            case STRING:
                                return in.nextString();
                            case NUMBER:
                                // All numbers are first read as double, so precision beyond a
                                // double's range of exact integers is already lost here.
                                double dbNum = in.nextDouble();

                                if (dbNum > Long.MAX_VALUE) {
                                    return dbNum;
                                }
                                // The int cast saturates. 3.0 gives 3, equal, so Integer 3 is
                                // returned; 2.5 gives 2, unequal, so Double 2.5. 3000000000 casts
                                // to 2147483647, unequal, so Double 3.0E9 is returned.
                                int lngNum = (int) dbNum;
                                if (dbNum == lngNum) {
                                    return lngNum;
                                } else {
                                    return dbNum;
                                }
                            case BOOLEAN:
                                return in.nextBoolean();
                            case NULL:
                                in.nextNull();
                                return null;
                            case BEGIN_ARRAY:
                                List<Object> list = new ArrayList<>();
                                in.beginArray();
                                while (in.hasNext()) {
                                    list.add(read(in));
                                }
                                in.endArray();
                                return list;
                            case BEGIN_OBJECT:
                                // HashMap keeps no key order, so the order of fields in the JSON
                                // is lost.
                                Map<String, Object> map = new HashMap<>();
                                in.beginObject();
                                while (in.hasNext()) {
                                    map.put(in.nextName(), read(in));
                                }
                                in.endObject();
                                return map;
                            // These tokens cannot begin a value, so reaching them means read was
                            // called at a wrong position.
                            case END_DOCUMENT:
                            case NAME:
                            case END_OBJECT:
                            case END_ARRAY:
                            default:
                                throw new IllegalStateException();
                        }
                    }
                }
        ).create();
    }


    /**
     * Reads the boolean stored under a key equal to the file name. If savaData stored a String
     * under the same name, getBoolean throws ClassCastException.
     */
    public boolean getBoolean(Context context, String dataName, boolean defValue){
        sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
        if (sp != null) {
            return sp.getBoolean(dataName, defValue);
        }
        return defValue;
    }

    /**
     * Commits through a fresh editor, not the shared editor field.
     */
    public void saveBoolean(Context context, String dataName, boolean value) {
        sp = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
        if (sp != null) {
            sp.edit().putBoolean(dataName, value).apply();
        }
    }
}
