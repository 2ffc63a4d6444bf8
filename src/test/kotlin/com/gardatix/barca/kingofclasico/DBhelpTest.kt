/*
 * Calls DBhelp's Insert, Update, Query and Delete directly and checks what they return: a positive
 * row ID from Insert, and the count of matched rows from Update and Delete.
 */
package com.gardatix.barca.kingofclasico

import android.content.ContentValues
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DBhelpTest {
    private val db = DBhelp(RuntimeEnvironment.getApplication())
    private fun values(season: Int) = ContentValues().apply { put("season", season); put("realscore", 2); put("barcascore", 3) }

    @Test
    fun insertQueryUpdateDelete() {
        val id = db.Insert(values(4))
        assertTrue(id > 0)
        // Update writes values(5), which changes season from 4 to 5 while the two scores stay 2
        // and 3, as the query then shows.
        assertEquals(1, db.Update(values(5), "ID = ?", arrayOf("$id")))
        val rows = db.Query(arrayOf("season", "realscore", "barcascore"), "ID = ?", arrayOf("$id"), "season")
        assertTrue(rows.moveToFirst())
        assertEquals(listOf(5, 2, 3), listOf(rows.getInt(0), rows.getInt(1), rows.getInt(2)))
        assertEquals(1, db.Delete("ID = ?", arrayOf("$id")))
        assertEquals(0, db.Query(arrayOf("season"), "ID = ?", arrayOf("$id"), "season").count)
    }

    @Test
    fun updateAndDeleteReturnZeroWhenNoRowMatches() {
        assertEquals(0, db.Update(values(1), "ID = ?", arrayOf("99")))
        assertEquals(0, db.Delete("ID = ?", arrayOf("99")))
    }

    @Test
    fun upgradeLeavesATableToStoreResultsIn() {
        // Runs onUpgrade from version 1 to 2 on the open sqlDB, then checks that an insert still
        // succeeds in the table it leaves.
        db.DatabaseHelper(RuntimeEnvironment.getApplication()).onUpgrade(db.sqlDB, 1, 2)
        assertTrue(db.Insert(values(1)) > 0)
    }
}
