package com.midevan.common.retrofit;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reply of service.html: {"code":0,"msg":"","data":...,"newphone":"1"}. code 0 is success, 1 an
 * expired session, anything else an error whose msg is shown.
 * <p>
 * data: the server sends it as plain JSON (an object, an array, a string, a number or null), not
 * as JSON text wrapped in a string. The field keeps that value's JSON text, and
 * GsonUtils.fromJson parses it into the caller's type; asked for a String it gives a JSON
 * string's content, and any other text unchanged (so an object or array comes back as its JSON).
 * A server that replaces this one must send data the same way.
 */
public class BaseApiResult {
    public int code;
    public String msg;
    @JsonAdapter(RawJson.class)
    public String data;
    public String newphone;

    /**
     * Reads any JSON value as its JSON text, and writes that text back as it is.
     */
    public static class RawJson extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.jsonValue(value);
        }

        @Override
        public String read(JsonReader in) {
            return JsonParser.parseReader(in).toString();
        }
    }
}
