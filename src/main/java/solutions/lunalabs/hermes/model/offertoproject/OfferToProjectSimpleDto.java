/*
 * List form of the offer-to-project record: the offer's title, number, date and status and one
 * customer string, in place of the nested offer, customers and item groups.
 */
package solutions.lunalabs.hermes.model.offertoproject;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.OfferToProjectStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class OfferToProjectSimpleDto extends BaseDtoModel {

    private String offerTitle;
    private String offerNumber;
    private Long offerDate;
    private OfferToProjectStatus status;
    private String customerString;
}
