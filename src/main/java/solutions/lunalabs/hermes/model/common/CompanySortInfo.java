/*
 * Declares no fields or methods; its instances have only Object's behaviour.
 */
package solutions.lunalabs.hermes.model.common;

public class CompanySortInfo {
}
