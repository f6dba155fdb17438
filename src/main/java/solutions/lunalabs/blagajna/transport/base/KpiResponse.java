/*
 * Wraps a single Kpi value as a response object.
 */
package solutions.lunalabs.blagajna.transport.base;

import lombok.Data;

import solutions.lunalabs.blagajna.model.home.Kpi;

@Data
public class KpiResponse {
    private Kpi kpi;
}
