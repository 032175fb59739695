/*
 * Checks DatabaseHelper on a fresh database. It inserts two rows for the same word, then looks up
 * that word and one never stored.
 */
package com.lantavel.telugukeyboard.SqliliteDataBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void aWordStoredTwiceGivesItsLastMeaningAndBothRowsAndAMissingWordNone() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        for (String meaning : new String[]{"అమ్మ", "అమ్మా"}) {
            DataSave row = new DataSave();
            row.setword("amma");
            row.setDescription(meaning);
            assertTrue(db.insertNotes(row));
        }
        // Duplicate words are kept as separate rows. offlineList returns the later description,
        // while getFavorites and AllNotes both return two rows in insertion order.
        assertTrue(db.Exists("amma"));
        assertEquals("అమ్మా", db.offlineList("amma"));
        assertEquals(2, db.getFavorites("amma").size());
        assertEquals("అమ్మ", db.getFavorites("amma").get(0).getDescription());
        assertEquals(2, db.AllNotes().size());
        assertEquals("అమ్మా", db.AllNotes().get(1).getDescription());

        // For a missing word, Exists is false, offlineList returns null rather than an empty
        // string, and getFavorites returns an empty list.
        assertFalse(db.Exists("nanna"));
        assertNull(db.offlineList("nanna"));
        assertTrue(db.getFavorites("nanna").isEmpty());
    }
}
