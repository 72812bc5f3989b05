/*
 * Command-line demo for the WPILib lookups. It connects once using the setting from initConnection
 * and stores the statement in the shared WPILib.connect field that every later call reads. It then
 * prints the word's senses, synonyms, antonyms, types and type-of lists.
 */
package wpi;

public class Example {

    // ============================================================================
    // PŘÍKLAD VOLÁNÍ KNIHOVNY: Example slovo [n|v|a|r]
    // ============================================================================
    public static void main(String[] args) throws Exception {
        // Must run before any lookup, because a failed Connect leaves connect null and the lookups
        // then throw NullPointerException.
        WPILib.connect = WPILib.Connect(WPILib.initConnection());
        System.out.println(WPILib.status);

        // The word argument is required; running with no arguments fails here with
        // ArrayIndexOutOfBoundsException.
        String word = args[0];
        // Only the first character of the second argument is used, so "noun" filters like 'n'.
        if (args.length > 1) {
            // jen významy zadané třídy slova
            System.out.println("Senses: " + WPILib.GetWordClass(WPILib.GetSenses(word), args[1].charAt(0)));
        } else {
            System.out.println("Senses: " + WPILib.GetSenses(word));
        }
        // Synonyms are reached in three steps: the word gives its id, the id gives its synsets,
        // and the synsets give their lemmas.
        System.out.println("Synonyms: " + WPILib.GetSynonyms(WPILib.FindSynsets(WPILib.FindWordId(word))));
        System.out.println("Antonyms: " + WPILib.GetAntonyms(word));
        System.out.println("Types: " + WPILib.GetTypes(word));
        System.out.println("Type of: " + WPILib.GetTypeOf(word));
    }
}
