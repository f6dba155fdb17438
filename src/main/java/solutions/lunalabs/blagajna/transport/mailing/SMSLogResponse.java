/*
 * A Lombok @Data holder pairing sent SMS records with paging info; both start null.
 */
package solutions.lunalabs.blagajna.transport.mailing;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.blagajna.model.sms.SentSMS;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
public class SMSLogResponse {
  private List<SentSMS> sentSMSs;
  private PageInfo pageInfo;
}
