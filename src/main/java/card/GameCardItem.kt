package card

import com.ld.home.module3.IUiType

/** A large game card (an app or an ad) of the recommend list. */
data class GameCardItem<T>(override val data: T) : IUiType<T>
