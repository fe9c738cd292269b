/*
 * Carries optional parameters; null makes Factory pass an empty BaseModel.
 */
package inject

class InstanceContext(
    val parameters: BaseModel? = null
)
