/*
 * Construction diary states: started or finished.
 */
package solutions.lunalabs.hermes.enums;

public enum ConDiaryStatus {
    FINISHED,
    STARTED;
}
