/*
 * Attaches focus-change animations and haptic feedback to views, installs D-pad key listeners on
 * root views, picks an initial focused view for each screen type, and keeps saved focused-view ids
 * for each screen type. setFocusEffect registers a listener that, on every focus change, sends the
 * view to one of the scale and elevation animators; the CLEAN type also walks the view tree for
 * ImageViews. setupEnhancedDpadNavigation and setInitialFocus both dispatch on ActivityType, and
 * the list and settings variants link the back button and a RecyclerView by id before any key is
 * handled. Several helpers post their RecyclerView work to run later on the UI thread, so it can
 * override focus set synchronously in the same call. The only shared state is this singleton's map
 * of saved view ids.
 */
package com.example.ttnbox.utils

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.ttnbox.R

/**
 * Unified Focus Management System for Android TV
 * 
 * Features:
 * - D-pad navigation handling (3 variants: Settings, General, Channels/Movies)
 * - Focus effects and animations with haptic feedback
 * - RecyclerView utilities and first item focus
 * - Activity-specific focus restoration
 * - Enhanced D-pad navigation
 */
object FocusManager {
    
    /**
     * Activity types for specific focus handling
     */
    enum class ActivityType {
        /**
         * Every value has its own branch in setInitialFocus, whose when has no else, so a new
         * value needs a branch there; in setupEnhancedDpadNavigation only MOVIES, CHANNELS,
         * CATEGORIES, CATCHUP and SETTINGS differ from the generic key setup.
         */
        MAIN, CHANNELS, MOVIES, SETTINGS, CATEGORIES, EVENT_CATEGORIES, 
        EVENT_DETAILS, LANGUAGES, PLAYER, MOVIE_PLAYER, SPLASH, AUTH, CATCHUP
    }
    
    /**
     * Focus effect types for different UI elements
     */
    enum class FocusEffectType {
        /**
         * Focused scale and elevation per type: BUTTON 1.05 and 8, CARD 1.1 and 12, MENU_ITEM 1.02
         * and 6, CLEAN 1.1 and 12 plus 1.2 on its ImageViews, ENHANCED 1.08 and 16; only BUTTON
         * and MENU_ITEM also swap background drawables.
         */
        BUTTON, CARD, MENU_ITEM, CLEAN, ENHANCED
    }
    
    // Focus state storage for activity restoration
    private val focusRestorationMap = mutableMapOf<String, Int>()
    
    // Constants for unified focus animations
    private const val FOCUS_ANIMATION_DURATION = 200L
    /**
     * Icons animate in 150 ms against 200 ms for the view itself, so in CLEAN the icons reach
     * their 1.2 scale before the container finishes growing.
     */
    private const val ICON_ANIMATION_DURATION = 150L
    /**
     * Used only below API 26, where vibrate takes a plain millisecond duration; newer devices go
     * through PlatformApiHelper instead.
     */
    private const val HAPTIC_FEEDBACK_DURATION = 50L
    private const val HAPTIC_FEEDBACK_AMPLITUDE = 50 // out of 255
    
    // ===== FOCUS EFFECT AND ANIMATION SYSTEM =====
    
    /**
     * Set focus effect on a view with animation and haptic feedback
     */
    fun setFocusEffect(
        view: View,
        focusEffectType: FocusEffectType = FocusEffectType.BUTTON,
        context: Context? = null,
        enableHapticFeedback: Boolean = true
    ) {
        // This listener replaces any focus listener set earlier on the view, and context and the
        // flag are captured once, so a null context turns haptics off for as long as this listener
        // stays installed.
        view.setOnFocusChangeListener { focusedView, hasFocus ->
            // Haptic feedback when focus is gained
            if (hasFocus && enableHapticFeedback && context != null) {
                // Fires only when focus is gained, not when it is lost, so one D-pad move between
                // two views vibrates once.
                provideHapticFeedback(context)
            }
            
            // Each branch derives both directions from hasFocus: gaining focus animates to the
            // type's targets, and losing it animates back toward scale 1.0.
            when (focusEffectType) {
                FocusEffectType.BUTTON -> {
                    // BUTTON scales to 1.05 with elevation 8 and swaps between the focused and
                    // normal action-button drawables after the 200 ms animation ends.
                    animateFocusChange(
                        focusedView, hasFocus, 1.05f, 8f,
                        R.drawable.stb_action_button_focused,
                        R.drawable.stb_action_button
                    )
                }
                FocusEffectType.CARD -> {
                    // CARD passes no drawables, so animateFocusChange leaves the background
                    // untouched.
                    animateFocusChange(
                        focusedView, hasFocus, 1.1f, 12f
                    )
                }
                // MENU_ITEM uses the smallest growth of all types, 1.02 with elevation 6, plus its
                // own pair of menu drawables.
                FocusEffectType.MENU_ITEM -> {
                    animateFocusChange(
                        focusedView, hasFocus, 1.02f, 6f,
                        R.drawable.stb_menu_item_focused,
                        R.drawable.stb_menu_item_normal
                    )
                }
                FocusEffectType.CLEAN -> {
                    if (hasFocus) {
                        animateViewProperties(focusedView, 1.1f, 12f)
                        
                        // Animate the icon view, if any
                        val iconView = focusedView.findViewById<ImageView>(android.R.id.icon)
                        // The android.R.id.icon view, if present, is also collected by
                        // findImageViews below, so it is sent the same animation twice with the
                        // same target values.
                        iconView?.let { animateIconFocus(it, true) }
                        
                        // Find all ImageViews and animate
                        val imageViews = mutableListOf<ImageView>()
                        // The list is rebuilt from the focused view on every focus change, so
                        // ImageViews added to the view later are picked up too.
                        findImageViews(focusedView, imageViews)
                        imageViews.forEach { imageView ->
                            animateIconFocus(imageView, true)
                        }
                    } else {
                        // Losing focus returns scale to 1.0 but leaves elevation at 4 rather than
                        // 0, and the icons fade to alpha 0.8 at scale 1.0.
                        animateViewProperties(focusedView, 1.0f, 4f)
                        
                        val iconView = focusedView.findViewById<ImageView>(android.R.id.icon)
                        iconView?.let { animateIconFocus(it, false) }
                        
                        val imageViews = mutableListOf<ImageView>()
                        findImageViews(focusedView, imageViews)
                        imageViews.forEach { imageView ->
                            animateIconFocus(imageView, false)
                        }
                    }
                }
                FocusEffectType.ENHANCED -> {
                    if (hasFocus) {
                        animateViewProperties(focusedView, 1.08f, 16f)
                        // Only scale and elevation animate here; view alpha and background alpha
                        // change at once, with no transition.
                        focusedView.alpha = 1.0f
                        focusedView.background?.alpha = 255
                    } else {
                        animateViewProperties(focusedView, 1.0f, 4f)
                        focusedView.alpha = 0.9f
                        // Unfocused views stay slightly dimmed: view alpha 0.9 and background
                        // alpha 200 of 255, while the safe call skips views that have no
                        // background.
                        focusedView.background?.alpha = 200
                    }
                }
            }
        }
    }
    
    /**
     * Provide haptic feedback for focus changes
     */
    private fun provideHapticFeedback(context: Context) {
        try {
            // The as? cast yields null if the service is not a Vibrator, and the == true check
            // treats that null as false, so devices without a vibrator skip silently.
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            if (vibrator?.hasVibrator() == true) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val effect = PlatformApiHelper.createOneShotVibration()
                    vibrator.vibrate(effect)
                } else {
                    vibrator.vibrate(HAPTIC_FEEDBACK_DURATION)
                }
            }
        } catch (e: Exception) {
            // Any exception from the system service is logged as a warning and swallowed, so a
            // haptic failure never interrupts the focus change that triggered it.
            ProductionLogger.w("FocusManager", "Haptic feedback failed: ${e.message}")
        }
    }
    
    /**
     * Focus change animation used by the BUTTON, CARD and MENU_ITEM effect types
     */
    private fun animateFocusChange(
        view: View,
        hasFocus: Boolean,
        scaleValue: Float,
        elevationValue: Float,
        focusedDrawable: Int? = null,
        unfocusedDrawable: Int? = null
    ) {
        // The animator starts from the view's current values, so a focus change in mid-animation
        // reverses from wherever the view currently is.
        view.animate()
            .scaleX(if (hasFocus) scaleValue else 1.0f)
            .scaleY(if (hasFocus) scaleValue else 1.0f)
            .translationZ(if (hasFocus) elevationValue else 0f)
            .setDuration(FOCUS_ANIMATION_DURATION)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                // Both drawables must be given; with either one null only scale and elevation
                // change, and the background swap waits for the animation's end action.
                if (focusedDrawable != null && unfocusedDrawable != null) {
                    view.setBackgroundResource(
                        if (hasFocus) focusedDrawable else unfocusedDrawable
                    )
                }
            }
            .start()
    }
    
    /**
     * Animate view properties (scale and elevation)
     */
    private fun animateViewProperties(view: View, scale: Float, elevation: Float) {
        // Same 200 ms curve as animateFocusChange, but the caller supplies the targets for both
        // directions and no background is changed.
        view.animate()
            .scaleX(scale)
            .scaleY(scale)
            .translationZ(elevation)
            .setDuration(FOCUS_ANIMATION_DURATION)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }
    
    /**
     * Animate icon focus effects
     */
    private fun animateIconFocus(imageView: ImageView, hasFocus: Boolean) {
        // Focus gives alpha 1.0 and scale 1.2, loss gives alpha 0.8 and scale 1.0, so an icon
        // keeps its original alpha until it first loses focus.
        imageView.animate()
            .alpha(if (hasFocus) 1.0f else 0.8f)
            .scaleX(if (hasFocus) 1.2f else 1.0f)
            .scaleY(if (hasFocus) 1.2f else 1.0f)
            .setDuration(ICON_ANIMATION_DURATION)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }
    
    /**
     * Recursively find all ImageViews in a view hierarchy
     */
    private fun findImageViews(view: View, result: MutableList<ImageView>) {
        // An ImageView is treated as a leaf, a ViewGroup is searched depth-first in child order,
        // and other views add nothing; a card holding a layout with two ImageViews yields both, in
        // layout order.
        if (view is ImageView) {
            result.add(view)
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findImageViews(view.getChildAt(i), result)
            }
        }
    }
    
    // ===== ENHANCED D-PAD NAVIGATION SYSTEM =====
    
    /**
     * Setup D-pad navigation for the given activity type
     */
    fun setupEnhancedDpadNavigation(rootView: ViewGroup, activityType: ActivityType) {
        // MAIN and all unlisted types, such as PLAYER or SPLASH, get only the generic key
        // listener; the explicit MAIN branch behaves exactly like else.
        when (activityType) {
            ActivityType.MAIN -> setupGenericNavigation(rootView)
            ActivityType.MOVIES, ActivityType.CHANNELS, ActivityType.CATEGORIES, ActivityType.CATCHUP -> setupListActivityNavigation(rootView)
            ActivityType.SETTINGS -> setupSettingsNavigation(rootView)
            else -> setupGenericNavigation(rootView)
        }
    }
    
    /**
     * Moves focus from the currently focused view in the given D-pad direction on key down.
     * Back and Enter are left to the default handling.
     */
    private fun handleDpadNavigation(keyCode: Int, event: KeyEvent?, rootView: ViewGroup): Boolean {
        // A null event or an ACTION_UP returns false, so only key-down moves focus and the
        // matching key-up falls through to default handling.
        if (event?.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        // With nothing focused inside the root the key is not consumed.
        val focusedView = rootView.findFocus() ?: return false
        return when (keyCode) {
            // Back and Enter return false explicitly, as any other unlisted key would through
            // else.
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ENTER -> false
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Returns true even when focusSearch finds no target, so a D-pad press at an edge
                // is consumed and focus stays put.
                focusedView.focusSearch(View.FOCUS_UP)?.requestFocus()
                true
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                focusedView.focusSearch(View.FOCUS_DOWN)?.requestFocus()
                true
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                focusedView.focusSearch(View.FOCUS_LEFT)?.requestFocus()
                true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                focusedView.focusSearch(View.FOCUS_RIGHT)?.requestFocus()
                true
            }
            else -> false
        }
    }
    
    /**
     * Generic navigation setup for simple activities
     */
    private fun setupGenericNavigation(rootView: ViewGroup) {
        // Simple D-pad navigation with generic key handling only
        rootView.setOnKeyListener { _, keyCode, event ->
            handleDpadNavigation(keyCode, event, rootView)
        }
    }
    
    /**
     * Setup navigation for list-based activities
     */
    private fun setupListActivityNavigation(rootView: ViewGroup) {
        // The up and down links need both the back button and one of the recyclers; the key
        // listener is installed either way.
        val backButton = rootView.findViewById<View>(R.id.backButton)
        
        // Get RecyclerView for navigation
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.channelsRecyclerView)
            ?: rootView.findViewById<RecyclerView>(R.id.movieRecyclerView)
            ?: rootView.findViewById<RecyclerView>(R.id.categoriesRecyclerView)
            ?: rootView.findViewById<RecyclerView>(R.id.catchupChannelRecyclerView)
        
        // Back button specific navigation
        backButton?.let { back ->
            recyclerView?.let { rv ->
                back.nextFocusDownId = rv.id
                // Recycler ids are tried in the order channels, movie, categories, catchup, and
                // the first one found is linked; Down from back then lands on the recycler and Up
                // from it returns to back.
                rv.nextFocusUpId = back.id
            }
        }
        
        // Same generic key handling as setupGenericNavigation; the list-specific part is only the
        // id links above.
        rootView.setOnKeyListener { _, keyCode, event ->
            handleDpadNavigation(keyCode, event, rootView)
        }
    }
    
    /**
     * Setup navigation for Settings Activity between the back button and the tabs
     */
    private fun setupSettingsNavigation(rootView: ViewGroup) {
        val backButton = rootView.findViewById<View>(R.id.backButton)
        // Settings uses the same two-way back-button link as the list screens, but only against
        // the tab recycler.
        val tabsRecycler = rootView.findViewById<RecyclerView>(R.id.settingsTabRecyclerView)
        
        // Basic navigation setup
        backButton?.let { back ->
            tabsRecycler?.let { tabs ->
                back.nextFocusDownId = tabs.id
                tabs.nextFocusUpId = back.id
            }
        }
        
        rootView.setOnKeyListener { _, keyCode, event ->
            handleDpadNavigation(keyCode, event, rootView)
        }
    }

    
    // ===== CLEAN CODE FOCUS MANAGEMENT FOR ALL ACTIVITIES =====
    
    /**
     * Main entry point - sets initial focus for any activity type
     */
    fun setInitialFocus(rootView: ViewGroup, activityType: ActivityType, defaultViewId: Int? = null) {
        // The type-specific step runs first and the defaultViewId step after it, so a found
        // default view takes focus synchronously, but any first-item focus a branch posted to a
        // RecyclerView runs later and wins if item 0 is attached by then.
        when (activityType) {
            ActivityType.MAIN -> setInitialFocusForMain(rootView, defaultViewId)
            ActivityType.MOVIES -> setInitialFocusForMovies(rootView)
            ActivityType.CATEGORIES -> setInitialFocusForCategories(rootView)
            ActivityType.EVENT_CATEGORIES -> setInitialFocusForEventCategories(rootView)
            ActivityType.EVENT_DETAILS -> setInitialFocusForEventDetails(rootView)
            ActivityType.LANGUAGES -> setInitialFocusForLanguages(rootView)
            ActivityType.CHANNELS -> setInitialFocusForChannels(rootView)
            ActivityType.SETTINGS -> setInitialFocusForSettings(rootView)
            ActivityType.PLAYER -> setInitialFocusForPlayer(rootView)
            ActivityType.MOVIE_PLAYER -> setInitialFocusForMoviePlayer(rootView)
            ActivityType.SPLASH -> setInitialFocusForSplash(rootView)
            ActivityType.AUTH -> setInitialFocusForAuth(rootView)
            ActivityType.CATCHUP -> setInitialFocusForCatchup(rootView)
        }
        
        // Focus the default view, if one is given
        defaultViewId?.let { viewId ->
            val fallbackView = rootView.findViewById<View>(viewId)
            // For MAIN this repeats the request setInitialFocusForMain already made.
            fallbackView?.let { view ->
                view.requestFocus()
            }
        }
    }
    
    /**
     * MainActivity: focuses the specified default view
     */
    private fun setInitialFocusForMain(container: ViewGroup, defaultViewId: Int?) {
        // With a null id, or an id absent from the container, nothing is focused here.
        if (defaultViewId != null) {
            val targetView = container.findViewById<View>(defaultViewId)
            if (targetView != null) {
                targetView.requestFocus()
            }
        }
    }
    
    /**
     * MovieActivity: Back button and 1st Table Item
     */
    private fun setInitialFocusForMovies(container: ViewGroup) {
        val backButton = container.findViewById<View>(R.id.backButton)
        val recyclerView = container.findViewById<RecyclerView>(R.id.movieRecyclerView)
        
        // The back button takes focus at once so something is focused before the list is ready;
        // the posted lookup then moves focus to item 0.
        if (backButton != null) {
            backButton.requestFocus()
        }
        
        if (recyclerView != null) {
            recyclerView.post {
                // Returns null with an empty adapter, before item 0 is attached, or with a layout
                // manager that is neither LinearLayoutManager nor a subclass of it; focus then
                // stays on the back button.
                val firstItemView = (recyclerView.layoutManager as? LinearLayoutManager)?.findViewByPosition(0)
                
                if (firstItemView != null) {
                    // Set focus directly on 1st Table Item
                    firstItemView.requestFocus()
                }
            }
        }
    }
    
    /**
     * CategoriesActivity: Back button and 1st Table Item
     */
    private fun setInitialFocusForCategories(container: ViewGroup) {
        val backButton = container.findViewById<View>(R.id.backButton)
        // Same back-then-first-item pattern as the movies screen, against the categories recycler.
        val recyclerView = container.findViewById<RecyclerView>(R.id.categoriesRecyclerView)
        
        if (backButton != null) {
            backButton.requestFocus()
        }
        
        if (recyclerView != null) {
            recyclerView.post {
                val firstItemView = (recyclerView.layoutManager as? LinearLayoutManager)?.findViewByPosition(0)
                firstItemView?.requestFocus()
            }
        }
    }
    
    /**
     * EventCategoriesActivity: Back button and 1st Table Item
     */
    private fun setInitialFocusForEventCategories(container: ViewGroup) {
        val backButton = container.findViewById<View>(R.id.backButton)
        // Same back-then-first-item pattern, against the event categories recycler.
        val recyclerView = container.findViewById<RecyclerView>(R.id.eventCategoriesRecyclerView)
        
        if (backButton != null) {
            backButton.requestFocus()
        }
        
        if (recyclerView != null) {
            recyclerView.post {
                val firstItemView = (recyclerView.layoutManager as? LinearLayoutManager)?.findViewByPosition(0)
                firstItemView?.requestFocus()
            }
        }
    }
    
    /**
     * LanguagesActivity: Back button and 1st Table Item
     */
    private fun setInitialFocusForLanguages(container: ViewGroup) {
        val backButton = container.findViewById<View>(R.id.backButton)
        // Same back-then-first-item pattern, against the languages recycler.
        val recyclerView = container.findViewById<RecyclerView>(R.id.languagesRecyclerView)
        
        if (backButton != null) {
            backButton.requestFocus()
        }
        
        if (recyclerView != null) {
            recyclerView.post {
                val firstItemView = (recyclerView.layoutManager as? LinearLayoutManager)?.findViewByPosition(0)
                firstItemView?.requestFocus()
            }
        }
    }
    
    /**
     * EventDetailsActivity: Back button and 1st Table Item
     */
    private fun setInitialFocusForEventDetails(container: ViewGroup) {
        val backButton = container.findViewById<View>(R.id.backButton)
        // Same back-then-first-item pattern, against the event details recycler.
        val recyclerView = container.findViewById<RecyclerView>(R.id.eventDetailsRecyclerView)
        
        if (backButton != null) {
            backButton.requestFocus()
        }
        
        if (recyclerView != null) {
            recyclerView.post {
                val firstItemView = (recyclerView.layoutManager as? LinearLayoutManager)?.findViewByPosition(0)
                firstItemView?.requestFocus()
            }
        }
    }
    
    /**
     * ChannelsActivity: Back button and 1st Table Item
     */
    private fun setInitialFocusForChannels(container: ViewGroup) {
        val backButton = container.findViewById<View>(R.id.backButton)
        // Same back-then-first-item pattern, against the channels recycler.
        val recyclerView = container.findViewById<RecyclerView>(R.id.channelsRecyclerView)
        
        if (backButton != null) {
            backButton.requestFocus()
        }
        
        if (recyclerView != null) {
            recyclerView.post {
                val firstItemView = (recyclerView.layoutManager as? LinearLayoutManager)?.findViewByPosition(0)
                firstItemView?.requestFocus()
            }
        }
    }
    
    /**
     * SettingsActivity: Back button and first settings tab
     */
    private fun setInitialFocusForSettings(container: ViewGroup) {
        val backButton = container.findViewById<View>(R.id.backButton)
        
        if (backButton != null) {
            backButton.requestFocus()
        }
        
        // Find settings tab RecyclerView
        val tabRecyclerView = container.findViewById<RecyclerView>(R.id.settingsTabRecyclerView)
        if (tabRecyclerView != null) {
            // The first tab replaces the back button's focus only once the posted lookup finds it
            // attached.
            tabRecyclerView.post {
                val firstTabView = (tabRecyclerView.layoutManager as? LinearLayoutManager)?.findViewByPosition(0)
                firstTabView?.requestFocus()
            }
        }
    }
    
    /**
     * CatchupActivity: 1st Table Item
     */
    private fun setInitialFocusForCatchup(container: ViewGroup) {
        // Catchup has no back-button step, so until the posted lookup runs, focus stays wherever
        // it already was.
        val recyclerView = container.findViewById<RecyclerView>(R.id.catchupChannelRecyclerView)
        
        if (recyclerView != null) {
            recyclerView.post {
                val firstItemView = (recyclerView.layoutManager as? LinearLayoutManager)?.findViewByPosition(0)
                firstItemView?.requestFocus()
            }
        }
    }
    
    /**
     * PlayerActivity: Play/Pause Button focus
     */
    private fun setInitialFocusForPlayer(container: ViewGroup) {
        // No recycler work here, so focus is set synchronously; without a playPauseButton focus is
        // left unchanged.
        val playPauseButton = container.findViewById<View>(R.id.playPauseButton)
        playPauseButton?.requestFocus()
    }
    
    /**
     * MoviePlayerActivity: Play/Pause Button focus  
     */
    private fun setInitialFocusForMoviePlayer(container: ViewGroup) {
        // The movie player looks up the same playPauseButton id as the live player.
        val playPauseButton = container.findViewById<View>(R.id.playPauseButton)
        playPauseButton?.requestFocus()
    }
    
    /**
     * SplashActivity: if nothing has focus, focus the next view downwards
     */
    private fun setInitialFocusForSplash(container: ViewGroup) {
        // Acts only when nothing inside the container has focus, so it never takes focus away; the
        // search for a downward candidate starts from the container itself.
        if (container.findFocus() == null) {
            val defaultView = container.focusSearch(container, android.view.View.FOCUS_DOWN)
            defaultView?.requestFocus()
        }
    }
    
    /**
     * AuthActivity: if nothing has focus, focus the next view downwards
     */
    private fun setInitialFocusForAuth(container: ViewGroup) {
        // Same rule as the splash screen: an existing focus inside the container is kept.
        if (container.findFocus() == null) {
            val defaultView = container.focusSearch(container, android.view.View.FOCUS_DOWN)
            defaultView?.requestFocus()
        }
    }
    
    // ===== FOCUS STATE MANAGEMENT UTILITIES =====
    
    /**
     * Setup RecyclerView focus behavior for D-pad navigation
     */
    fun setupRecyclerViewFocus(recyclerView: RecyclerView, enableFirstItemFocus: Boolean = true) {
        recyclerView.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            // With FOCUS_AFTER_DESCENDANTS a child item is offered focus first, and the
            // RecyclerView takes focus itself only when no child accepts it, for example when the
            // list is empty.
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            
            if (enableFirstItemFocus) {
                // Posted so findViewByPosition(0) runs after the current work; if item 0 is not
                // attached by then nothing happens and there is no retry.
                post {
                    (layoutManager as? LinearLayoutManager)?.findViewByPosition(0)?.requestFocus()
                }
            }
        }
    }
    
    /**
     * Setup smart focus navigation between views
     */
    fun setupFocusNavigation(views: List<View>, enableWrapping: Boolean = true) {
        // Only horizontal links are set and up/down links are left alone. With [A, B, C] and
        // wrapping: A right goes to B and left to C, and C right goes to A; without wrapping A's
        // left and C's right become NO_ID, leaving those directions to the default search. A
        // single view with wrapping points at itself.
        views.forEachIndexed { index, view ->
            val nextView = if (index < views.size - 1) views[index + 1] else if (enableWrapping) views[0] else null
            val prevView = if (index > 0) views[index - 1] else if (enableWrapping) views[views.size - 1] else null
            
            view.nextFocusRightId = nextView?.id ?: View.NO_ID
            view.nextFocusLeftId = prevView?.id ?: View.NO_ID
        }
    }
    
    /**
     * Restore focus state for an activity
     */
    fun restoreFocusState(rootView: ViewGroup, activityType: ActivityType) {
        // Keys are the enum name, so all screens of one type share a single slot.
        val focusedViewId = focusRestorationMap[activityType.name]
        if (focusedViewId != null) {
            // The saved id must exist under this rootView; findViewById returns the first match if
            // several views share it, and a missing view leaves focus unchanged.
            val focusedView = rootView.findViewById<View>(focusedViewId)
            focusedView?.requestFocus()
        }
    }
    
    /**
     * Save current focus state for an activity
     */
    fun saveFocusState(activityType: ActivityType, viewId: Int) {
        // Overwrites any earlier id for the type; the entry stays until clearFocusState removes
        // it.
        focusRestorationMap[activityType.name] = viewId
    }
    
    /**
     * Clear saved focus state
     */
    fun clearFocusState(activityType: ActivityType) {
        // Removing a type that has no saved entry changes nothing.
        focusRestorationMap.remove(activityType.name)
    }
    
    // ===== ENHANCED FOCUS MANAGEMENT FOR TV BOX OPERATIONS =====
    
    /**
     * Restore focus to the RecyclerView item at the given position (capped to the last item) after data load
     */
    fun restoreFocusAfterDataLoad(recyclerView: RecyclerView, targetPosition: Int = 0) {
        recyclerView.post {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            // Caps the target at the last index: 5 items with target 9 give 4, and target 2 stays
            // 2. With no adapter the fallback count of 1 gives 0, and with 0 items the result is
            // -1, for which no view is found.
            val safePosition = targetPosition.coerceAtMost(
                (recyclerView.adapter?.itemCount ?: 1) - 1
            )
            // Only an item currently attached to the layout can take focus; nothing scrolls, so an
            // off-screen position leaves focus unchanged.
            layoutManager?.findViewByPosition(safePosition)?.requestFocus()
        }
    }
}
