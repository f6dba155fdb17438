/*
 * Callback that an edit-button column invokes with the clicked row's GUID.
 */
package solutions.lunalabs.blagajna.base.generic.list;

import java.util.UUID;

public interface EditButtonClickListener {
    void clicked(UUID rowEntryGuid);
}
