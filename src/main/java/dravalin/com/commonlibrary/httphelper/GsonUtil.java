package dravalin.com.commonlibrary.httphelper;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class GsonUtil {
    /**
     * One shared Gson instance serves every call; Gson keeps no per-call state between
     * conversions.
     */
    private static Gson getGson() {
        return GsonHolder.gson;
    }

    /**
     * Deserializes the given JSON string into an object of the given class.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        // The Class form suits non-generic targets. For List<Foo> and similar types, use the Type
        // overloads.
        return getGson().fromJson(json, classOfT);
    }


    /**
     * Deserializes the given JSON string into an object of the given type.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        // A null json string yields null rather than an exception.
        return getGson().fromJson(json, typeOfT);
    }


    /**
     * Deserializes the JSON read from the given reader into an object of the given type.
     */
    public static <T> T fromJson(JsonReader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(json, typeOfT);
    }


    /**
     * Deserializes the JSON read from the given reader into an object of the given class.
     */
    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return getGson().fromJson(json, classOfT);
    }


    /**
     * Deserializes the JSON read from the given reader into an object of the given type.
     */
    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(json, typeOfT);
    }


    /**
     * Serializes the given object into its JSON representation.
     */
    public static String toJson(Object src) {
        // A null src yields the string "null".
        return getGson().toJson(src);
    }

    /**
     * Serializes the given object, using the given type, into its JSON representation.
     */
    public static String toJson(Object src, Type typeOfSrc) {
        return getGson().toJson(src, typeOfSrc);
    }

    /**
     * Holder idiom: the JVM initializes this class, and so creates gson, once, on the first
     * getGson call.
     */
    private static class GsonHolder {
        private static Gson gson;

        static {
            gson = new Gson();
        }
    }

}
