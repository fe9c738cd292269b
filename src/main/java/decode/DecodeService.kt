package decode

/**
 * The device models whose hardware decoding is blacklisted.
 */
interface DecodeService {
    fun queryAllBlacklist()
}
