package com.example.ttnbox.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Animation pool to reuse animation objects and reduce object allocation
 * Implements animation object pooling for better performance
 */
object AnimationPool {
    
    /**
     * The pool holds at most MAX_POOL_SIZE idle animators. Only the queue is bounded: get calls on
     * an empty pool allocate without limit.
     */
    private val animatorPool = ConcurrentLinkedQueue<ObjectAnimator>()
    private const val MAX_POOL_SIZE = 10
    
    /**
     * Get a new AnimatorSet
     */
    fun getAnimatorSet(): AnimatorSet {
        // Sets are not pooled (see recycleAnimatorSet).
        return AnimatorSet()
    }
    
    /**
     * Get a pooled ObjectAnimator or create new one
     */
    fun getObjectAnimator(): ObjectAnimator {
        return animatorPool.poll() ?: ObjectAnimator()
    }
    
    /**
     * Stop an AnimatorSet that is done with
     */
    fun recycleAnimatorSet(animatorSet: AnimatorSet) {
        // The set is cancelled and loses its listeners but is not queued: an AnimatorSet cannot
        // drop its child animators, which go back to their own pool and on to other views.
        animatorSet.cancel()
        animatorSet.removeAllListeners()
    }
    
    /**
     * Return ObjectAnimator to pool for reuse
     */
    fun recycleObjectAnimator(animator: ObjectAnimator) {
        if (animatorPool.size < MAX_POOL_SIZE) {
            animator.cancel()
            animator.removeAllListeners()
            animatorPool.offer(animator)
        }
    }
    
    /**
     * Create focus change animation with pooled objects
     */
    fun createFocusAnimation(view: View, focused: Boolean): AnimatorSet {
        val animatorSet = getAnimatorSet()
        
        // Name, values and target are all set on every use because a pooled animator may still
        // carry the previous caller's settings. With a single value, the animation runs from the
        // view's current value to 1.05.
        val scaleX = getObjectAnimator().apply {
            setPropertyName("scaleX")
            setFloatValues(if (focused) 1.05f else 1.0f)
            setTarget(view)
        }
        
        val scaleY = getObjectAnimator().apply {
            setPropertyName("scaleY")
            setFloatValues(if (focused) 1.05f else 1.0f)
            setTarget(view)
        }
        
        val backgroundColor = getObjectAnimator().apply {
            setPropertyName("backgroundColor")
            setIntValues(if (focused) Color.parseColor("#FF2196F3") else Color.TRANSPARENT)
            setEvaluator(ArgbEvaluator())
            setTarget(view)
        }
        
        val alpha = getObjectAnimator().apply {
            setPropertyName("alpha")
            setFloatValues(if (focused) 0.95f else 1.0f)
            setTarget(view)
        }
        
        // All four properties animate at once over 150 ms.
        animatorSet.apply {
            playTogether(scaleX, scaleY, backgroundColor, alpha)
            duration = 150
            interpolator = AccelerateDecelerateInterpolator()
            
            // The set and its four animators go back to the pools both when the animation finishes
            // and when it is cancelled.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                
                override fun onAnimationEnd(animation: Animator) {
                    // Return objects to pool after animation completes
                    recycleAnimatorSet(this@apply)
                    recycleObjectAnimator(scaleX)
                    recycleObjectAnimator(scaleY)
                    recycleObjectAnimator(backgroundColor)
                    recycleObjectAnimator(alpha)
                }
                
                override fun onAnimationCancel(animation: Animator) {
                    // Return objects to pool if animation is cancelled
                    recycleAnimatorSet(this@apply)
                    recycleObjectAnimator(scaleX)
                    recycleObjectAnimator(scaleY)
                    recycleObjectAnimator(backgroundColor)
                    recycleObjectAnimator(alpha)
                }
            })
        }
        
        return animatorSet
    }
    
    /**
     * Create simple focus animation with minimal objects
     */
    fun createSimpleFocusAnimation(view: View, focused: Boolean): AnimatorSet {
        // Lighter variant: no background change, a deeper alpha dip to 0.9 and a shorter 120 ms
        // duration.
        val animatorSet = getAnimatorSet()
        
        val scaleX = getObjectAnimator().apply {
            setPropertyName("scaleX")
            setFloatValues(if (focused) 1.05f else 1.0f)
            setTarget(view)
        }
        
        val scaleY = getObjectAnimator().apply {
            setPropertyName("scaleY")
            setFloatValues(if (focused) 1.05f else 1.0f)
            setTarget(view)
        }
        
        val alpha = getObjectAnimator().apply {
            setPropertyName("alpha")
            setFloatValues(if (focused) 0.9f else 1.0f)
            setTarget(view)
        }
        
        animatorSet.apply {
            playTogether(scaleX, scaleY, alpha)
            duration = 120
            interpolator = AccelerateDecelerateInterpolator()
            
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                
                override fun onAnimationEnd(animation: Animator) {
                    recycleAnimatorSet(this@apply)
                    recycleObjectAnimator(scaleX)
                    recycleObjectAnimator(scaleY)
                    recycleObjectAnimator(alpha)
                }
                
                override fun onAnimationCancel(animation: Animator) {
                    recycleAnimatorSet(this@apply)
                    recycleObjectAnimator(scaleX)
                    recycleObjectAnimator(scaleY)
                    recycleObjectAnimator(alpha)
                }
            })
        }
        
        return animatorSet
    }
}
