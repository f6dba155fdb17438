/*
 * Entity mapped onto the unique_delivery_document_lines_view table that adds one name column to
 * what BaseModel maps. It carries Spring Data's Immutable annotation and, unlike the route stop
 * entity, is not audited.
 */
package solutions.lunalabs.blagajna.model.transport;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.springframework.data.annotation.Immutable;

import solutions.lunalabs.blagajna.model.BaseModel;

@XmlAccessorType(XmlAccessType.FIELD)
@SuperBuilder(toBuilder = true)
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Entity
@Table(name = "unique_delivery_document_lines_view")
@Immutable
public class UniqueDeliveryDocumentLineView extends BaseModel {

	@Column(name = "name")
	private String name;
}
