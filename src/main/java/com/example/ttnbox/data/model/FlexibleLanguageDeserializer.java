/*
 * Gson deserializer that accepts a language either as a bare value or as an object, and produces a
 * FlexibleLanguage in both cases.
 */
package com.example.ttnbox.data.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public final class FlexibleLanguageDeserializer implements JsonDeserializer<FlexibleLanguage> {
    public static final int $stable = 0;

    @Override
    public FlexibleLanguage deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            // A primitive fills the third constructor argument, the one an object's code key
            // fills. A number such as 5 becomes the text 5.
            return new FlexibleLanguage(null, null, element.getAsString());
        }
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            // A key missing from the object gives null for that argument, so an empty object
            // yields all three nulls.
            return new FlexibleLanguage(
                    object.get("id") != null ? Integer.valueOf(object.get("id").getAsInt()) : null,
                    object.get("name") != null ? object.get("name").getAsString() : null,
                    object.get("code") != null ? object.get("code").getAsString() : null
            );
        }
        // JSON arrays reach here and deserialize to null.
        return null;
    }
}
