/*
 * Describes one input field of a process action and lets reorder code treat it as an IReorder
 * item. The three interface methods map the generic position onto seqNo and the item name onto
 * lbl, and are hidden from JSON so the wire form keeps only those underlying fields. Sixteen typed
 * settings objects sit side by side, one per input kind.
 */
package solutions.lunalabs.hermes.model.process;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IReorder;
import solutions.lunalabs.hermes.enums.ProcessActionDetailsType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.process.details.PADAddressDto;
import solutions.lunalabs.hermes.model.process.details.PADCheckboxDto;
import solutions.lunalabs.hermes.model.process.details.PADDateDto;
import solutions.lunalabs.hermes.model.process.details.PADDateTimeDto;
import solutions.lunalabs.hermes.model.process.details.PADDropdownDto;
import solutions.lunalabs.hermes.model.process.details.PADEmailDto;
import solutions.lunalabs.hermes.model.process.details.PADEntityDto;
import solutions.lunalabs.hermes.model.process.details.PADGpsCaptureDto;
import solutions.lunalabs.hermes.model.process.details.PADGpsNavigationDto;
import solutions.lunalabs.hermes.model.process.details.PADImageDto;
import solutions.lunalabs.hermes.model.process.details.PADNumberDto;
import solutions.lunalabs.hermes.model.process.details.PADPhoneNumberDto;
import solutions.lunalabs.hermes.model.process.details.PADRadioDto;
import solutions.lunalabs.hermes.model.process.details.PADSeekbarDto;
import solutions.lunalabs.hermes.model.process.details.PADStringDto;
import solutions.lunalabs.hermes.model.process.details.PADTimeDto;

/**
 * One input of a process action. The slot matching processActionDetailsType carries the settings
 * of that input; the other slots stay null. The reorder position is the sequence number.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ProcessActionDetailsDto extends BaseDtoModel implements IReorder {

    /**
     * May be null; getPosition then returns null.
     */
    private Integer seqNo;
    private String lbl;
    private UUID contextId;
    /**
     * Primitive, so a value missing from JSON or from the builder leaves it false rather than
     * null.
     */
    private boolean mandatory;
    private UUID processActionId;
    /**
     * Readers switch on this to pick the settings slot; nothing in this class ties it to which
     * slot is actually filled.
     */
    private ProcessActionDetailsType processActionDetailsType;

    private PADDropdownDto dropdown;
    private PADRadioDto radio;
    private PADCheckboxDto checkbox;
    private PADStringDto string;
    private PADNumberDto number;
    private PADSeekbarDto seekbar;
    private PADEntityDto entity;
    private PADDateDto date;
    private PADTimeDto time;
    private PADDateTimeDto datetime;
    private PADImageDto image;
    private PADGpsNavigationDto gpsNavigation;
    private PADGpsCaptureDto gpsCapture;
    private PADEmailDto email;
    private PADPhoneNumberDto phoneNumber;
    private PADAddressDto address;

    private UUID reorderGuid;

    @Override
    @JsonIgnore
    public Integer getPosition() {
        return seqNo;
    }

    @Override
    @JsonIgnore
    public void setPosition(Integer position) {
        // Overwrites seqNo directly, so a reorder that calls this changes the sequence number that
        // is serialized.
        this.seqNo = position;
    }

    @Override
    @JsonIgnore
    public String getItemName() {
        // Returns lbl, which may be null.
        return lbl;
    }
}
