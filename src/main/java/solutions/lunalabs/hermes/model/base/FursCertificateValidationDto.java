package solutions.lunalabs.hermes.model.base;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.enums.FursCertificateStatus;

/**
 * Result of checking the FURS certificate; messageKey is a translation key.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class FursCertificateValidationDto {

    /**
     * This is not a BaseDtoModel and has no builder; certificateExists defaults to false.
     */
    private boolean certificateExists;
    private String messageKey;
    private Long expirationDate;
    private Integer daysUntilExpiration;
    private FursCertificateStatus status;
}
