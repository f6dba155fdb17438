/*
 * Contract for type-specific subforms: validate input, then copy values onto the insert.
 */
package solutions.lunalabs.blagajna.base.generic.list.genericinsertslist.editgenericentityinsert;

public interface EditGenericEntityInsertInterface {
    public boolean validateAndAttachValuesToInsert ();
}
