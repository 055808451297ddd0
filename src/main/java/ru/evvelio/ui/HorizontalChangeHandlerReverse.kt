/*
 * A Conductor horizontal change handler with the slide directions mirrored. On push, the outgoing
 * view slides right and the incoming view enters from the left. On pop, the outgoing view slides
 * left and the incoming view enters from the right.
 */
package ru.evvelio.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler

class HorizontalChangeHandlerReverse : HorizontalChangeHandler() {

    override fun getAnimator(
        container: ViewGroup,
        from: View?,
        to: View?,
        isPush: Boolean,
        toAddedToContainer: Boolean
    ): Animator {
        // No order is set between the animators played into this set, so they start together.
        val set = AnimatorSet()
        if (isPush) {
            from?.let {
                set.play(
                    ObjectAnimator.ofFloat(
                        from, View.TRANSLATION_X, from.width.toFloat()
                    )
                )
            }
            to?.let {
                // The incoming view starts one width left of the outgoing view's current offset.
                // For example, with width 1080 and offset 0 it moves from -1080 to 0.
                val fromX = from?.translationX ?: 0f
                set.play(
                    ObjectAnimator.ofFloat(
                        to, View.TRANSLATION_X, fromX - to.width, 0f
                    )
                )
            }
        } else {
            from?.let {
                set.play(
                    ObjectAnimator.ofFloat(
                        from, View.TRANSLATION_X, -from.width.toFloat()
                    )
                )
            }
            to?.let {
                set.play(
                    ObjectAnimator.ofFloat(
                        to, View.TRANSLATION_X, to.width.toFloat(), 0f
                    )
                )
            }
        }

        return set
    }

}
