/*
 * Checks the game account DAO, and the play screen model's loading of accounts, on the IO
 * dispatcher. Rows of two types for the current user and one row for another uid are inserted.
 * After an update and a delete, only the updated type-1 account remains.
 */
package com.ld.common.local

import com.ld.common.bean.GameAccountBean
import com.ld.game.model.CloudGameControlModel
import database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.UserSession

/** The accounts run on a background thread, as the play screen's view model loads them on IO. */
@RunWith(RobolectricTestRunner::class)
class GameAccountDataBaseTest {
    @Test
    fun thePlayScreenLoadsOnlyTheUsersSavedAccountsOfTheAskedType() = runBlocking(Dispatchers.IO) {
        val dao = DatabaseProvider.getDatabase().gameAccountDao()
        val uid = UserSession.uid
        val id = dao.insertAndReturnId(GameAccountBean(uid, 1, "player", "pw", "main"))
        dao.insertAndReturnId(GameAccountBean(uid, 2, "other", "pw", "alt"))
        // The suffix gives a uid different from the session's, so this row must never be returned.
        dao.insertAndReturnId(GameAccountBean(uid + "x", 1, "stranger", "pw", "main"))
        // Passing the returned id makes this an update of the first row instead of a new row.
        dao.updateAccount(GameAccountBean(uid, 1, "player2", "pw", "main", id))

        assertEquals(listOf("player2"), CloudGameControlModel().loadGameAccounts(1)?.map { it.account })
        assertEquals(1, dao.deleteAccount(uid, "alt"))
        assertEquals(listOf("player2"), dao.queryAccountsByUid(uid)?.map { it.account })
        // runBlocking returns its last expression, and Unit keeps the test method's return type
        // Unit, as JUnit requires.
        Unit
    }
}
