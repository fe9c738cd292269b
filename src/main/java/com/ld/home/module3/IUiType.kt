package com.ld.home.module3

/** One card of the home lists: the data it shows; its class picks the card's layout. */
interface IUiType<T> {
    val data: T
}
