/*
 * Flags which customer columns a report includes; primitive booleans default to false, so each
 * column is off unless set.
 */
package solutions.lunalabs.hermes.transport.reports;

import lombok.Data;

@Data
public class ShowCustCols {
    private boolean fullName;
    private boolean firstName;
    private boolean lastName;
    private boolean address;
    private boolean seqNo;
    private boolean identification;
}
