package module

/**
 * What a buy-phone view (com.ld.phone.view.BaseBuyView) is bound with. The system view reads the
 * version to select and its models; the other modules carry their own lists.
 */
open class StyleModule(val currentVersion: String = "", val models: List<Any?> = emptyList())
