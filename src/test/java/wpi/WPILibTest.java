/*
 * Exercises WPILib's static lookups against a live database. The @BeforeClass hook writes a
 * temporary settings file, points conectFile at it and connects once. All tests then share the
 * static connect, conectFile and status fields. Tests that change conectFile or connect put the
 * previous value back so the tests that follow still find a working connection.
 */
package wpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.NoSuchElementException;
import org.junit.BeforeClass;
import org.junit.Test;

// Runs against the wordnet30 database and the words of src/test/resources/words.sql that .ci/run loads.
public class WPILibTest {

    static final String URL = "jdbc:mysql://localhost:3306/wordnet30?user=wordnet&password=wordnet";
    static String setting;

    /**
     * The file is deleted when the JVM exits, and its path is what conectFile expects.
     */
    static String writeSetting(String content) throws Exception {
        File file = File.createTempFile("connect", ".dat");
        file.deleteOnExit();
        Files.writeString(file.toPath(), content);
        return file.getPath();
    }

    @BeforeClass
    public static void connect() throws Exception {
        // The second URL is there to show that only the first line of the file is used.
        setting = writeSetting(URL + "\njdbc:mysql://elsewhere/wordnet30\n");
        WPILib.conectFile = setting;
        WPILib.connect = WPILib.Connect(WPILib.initConnection());
    }

    @Test
    public void connectionSettingIsTheFirstLineOrTheDefault() throws Exception {
        assertEquals(URL, WPILib.initConnection());
        // Both an empty file and a missing file fall back to the initConnect default.
        WPILib.conectFile = writeSetting("");
        assertEquals(WPILib.initConnect, WPILib.initConnection());
        WPILib.conectFile = setting + ".missing";
        assertEquals(WPILib.initConnect, WPILib.initConnection());
        WPILib.conectFile = setting;
    }

    @Test
    public void connectSetsStatus() {
        assertNotNull(WPILib.Connect(URL));
        assertEquals("Connected", WPILib.status);
    }

    @Test
    public void failedConnectGivesNullAndLookUpsThrow() {
        // The shared statement is saved and restored in finally, so a failed assertion cannot
        // leave later tests without a connection.
        Statement connected = WPILib.connect;
        try {
            // Port 1 is used to force a refused connection.
            WPILib.connect = WPILib.Connect("jdbc:mysql://localhost:1/wordnet30?user=wordnet&password=wordnet");
            assertNull(WPILib.connect);
            assertEquals("Database connection error - wrong connection\n ", WPILib.status);
            // A lookup on a null statement throws and also overwrites status with a query-error
            // message.
            assertThrows(NullPointerException.class, () -> WPILib.FindWordId("dog"));
            assertEquals("Database query error - probably you are not connected", WPILib.status);
        } finally {
            WPILib.connect = connected;
        }
    }

    @Test
    public void sensesOfAWord() throws Exception {
        // Each entry reads "class | synset id | gloss", with each example quoted and followed by
        // "; ".
        assertEquals(Arrays.asList(
                "n | 100 | a domesticated canid: \"the dog barked\"; \"the dog slept\"; ",
                "n | 101 | an unattractive person",
                "v | 102 | follow closely: \"he dogged her steps\"; "), WPILib.GetSenses("dog"));
        // A word with no senses gives an empty list rather than null.
        assertEquals(Collections.emptyList(), WPILib.GetSenses("cat"));
    }

    @Test
    public void sensesOfOneWordClass() throws Exception {
        // Filtering drops the class letter and its separator, keeping "id |gloss".
        assertEquals(Arrays.asList(
                "100 |a domesticated canid: \"the dog barked\"; \"the dog slept\"; ",
                "101 |an unattractive person"), WPILib.GetWordClass(WPILib.GetSenses("dog"), 'n'));
        // An entry with no gloss part makes the filter throw.
        assertThrows(NoSuchElementException.class, () -> WPILib.GetWordClass(Arrays.asList("n | 100"), 'n'));
    }

    @Test
    public void synonyms() throws Exception {
        // The id-and-synsets path keeps the queried word itself, so "dog" appears among its own
        // synonyms.
        assertEquals(Arrays.asList("dog", "tail"), WPILib.GetSynonyms(WPILib.FindSynsets(WPILib.FindWordId("dog"))));
        // Looking up a single synset with the word passed in leaves that word out, so only "tail"
        // remains.
        assertEquals(Arrays.asList("tail"), WPILib.FindSynonymsFromSynsets("102", "dog"));
    }

    @Test
    public void lookUpsOfIdsAndLemmas() throws Exception {
        assertEquals("1", WPILib.FindWordId("dog"));
        assertEquals("dog", WPILib.FindLemma("1"));
        assertEquals("100", WPILib.FindSynsetId("1"));
        // A lemma containing an apostrophe must still match in the query.
        assertEquals("6", WPILib.FindWordId("o'clock"));
    }

    @Test
    public void antonymsDropRepeatedLemmas() throws Exception {
        // Only one "cold" is expected, so a repeated antonym lemma is collapsed.
        assertEquals(Arrays.asList("cold"), WPILib.GetAntonyms("hot"));
    }

    @Test
    public void types() throws Exception {
        assertEquals(Arrays.asList("dog"), WPILib.GetTypes("canine"));
    }

    @Test
    public void typeOf() throws Exception {
        // In the fixture data, the types and type-of relations mirror each other between "dog" and
        // "canine".
        assertEquals(Arrays.asList("canine"), WPILib.GetTypeOf("dog"));
    }
}
