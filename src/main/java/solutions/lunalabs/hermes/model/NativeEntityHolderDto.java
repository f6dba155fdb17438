/*
 * Pairs an entity type with its lists of cell displays and view data, on top of the base identity
 * fields.
 */
package solutions.lunalabs.hermes.model;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.model.generic.data.NativeCellDisplayDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDto;

@Data
public class NativeEntityHolderDto extends BaseDtoModel {

	private LinkedEntityType entityType;
	private List<NativeCellDisplayDto> nativeCellDisplays;
	private List<ViewDataDto> viewDatas;
}
