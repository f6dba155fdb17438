/*
 * Address and register data of one business premise as a mutable Lombok bean, which DeviceDto
 * nests; toBuilder() returns a builder prefilled with the current values.
 */
package solutions.lunalabs.hermes.model.base;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class BusinessPremiseDto extends BaseDtoModel {

    private String businessPremiseId;
    private String country;
    private String postCode;
    private String city;
    private String street;
    private String houseNumber;
    private String houseNumberAddition;
    private String cadastralNumber;
    private String buildingNumber;
    private String buildingSectionNumber;
    /**
     * Boxed Long, so it is null when no register time is given; no unit is fixed here.
     */
    private Long registerTime;
}
