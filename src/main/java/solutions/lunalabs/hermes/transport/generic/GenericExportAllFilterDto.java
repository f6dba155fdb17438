package solutions.lunalabs.hermes.transport.generic;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import lombok.Data;

import solutions.lunalabs.hermes.enums.GenericExportAllFilterType;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;

/**
 * One filter of a generic data export: the column, the comparison and the value in the slot that
 * matches the column type.
 */
@Data
public class GenericExportAllFilterDto {

    private CellDisplayDto cellDisplay;
    private GenericExportAllFilterType filterType;
    private String value;
    /**
     * Date and time slots use java.time types without a zone.
     */
    private LocalDate valueDate;
    private LocalTime valueTime;
    private LocalDateTime valueDateTime;
    /**
     * Boxed types, so an unused slot is null rather than zero or false.
     */
    private Integer valueInteger;
    private Long valueLong;
    private Double valueDouble;
    private Boolean valueBoolean;
}
