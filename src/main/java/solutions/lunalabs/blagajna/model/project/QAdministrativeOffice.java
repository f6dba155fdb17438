/*
 * Typed QueryDSL query model for the AdministrativeOffice entity: each public field is a path for
 * building predicates and projections over one persistent property. Properties from the QAddress
 * model are not recreated but taken from _super, which is built on this same path, so both views
 * resolve to identical expressions. Only name and active are declared here, and no field refers to
 * another entity, so none of the constructors needs path initialization settings.
 */
package solutions.lunalabs.blagajna.model.project;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.common.QAddress;

public class QAdministrativeOffice extends EntityPathBase<AdministrativeOffice> {

    private static final long serialVersionUID = -1813068658L;

    /**
     * Default root instance with alias administrativeOffice, for queries that need no second alias
     * of this entity.
     */
    public static final QAdministrativeOffice administrativeOffice = new QAdministrativeOffice("administrativeOffice");

    public final QAddress _super = new QAddress(this);

    public final BooleanPath active = createBoolean("active");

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

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    //inherited
    public final StringPath houseNumber = _super.houseNumber;

    //inherited
    public final NumberPath<Double> latitude = _super.latitude;

    //inherited
    public final NumberPath<Double> longitude = _super.longitude;

    public final StringPath name = createString("name");

    //inherited
    public final StringPath postCode = _super.postCode;

    //inherited
    public final StringPath propertyNumber = _super.propertyNumber;

    //inherited
    public final StringPath street = _super.street;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Starts a root path under the given alias, e.g. new QAdministrativeOffice("office") for a
     * second join of the same entity.
     */
    public QAdministrativeOffice(String variable) {
        super(AdministrativeOffice.class, PathMetadataFactory.forVariable(variable));
    }

    public QAdministrativeOffice(Path<? extends AdministrativeOffice> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Used for child paths; QConstructionSite passes forProperty("constructionPermPublisher") here
     * to reach the office through that association.
     */
    public QAdministrativeOffice(PathMetadata metadata) {
        super(AdministrativeOffice.class, metadata);
    }

}
