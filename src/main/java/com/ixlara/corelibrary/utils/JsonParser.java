package com.ixlara.corelibrary.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Fills beans from JSON by their field names: every non-static, non-transient field of the class
 * and its superclasses takes the value of the key with the same name, through the field's setter
 * (set + capitalised name) when there is one, else directly. A key that no field is named after
 * binds through its own setter (set + capitalised key), as the beans whose setters carry the JSON
 * names do. Other keys and fields without a key are left alone. Lists take their element type from the field's generic type.
 */
public class JsonParser {
    private static final JsonParser instance = new JsonParser();

    private JsonParser() {
    }

    public static JsonParser getInstance() {
        return instance;
    }

    /**
     * Returns null for null, empty or non-object text.
     */
    public <T> T paserObjcet(String json, Class<T> cls) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return paserObjcet(new JSONObject(json), cls);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns null for a null object or a class that cannot be built with its no-argument
     * constructor.
     */
    public <T> T paserObjcet(JSONObject json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        try {
            return cls.cast(toBean(json, cls));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns an empty list for null, empty or non-array text.
     */
    public <T> ArrayList<T> paserArrayObject(String json, Class<T> cls) {
        if (json == null || json.trim().length() == 0) {
            return new ArrayList<T>();
        }
        try {
            return paserArrayObject(new JSONArray(json), cls);
        } catch (JSONException e) {
            return new ArrayList<T>();
        }
    }

    /**
     * Returns an empty list for a null array. Entries that cannot be converted are skipped.
     */
    public <T> ArrayList<T> paserArrayObject(JSONArray array, Class<T> cls) {
        ArrayList<T> list = new ArrayList<T>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            try {
                Object value = convert(array.opt(i), cls);
                if (value != null) {
                    list.add(cls.cast(value));
                }
            } catch (Exception e) {
                // skipped
            }
        }
        return list;
    }

    /**
     * Writes the list as a JSON array text, each bean as an object of its fields (null fields
     * left out).
     */
    public String paserToString(List<?> list) {
        return toJson(list).toString();
    }

    private Object toBean(JSONObject json, Class<?> cls) throws Exception {
        Constructor<?> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object bean = constructor.newInstance();
        Set<String> fieldNames = new HashSet<String>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                fieldNames.add(field.getName());
                if (!isBeanField(field) || !json.has(field.getName()) || json.isNull(field.getName())) {
                    continue;
                }
                try {
                    Object value = convert(json.opt(field.getName()), field.getGenericType());
                    if (value != null) {
                        assign(bean, field, value);
                    }
                } catch (Exception e) {
                    // A value that cannot be set leaves the field as constructed.
                }
            }
        }
        // A key that no field is named after binds through the setter named after the key:
        // "user_name" through setUser_name, whatever the field behind it is called.
        for (Method method : cls.getMethods()) {
            String name = method.getName();
            if (name.length() < 4 || !name.startsWith("set") || method.getParameterTypes().length != 1) {
                continue;
            }
            String key = Character.toLowerCase(name.charAt(3)) + name.substring(4);
            if (fieldNames.contains(key) || !json.has(key) || json.isNull(key)) {
                continue;
            }
            try {
                Object value = convert(json.opt(key), method.getGenericParameterTypes()[0]);
                if (value != null) {
                    method.invoke(bean, value);
                }
            } catch (Exception e) {
                // As for fields: a value that cannot be set is left out.
            }
        }
        return bean;
    }

    private static boolean isBeanField(Field field) {
        int modifiers = field.getModifiers();
        return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic();
    }

    private static void assign(Object bean, Field field, Object value) throws Exception {
        String name = field.getName();
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        try {
            Method method = field.getDeclaringClass().getMethod(setter, field.getType());
            method.invoke(bean, value);
        } catch (NoSuchMethodException e) {
            if (Modifier.isFinal(field.getModifiers())) {
                return;
            }
            field.setAccessible(true);
            field.set(bean, value);
        }
    }

    /**
     * Converts one JSON value to the given type; null when it does not fit.
     */
    private Object convert(Object value, Type type) throws Exception {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        Class<?> raw = rawClass(type);
        if (raw == String.class) {
            return value.toString();
        }
        if (raw == int.class || raw == Integer.class) {
            return number(value) == null ? null : number(value).intValue();
        }
        if (raw == long.class || raw == Long.class) {
            return number(value) == null ? null : number(value).longValue();
        }
        if (raw == double.class || raw == Double.class) {
            return number(value) == null ? null : number(value).doubleValue();
        }
        if (raw == float.class || raw == Float.class) {
            return number(value) == null ? null : number(value).floatValue();
        }
        if (raw == short.class || raw == Short.class) {
            return number(value) == null ? null : number(value).shortValue();
        }
        if (raw == byte.class || raw == Byte.class) {
            return number(value) == null ? null : number(value).byteValue();
        }
        if (raw == boolean.class || raw == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            String text = value.toString().trim();
            return "true".equalsIgnoreCase(text) || "1".equals(text);
        }
        if (raw == JSONObject.class) {
            return value instanceof JSONObject ? value : null;
        }
        if (raw == JSONArray.class) {
            return value instanceof JSONArray ? value : null;
        }
        if (List.class.isAssignableFrom(raw)) {
            if (!(value instanceof JSONArray)) {
                return null;
            }
            Type elementType = Object.class;
            if (type instanceof ParameterizedType) {
                elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                Object element = convert(array.opt(i), elementType);
                if (element != null) {
                    list.add(element);
                }
            }
            return list;
        }
        if (raw == Object.class) {
            return value;
        }
        if (value instanceof JSONObject) {
            return toBean((JSONObject) value, raw);
        }
        return null;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    /**
     * Numbers as they are, numeric text parsed; null for anything else.
     */
    private static Number number(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        String text = value.toString().trim();
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            try {
                return Double.valueOf(text);
            } catch (NumberFormatException e2) {
                return null;
            }
        }
    }

    private Object toJson(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object element : (List<?>) value) {
                array.put(toJson(element));
            }
            return array;
        }
        JSONObject object = new JSONObject();
        for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!isBeanField(field)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object fieldValue = field.get(value);
                    if (fieldValue != null && !object.has(field.getName())) {
                        object.put(field.getName(), toJson(fieldValue));
                    }
                } catch (IllegalAccessException | JSONException e) {
                    // left out
                }
            }
        }
        return object;
    }
}
