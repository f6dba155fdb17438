/*
 * Section selections for a customer 360 report, one boxed Boolean each; because they are boxed,
 * unset selections stay null rather than false.
 */
package solutions.lunalabs.blagajna.transport.reports;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class Customer360ReportData {

   private Boolean checkPersonInfo;
   private Boolean checkActiveMs;
   private Boolean checkMsOnHold;
   private Boolean checkMsHistory;
   private Boolean checkComments;
   private Boolean checkVisits;
   private Boolean checkProdBoughts;
   private Boolean checkPersonalAtt;
   private Boolean checkGroupAtt;

}
