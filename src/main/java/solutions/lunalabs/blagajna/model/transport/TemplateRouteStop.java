/*
 * Audited entity for one stop on a template route, holding its position, the route it belongs to
 * and the point of interest it visits. Both links are many-to-one joins on the other row's guid
 * column, so many stops can share a route or a location.
 */
package solutions.lunalabs.blagajna.model.transport;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.company.PointOfInterest;

@XmlAccessorType(XmlAccessType.FIELD)
@SuperBuilder(toBuilder = true)
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Audited
@Entity
@Table
public class TemplateRouteStop extends BaseModel {

	/**
	 * Position of this stop within its route. Nothing here enforces uniqueness, gaps or a starting
	 * value.
	 */
	private int sequence;

	@ManyToOne
	@JoinColumn(
			name = "template_route_id",
			referencedColumnName = "guid")
	private TemplateRoute templateRoute;

	@ManyToOne
	@JoinColumn(
			name = "poi_guid",
			referencedColumnName = "guid")
	private PointOfInterest location;
}
