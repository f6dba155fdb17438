/*
 * A Lombok @Data holder for sent mails, a customer list and paging details; every field starts
 * null until it is set.
 */
package solutions.lunalabs.blagajna.transport.mailing;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.mailing.SentMail;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
public class MailLogResponse {
  private List<SentMail> sentMails;
  private List<Customer> customers;
  private PageInfo pageInfo;
}
