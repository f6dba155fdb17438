/*
 * Typed Querydsl path model of the Location entity, so queries can name its properties as fields
 * instead of strings. Address columns come from a QAddress built on this same path, and each
 * inherited field here only re-exposes the matching QAddress path. The three Location-only columns
 * are created directly on this path. The static location instance uses the query variable
 * "location". The constructors let callers alias the entity under another variable, wrap an
 * existing path, or attach it under parent metadata when it is reached through a join.
 */
package solutions.lunalabs.blagajna.model.locations;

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

/**
 * QLocation is a Querydsl query type for Location
 */
public class QLocation extends EntityPathBase<Location> {

    private static final long serialVersionUID = 962886228L;

    public static final QLocation location = new QLocation("location");

    /**
     * Built with this as its parent, so its paths share this metadata and city resolves to
     * location.city rather than to a separate root.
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

    public final StringPath maticnaStevilka = createString("maticnaStevilka");

    public final StringPath naziv = createString("naziv");

    public final BooleanPath poslovnaEnota = createBoolean("poslovnaEnota");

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

    public QLocation(String variable) {
        super(Location.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * The type comes from the given path, which may be a Location subclass, so the same model can
     * describe subtypes.
     */
    public QLocation(Path<? extends Location> path) {
        super(path.getType(), path.getMetadata());
    }

    public QLocation(PathMetadata metadata) {
        super(Location.class, metadata);
    }

}
