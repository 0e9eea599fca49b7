/*
 * Parses a JSON string into T with a Gson TypeAdapter and rejects input that holds anything after
 * the first JSON value.
 */
package com.bokecc.sdk.mobile.live.manager.common.base;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;

final class GsonResponseBodyConverter<T> implements Converter<String, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(String value) throws IOException {

        JsonReader jsonReader = gson.newJsonReader(new StringReader(value));
        T result = adapter.read(jsonReader);
        // After one value is read, any remaining token fails the parse; for example "{}{}" throws
        // JsonIOException instead of returning the first object.
        if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
            throw new JsonIOException("JSON document was not fully consumed.");
        }
        return result;
    }
}
