/*
 * Keeps field infos ordered by sortIndex at all times and finds them by field name.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.generator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import solutions.lunalabs.hermes.utils.StringUtils;

public class GenericFields {
    private List<GenericObjectInfo> genericObjectInfos = new ArrayList<>();

    /**
     * Null or empty names return null without searching; otherwise the first info whose reflected
     * field name matches wins.
     */
    public GenericObjectInfo getInfoForFieldName(String name) {
        if (StringUtils.empty(name)) {
            return null;
        }

        return genericObjectInfos.stream()
            .filter(info -> name.equals(info.getField().getName()))
            .findFirst()
            .orElse(null);
    }

    public void add(GenericObjectInfo info) {
        genericObjectInfos.add(info);
        // List.sort is stable, so infos with equal sortIndex keep insertion order: three fields
        // all at index 0 stay in the order they were added.
        genericObjectInfos.sort(Comparator.comparingInt(GenericObjectInfo::getSortIndex));
    }

    public List<GenericObjectInfo> getFields() {
        // Returns the live list, not a copy.
        return genericObjectInfos;
    }
}
