/*
 * Accepts a string only when it parses as a single JSON object or array with nothing after it.
 */
package com.sollevik.dxzlqs.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.StringReader;

/**
 * 校验字符串是否为完整的json
 */
public class JsonValidator {

    public boolean validate(String input) {
        try {
            JsonReader reader = new JsonReader(new StringReader(input));
            JsonElement element = new Gson().getAdapter(JsonElement.class).read(reader);
            // A top-level number, string or literal fails the object-or-array test. A parse error,
            // trailing text, or a null input (which StringReader refuses) ends in the catch and
            // gives false.
            return (element.isJsonObject() || element.isJsonArray()) && reader.peek() == JsonToken.END_DOCUMENT;
        } catch (Exception e) {
            return false;
        }
    }
}
