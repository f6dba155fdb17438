/*
 * Builds Querydsl paths for PointOfInterest entities; address and audit paths are reused from the
 * _super QAddress, and the remaining properties are created by name. Unlike the other query types
 * here, it carries a single-valued association, owner, whose QCompany path is made only when the
 * PathInits in use mark it initialized. Every public constructor funnels into the three-argument
 * one, which lets the base class store metadata first and then decides owner. The images,
 * mergedPoiIds and signers lists expose collection paths whose elements are reached through any()
 * or get().
 */
package solutions.lunalabs.blagajna.model.company;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.base.storage.QStoredFile;
import solutions.lunalabs.blagajna.model.base.storage.StoredFile;
import solutions.lunalabs.blagajna.model.common.QAddress;
import solutions.lunalabs.hermes.enums.POIType;

/**
 * QPointOfInterest is a Querydsl query type for PointOfInterest
 */
public class QPointOfInterest extends EntityPathBase<PointOfInterest> {

	private static final long serialVersionUID = 343503793L;

	/**
	 * Init setting for root paths; DIRECT2 marks direct properties such as owner as initialized,
	 * so pointOfInterest.owner on the static root is non-null.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QPointOfInterest pointOfInterest = new QPointOfInterest("pointOfInterest");

	public final QAddress _super = new QAddress(this);

	public final StringPath additionalInfo = createString("additionalInfo");

	//inherited
	public final StringPath apartment = _super.apartment;

	//inherited
	public final NumberPath<Double> apiLat = _super.apiLat;

	//inherited
	public final NumberPath<Double> apiLon = _super.apiLon;

	//inherited
	public final StringPath cadastralNumber = _super.cadastralNumber;

	//inherited
	public final StringPath city = _super.city;

	//inherited
	public final StringPath country = _super.country;

	//inherited
	public final StringPath countryCode = _super.countryCode;

	//inherited
	public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

	public final StringPath description = createString("description");

	public final StringPath gln = createString("gln");

	//inherited
	public final ComparablePath<UUID> guid = _super.guid;

	//inherited
	public final StringPath houseNumber = _super.houseNumber;

	public final ListPath<StoredFile, QStoredFile> images =
			this.<StoredFile, QStoredFile>createList("images",
					StoredFile.class, QStoredFile.class, PathInits.DIRECT2);

	//inherited
	public final NumberPath<Double> latitude = _super.latitude;

	//inherited
	public final NumberPath<Double> longitude = _super.longitude;

	/**
	 * A list of plain UUID values rather than entities, so each element is a ComparablePath and
	 * supports comparisons such as eq on an id.
	 */
	public final ListPath<UUID, ComparablePath<UUID>> mergedPoiIds =
			this.<UUID, ComparablePath<UUID>>createList("mergedPoiIds",
					UUID.class,
					ComparablePath.class,
					PathInits.DIRECT2);

	public final StringPath name = createString("name");

	/**
	 * Assigned in the constructor instead of a field initializer because its creation depends on
	 * the inits argument; it is null when owner is not initialized, so code navigating owner must
	 * allow for that.
	 */
	public final QCompany owner;

	public final EnumPath<POIType> poiType =
			createEnum("poiType",
					POIType.class);

	//inherited
	public final StringPath postCode = _super.postCode;

	//inherited
	public final StringPath propertyNumber = _super.propertyNumber;

	public final ListPath<PoiSigner, QPoiSigner> signers =
			this.<PoiSigner, QPoiSigner>createList("signers",
					PoiSigner.class, QPoiSigner.class, PathInits.DIRECT2);

	//inherited
	public final StringPath street = _super.street;

	//inherited
	public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

	//inherited
	public final NumberPath<Integer> version = _super.version;

	public QPointOfInterest(String variable) {
		this(PointOfInterest.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QPointOfInterest(Path<? extends PointOfInterest> path) {
		// PathInits.getFor chooses the inits from the given metadata's position, with INITS as the
		// choice at root level, so an instance built from a nested path can end up without owner.
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QPointOfInterest(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QPointOfInterest(PathMetadata metadata, PathInits inits) {
		this(PointOfInterest.class, metadata, inits);
	}

	public QPointOfInterest(Class<? extends PointOfInterest> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// Runs after super has stored the metadata, because forProperty builds the child path
		// "owner" beneath this path; the nested QCompany takes no inits and its fields are plain
		// paths.
		this.owner = inits.isInitialized("owner") ? new QCompany(forProperty("owner")) : null;
	}

}
