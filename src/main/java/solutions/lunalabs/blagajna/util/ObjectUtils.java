/*
 * Compares GUIDs of Identifiable objects and raw UUIDs in any pairing, returning false whenever
 * either argument is null, and trims a list down to entries whose GUID appears in another list.
 */
package solutions.lunalabs.blagajna.util;

import java.util.List;
import java.util.UUID;

import solutions.lunalabs.hermes.model.Identifiable;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class ObjectUtils {

    public static boolean sameGuids(Identifiable object, Identifiable compared) {
        if (object == null || compared == null)
            return false;
        // Non-null objects with null GUIDs are passed on to BooleanUtils.sameObject, which decides
        // that case.
        return BooleanUtils.sameObject(object.getGuid(), compared.getGuid());
    }

    public static boolean sameGuids(UUID object, Identifiable compared) {
        if (object == null || compared == null)
            return false;
        return BooleanUtils.sameObject(object, compared.getGuid());
    }

    public static boolean sameGuids(Identifiable object, UUID compared) {
        if (object == null || compared == null)
            return false;
        return BooleanUtils.sameObject(object.getGuid(), compared);
    }

    public static boolean sameGuids(UUID object, UUID compared) {
        if (object == null || compared == null)
            return false;
        return object.equals(compared);
    }

    /**
     * remove items from listToRemoveFrom whose GUID is NOT found in shouldStay
     */
    public static <SOURCE extends Identifiable, COMPARE extends Identifiable> void removeMissingObjects(List<SOURCE> listToRemoveFrom, List<COMPARE> shouldStay) {
        // Each entry is scanned against every shouldStay element, and an empty shouldStay empties
        // the list. Example: GUIDs [a, b, c] against [b] leave [b].
        listToRemoveFrom.removeIf(entry -> shouldStay.stream().noneMatch(dto -> entry.getGuid().equals(dto.getGuid())));
    }
}
