/*
 * Mutable container gathering what one generic view needs: the view layout, the row entry and its
 * GUID, the data entity, native row entries, and lists of cell, raw and preset data.
 */
package solutions.lunalabs.blagajna.base.generic.holders;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.generic.data.DataEntityDto;
import solutions.lunalabs.hermes.model.generic.data.NativeRowEntryDto;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDto;

@Getter
@Setter
public class GenericDataHolder {

    private ViewDataDto viewDataDto;
    private UUID rowEntryGuid;
    private DataEntityDto dataEntity;
    private RowEntryDto rowEntry;
    private List<NativeRowEntryDto> nativeRowEntries;

    /**
     * These three lists start empty rather than null, while the other fields stay null until set.
     */
    private List<DisplayWithCellData> data = new ArrayList<>();
    private List<DisplayRawData> rawData = new ArrayList<>();
    private List<PresetData> presetData = new ArrayList<>();

}
