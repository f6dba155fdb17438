/*
 * Pairs a layout cell with a new email export instruction and exposes it as an Identifiable whose
 * guid and version are read from and written to the wrapped email DTO, so the holder can be
 * tracked by the DTO's identity.
 */
package solutions.lunalabs.blagajna.base.generic.list.exportinstructionslist.addexportinstruction;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.Identifiable;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionEmailDto;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;

@Getter
@Setter
public class ExportInstructionEmailDtoHolder implements Identifiable {
    /**
     * Every Identifiable method below delegates to this DTO, so it must be set before they are
     * called; the no-argument constructor leaves it null.
     */
    private ExportInstructionEmailDto exportInstructionEmailDto;
    private CellDisplayDto cellDisplayDto;

    public ExportInstructionEmailDtoHolder() {
    }

    public ExportInstructionEmailDtoHolder(CellDisplayDto cellDisplayDto) {
        this.cellDisplayDto = cellDisplayDto;
        this.exportInstructionEmailDto = new ExportInstructionEmailDto();
        // Links the new instruction to its cell through the cell's guid, so cellDisplayDto must be
        // non-null here.
        exportInstructionEmailDto.setCellDisplayId(cellDisplayDto.getGuid());
    }

    @Override
    public UUID getGuid() {
        return this.exportInstructionEmailDto.getGuid();
    }

    @Override
    public void setGuid(UUID guid) {
        this.exportInstructionEmailDto.setGuid(guid);
    }

    @Override
    public Integer getVersion() {
        return this.exportInstructionEmailDto.getVersion();
    }

    @Override
    public void setVersion(Integer version) {
        this.exportInstructionEmailDto.setVersion(version);
    }
}
