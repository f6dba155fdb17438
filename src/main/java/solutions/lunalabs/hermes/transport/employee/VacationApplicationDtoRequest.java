/*
 * Lombok bean holding vacation application query filters and paging; every field is an object
 * type, so any filter left unset stays null.
 */
package solutions.lunalabs.hermes.transport.employee;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
public class VacationApplicationDtoRequest {

    private String guid;
    private String searchString;
    private Long from;
    private Boolean includeDaysOfVacation;
    private Boolean includeCurTimePerWeek;
    private Long until;

    private PageInfo pageInfo;
}
