/*
 * Gson deserializer that builds a ChannelProgram from a JSON object and gives null for anything
 * else. A string or null in place of a program therefore leaves that value null.
 */
package com.example.ttnbox.data.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public final class FlexibleProgramDeserializer implements JsonDeserializer<ChannelProgram> {
    public static final int $stable = 0;

    @Override
    public ChannelProgram deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // Strings are rejected here; numbers and booleans also end as null, through the final
        // return.
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            return null;
        }
        if (element.isJsonObject()) {
            try {
                JsonObject obj = element.getAsJsonObject();
                // Missing keys take defaults: 0 for id and both timestamps, and empty text for
                // title and the two time strings. description and image also accept an explicit
                // JSON null and become null.
                int id = obj.get("id") != null ? obj.get("id").getAsInt() : 0;
                String title = obj.get("title") != null ? obj.get("title").getAsString() : "";
                String description = obj.get("description") != null && !obj.get("description").isJsonNull() ? obj.get("description").getAsString() : null;
                String startTime = obj.get("start_time") != null ? obj.get("start_time").getAsString() : "";
                String endTime = obj.get("end_time") != null ? obj.get("end_time").getAsString() : "";
                long startTimestamp = obj.get("start_timestamp") != null ? obj.get("start_timestamp").getAsLong() : 0L;
                long endTimestamp = obj.get("end_timestamp") != null ? obj.get("end_timestamp").getAsLong() : 0L;
                String image = obj.get("image") != null && !obj.get("image").isJsonNull() ? obj.get("image").getAsString() : null;
                return new ChannelProgram(id, title, description, startTime, endTime, startTimestamp, endTimestamp, image);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
