package card

import com.ld.home.module3.IUiType

/** A large event card of the recommend list: a banner with a title and a jump link. */
data class ActivityCardItem<T>(override val data: T) : IUiType<T>
