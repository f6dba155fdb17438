package solutions.lunalabs.hermes.model.crm;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.common.AddressDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PartnerSimpleDto extends BaseDtoModel {

    private String name;
    /**
     * The address is held both as a flat string and as a structured AddressDto; nothing in this
     * class keeps the two in step.
     */
    private String address;
    private AddressDto addressDto;
    private String administratorString;
    private UUID customerGuid;
    private UUID companyGuid;
    /**
     * Set when the partner is listed as a reverse relation of a generic row: the cell display it belongs to.
     */
    private UUID nativeCellDisplayId;
}
