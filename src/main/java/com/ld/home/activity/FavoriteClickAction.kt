/*
 * Repeats a click on the activity's favorite button, so that button's own listener runs.
 */
package com.ld.home.activity

 class FavoriteClickAction(private val activity:CommentDetailActivity ) : () -> Unit {
     override fun invoke() {
         activity.run {
             binding.btnFavorite.performClick()
         }
     }
 }
