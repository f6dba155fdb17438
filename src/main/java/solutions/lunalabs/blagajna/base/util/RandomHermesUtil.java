/*
 * Builds combo-box entries whose texts are consecutive integers.
 */
package solutions.lunalabs.blagajna.base.util;

import java.util.ArrayList;
import java.util.List;

import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;

public class RandomHermesUtil {

    public static List<SimpleDtoString> getComboItems() {
        return getComboItems(0, 24);

    }

    /**
     * count works as an exclusive upper bound, not a length: (2, 5) yields 2, 3, 4, and a start at
     * or above count yields an empty list.
     */
    public static List<SimpleDtoString> getComboItems(int start, int count) {
        List<SimpleDtoString> comboItems = new ArrayList<>();
        for (int i = start; i < count ; i++) {
            comboItems.add(new SimpleDtoString("" + i));
        }
        return comboItems;
    }

}
