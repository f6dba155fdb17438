/*
 * Pairs one company with its list of StatusCount entries; Lombok supplies accessors.
 */
package solutions.lunalabs.hermes.model.transportation.analytics;

import java.util.List;

import lombok.Data;

@Data
public class CompanyStatusGroup {
    private BasicCompanyInfo company;
    private List<StatusCount> statusCounts;

}
