/*
 * Groups fixed configuration values into nested holder classes by area: networking, stored
 * preference keys, UI sizing and colours, audio, timing, validation limits, error codes,
 * accessibility, performance, animation, layout and feature switches. Each holder, like the outer
 * class, is final, has a private constructor and exposes one INSTANCE created when the class
 * loads, so no other instances can be made and values are read as static fields. Nothing here is
 * computed or changes at run time. Every field other than INSTANCE is a compile-time constant, so
 * code reading it gets the value copied in and must be rebuilt to see a change.
 */
package com.example.ttnbox.utils;

public final class AppConstants {
    public static final int $stable = 0;
    public static final AppConstants INSTANCE = new AppConstants();

    public static final class Network {
        public static final int $stable = 0;

        public static final long CONNECTION_TIMEOUT = 30000;

        public static final long READ_TIMEOUT = 30000;
        public static final long WRITE_TIMEOUT = 30000;

        /**
         * Taken together, starting at 1000 and multiplying by 2.0 gives 1000, 2000 and 4000 for
         * three attempts. The 10000 cap is first passed at the fifth value, 16000.
         */
        public static final int MAX_RETRY_ATTEMPTS = 3;

        public static final long RETRY_DELAY_MS = 1000;
        public static final double EXPONENTIAL_BACKOFF_MULTIPLIER = 2.0;
        public static final long MAX_BACKOFF_DELAY_MS = 10000;

        /**
         * Standard HTTP status codes: 2xx means success, 4xx a client error, 5xx a server error.
         */
        public static final int HTTP_OK = 200;
        public static final int HTTP_CREATED = 201;
        public static final int HTTP_BAD_REQUEST = 400;
        public static final int HTTP_UNAUTHORIZED = 401;
        public static final int HTTP_FORBIDDEN = 403;
        public static final int HTTP_NOT_FOUND = 404;
        public static final int HTTP_TOO_MANY_REQUESTS = 429;
        public static final int HTTP_INTERNAL_SERVER_ERROR = 500;
        public static final int HTTP_SERVICE_UNAVAILABLE = 503;

        public static final Network INSTANCE = new Network();

        private Network() {}
    }

    public static final class Storage {
        public static final int $stable = 0;
        
        public static final String PREFERENCES_NAME = "AppPrefs";
        /**
         * These are key strings, so changing one means data saved under the old string is no
         * longer found by reads that use the new one.
         */
        public static final String USER_PREFERENCES_KEY = "user_preferences";
        public static final String CACHE_SIZE_KEY = "cache_size";
        public static final String LAST_SYNC_KEY = "last_sync";
        public static final String AUTH_TOKEN_KEY = "auth_token";
        public static final String LANGUAGE_KEY = "language";
        public static final String THEME_KEY = "theme";

        public static final Storage INSTANCE = new Storage();
        
        private Storage() {}
    }

    public static final class UI {
        public static final int $stable = 0;
        
        /**
         * Factors above 1 enlarge a focused item: 1.1 turns a 48-unit item into 52.8, and icons
         * grow more, 1.2 giving 57.6.
         */
        public static final float FOCUS_SCALE_FACTOR = 1.1f;
        public static final float ICON_FOCUS_SCALE_FACTOR = 1.2f;
        
        public static final long ANIMATION_DURATION = 200;
        public static final long SHORT_ANIMATION_DURATION = 150;
        public static final long LONG_ANIMATION_DURATION = 300;

        public static final int TEXT_SIZE_SMALL = 12;
        public static final int TEXT_SIZE_CAPTION = 14;
        public static final int TEXT_SIZE_BODY = 16;
        public static final int TEXT_SIZE_HEADER = 20;
        public static final int TEXT_SIZE_TITLE = 24;

        public static final int MARGIN_SMALL = 8;
        public static final int MARGIN_STANDARD = 16;
        public static final int MARGIN_LARGE = 24;
        public static final int PADDING_SMALL = 12;
        public static final int PADDING_STANDARD = 16;
        public static final int PADDING_LARGE = 20;

        public static final int ICON_SIZE = 48;
        public static final int SMALL_ICON_SIZE = 24;
        public static final int LARGE_ICON_SIZE = 64;
        public static final int BUTTON_SIZE = 48;
        public static final int HEADER_HEIGHT = 88;

        /**
         * Alpha runs from 0 (invisible) to 1 (opaque), ordered disabled 0.5 < normal 0.8 < focused
         * 1.0.
         */
        public static final float ALPHA_DISABLED = 0.5f;
        public static final float ALPHA_NORMAL = 0.8f;
        public static final float ALPHA_FOCUSED = 1.0f;

        /**
         * These equal Layout.CARD_ELEVATION and CARD_ELEVATION_FOCUSED (4 and 12) but are separate
         * fields, so editing one pair leaves the other unchanged.
         */
        public static final float FOCUS_ELEVATION_NORMAL = 4f;
        public static final float FOCUS_ELEVATION_FOCUSED = 12f;

        /**
         * Colours are in #RRGGBB form except COLOR_TRANSPARENT, which is #AARRGGBB with a leading
         * 00 alpha that makes it fully transparent.
         */
        public static final String COLOR_PRIMARY = "#B8860B";
        public static final String COLOR_SECONDARY = "#FF0000";
        public static final String COLOR_WHITE = "#FFFFFF";
        public static final String COLOR_BLACK = "#000000";
        public static final String COLOR_GRAY_LIGHT = "#AAAAAA";
        public static final String COLOR_GRAY_DARK = "#333333";
        public static final String COLOR_TRANSPARENT = "#00000000";

        public static final UI INSTANCE = new UI();
        
        private UI() {}
    }

    public static final class Audio {
        public static final int $stable = 0;
        
        /**
         * Same number as AudioManager.STREAM_MUSIC.
         */
        public static final int STREAM_MUSIC = 3;
        
        /**
         * Volumes lie from 0.0 to 1.0, with the default at the midpoint.
         */
        public static final float DEFAULT_VOLUME = 0.5f;
        public static final float MIN_VOLUME = 0.0f;
        public static final float MAX_VOLUME = 1.0f;
        
        /**
         * Same numbers as AudioManager's AUDIOFOCUS_GAIN and loss codes. Gain is positive and
         * every loss negative, so a listener's focusChange value can be compared with them
         * directly.
         */
        public static final int AUDIO_FOCUS_GAIN = 1;
        public static final int AUDIO_FOCUS_LOSS = -1;
        public static final int AUDIO_FOCUS_LOSS_TRANSIENT = -2;
        public static final int AUDIO_FOCUS_LOSS_TRANSIENT_CAN_DUCK = -3;

        public static final Audio INSTANCE = new Audio();
        
        private Audio() {}
    }

    public static final class Time {
        public static final int $stable = 0;
        
        public static final long DOUBLE_CLICK_THRESHOLD_MS = 500;
        public static final long DEBOUNCE_DELAY_MS = 500;
        
        public static final long INTERNET_CHECK_INTERVAL_MS = 2000;
        public static final long INTERNET_TIMEOUT_MS = 30000;
        
        public static final long SPLASH_DURATION_MS = 5000;
        public static final long TIME_UPDATE_INTERVAL_MS = 1000;
        
        /**
         * PROGRESS_INCREMENT times PROGRESS_STEPS is 5 × 20 = 100, so taking every step reaches
         * exactly 100.
         */
        public static final int PROGRESS_INCREMENT = 5;
        public static final int PROGRESS_STEPS = 20;

        public static final Time INSTANCE = new Time();
        
        private Time() {}
    }

    public static final class Validation {
        public static final int $stable = 0;
        
        /**
         * Minimum and maximum pairs, each minimum below its maximum, for example usernames from 3
         * to 50.
         */
        public static final int MIN_USERNAME_LENGTH = 3;
        public static final int MAX_USERNAME_LENGTH = 50;
        public static final int MIN_PASSWORD_LENGTH = 8;
        public static final int MAX_PASSWORD_LENGTH = 128;
        
        public static final int MAX_URL_LENGTH = 2048;
        public static final int MAX_DESCRIPTION_LENGTH = 500;
        
        public static final int MIN_EMAIL_LENGTH = 5;
        public static final int MAX_EMAIL_LENGTH = 254;
        
        /**
         * A MAC address has six bytes. This counts bytes, not the characters of its text form.
         */
        public static final int MAC_ADDRESS_LENGTH = 6;

        public static final Validation INSTANCE = new Validation();
        
        private Validation() {}
    }

    public static final class Error {
        public static final int $stable = 0;
        
        /**
         * The codes are distinct strings made of an area prefix plus 001, so comparisons must
         * match the whole string exactly.
         */
        public static final String NETWORK_ERROR_CODE = "NETWORK_001";
        public static final String AUTH_ERROR_CODE = "AUTH_001";
        public static final String API_ERROR_CODE = "API_001";
        public static final String PLAYBACK_ERROR_CODE = "PLAYBACK_001";
        public static final String STORAGE_ERROR_CODE = "STORAGE_001";
        public static final String UI_ERROR_CODE = "UI_001";
        public static final String UNKNOWN_ERROR_CODE = "UNKNOWN_001";

        public static final Error INSTANCE = new Error();
        
        private Error() {}
    }

    public static final class Accessibility {
        public static final int $stable = 0;
        
        /**
         * Equal to UI.ICON_SIZE and UI.BUTTON_SIZE, so those sizes meet this minimum.
         * UI.SMALL_ICON_SIZE (24) does not.
         */
        public static final int MIN_TOUCH_TARGET_SIZE = 48;
        /**
         * The minimum contrast between foreground and background, read as 4.5:1.
         */
        public static final float CONTRAST_RATIO_MIN = 4.5f;
        
        public static final long FOCUS_TIMEOUT_MS = 100;
        public static final long ANNOUNCEMENT_DELAY_MS = 50;

        public static final Accessibility INSTANCE = new Accessibility();
        
        private Accessibility() {}
    }

    public static final class Performance {
        public static final int $stable = 0;
        
        public static final int MAX_POOL_SIZE = 5;
        public static final int CACHE_SIZE_MULTIPLIER = 8;
        
        /**
         * A fraction of 1.0, so 0.8 marks 80 percent.
         */
        public static final float MEMORY_PRESSURE_THRESHOLD = 0.8f;
        public static final long GC_INTERVAL_MS = 30000;
        
        public static final long SLOW_OPERATION_THRESHOLD_MS = 1000;

        public static final Performance INSTANCE = new Performance();
        
        private Performance() {}
    }

    public static final class Animation {
        public static final int $stable = 0;
        
        /**
         * These overlap UI durations: FADE_OUT and SCALE equal ANIMATION_DURATION (200), and
         * FADE_IN equals LONG_ANIMATION_DURATION (300).
         */
        public static final long FADE_IN_DURATION = 300;
        public static final long FADE_OUT_DURATION = 200;
        public static final long SLIDE_DURATION = 250;
        public static final long SCALE_DURATION = 200;
        public static final long ROTATE_DURATION = 500;
        public static final long BOUNCE_DURATION = 400;

        public static final Animation INSTANCE = new Animation();
        
        private Animation() {}
    }

    public static final class Layout {
        public static final int $stable = 0;
        
        public static final int GRID_COLUMNS_DEFAULT = 4;
        public static final int GRID_COLUMNS_LARGE = 6;
        public static final int GRID_COLUMNS_SMALL = 2;
        
        public static final float CARD_ELEVATION = 4f;
        public static final float CARD_ELEVATION_FOCUSED = 12f;
        public static final int LIST_ITEM_HEIGHT = 80;
        
        /**
         * LARGE_CORNER_RADIUS is twice CORNER_RADIUS.
         */
        public static final float CORNER_RADIUS = 8f;
        public static final float LARGE_CORNER_RADIUS = 16f;

        public static final Layout INSTANCE = new Layout();
        
        private Layout() {}
    }

    public static final class Features {
        public static final int $stable = 0;
        
        /**
         * Every switch here is true and a compile-time constant, so code guarded by one always
         * runs until the value is changed and callers are rebuilt.
         */
        public static final boolean ENABLE_DEBUG_LOGGING = true;
        public static final boolean ENABLE_ERROR_REPORTING = true;
        public static final boolean ENABLE_PERFORMANCE_MONITORING = true;
        
        public static final boolean ENABLE_ACCESSIBILITY = true;
        public static final boolean ENABLE_FAVORITES = true;
        public static final boolean ENABLE_EPG = true;
        public static final boolean ENABLE_VOICE_SEARCH = true;

        public static final Features INSTANCE = new Features();
        
        private Features() {}
    }
    
    private AppConstants() {}
}
