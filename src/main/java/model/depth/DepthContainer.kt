package model.depth

/** A model that holds child models, one level deeper than itself. */
internal interface DepthContainer {
    fun children(): List<Any?>?
}
