/*
 * Request options for an advanced customer report: boolean flags, some paired with search strings,
 * plus a CSV type flag, with Lombok generating getters and setters.
 */
package solutions.lunalabs.blagajna.transport.reports;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AdvCustomerReportRequest {

   /**
    * Primitive booleans default to false, so any flag the caller does not set reads as false.
    */
   private boolean fullName;
   private boolean firstName;
   private boolean lastName;
   private String nameSearch;

   private boolean address;
   private String addressSearch;

   private boolean seqNo;
   private String seqNoSearch;

   private boolean identifier;
   private String identificationSearch;

   private boolean birthday;

   private boolean membershipIdentification;
   private boolean membershipStart;
   private boolean membershipFinish;

   private boolean taxCode;

   private boolean phone;

   private boolean email;

   private boolean smsNotif;
   private boolean emailNotif;

   private boolean activeSubscription;
   private boolean activeSubscriptionContract;

   private boolean lastVisit;

   private boolean contact1;
   private boolean contact2;

   private boolean active;

   private boolean customFields;

   private boolean typeCsv;


}
