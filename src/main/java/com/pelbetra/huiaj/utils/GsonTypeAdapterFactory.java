/*
 * Gson factory that wraps each type's normal adapter so a value that cannot be bound becomes null
 * instead of failing the whole parse; writing is passed through unchanged.
 */
package com.pelbetra.huiaj.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 宽松解析：某个值与字段类型不符（如数字字段收到 ""）时该字段留空，其余字段照常解析
 */
public class GsonTypeAdapterFactory<T> implements TypeAdapterFactory {

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // getDelegateAdapter skips this factory, so the wrapper does not wrap itself.
        final TypeAdapter<R> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<R>() {
            @Override
            public void write(JsonWriter out, R value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public R read(JsonReader in) throws IOException {
                // The whole value is read first, so even when binding fails the reader is already
                // past it and the following fields are still parsed.
                JsonElement element = JsonParser.parseReader(in);
                try {
                    return delegate.fromJsonTree(element);
                } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
                    return null;
                }
            }
        };
    }
}
