package com.example.ttnbox.utils

/**
 * Generates KDoc comment text for classes, methods, properties and other code elements.
 */
object CodeDocumentation {

    /**
     * Generate comprehensive KDoc for any class or interface.
     */
    fun generateClassDocumentation(
        className: String,
        description: String,
        author: String = "Core Developers",
        version: String = "1.0.0",
        since: String = "1.0.0"
    ): String {
        return buildString {
            appendLine("/**")
            appendLine(" * $description")
            appendLine(" * ")
            // description.lowercase() turns "Audio Focus" into "audio focus" for this sentence,
            // while the first line keeps the original case.
            appendLine(" * This class provides functionality for ${description.lowercase()}.")
            appendLine(" * It follows the established patterns and conventions used throughout the application.")
            appendLine(" * ")
            appendLine(" * @author $author")
            appendLine(" * @version $version")
            appendLine(" * @since $since")
            appendLine(" * ")
            // Both @see lines are fixed text and are written whatever the arguments are.
            appendLine(" * @see [Related classes or interfaces]")
            appendLine(" * @see [Additional references]")
            appendLine(" * ")
            appendLine(" * Example usage:")
            appendLine(" * ```kotlin")
            // className is the only place the name appears, followed by empty parentheses, so the
            // example always shows a no-argument constructor.
            appendLine(" * val instance = ${className}()")
            appendLine(" * instance.performAction()")
            appendLine(" * ```")
            appendLine(" */")
        }.trimIndent()
    }

    /**
     * Generate comprehensive KDoc for any constant.
     */
    fun generateConstantDocumentation(
        constantName: String,
        description: String,
        value: String,
        usage: String? = null
    ): String {
        return buildString {
            appendLine("/**")
            appendLine(" * $description")
            appendLine(" *")
            appendLine(" * Value: `$value`")
            if (usage != null) {
                appendLine(" * Usage: $usage")
            }
            appendLine(" */")
        }
    }

    /**
     * Generate comprehensive KDoc for any deprecated element.
     */
    fun generateDeprecatedDocumentation(
        description: String,
        replacement: String? = null,
        since: String? = null,
        removeIn: String? = null
    ): String {
        return buildString {
            appendLine("/**")
            // The description shares the @deprecated tag line; each optional line is added only
            // when its argument is non-null, in the order replacement, since, removeIn.
            appendLine(" * @deprecated $description")
            if (replacement != null) {
                appendLine(" * Use $replacement instead")
            }
            if (since != null) {
                appendLine(" * @since $since")
            }
            if (removeIn != null) {
                appendLine(" * @removeIn $removeIn")
            }
            appendLine(" */")
        }
    }

    /**
     * Generate comprehensive KDoc for any enum class.
     */
    fun generateEnumDocumentation(
        enumName: String,
        description: String,
        values: List<EnumValueDoc> = emptyList(),
        usage: String? = null
    ): String {
        return buildString {
            appendLine("/**")
            appendLine(" * $description")
            appendLine(" *")
            // With an empty list, neither the "Enum values:" header nor any item is written,
            // leaving just the description and the blank " *" line.
            if (values.isNotEmpty()) {
                appendLine(" * Enum values:")
                // Each entry becomes a bullet with its name in backticks, in list order.
                values.forEach { value ->
                    appendLine(" * - `${value.name}`: ${value.description}")
                }
            }
            if (usage != null) {
                // This separator is added even when no values were written, so that case produces
                // two consecutive " *" lines before Usage.
                appendLine(" *")
                appendLine(" * Usage: $usage")
            }
            appendLine(" */")
        }
    }

    /**
     * Generate comprehensive KDoc for any FIXME comment.
     */
    fun generateFixmeDocumentation(
        description: String,
        severity: String = "MEDIUM",
        workaround: String? = null
    ): String {
        return buildString {
            appendLine("/**")
            appendLine(" * FIXME: $description")
            appendLine(" *")
            // Severity is always written, defaulting to MEDIUM, while the workaround line appears
            // only when one is given.
            appendLine(" * Severity: $severity")
            if (workaround != null) {
                appendLine(" * Workaround: $workaround")
            }
            appendLine(" */")
        }
    }

    /**
     * Generate comprehensive KDoc for any interface.
     */
    fun generateInterfaceDocumentation(
        interfaceName: String,
        description: String,
        methods: List<String> = emptyList(),
        implementingClasses: List<String> = emptyList()
    ): String {
        return buildString {
            appendLine("/**")
            appendLine(" * $description")
            appendLine(" *")
            // As in the class generator, the description appears once as given and once
            // lowercased.
            appendLine(" * This interface defines the contract for ${description.lowercase()}.")
            // Each list gets its own " *" separator and header only when non-empty; with both
            // lists empty, the block ends right after the contract sentence.
            if (methods.isNotEmpty()) {
                appendLine(" *")
                appendLine(" * Required methods:")
                methods.forEach { method ->
                    appendLine(" * - $method")
                }
            }
            if (implementingClasses.isNotEmpty()) {
                appendLine(" *")
                appendLine(" * Implementing classes:")
                implementingClasses.forEach { cls ->
                    appendLine(" * - $cls")
                }
            }
            appendLine(" */")
        }
    }

    /**
     * Generate comprehensive KDoc for any method.
     */
    fun generateMethodDocumentation(
        methodName: String,
        description: String,
        parameters: List<ParameterDoc> = emptyList(),
        returnDescription: String? = null,
        throws: List<String> = emptyList(),
        example: String? = null
    ): String {
        return buildString {
            appendLine("/**")
            appendLine(" * $description")
            appendLine(" *")
            // Tag lines follow the blank " *" line with no separator between groups, in the order
            // @param, @return, @throws; only an example gets its own separator and fenced block.
            if (parameters.isNotEmpty()) {
                parameters.forEach { param ->
                    appendLine(" * @param ${param.name} ${param.description}")
                }
            }
            if (returnDescription != null) {
                appendLine(" * @return $returnDescription")
            }
            if (throws.isNotEmpty()) {
                throws.forEach { exception ->
                    appendLine(" * @throws $exception")
                }
            }
            if (example != null) {
                appendLine(" *")
                appendLine(" * Example usage:")
                appendLine(" * ```kotlin")
                // The whole example goes on one prefixed line, so in a multi-line example only the
                // first line keeps the " * " margin.
                appendLine(" * $example")
                appendLine(" * ```")
            }
            appendLine(" */")
        }
    }

    /**
     * Generate comprehensive KDoc for any NOTE comment.
     */
    fun generateNoteDocumentation(
        description: String,
        category: String? = null
    ): String {
        return buildString {
            appendLine("/**")
            // The category line appears only when non-null, and this block has no blank separator
            // line.
            appendLine(" * NOTE: $description")
            if (category != null) {
                appendLine(" * Category: $category")
            }
            appendLine(" */")
        }
    }

    /**
     * Generate comprehensive KDoc for any package.
     */
    fun generatePackageDocumentation(
        packageName: String,
        description: String,
        classes: List<String> = emptyList(),
        purpose: String? = null
    ): String {
        return buildString {
            appendLine("/**")
            appendLine(" * $description")
            appendLine(" *")
            if (purpose != null) {
                // Purpose brings its own trailing " *" line. With neither purpose nor classes, the
                // description line is followed by two " *" lines in a row, from this block's start
                // and from the fixed separator before the closing sentences.
                appendLine(" * Purpose: $purpose")
                appendLine(" *")
            }
            if (classes.isNotEmpty()) {
                appendLine(" * Main classes:")
                classes.forEach { cls ->
                    appendLine(" * - $cls")
                }
            }
            appendLine(" *")
            appendLine(" * This package follows the established architectural patterns")
            appendLine(" * and coding conventions used throughout the application.")
            appendLine(" */")
        }
    }

    /**
     * Generate comprehensive KDoc for any property.
     */
    fun generatePropertyDocumentation(
        propertyName: String,
        description: String,
        type: String,
        defaultValue: String? = null,
        since: String? = null
    ): String {
        return buildString {
            appendLine("/**")
            appendLine(" * $description")
            appendLine(" *")
            // Type is always written in backticks; the default value is also backtick-quoted, and
            // @since comes last when given.
            appendLine(" * Type: `$type`")
            if (defaultValue != null) {
                appendLine(" * Default value: `$defaultValue`")
            }
            if (since != null) {
                appendLine(" * @since $since")
            }
            appendLine(" */")
        }
    }

    /**
     * Generate comprehensive KDoc for any TODO comment.
     */
    fun generateTodoDocumentation(
        description: String,
        priority: String = "MEDIUM",
        assignee: String? = null,
        due: String? = null
    ): String {
        return buildString {
            appendLine("/**")
            appendLine(" * TODO: $description")
            appendLine(" *")
            // Priority always appears and defaults to MEDIUM; the assignee and due lines are each
            // added only when non-null, in that order.
            appendLine(" * Priority: $priority")
            if (assignee != null) {
                appendLine(" * Assignee: $assignee")
            }
            if (due != null) {
                appendLine(" * Due: $due")
            }
            appendLine(" */")
        }
    }

    /**
     * Generate comprehensive KDoc for any warning.
     */
    fun generateWarningDocumentation(
        description: String,
        impact: String? = null
    ): String {
        return buildString {
            appendLine("/**")
            // Like the note block, this has no blank line; impact goes right under the warning
            // text when non-null.
            appendLine(" * WARNING: $description")
            if (impact != null) {
                appendLine(" * Impact: $impact")
            }
            appendLine(" */")
        }
    }
}
