/*
 * Holds one recorded input of a finished process: label, mandatory flag, input kind and one field
 * per kind. It has six typed fields (string, checkbox, dateTime, entity, image, number), against
 * sixteen on the running-process detail, and no completedBy or completedAt. Any other input kind
 * therefore has no typed field to carry it here.
 */
package solutions.lunalabs.hermes.model.process.finprocess;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.ProcessActionDetailsType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.process.finprocess.details.FinPADCheckboxDto;
import solutions.lunalabs.hermes.model.process.finprocess.details.FinPADDateTimeDto;
import solutions.lunalabs.hermes.model.process.finprocess.details.FinPADEntityDto;
import solutions.lunalabs.hermes.model.process.finprocess.details.FinPADImageDto;
import solutions.lunalabs.hermes.model.process.finprocess.details.FinPADNumberDto;
import solutions.lunalabs.hermes.model.process.finprocess.details.FinPADStringDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class FinProcessDetailDto extends BaseDtoModel {

    private String lbl;
    private boolean mandatory;
    private ProcessActionDetailsType processActionDetailsType;
    private FinPADStringDto string;
    private FinPADCheckboxDto checkbox;
    /**
     * Named dateTime here, while the running-process detail uses datetime, so mapping by field
     * name alone would not pair them.
     */
    private FinPADDateTimeDto dateTime;
    private FinPADEntityDto entity;
    private FinPADImageDto image;
    private FinPADNumberDto number;
}
