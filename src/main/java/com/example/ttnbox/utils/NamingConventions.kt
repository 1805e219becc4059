/*
 * Converts identifier strings between PascalCase, camelCase, snake_case and UPPER_SNAKE_CASE, and
 * checks names against ASCII-only regex patterns. It then grades class, method, variable and
 * constant names as NamingValidationResult values. Each validator first runs the matching is-valid
 * check, then walks an ordered when whose first true branch picks the reason text and the
 * converter that builds the suggestion, so branch order decides the message. toCamelCase lowers
 * the first letter of toPascalCase output, and toUpperSnakeCase uppercases toSnakeCase output. The
 * object holds no mutable state, and its nested objects only carry string constants.
 */
package com.example.ttnbox.utils

/**
 * Utility class for enforcing naming conventions throughout the application
 */
object NamingConventions {
    
    /**
     * Converts a string to PascalCase (each word starts with uppercase)
     */
    fun toPascalCase(input: String): String {
        // Splits on underscores, spaces and hyphens, lowercases each piece and capitalizes its
        // first letter, so "user_profile-id" gives "UserProfileId". Empty pieces from repeated or
        // edge delimiters join as nothing. Because each piece is lowercased first, inner capitals
        // are lost: "userName" gives "Username".
        return input.split("_", " ", "-")
            .joinToString("") { word ->
                word.lowercase().replaceFirstChar { it.uppercase() }
            }
    }
    
    /**
     * Converts a string to camelCase (first word lowercase, subsequent words capitalized)
     */
    fun toCamelCase(input: String): String {
        // "user_name" yields "UserName" and then "userName". An empty input stays empty because
        // replaceFirstChar leaves an empty string unchanged.
        val pascalCase = toPascalCase(input)
        return pascalCase.replaceFirstChar { it.lowercase() }
    }
    
    /**
     * Converts a string to snake_case
     */
    fun toSnakeCase(input: String): String {
        // The underscore insertion must run before lowercase(), which would erase the case
        // boundary it looks for: "userName-id" becomes "user_Name-id", then "user_name-id", then
        // "user_name_id". A run of capitals or a digit before a capital gets no underscore, so
        // "HTTPServer" becomes "httpserver".
        return input
            .replace(Regex("([a-z])([A-Z])"), "$1_$2")
            .lowercase()
            .replace(" ", "_")
            .replace("-", "_")
    }
    
    /**
     * Converts a string to UPPER_SNAKE_CASE
     */
    fun toUpperSnakeCase(input: String): String {
        // "maxSize" goes through toSnakeCase to "max_size" and is returned as "MAX_SIZE".
        return toSnakeCase(input).uppercase()
    }
    
    /**
     * Validates if a string follows PascalCase convention
     */
    fun isValidPascalCase(name: String): Boolean {
        // Only ASCII letters and digits pass, the first character must be an uppercase letter, and
        // an empty name fails: "User2" passes, while "user2" and "User_2" fail.
        return name.matches(Regex("^[A-Z][a-zA-Z0-9]*$"))
    }
    
    /**
     * Validates if a string follows camelCase convention
     */
    fun isValidCamelCase(name: String): Boolean {
        return name.matches(Regex("^[a-z][a-zA-Z0-9]*$"))
    }
    
    /**
     * Validates if a string follows UPPER_SNAKE_CASE convention
     */
    fun isValidUpperSnakeCase(name: String): Boolean {
        // Underscores are allowed anywhere after the first letter, so "MAX__SIZE_" passes. A
        // leading digit or underscore fails, as does any lowercase letter.
        return name.matches(Regex("^[A-Z][A-Z0-9_]*$"))
    }
    
    /**
     * Validates if a string follows method naming convention (camelCase)
     */
    fun isValidMethodName(name: String): Boolean {
        // Method names use exactly the camelCase rule, with no check against the prefixes in
        // Methods.
        return isValidCamelCase(name)
    }
    
    /**
     * Standard naming patterns for different component types
     */
    object Variables {
        /**
         * Plain entries hold lower camelCase words that pass isValidCamelCase. Entries named with
         * _SUFFIX hold capitalized words that keep a name camelCase only when appended after a
         * lowercase start, such as ITEM plus ADAPTER_SUFFIX giving "itemAdapter".
         */
        const val ADDRESS = "address"
        const val ACTIVITY = "activity"
        const val ADAPTER_SUFFIX = "Adapter"
        const val ARGUMENT = "argument"
        const val ATTRIBUTE = "attribute"
        const val AUDIO = "audio"
        const val BINDING = "binding"
        const val CACHE = "cache"
        const val CACHE_DIRECTORY = "cacheDirectory"
        const val CALLBACK_SUFFIX = "Callback"
        const val CAPABILITY = "capability"
        const val CODE = "code"
        const val CONFIG = "config"
        const val CONTEXT = "context"
        const val CONTEXT_SUFFIX = "Context"
        const val COORDINATE = "coordinate"
        const val COUNT = "count"
        const val CREDENTIAL = "credential"
        const val CUSTOM = "custom"
        const val DATA = "data"
        const val DATASOURCE_SUFFIX = "DataSource"
        const val DATE = "date"
        const val DEFAULT = "default"
        const val DELAY = "delay"
        const val DESCRIPTION = "description"
        const val DIRECTORY = "directory"
        const val DOCUMENTS_DIRECTORY = "documentsDirectory"
        const val DOWNLOADS_DIRECTORY = "downloadsDirectory"
        const val DURATION = "duration"
        const val EMAIL = "email"
        const val ERROR = "error"
        const val EXCEPTION = "exception"
        const val EXTERNAL = "external"
        const val EXTERNAL_STORAGE = "externalStorage"
        const val FEATURE = "feature"
        const val FILE = "file"
        const val FLAG = "flag"
        const val FRAGMENT = "fragment"
        const val GLOBAL = "global"
        const val HANDLER_SUFFIX = "Handler"
        const val HEIGHT = "height"
        const val HELPER_SUFFIX = "Helper"
        const val ID = "id"
        const val IMAGE = "image"
        const val INDEX = "index"
        const val INTERNAL = "internal"
        const val INTERNAL_STORAGE = "internalStorage"
        const val INTERVAL = "interval"
        const val ITEM = "item"
        const val KEY = "key"
        const val LATITUDE = "latitude"
        const val LENGTH = "length"
        const val LIMIT = "limit"
        const val LISTENER_SUFFIX = "Listener"
        const val LOCATION = "location"
        const val LOCAL = "local"
        const val LONGITUDE = "longitude"
        const val MANAGER_SUFFIX = "Manager"
        const val MAXIMUM = "maximum"
        const val MEMORY = "memory"
        const val MESSAGE = "message"
        const val MINIMUM = "minimum"
        const val MUSIC_DIRECTORY = "musicDirectory"
        const val NAME = "name"
        const val NETWORK = "network"
        const val OPTION = "option"
        const val PARAMETER = "parameter"
        const val PASSWORD = "password"
        const val PATH = "path"
        const val PERFORMANCE = "performance"
        const val PERMANENT = "permanent"
        const val PERMISSION = "permission"
        const val PHONE = "phone"
        const val PICTURES_DIRECTORY = "picturesDirectory"
        const val POSITION = "position"
        const val PREFERENCES = "preferences"
        const val PRIVATE = "private"
        const val PROPERTY = "property"
        const val PROTECTED = "protected"
        const val PROVIDER_SUFFIX = "Provider"
        const val PUBLIC = "public"
        const val REPOSITORY_SUFFIX = "Repository"
        const val REQUEST = "request"
        const val RESPONSE = "response"
        const val RESULT = "result"
        const val SERVICE_SUFFIX = "Service"
        const val SETTING = "setting"
        const val SIZE = "size"
        const val STATE = "state"
        const val STATUS = "status"
        const val TEXT = "text"
        const val TEMPORARY = "temporary"
        const val TEMP_DIRECTORY = "tempDirectory"
        const val THRESHOLD = "threshold"
        const val TIME = "time"
        const val TIMEOUT = "timeout"
        const val TIMESTAMP = "timestamp"
        const val TITLE = "title"
        const val TOKEN = "token"
        const val TYPE = "type"
        const val URL = "url"
        const val USERNAME = "username"
        const val UTILITY_SUFFIX = "Utility"
        const val VALUE = "value"
        const val VIDEO = "video"
        const val VIDEOS_DIRECTORY = "videosDirectory"
        const val VIEW = "view"
        const val WIDTH = "width"

    }

    /**
     * Entries ending in _PREFIX hold bare verbs. Each other entry is a full camelCase method name
     * starting with one of those verbs, such as "get" in "getCurrentTime".
     */
    object Methods {
        const val CAN_PREFIX = "can"
        const val CAN_PERFORM_ACTION = "canPerformAction"
        const val CHECK_PREFIX = "check"
        const val CHECK_CONNECTION = "checkConnection"
        const val CLEAR_PREFIX = "clear"
        const val CLEAR_DATA = "clearData"
        const val CONFIGURE_PREFIX = "configure"
        const val CREATE_PREFIX = "create"
        const val DELETE_PREFIX = "delete"
        const val DESTROY_PREFIX = "destroy"
        const val EXECUTE_PREFIX = "execute"
        const val GET_PREFIX = "get"
        const val GET_CURRENT_TIME = "getCurrentTime"
        const val HANDLE_PREFIX = "handle"
        const val HANDLE_ERROR = "handleError"
        const val HAS_PREFIX = "has"
        const val HAS_PERMISSION = "hasPermission"
        const val INITIALIZE_PREFIX = "initialize"
        const val INITIALIZE_UI = "initializeUI"
        const val IS_PREFIX = "is"
        const val IS_CONNECTED = "isConnected"
        const val LOAD_PREFIX = "load"
        const val LOAD_DATA = "loadData"
        const val PERFORM_PREFIX = "perform"
        const val PROCESS_PREFIX = "process"
        const val PROCESS_RESULT = "processResult"
        const val REFRESH_PREFIX = "refresh"
        const val REFRESH_DATA = "refreshData"
        const val RESET_PREFIX = "reset"
        const val SAVE_PREFIX = "save"
        const val SAVE_DATA = "saveData"
        const val SETUP_PREFIX = "setup"
        const val SETUP_UI = "setupUI"
        const val SET_PREFIX = "set"
        const val SET_FOCUS = "setFocus"
        const val SHOULD_PREFIX = "should"
        const val UPDATE_PREFIX = "update"
        const val UPDATE_UI = "updateUI"
        const val VALIDATE_PREFIX = "validate"
        const val VALIDATE_INPUT = "validateInput"
        const val VERIFY_PREFIX = "verify"
        const val WILL_PREFIX = "will"

    }

    /**
     * The short prefixes are "btn" for buttons, "tv" for text views and "iv" for image views; the
     * other prefixes are whole lowercase words.
     */
    object UI {
        const val BUTTON_PREFIX = "btn"
        const val CONTAINER_PREFIX = "container"
        const val CONTENT_PREFIX = "content"
        const val EMPTY_PREFIX = "empty"
        const val ERROR_PREFIX = "error"
        const val FOOTER_PREFIX = "footer"
        const val HEADER_PREFIX = "header"
        const val IMAGE_VIEW_PREFIX = "iv"
        const val LAYOUT_PREFIX = "layout"
        const val LOADING_PREFIX = "loading"
        const val TEXT_VIEW_PREFIX = "tv"
        
        // UI Component naming patterns
        const val STATUS_TEXT = "tvStatus"
        const val ERROR_TEXT = "tvError"
        const val LOADING_TEXT = "tvLoading"
        const val TITLE_TEXT = "tvTitle"
        const val DESCRIPTION_TEXT = "tvDescription"
        const val TIME_TEXT = "tvTime"
        const val DATE_TEXT = "tvDate"
        const val SUBTITLE_TEXT = "tvSubtitle"
        
        /**
         * Button names join BUTTON_PREFIX and a capitalized word, so "btn" plus "Play" gives
         * "btnPlay". The text names above use TEXT_VIEW_PREFIX in the same way.
         */
        const val PLAY_BUTTON = "btnPlay"
        const val PAUSE_BUTTON = "btnPause"
        const val STOP_BUTTON = "btnStop"
        const val NEXT_BUTTON = "btnNext"
        const val PREVIOUS_BUTTON = "btnPrevious"
        const val REFRESH_BUTTON = "btnRefresh"
        const val SEARCH_BUTTON = "btnSearch"
        const val SETTINGS_BUTTON = "btnSettings"
        const val CLOSE_BUTTON = "btnClose"
        const val BACK_BUTTON = "btnBack"
        
        /**
         * Image names use IMAGE_VIEW_PREFIX, so "iv" plus "Logo" gives "ivLogo"; every composed UI
         * name here passes isValidCamelCase.
         */
        const val THUMBNAIL_IMAGE = "ivThumbnail"
        const val AVATAR_IMAGE = "ivAvatar"
        const val LOGO_IMAGE = "ivLogo"
        const val ICON_IMAGE = "ivIcon"
        const val BACKGROUND_IMAGE = "ivBackground"
        const val POSTER_IMAGE = "ivPoster"
    }
    
    /**
     * Validation functions for existing code
     */
    
    fun validateClassName(name: String): NamingValidationResult {
        // Branch order matters here. "user_profile" has an underscore and also starts lowercase,
        // so it gets the snake_case message and the toPascalCase suggestion "UserProfile".
        return when {
            isValidPascalCase(name) -> NamingValidationResult.Valid
            name.contains("_") -> NamingValidationResult.Invalid(
                "Class names should use PascalCase, not snake_case",
                toPascalCase(name)
            )
            // An empty name misses the earlier branches and reaches name[0], which throws an
            // index-out-of-bounds exception. This branch capitalizes only the first character, so
            // "my-class" is suggested as "My-class".
            name[0].isLowerCase() -> NamingValidationResult.Invalid(
                "Class names should start with uppercase letter",
                name.replaceFirstChar { it.uppercase() }
            )
            else -> NamingValidationResult.Invalid(
                "Class name does not follow PascalCase convention",
                toPascalCase(name)
            )
        }
    }
    
    fun validateMethodName(name: String): NamingValidationResult {
        return when {
            // "get_user_name" fails the camelCase check, takes the underscore branch and is
            // suggested as "getUserName".
            isValidMethodName(name) -> NamingValidationResult.Valid
            name.contains("_") -> NamingValidationResult.Invalid(
                "Method names should use camelCase, not snake_case",
                toCamelCase(name)
            )
            // Only the first letter is lowered, so "GetUser" becomes "getUser", and an empty name
            // throws here on name[0]. "get-user" falls to the last branch, which suggests
            // "getUser".
            name[0].isUpperCase() -> NamingValidationResult.Invalid(
                "Method names should start with lowercase letter",
                name.replaceFirstChar { it.lowercase() }
            )
            else -> NamingValidationResult.Invalid(
                "Method name does not follow camelCase convention",
                toCamelCase(name)
            )
        }
    }
    
    fun validateVariableName(name: String): NamingValidationResult {
        return when {
            isValidCamelCase(name) -> NamingValidationResult.Valid
            // The underscore is checked before the first letter, so "User_name" gets the
            // snake_case message and the suggestion "userName".
            name.contains("_") -> NamingValidationResult.Invalid(
                "Variable names should use camelCase, not snake_case",
                toCamelCase(name)
            )
            // This runs before the hyphen and space checks, so "User-name" gets the uppercase
            // message and the suggestion "user-name". An empty name throws here on name[0].
            name[0].isUpperCase() -> NamingValidationResult.Invalid(
                "Variable names should start with lowercase letter",
                name.replaceFirstChar { it.lowercase() }
            )
            // Only names whose first character is not uppercase get here; "user-name" is suggested
            // as "userName".
            name.contains("-") -> NamingValidationResult.Invalid(
                "Variable names should not contain hyphens",
                toCamelCase(name)
            )
            // "user name" becomes "userName". A name such as "2count" with none of these
            // characters falls through to the last branch.
            name.contains(" ") -> NamingValidationResult.Invalid(
                "Variable names should not contain spaces",
                toCamelCase(name)
            )
            else -> NamingValidationResult.Invalid(
                "Variable name does not follow camelCase convention",
                toCamelCase(name)
            )
        }
    }
    
    fun validateConstantName(name: String): NamingValidationResult {
        return when {
            // "MAX_SIZE" is valid at once, while "maxSize" and "max-size" both get the suggestion
            // "MAX_SIZE".
            isValidUpperSnakeCase(name) -> NamingValidationResult.Valid
            // The hyphen is tested before case, so "max-size" gets the kebab-case message even
            // though it also starts lowercase.
            name.contains("-") -> NamingValidationResult.Invalid(
                "Constant names should use UPPER_SNAKE_CASE, not kebab-case",
                toUpperSnakeCase(name)
            )
            // An empty name throws here on name[0]. "Max Size" starts uppercase but fails the
            // pattern, so it reaches the last branch and becomes "MAX_SIZE".
            name[0].isLowerCase() -> NamingValidationResult.Invalid(
                "Constant names should be in UPPER_SNAKE_CASE",
                toUpperSnakeCase(name)
            )
            else -> NamingValidationResult.Invalid(
                "Constant name does not follow UPPER_SNAKE_CASE convention",
                toUpperSnakeCase(name)
            )
        }
    }
}
