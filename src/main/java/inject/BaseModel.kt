package inject

/**
 * The parameters handed to a definition, in the order they were passed.
 */
class BaseModel(val values: List<Any?> = emptyList())
