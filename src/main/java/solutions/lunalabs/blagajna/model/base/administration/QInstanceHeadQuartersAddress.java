/*
 * Querydsl path model for InstanceHeadQuartersAddress entities, used to build type-checked
 * predicates and projections against that entity. Every property comes from the address base type:
 * a QAddress is created with this path as its parent, and each public field re-exposes the
 * matching path from it, so each field resolves to a property of this entity. No references to
 * other entities are declared, so unlike the settings types it needs no PathInits and builds no
 * nested paths.
 */
package solutions.lunalabs.blagajna.model.base.administration;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.common.QAddress;

/**
 * QInstanceHeadQuartersAddress is a Querydsl query type for InstanceHeadQuartersAddress
 */
public class QInstanceHeadQuartersAddress extends EntityPathBase<InstanceHeadQuartersAddress> {

    private static final long serialVersionUID = 684239830L;

    /**
     * Shared root path whose variable name doubles as the query alias; create a separate instance
     * with another name when the same entity appears twice in one query, such as in a self-join.
     */
    public static final QInstanceHeadQuartersAddress instanceHeadQuartersAddress = new QInstanceHeadQuartersAddress("instanceHeadQuartersAddress");

    /**
     * Must stay declared above the inherited fields: Java initializes instance fields in
     * declaration order, so any field placed before it would copy a null.
     */
    public final QAddress _super = new QAddress(this);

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

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    // inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final StringPath houseNumber = _super.houseNumber;

    //inherited
    public final NumberPath<Double> latitude = _super.latitude;

    //inherited
    public final NumberPath<Double> longitude = _super.longitude;

    //inherited
    public final StringPath postCode = _super.postCode;

    //inherited
    public final StringPath propertyNumber = _super.propertyNumber;

    //inherited
    public final StringPath street = _super.street;

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    // inherited
    public final NumberPath<Integer> version = _super.version;

    public QInstanceHeadQuartersAddress(String variable) {
        super(InstanceHeadQuartersAddress.class, PathMetadataFactory.forVariable(variable));
    }

    public QInstanceHeadQuartersAddress(Path<? extends InstanceHeadQuartersAddress> path) {
        super(path.getType(), path.getMetadata());
    }

    public QInstanceHeadQuartersAddress(PathMetadata metadata) {
        super(InstanceHeadQuartersAddress.class, metadata);
    }

}
