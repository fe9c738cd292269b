/*
 * Adds 21 keywords to the local list and checks that, after a reload, only the 20 newest remain,
 * newest first. The cloud list is kept apart from the local one, and clearing the local list
 * empties it.
 */
package search.history

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {
    @Test
    fun keepsTheTwentyNewestKeywordsPerListAndSurvivesAReload() {
        SearchHistory.loadHistory(isCloud = false)
        (1..21).forEach { SearchHistory.addHistory("k$it", isCloud = false) }
        val kept = SearchHistory.loadHistory(isCloud = false)
        assertEquals(20, kept.size)
        // k1, the oldest of the 21, is the one dropped, so the list runs from k21 down to k2.
        assertEquals("k21", kept.first())
        assertEquals("k2", kept.last())

        assertEquals(emptyList<String>(), SearchHistory.loadHistory(isCloud = true))
        SearchHistory.addHistory("cloud", isCloud = true)
        assertEquals(listOf("cloud"), SearchHistory.loadHistory(isCloud = true))

        SearchHistory.clearHistory(isCloud = false)
        assertEquals(emptyList<String>(), SearchHistory.loadHistory(isCloud = false))
    }
}
