/*
 * Carries a reservation type's name and active flag on top of the shared base model, with
 * generated accessors, constructors and builder.
 */
package solutions.lunalabs.hermes.model.scheduler;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
@XmlAccessorType(XmlAccessType.FIELD)
@AllArgsConstructor
public class ReservationTypeDto extends BaseDtoModel {

    private String name;
    private Boolean active;


}
