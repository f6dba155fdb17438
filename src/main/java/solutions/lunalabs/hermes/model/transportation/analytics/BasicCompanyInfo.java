/*
 * Holds a company's identifier, name and VAT number; Lombok generates accessors and equality.
 */
package solutions.lunalabs.hermes.model.transportation.analytics;

import java.util.UUID;

import lombok.Data;

@Data
public class BasicCompanyInfo {
    private UUID guid;
    private String companyName;
    private String vatNo;
}
