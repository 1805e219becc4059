/*
 * An empty final class with no members and nothing to call.
 */
package com.example.ttnbox.data.model;

public final class FilterModelsKt {
}
