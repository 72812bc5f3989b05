/*
 * Static helpers that open one MySQL Statement and run WordNet-style lookups over the word, sense,
 * synset, sample and link tables. The shared field connect must hold a Statement before any query
 * method runs, for example a value returned by Connect(initConnection()), because every lookup
 * goes through MakeQuery(connect, ...). Lookups chain: a lemma becomes a wordid, the wordid
 * becomes synset ids through sense, and synsets become formatted sense strings, or synonym ids
 * that are then mapped back to lemmas. On failure each method prints a message and rethrows the
 * exception, and Connect and MakeQuery also write a description into status. Results are raw Lists
 * of Strings.
 */
package wpi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

public class WPILib {

    /**
     * Text set by Connect ("Connected" or an error text) and by MakeQuery when a query fails; it
     * stays empty until one of them runs.
     */
    public static String status = "";
    /**
     * Relative path, so it resolves against the process working directory; only its first line is
     * used, by initConnection.
     */
    public static String conectFile = "connect.dat";
    /**
     * Fallback JDBC URL, returned by initConnection whenever the file is missing, empty or
     * unreadable.
     */
    public static String initConnect = "jdbc:mysql://wordnet-db.example/wordnet30?user=wordnet&password=PASSWORD_PLACEHOLDER";
    /**
     * Single Statement shared by every query method; it stays null until a caller assigns it.
     * Executing a new query on a JDBC Statement closes its previous ResultSet, so each method
     * reads a result set completely before any other lookup runs.
     */
    public static Statement connect = null;

    // ============================================================================
    // NAČTENÍ ÚDAJŮ PRO PŘIPOJENÍ DO DATABÁZE
    // ============================================================================
    public static String initConnection() {
        try { // nastavení připojení databáze
            File data = new File(conectFile); // soubor s nastavením adresy ...

            if (!data.exists()) {
                return initConnect; // pokud neexistuje, vrací se standartní připojení
            }
            // A zero-length file would make readLine return null, so it falls back to the default
            // URL instead.
            if (data.length() < 1) {
                return initConnect;
            }

            FileReader fr = new FileReader(conectFile);
            BufferedReader in = new BufferedReader(fr);

            // Only the first line counts and any further lines are ignored.
            String radka = in.readLine(); // první řádek v souboru obsahuje připojení
            fr.close();
            return radka;
        } catch (IOException ex) {
            // Also covers the file disappearing between the exists check and opening it, because
            // FileNotFoundException is an IOException.
            return initConnect; // při chybě čtení se používá standartní připojení
        }
    }

    // ============================================================================
    // ZJIŠTĚNÍ SLOVA Z VSTUPNÍHO ID
    // ============================================================================
    public static String FindLemma(String wordid) throws Exception {
        try {
            // k id se hledá sloveo (lemma)
            String query = "SELECT lemma FROM word WHERE wordid = " + quotate(wordid) + "";
            ResultSet rs = MakeQuery(connect, query);

            // Only the first matching row is used, and null means no word row has this id.
            if (rs.next()) {
                return rs.getString("lemma");
            } else {
                return null;
            }

        } catch (Exception e) {
            System.out.println("Chyba při hledání id slova");
            throw e;
        }
    }

    // ============================================================================
    // VRACÍ CELÝ STROM VÝZNAMŮ ZADANÉHO SLOVA
    // ============================================================================
    public static List GetSenses(String word) throws Exception {
        try {
            // Same chain as GetSense: lemma to wordid, then to all synset ids, then to one
            // formatted string per synset.
            List synsets = FindSynsets(FindWordId(word));
            return FindSense(synsets);

        } catch (Exception e) {
            System.out.println("Chyba při hledání synonym");
            throw e;
        }
    }

    // ============================================================================
    // VRÁTÍ SYNONYMA PRO ZADANÉ SYNSETS
    // ============================================================================
    public static List GetSynonyms(List synsets) throws Exception {
        try {
            List synonyms = new ArrayList(0);

            // nejdříve se hledají id synonym pro synsets, následně jejich lemmas
            List synonymsid = FindSynonyms(synsets);

            Iterator it = synonymsid.iterator();

            while (it.hasNext()) {
                // Lemmas keep the first-seen order of the ids, and a null is added for an id that
                // has no word row.
                synonyms.add(FindLemma((String) it.next()));
            }

            return synonyms;

        } catch (Exception e) {
            System.out.println("Chyba při hledání synonym");
            throw e;
        }
    }

    // ============================================================================
    // VYHLEDÁ SYNONYMA PRO ZADANÉ SYNSETY
    // ============================================================================
    public static List FindSynonyms(List synsets) throws Exception {
        try {
            // Ids are deduplicated across all given synsets in first-seen order; for example
            // synsets with words {1,2} and {2,3} give [1,2,3].
            List synonymsid = new ArrayList(0); // seznam obsahující synonyma
            String pom = "";                    // pomocná proměnná

            Iterator it = synsets.iterator();
            while (it.hasNext()) {
                // One query per synset, each fully consumed by the inner loop before the next
                // query replaces it.
                String query = "SELECT wordid FROM sense WHERE synsetid = " + quotate((String) it.next()) + "";
                ResultSet rs = MakeQuery(connect, query);

                while (rs.next()) {
                    // ignoruju synonyma, co jsou v synonymsid obsažena, aby nebyla
                    if (!synonymsid.contains(pom = rs.getString("wordid"))) {
                        synonymsid.add(pom); // dvakrát
                    }
                }
            }

            // List typu String obsahuje id synonym zadaných synsetů
            return synonymsid;

        } catch (Exception e) {
            System.out.println("Chyba p\u0139\u2122i hled\u0102\u02c7n\u0102\u00ad synonym");
            throw e;
        }
    }

    // ============================================================================
    // VYHLEDÁ VÝZNAM SLOVA DLE TŘÍDY, (V, N, A, R)
    // ============================================================================
    public static List GetWordClass(List Col, char wc) throws Exception {

        try {
            List CurrentWordClass = new ArrayList(0); // výsledný výpis

            // v seznamu Col je uložen seznam výskytů, ponechám jen ty,
            // jejichž první pole obsahuje znak zadané třídy
            Iterator it = Col.iterator();
            String str = "";

            while (it.hasNext()) {
                Scanner scan = new Scanner((String) it.next()).useDelimiter("\\|\\s*");
                // Trace: "v | 200 | move fast" splits into "v ", "200 " and "move fast", so str is
                // "v ".
                str = scan.next();

                // The test is containment in the first field rather than equality; for the trace
                // above with wc 'v' the added entry is "200 |move fast".
                if (str.indexOf(wc) != -1) {
                    // uložím jen řádky obsahující znak "wc"
                    CurrentWordClass.add(scan.next() + "|" + scan.next());
                }//if
            }//while

            return CurrentWordClass;

        } catch (Exception e) {
            System.out.println("Chyba při získávání významu slova");
            throw e;
        }
    }

    // ============================================================================
    // VYHLEDÁ VÝZNAM SLOVA
    // ============================================================================
    public static List GetSense(String word) throws Exception {
        try {
            // Returns an empty list when the word has no synsets.
            return FindSense(FindSynsets(FindWordId(word)));
        } catch (Exception e) {
            System.out.println("Chyba při získávání významu slova");
            throw e;
        }
    }

    // ============================================================================
    // DO STRINGU DODÁ APOSTROFY, ABY BYLA SPLNĚNA SKLADNÁ SQL
    // ============================================================================
    public static String quotate(String content) {
        // zpětná lomítka a apostrofy se escapují, aby nerozbily dotaz
        String escaped = content == null ? null : content.replace("\\", "\\\\").replace("'", "''");
        // Backslashes and apostrophes are doubled, then the text is wrapped in single quotes, so
        // O'Neil becomes 'O''Neil'. A null argument gives 'null', because concatenating a null
        // reference yields the text null.
        return "'" + escaped + "'";
    }

    // ============================================================================
    // VRÁTÍ ID SLOVA, K NĚMUŽ JE SYNSET PŘIŘAZEN
    // ============================================================================
    public static String FindWordId(String word) throws Exception {

        try {
            // k zadanému slovu (lemma) se hledá jeho id
            String query = "SELECT wordid FROM word WHERE lemma = " + quotate(word) + "";

            // If several rows share the lemma, only the first row returned is used; which one
            // comes first is not fixed because the query has no ORDER BY.
            ResultSet rs = MakeQuery(connect, query);
            if (rs.next()) {
                return rs.getString("wordid");
            } else {
                return null;
            }
        } catch (Exception e) {
            System.out.println("Chyba při hledání id slova");
            throw e;
        }
    }

    // ============================================================================
    // VRACÍ SYNSETY PŘIŘAZENÉ K WORDID
    // ============================================================================
    public static List FindSynsets(String wordid) throws Exception {
        try {
            List synsets = new ArrayList(0);

            // Returns every synset of the word in database order, or an empty list when there are
            // none.
            String query = "SELECT synsetid FROM sense WHERE wordid = " + quotate(wordid) + "";
            ResultSet rs = MakeQuery(connect, query);

            while (rs.next()) {
                synsets.add(rs.getString("synsetid"));
            }
            return synsets;
        } catch (Exception e) {
            System.out.println("Chyba při hledání synsetů");
            throw e;
        }
    }

    // ============================================================================
    // VRÁTÍ ID SYNONYM Z SYNSETS
    // ============================================================================
    public static List FindSynonymsIdFromSynsets(String synsetid) throws Exception {
        try {
            List synonyms = new ArrayList(0);

            // Unlike FindSynonyms, this covers a single synset and keeps duplicates as returned.
            String query = "SELECT wordid FROM sense WHERE synsetid = " + quotate(synsetid) + "";
            ResultSet rs = MakeQuery(connect, query);

            while (rs.next()) {
                synonyms.add(rs.getString("wordid"));
            }
            return synonyms;
        } catch (Exception e) {
            System.out.println("Chyba při hledání synonym od synsetů");
            throw e;
        }
    }

    // ============================================================================
    // VRÁTÍ LEMMAS SYNONYM Z SYNSETU, KROMĚ ZADANÉHO SLOVA
    // ============================================================================
    public static List FindSynonymsFromSynsets(String synsetid, String word) throws Exception {
        try {
            List synonyms = new ArrayList(0);
            String pom = "";

            // The id list is fully built before FindLemma runs, so reusing the shared statement
            // inside the loop does not disturb it.
            Iterator it = FindSynonymsIdFromSynsets(synsetid).iterator();
            while (it.hasNext()) {
                pom = FindLemma((String) it.next());
                // Drops the queried word by exact, case-sensitive comparison, so "Dog" is kept
                // when word is "dog".
                if (!pom.equals(word)) {
                    synonyms.add(pom);
                }
            }
            return synonyms;
        } catch (Exception e) {
            System.out.println("Chyba při hledání synonym od synsetů");
            throw e;
        }
    }

    // ============================================================================
    // VRÁTÍ VŠECHNY VÝZNAMY (SYNSETS) = VÝZNAM SLOVA
    // ============================================================================
    public static List FindSense(List synsets) throws Exception {
        try {
            String synsetid = "";
            String sense = "";
            String query = "";
            String sample = "";
            String sam = "";

            Iterator it = synsets.iterator();
            List senses = new ArrayList(0);

            while (it.hasNext()) {
                synsetid = (String) it.next();

                // k synsets se vyhledá pos, definition
                query = "SELECT * FROM synset WHERE synsetid = " + quotate(synsetid) + "";
                // Two queries are made per synset, and rs is fully read before the sample query
                // reuses the shared statement.
                ResultSet rs = MakeQuery(connect, query);
                if (rs.next()) {
                    // This "pos | synsetid | definition" layout is the one GetWordClass splits on
                    // bars.
                    sense = rs.getString("pos") + " | " + synsetid + " | " + rs.getString("definition");
                }

                // dále se významu přiřadí side-comment - příklady zadaného slova
                query = "SELECT sample FROM sample WHERE synsetid = " + quotate(synsetid) + "";
                ResultSet rs2 = MakeQuery(connect, query);
                while (rs2.next()) {
                    sample = rs2.getString("sample");
                    // Each sample is quoted and followed by "; ". For example, samples a and b
                    // give "\"a\"; \"b\"; ".
                    sam += "\"" + sample + "\"; ";
                }

                // A synset without samples is added as the bare sense; otherwise ": " and the
                // joined samples are appended.
                if (sam.equals("")) {
                    senses.add(sense);
                } else {
                    senses.add(sense + ": " + sam);
                }
                // Reset so that one synset's samples are not appended to the next synset.
                sam = "";
            }

            return senses;

        } catch (Exception e) {
            System.out.println("Chyba při hledání významu");
            throw e;
        }
    }

    // ============================================================================
    // FUNKCE PŘIPOJÍ K DATABÁZI. PARAMETREM JE PŘÍSLUŠNÝ ŘETĚZEC S ADRESOU
    // ============================================================================
    public static Statement Connect(String server) {
        try {
            // připojí k MySQL přes JDBC
            String driverName = "com.mysql.jdbc.Driver";
            // Loading the driver class by name makes it register itself with DriverManager before
            // getConnection is called.
            Class.forName(driverName).newInstance();
            // The Connection is reachable afterwards only through the returned Statement.
            Connection mysql = DriverManager.getConnection(server);
            Statement mystmt = mysql.createStatement();

            status = "Connected";
            return mystmt;

        } catch (Exception e) {
            // On failure null is returned; if that null is stored in connect, each later MakeQuery
            // call fails with a NullPointerException and sets the "not connected" status.
            status = "Database connection error - wrong connection\n ";
            System.out.println("Chyba při připojení do databáze:\n" + e);
            return null;
        }
    }

    // ============================================================================
    // WPI ČÁST: VRÁTÍ OBJEKT TYPU RESULT SET Z DOTAZU
    // ============================================================================
    public static ResultSet MakeQuery(Statement mystmt, String query) throws Exception {
        try {
            // Every lookup runs through here, and any failure, including a null statement, is
            // recorded in status and rethrown.
            return mystmt.executeQuery(query);
        } catch (Exception e) {
            System.out.println("Chyba při vykonování dotazu v databázi");
            status = "Database query error - probably you are not connected";
            throw e;
        }
    }

    // ============================================================================
    // VÝPIS ANTONYM ZADANÉHO SLOVA
    // ============================================================================
    public static List GetAntonyms(String word) throws Exception {
        //query pro nalezení antonym
        String query = " select se1.rank, w2.lemma, sy1.definition, sy2.definition" +
                " from word w1" +
                " left join sense se1 on w1.wordid = se1.wordid" +
                " left join synset sy1 on se1.synsetid = sy1.synsetid" +
                " left join lexlinkref on sy1.synsetid = lexlinkref.synset1id and w1.wordid = lexlinkref.word1id" +
                " left join synset sy2 on lexlinkref.synset2id = sy2.synsetid" +
                " left join sense se2 on sy2.synsetid = se2.synsetid" +
                " left join word w2 on se2.wordid = w2.wordid" +
                " where w1.lemma =  " + quotate(word) +
                " and lexlinkref.linkid =30" +
                " order by se1.rank asc;";

        // The WHERE test on lexlinkref.linkid rejects rows where the left join found no link, so
        // only words with such a link produce results. GetQuery keeps just the lemma column, which
        // discards the selected definitions and rank.
        return GetQuery(query);
    }

    // ============================================================================
    // VÝPIS TYPŮ TERMÍNU
    // ============================================================================
    public static List GetTypes(String word) throws Exception {
        //query pro nalezení typů
        String query = " select se1.rank,w2.lemma" +
                " from word w1" +
                " left join sense se1 on w1.wordid = se1.wordid" +
                " left join synset sy1 on se1.synsetid = sy1.synsetid" +
                " left join semlinkref on sy1.synsetid = semlinkref.synset1id" +
                " left join synset sy2 on semlinkref.synset2id = sy2.synsetid" +
                " left join sense se2 on sy2.synsetid = se2.synsetid" +
                " left join word w2 on se2.wordid = w2.wordid" +
                " where w1.lemma = " + quotate(word) +
                " and semlinkref.linkid = 2" +
                " order by se1.rank asc;";

        // Same join chain and rank ordering as GetTypeOf, which differs only in the
        // semlinkref.linkid value.
        return GetQuery(query);
    }

    // ============================================================================
    // VÝPIS CEHO JE TERMÍN TYPEM of(hypernimum)
    // ============================================================================
    public static List GetTypeOf(String word) throws Exception {
        //query pro nalezení typů
        String query = "select se1.rank,w2.lemma" +
                " from word w1" +
                " left join sense se1 on w1.wordid = se1.wordid" +
                " left join synset sy1 on se1.synsetid = sy1.synsetid" +
                " left join semlinkref on sy1.synsetid = semlinkref.synset1id" +
                " left join synset sy2 on semlinkref.synset2id = sy2.synsetid" +
                " left join sense se2 on sy2.synsetid = se2.synsetid" +
                " left join word w2 on se2.wordid = w2.wordid" +
                " where w1.lemma = " + quotate(word) +
                " and semlinkref.linkid = 1" +
                " order by se1.rank asc;";

        // Results are ordered by the rank of the source word's senses, and GetQuery keeps that
        // order while removing repeats.
        return GetQuery(query);
    }

    // ============================================================================
    // OBECNÝ DOTAZ NA ZADANÉ SLOVO
    // ============================================================================
    public static List GetQuery(String query) throws Exception {
        // vrátím seznam Strings
        List words = new ArrayList(0);
        // Holds the current lemma so it can be both tested and added without reading the column
        // twice.
        String pom = "";
        try {
            // The query must return a column labelled lemma, as the three Get queries above do
            // through w2.lemma.
            ResultSet rs = MakeQuery(connect, query);
            while (rs.next()) {

                // Deduplication keeps the first occurrence, so the SQL ORDER BY still decides the
                // order of the final list.
                if (!words.contains(pom = rs.getString("lemma"))) {
                    words.add(pom);
                }
            }
            return words;
        } catch (Exception e) {
            // This message is printed for any failure, whichever of the three callers built the
            // query.
            System.out.println("Požadované slovo nebylo v antonymech nalezeno");
            throw e;
        }
    }

    // ============================================================================
    // VRÁTÍ PRVNÍ SYNSET PŘIŘAZENÝ K WORDID (IDSLOVA)
    // ============================================================================
    public static String FindSynsetId(String wordid) throws Exception {
        try {
            // Only the first row is used, unlike FindSynsets, which returns every row; without
            // ORDER BY, which synset comes first is up to the database.
            String query = "SELECT synsetid FROM sense WHERE wordid = " + quotate(wordid) + "";
            ResultSet rs = MakeQuery(connect, query);
            // Returns null when the word has no sense rows.
            if (rs.next()) {
                return rs.getString("synsetid");
            } else {
                return null;
            }
        } catch (Exception e) {
            System.out.println("Chyba při hledání id slova");
            throw e;
        }
    }
}
