package com.lorvimex.tianyu.fuse.json;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON object used by SignedCallback. The work is done by org.json's JSONObject, which keeps keys
 * in insertion order.
 */
public class JsonData {

    private final JSONObject object;

    public JsonData() {
        object = new JSONObject();
    }

    public JsonData(String json) throws JsonDataException {
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            throw new JsonDataException(e);
        }
    }

    public String getString(String name) throws JsonDataException {
        try {
            return object.getString(name);
        } catch (JSONException e) {
            throw new JsonDataException(e);
        }
    }

    public Object get(String name) throws JsonDataException {
        try {
            return object.get(name);
        } catch (JSONException e) {
            throw new JsonDataException(e);
        }
    }

    public Object opt(String name) {
        return object.opt(name);
    }

    public JsonData put(String name, Object value) throws JsonDataException {
        try {
            object.put(name, value);
        } catch (JSONException e) {
            throw new JsonDataException(e);
        }
        return this;
    }

    public Iterator<String> keys() {
        return object.keys();
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
