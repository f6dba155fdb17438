/*
 * Persists one customer membership as an audited JPA entity, with lazy links to its customer and
 * to the transaction item it came from. It also holds a validity window in start, finish and
 * initialFinish, notification settings, and copies of the customer's guid and name. Lombok
 * supplies getters, setters, a no-arg constructor and a builder whose toBuilder copies an existing
 * object, while the explicit constructor sets every field at once.
 */
package solutions.lunalabs.blagajna.model.customer;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.pos.TransactionItem;
import solutions.lunalabs.hermes.abstraction.IMembership;

@Audited
@Entity
@Table
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
public class Membership extends BaseModel implements IMembership {

	/**
	 * Loaded lazily, so the customer row is read only when this field is accessed inside an open
	 * session; the join matches the customer's guid column.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "customer_id", referencedColumnName = "guid")
	private Customer customer;

	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "transaction_item_id", referencedColumnName = "guid")
	private TransactionItem transactionItem;
	@Column
	private String identification;

	@Column
	private String number;

	@Column
	private Long start;

	@Column
	private Long finish;

	@Column
	private Long initialFinish;

	@Column
	private Boolean valid;

	@Column
	private Integer daysLeftNotification;

	@Column
	private Boolean finishNotification;

	/**
	 * True for objects made with the no-arg constructor; the column definition also gives the
	 * database column a default of true.
	 */
	@Column(columnDefinition = "boolean default true")
	private Boolean continueNotifying = true;

	@Column
	private UUID customerGuid;

	@Column
	private String customerName;

	@Column
	private Boolean wasBought;

	@Column
	private Integer durationDays;

	@Column
	private Integer durationMonths;

	@Column
	private Integer durationYears;

	/**
	 * Not mapped to a column, so it is lost when the entity is reloaded and has to be filled in
	 * again by whatever code needs it.
	 */
	@Transient
	private String productName;


	public Membership(Customer customer, TransactionItem transactionItem, String identification, String number, Long start, Long finish, Long initialFinish, Boolean valid, Integer daysLeftNotification, Boolean finishNotification, Boolean continueNotifying, UUID customerGuid, String customerName, Boolean wasBought, Integer durationDays, Integer durationMonths, Integer durationYears, String productName) {
		this.customer = customer;
		this.transactionItem = transactionItem;
		this.identification = identification;
		this.number = number;
		this.start = start;
		this.finish = finish;
		this.initialFinish = initialFinish;
		this.valid = valid;
		this.daysLeftNotification = daysLeftNotification;
		this.finishNotification = finishNotification;
		// Replaces the field's true default with the argument, so passing null leaves the flag
		// null.
		this.continueNotifying = continueNotifying;
		this.customerGuid = customerGuid;
		this.customerName = customerName;
		this.wasBought = wasBought;
		this.durationDays = durationDays;
		this.durationMonths = durationMonths;
		this.durationYears = durationYears;
		this.productName = productName;
	}
}
