/*
 * Holds one input of a running process step: its label, mandatory flag, input kind as a
 * ProcessActionDetailsType, who completed it and when, and one field per input kind holding a
 * typed object from the details package. The class has no logic, so nothing here ties
 * processActionDetailsType to which typed field is filled, and readers must pick that field
 * themselves. Lombok adds accessors, a no-argument constructor, a constructor over this class's
 * own fields in declaration order, and a builder whose toBuilder() starts from the current field
 * values.
 */
package solutions.lunalabs.hermes.model.process.exeprocess;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.ProcessActionDetailsType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.process.exeprocess.details.ExePADAddressDto;
import solutions.lunalabs.hermes.model.process.exeprocess.details.ExePADCheckboxDto;
import solutions.lunalabs.hermes.model.process.exeprocess.details.ExePADDateDto;
import solutions.lunalabs.hermes.model.process.exeprocess.details.ExePADDateTimeDto;
import solutions.lunalabs.hermes.model.process.exeprocess.details.ExePADDropdownDto;
import solutions.lunalabs.hermes.model.process.exeprocess.details.ExePADEmailDto;
import solutions.lunalabs.hermes.model.process.exeprocess.details.ExePADEntityDto;
import solutions.lunalabs.hermes.model.process.exeprocess.details.ExePADGpsCaptureDto;
import solutions.lunalabs.hermes.model.process.exeprocess.details.ExePADGpsNavigationDto;
import solutions.lunalabs.hermes.model.process.exeprocess.details.ExePADImageDto;
import solutions.lunalabs.hermes.model.process.exeprocess.details.ExePADNumberDto;
import solutions.lunalabs.hermes.model.process.exeprocess.details.ExePADPhoneNumberDto;
import solutions.lunalabs.hermes.model.process.exeprocess.details.ExePADRadioDto;
import solutions.lunalabs.hermes.model.process.exeprocess.details.ExePADSeekbarDto;
import solutions.lunalabs.hermes.model.process.exeprocess.details.ExePADStringDto;
import solutions.lunalabs.hermes.model.process.exeprocess.details.ExePADTimeDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ExeProcessDetailDto extends BaseDtoModel {

    private String lbl;
    /**
     * Primitive, so an unset value reads as false, and Lombok names the getter isMandatory().
     */
    private boolean mandatory;
    private ProcessActionDetailsType processActionDetailsType;
    private UserSimpleDto completedBy;
    /**
     * A raw Long with no unit fixed in this class; it stays null until set.
     */
    private Long completedAt;
    private ExePADDropdownDto dropdown;
    private ExePADRadioDto radio;
    private ExePADCheckboxDto checkbox;
    private ExePADStringDto string;
    private ExePADNumberDto number;
    private ExePADSeekbarDto seekbar;
    private ExePADEntityDto entity;
    private ExePADDateDto date;
    private ExePADTimeDto time;
    private ExePADDateTimeDto datetime;
    private ExePADImageDto image;
    private ExePADGpsNavigationDto gpsNavigation;
    private ExePADGpsCaptureDto gpsCapture;
    private ExePADEmailDto email;
    private ExePADPhoneNumberDto phoneNumber;
    private ExePADAddressDto address;
}
