/*
 * Looks up a regex group by name, throwing UnsupportedOperationException when the collection
 * cannot resolve group names.
 */
package regex

public fun MatchGroupCollection.getNamedGroup(name: String): MatchGroup? {
    return when (val namedGroup = this) {
        is MatchNamedGroupCollection -> namedGroup[name]
        else -> throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    }
}
