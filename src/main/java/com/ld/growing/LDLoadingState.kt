/*
 * Tracks the progress of a load. needPreload returns true only from NONE and FAILED, so a preload
 * is wanted when nothing has been loaded yet or the last attempt failed.
 */
package com.ld.growing

enum class LDLoadingState {
    NONE {
        override fun needPreload(): Boolean {
            return true
        }
    },
    LOADING {
        override fun needPreload(): Boolean {
            return false
        }
    },
    SUCCESS {
        override fun needPreload(): Boolean {
            return false
        }
    },
    FAILED {
        override fun needPreload(): Boolean {
            return true
        }
    };

    abstract fun needPreload(): Boolean
}
