/*
 * Audited entity pairing one work sub-order's title and sequence number with the guids of the
 * offer items assigned to it.
 */
package solutions.lunalabs.blagajna.model.offertoproject;

import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Entity
@Table
@Getter
@Setter
public class WorkSubOrderAssignedOfferItems extends BaseModel {

	@Column
	private String workSubOrderTitle;

	/**
	 * Primitive, so an unset sequence is stored as 0, not null.
	 */
	@Column
	private int workSubOrderSeq;

	/**
	 * Eager, so every load of this entity also reads its guid rows.
	 */
	@ElementCollection(fetch = FetchType.EAGER)
	@CollectionTable(name = "offer_items_on_work_suborder",
									 joinColumns = @JoinColumn(name = "work_suborder_assigned_offer_item_id"))
	private List<String> offerItemGuids;

}
