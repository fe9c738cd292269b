package com.ld.base.rvadapter.module

/**
 * Load-more state of an adapter that is an AdapterModule.
 */
class BaseLoadMoreModule {
    var isLoadMoreEnabled: Boolean = false
}
