/*
 * Gives a tree of models nesting depths: top level 0, and each child one level deeper than its
 * parent.
 */
package model.depth

internal interface DepthTrackable {
    var depth: Int

    companion object DepthPropagator {
        // 递归设置模型层级，子模型的层级在父层级上加一
        fun <T> propagate(models: List<T>, currentDepth: Int = 0): List<T> {
            models.forEach { model ->
                if (model is DepthTrackable) {
                    model.depth = currentDepth
                }

                if (model is DepthContainer) {
                    // Null children skip only this model's subtree.
                    propagate(model.children() ?: return@forEach, currentDepth + 1)
                }
            }

            return models
        }
    }
}
