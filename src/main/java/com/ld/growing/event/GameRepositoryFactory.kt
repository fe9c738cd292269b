/*
 * Factory that creates a new GameRepository on each call.
 */
package com.ld.growing.event

import com.ld.growing.model.GameRepository

internal object GameRepositoryFactory : Function0<GameRepository> {
    override fun invoke() = GameRepository()
}
