/*
 * Builds spoken descriptions for TV screen elements, attaches them to views for screen readers,
 * and sends spoken announcements while accessibility is on. initialize stores the system
 * AccessibilityManager, and the enabled checks read it. Until initialize runs, those checks return
 * false, so announcements are skipped. Each setup helper composes a description string from its
 * arguments and passes it to enhanceViewAccessibility. That method sets the view's description and
 * installs a delegate that fills the accessibility node with the description, clickability and an
 * optional labelled click action. Dialog setup and text updates also speak their text.
 */
package com.example.ttnbox.utils

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * TV Accessibility Manager for enhanced accessibility support
 * Provides screen reader support and accessibility features
 */
object TVAccessibilityManager {
    
    /**
     * Null until initialize runs; shared process-wide because it lives in an object.
     */
    private var accessibilityManager: AccessibilityManager? = null
    
    fun initialize(context: Context) {
        // The safe cast leaves the field null when the service is not an AccessibilityManager,
        // which makes every enabled check below false.
        accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        ProductionLogger.d("TVAccessibilityManager", "Accessibility manager initialized - Enabled: ${isAccessibilityEnabled()}")
    }
    
    fun isAccessibilityEnabled(): Boolean {
        // Comparing with true turns a null manager into false.
        return accessibilityManager?.isEnabled == true
    }
    
    fun isTouchExplorationEnabled(): Boolean {
        return accessibilityManager?.isTouchExplorationEnabled == true
    }
    
    /**
     * Does nothing while accessibility is off or before initialize; the message goes to the view's
     * own announce method.
     */
    fun announceForAccessibility(view: View, message: String, eventType: Int = AccessibilityEvent.TYPE_ANNOUNCEMENT) {
        if (isAccessibilityEnabled()) {
            view.announceForAccessibility(message)
            ProductionLogger.d("TVAccessibilityManager", "Accessibility announcement: $message")
        }
    }
    
    fun enhanceViewAccessibility(
        view: View,
        contentDescription: String,
        actionDescription: String? = null,
        isClickable: Boolean = true
    ) {
        // Set on the view directly as well as inside the delegate below.
        view.contentDescription = contentDescription
        
        // Replaces any delegate the view already had. Each call builds a new one that captures
        // these arguments, so calling again with new text changes what the node reports.
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                // Fill in the default node values first, then override them.
                super.onInitializeAccessibilityNodeInfo(host, info)
                
                info.setContentDescription(contentDescription)
                info.isClickable = isClickable
                
                // The label is attached to the standard click action id, so a screen reader speaks
                // actionDescription for a click.
                if (actionDescription != null) {
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            actionDescription
                        )
                    )
                }
                
                // Set role description for better screen reader support
                if (isClickable) {
                    // Stored as a node extra under this key, with the value Button, only for
                    // clickable views.
                    info.extras.putCharSequence(
                        "AccessibilityNodeInfo.roleDescription",
                        "Button"
                    )
                }
            }
        })
        
        ProductionLogger.d("TVAccessibilityManager", "View accessibility enhanced - Content: $contentDescription")
    }
    
    fun setupListItemAccessibility(
        view: View,
        itemTitle: String,
        itemDescription: String? = null,
        position: Int,
        totalItems: Int
    ) {
        // Example: title Movies, no description, position 3, total 10 gives "Movies. Item 3 of
        // 10." Position is printed as given, so the caller decides whether counting starts at 0 or
        // 1.
        val contentDescription = if (itemDescription != null) {
            "$itemTitle. $itemDescription. Item $position of $totalItems."
        } else {
            "$itemTitle. Item $position of $totalItems."
        }
        
        enhanceViewAccessibility(
            view = view,
            contentDescription = contentDescription,
            actionDescription = "Press to select",
            isClickable = true
        )
    }
    
    fun setupButtonAccessibility(
        view: View,
        buttonText: String,
        actionDescription: String? = null
    ) {
        // Example: text Settings with action "Opens settings" gives "Settings. Opens settings",
        // and that same action is used as the click label. Without an action it gives "Settings.
        // Press to activate." with the label "Press to activate".
        val contentDescription = if (actionDescription != null) {
            "$buttonText. $actionDescription"
        } else {
            "$buttonText. Press to activate."
        }
        
        enhanceViewAccessibility(
            view = view,
            contentDescription = contentDescription,
            actionDescription = actionDescription ?: "Press to activate",
            isClickable = true
        )
    }
    
    fun setupProgressBarAccessibility(
        view: View,
        progressName: String,
        currentProgress: Int,
        maxProgress: Int
    ) {
        // Integer division truncates: 45 of 60 is 4500/60 = 75, and 1 of 3 is 33. A maxProgress of
        // zero or less gives 0 instead of dividing.
        val percentage = if (maxProgress > 0) (currentProgress * 100) / maxProgress else 0
        val contentDescription = "$progressName. $percentage percent. Use left and right arrows to adjust."
        
        // Not clickable, so no Button role is set, but the arrow hint still becomes a click action
        // label because it is not null.
        enhanceViewAccessibility(
            view = view,
            contentDescription = contentDescription,
            actionDescription = "Use left and right arrows to adjust",
            isClickable = false
        )
    }
    
    fun setupDialogAccessibility(
        dialogView: View,
        dialogTitle: String,
        dialogMessage: String
    ) {
        val contentDescription = "$dialogTitle. $dialogMessage"
        
        // No action description is given, so no labelled click action is added.
        enhanceViewAccessibility(
            view = dialogView,
            contentDescription = contentDescription,
            isClickable = false
        )
        
        // Announce dialog opening
        announceForAccessibility(
            dialogView,
            "Dialog opened. $contentDescription"
        )
    }
    
    fun setupMenuItemAccessibility(
        view: View,
        itemText: String,
        position: Int,
        totalItems: Int
    ) {
        val contentDescription = "$itemText. Item $position of $totalItems. Press to select."
        
        enhanceViewAccessibility(
            view = view,
            contentDescription = contentDescription,
            actionDescription = "Press to select",
            isClickable = true
        )
    }
    
    fun setupPlayerControlAccessibility(
        view: View,
        controlName: String,
        controlState: String? = null
    ) {
        // Example: control Subtitles in state "on" gives "Subtitles. Currently on. Press to
        // change."
        val contentDescription = if (controlState != null) {
            "$controlName. Currently $controlState. Press to change."
        } else {
            "$controlName. Press to activate."
        }
        
        enhanceViewAccessibility(
            view = view,
            contentDescription = contentDescription,
            actionDescription = "Press to change",
            isClickable = true
        )
    }
    
    /**
     * Sets only the plain view description. If enhanceViewAccessibility already installed a
     * delegate on this view, that delegate still writes its own captured description into the
     * node.
     */
    fun updateTextViewAccessibility(textView: TextView, baseDescription: String, dynamicContent: String) {
        val contentDescription = "$baseDescription. $dynamicContent"
        textView.contentDescription = contentDescription
        
        // announceForAccessibility repeats this check itself.
        if (isAccessibilityEnabled()) {
            announceForAccessibility(
                textView,
                contentDescription
            )
        }
    }
    
    fun setupLoadingAccessibility(view: View, loadingMessage: String = "Loading content") {
        val contentDescription = "$loadingMessage. Please wait."
        
        enhanceViewAccessibility(
            view = view,
            contentDescription = contentDescription,
            isClickable = false
        )
    }
    
    fun setupErrorAccessibility(view: View, errorMessage: String, hasRetryAction: Boolean = true) {
        // The retry hint changes only the text; the view stays non-clickable and gets no action.
        val contentDescription = if (hasRetryAction) {
            "$errorMessage. Press retry button to try again."
        } else {
            errorMessage
        }
        
        enhanceViewAccessibility(
            view = view,
            contentDescription = contentDescription,
            isClickable = false
        )
    }
    
    fun setupEmptyStateAccessibility(view: View, emptyMessage: String) {
        val contentDescription = "$emptyMessage. No items to display."
        
        enhanceViewAccessibility(
            view = view,
            contentDescription = contentDescription,
            isClickable = false
        )
    }
    
    /**
     * Example: Home with focus "Row 2" gives "Focused on Home. Row 2."
     */
    fun announceNavigationChange(view: View, itemName: String, currentFocus: String? = null) {
        val message = if (currentFocus != null) {
            "Focused on $itemName. $currentFocus."
        } else {
            "Focused on $itemName."
        }
        
        announceForAccessibility(
            view,
            message,
            AccessibilityEvent.TYPE_VIEW_FOCUSED
        )
    }
    
    /**
     * Sub-second parts are dropped: 999 ms gives "0 seconds". For 3,725,000 ms the total is 3725
     * s, which is 1 h, 125 s left, so 2 min and 5 s: "1 hours, 2 minutes, 5 seconds". Zero minutes
     * still appear when hours are present. For negative input, every part is at most zero, so it
     * falls to the seconds-only branch, for example "-5 seconds".
     */
    fun getAccessibleTimeFormat(milliseconds: Long): String {
        val totalSeconds = milliseconds / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        
        return when {
            hours > 0 -> "$hours hours, $minutes minutes, $seconds seconds"
            minutes > 0 -> "$minutes minutes, $seconds seconds"
            else -> "$seconds seconds"
        }
    }
}
